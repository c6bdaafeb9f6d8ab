/*
 * Edits audiobook playback settings on a preference screen backed by shared preferences and
 * mirrors each change into the app's own stores. The show-chapters switch is seeded from
 * AppPreferences before the XML is inflated, and the change listener writes it back. The
 * rewind-before-play field is entered in seconds and stored in PlayerSettings as milliseconds. The
 * listener is attached only between onResume and onPause. After a handled change, the rewind
 * summary is rebuilt from PlayerSettings, so it shows the stored value rather than the typed text.
 */
package eu.eltator.ab.player.app.ui.settings.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import eu.eltator.ab.player.R;
import eu.eltator.ab.player.app.core.AppPreferences;

import player.lib.core.base.data.settings.PlayerSettings;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class AudiobookSettingsFragment extends PreferenceFragmentCompat {
    static {
        new Companion(null);
    }

    private HashMap viewCache;
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            if (str != null) {
                // This is a string switch in hash form: the hash picks a branch and equals
                // confirms the key. Only gui_rew_before_play and s_show_ch get through, and every
                // other key returns early.
                int hashCode = str.hashCode();
                if (hashCode != -1568285413) {
                    if (hashCode != -103993899 || !str.equals("gui_rew_before_play")) {
                        return;
                    }
                    PlayerSettings playerSettings = PlayerSettings.INSTANCE;
                    String string = sharedPreferences.getString(str, null);
                    // A removed value, or text that is not a number, is passed on as null instead
                    // of a millisecond count.
                    playerSettings.putLong("rew_before_play", string != null ? AudiobookSettingsFragment.parseRewindValue(AudiobookSettingsFragment.this, string) : null);
                } else {
                    if (!str.equals("s_show_ch")) {
                        return;
                    }
                    AppPreferences.INSTANCE.putBoolean("pl_sh_ch", sharedPreferences.getBoolean(str, false));
                }
                AudiobookSettingsFragment.refreshRewindSummary(AudiobookSettingsFragment.this);
            }
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Long parseRewindValue(AudiobookSettingsFragment audiobookSettingsFragment, String str) {
        return audiobookSettingsFragment.parseSecondsToMillis(str);
    }

    public static final void refreshRewindSummary(AudiobookSettingsFragment audiobookSettingsFragment) {
        audiobookSettingsFragment.updateRewindSummary();
    }

    /**
     * Divides by 1000 as a float, so 2500 ms becomes "2.5 s" and 3000 ms becomes "3.0 s".
     */
    private final String formatSeconds(long milliseconds) {
        return (((float) milliseconds) / 1000.0f) + " s";
    }

    /**
     * Converts seconds text to milliseconds with rounding, so "2.5" gives 2500 and "0.25" gives
     * 250. Text that does not parse as a float gives null.
     */
    private final Long parseSecondsToMillis(String value) {
        Float number = StringsKt.toFloatOrNull(value);
        if (number != null) {
            return Long.valueOf(MathKt.roundToLong(number.floatValue() * 1000));
        }
        return null;
    }

    private final void updateRewindSummary() {
        Preference preference = (EditTextPreference) findPreference("gui_rew_before_play");
        if (preference != null) {
            preference.setSummary(formatSeconds(PlayerSettings.INSTANCE.getRewindBeforePlay()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PreferenceManager mPreferenceManager = getPreferenceManager();
        mPreferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceManager mPreferenceManager = getPreferenceManager();
        mPreferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        PreferenceManager mPreferenceManager = getPreferenceManager();
        // Written before inflation so the switch shows the AppPreferences value. This runs before
        // onResume registers the listener, so the write is not fed back through it.
        mPreferenceManager.getSharedPreferences().edit().putBoolean("s_show_ch", AppPreferences.INSTANCE.getBoolean("pl_sh_ch")).apply();
        setPreferencesFromResource(R.xml.settings_audiobooks, str);
        // The summary is filled once here because the listener only refreshes it after a change.
        updateRewindSummary();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
