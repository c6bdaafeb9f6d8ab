/*
 * Hosts the settings screens in one container, starting with the main settings list or, when the
 * launching intent asks for menu 103, the slot purchase screen. A sub-screen opened from a
 * preference replaces the container and goes on the back stack. The title follows the screen: it
 * is set to the preference title on entry and reset to the settings string when the stack is
 * popped. Toolbar up and system back share one path, which closes the activity once the stack is
 * empty.
 */
package eu.eltator.ab.player.app.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import eu.eltator.ab.player.R;
import eu.eltator.ab.player.app.core.AppPreferences;
import eu.eltator.ab.player.app.ui.settings.fragment.AddSlotsSettingsFragment;
import eu.eltator.ab.player.app.ui.settings.fragment.MainSettingsFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    /**
     * Created on first access only, through the initializer, with this activity as owner and no
     * qualifier or parameters.
     */
    private final Lazy viewModel = LazyKt.lazy(new SettingsViewModelInitializer(this, null, null));

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        Bundle bundle = pref.getExtras();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment class named by the preference is built through the manager's fragment
        // factory, and the preference extras become its arguments.
        Fragment fragmentManager = supportFragmentManager.getFragmentFactory().instantiate(getClassLoader(), pref.getFragment());
        fragmentManager.setArguments(bundle);
        fragmentManager.setTargetFragment(caller, 0);
        setTitle(pref.getTitle());
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.settings_container, fragmentManager);
        // The back stack entry lets onBackPressed pop back to the calling screen instead of
        // finishing the activity.
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        // Returning true tells the preference library that this navigation was handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // An empty stack means the first screen is showing, so back closes the activity with its
        // exit transition.
        if (supportFragmentManager.getBackStackEntryCount() == 0) {
            finishAfterTransition();
        } else {
            // Sub-screens set their own title, so the title is reset before popping to the top
            // level.
            setTitle(getString(R.string.settings));
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // A set go_to_theme flag is consumed by resetting it to false, and the main list is not
        // added on this launch.
        if (appPreferences.getBoolean("go_to_theme")) {
            appPreferences.putBoolean("go_to_theme", false);
        } else {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.settings_container, new MainSettingsFragment());
            beginTransaction.commit();
        }
        // This replace has no back stack entry, so back from the slot screen closes the activity
        // rather than returning to the main list.
        if (getIntent().getIntExtra("targetMenu", -1) == 103) {
            FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
            beginTransaction2.replace(R.id.settings_container, new AddSlotsSettingsFragment());
            beginTransaction2.commit();
            setTitle(R.string.buy_slots);
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Up is routed through onBackPressed, so it pops sub-screens the same way as the system
        // back key.
        onBackPressed();
        return true;
    }
}
