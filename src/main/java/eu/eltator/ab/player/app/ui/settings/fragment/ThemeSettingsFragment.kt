/*
 * Builds the appearance screen from settings_theme.xml and loads the saved theme into its list.
 * The value is also written into the screen's SharedPreferences so that both stores agree. User
 * changes then go through ThemeChangeListener.
 */
package eu.eltator.ab.player.app.ui.settings.fragment

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.preferences.AppPreferences

/**
 * Settings for Appearance and Theming.
 * Control these settings in settings_theme.xml
 */
class ThemeSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_theme, rootKey)

        // The !! requires settings_theme.xml to define a "s_primary_theme" entry, and the cast
        // requires that entry to be a ListPreference.
        findPreference<Preference>("s_primary_theme")!!.let {
            (it as ListPreference).value = AppPreferences.getString("s_primary_theme")
            // Writes the same value into the screen's own SharedPreferences so the stored entry
            // matches the list shown.
            preferenceManager.sharedPreferences!!.edit().putString("s_primary_theme", AppPreferences.getString("s_primary_theme")).apply()
            // From here on, every user selection goes through ThemeChangeListener, which may
            // reject values it does not know.
            it.onPreferenceChangeListener = ThemeChangeListener
        }
    }

    companion object
}
