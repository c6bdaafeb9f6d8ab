/*
 * Handles a theme choice by turning the chosen value into an AppCompat night mode, applying it to
 * the whole app and saving the choice in AppPreferences.
 */
package eu.eltator.ab.player.app.ui.settings.fragment

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import eu.eltator.ab.player.app.preferences.AppPreferences

/**
 * Applies the selected night mode and stores the chosen theme.
 */
internal object ThemeChangeListener : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Only "light", "dark" and "follow_system" are accepted; any other value returns false, so
        // the preference keeps its old value and nothing is stored.
        val mode: Int = when (newValue) {
            "light" -> {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            "dark" -> {
                AppCompatDelegate.MODE_NIGHT_YES
            }
            "follow_system" -> {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            else -> return false
        }
        AppCompatDelegate.setDefaultNightMode(mode)
        // newValue matched one of the string cases above, so the cast holds here.
        AppPreferences.putString("s_primary_theme", newValue as String)
        return true
    }
}
