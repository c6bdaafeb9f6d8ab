/*
 * Converts between the stored dark-mode preference and ThemeSettings.Theme in both directions.
 * Reads map the stored name to a DarkMode entry and then to a Theme, and writes map a Theme back
 * to DarkMode and store its name.
 */
package app.timeline.state

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.AppPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import theme.ThemeSettings

class ThemeSettingsBridge(private val observer: PrefFlowAccessor, private val accessor: PrefAccessor) : ThemeSettings {

    override fun themeFlow(): Flow<ThemeSettings.ThemeState> = this.observer.observeEnumName(AppPrefs.darkMode).map { value ->
        // Unknown stored names fall back to the preference's default.
        val mode = AppPrefs.DarkMode.entries.firstOrNull { entry ->
            entry.value == value
        } ?: AppPrefs.darkMode.defaultValue()

        // Both when blocks are exhaustive over their enums, so adding a mode to either enum fails
        // to compile until both mappings are updated.
        ThemeSettings.ThemeState(
            theme = when (mode) {
                AppPrefs.DarkMode.AUTOMATIC -> ThemeSettings.Theme.AUTOMATIC
                AppPrefs.DarkMode.FORCE_LIGHT -> ThemeSettings.Theme.FORCE_LIGHT
                AppPrefs.DarkMode.FORCE_DARK -> ThemeSettings.Theme.FORCE_DARK
            },
        )
    }

    override fun setTheme(theme: ThemeSettings.Theme) {
        val mode = when (theme) {
            ThemeSettings.Theme.AUTOMATIC -> AppPrefs.DarkMode.AUTOMATIC
            ThemeSettings.Theme.FORCE_LIGHT -> AppPrefs.DarkMode.FORCE_LIGHT
            ThemeSettings.Theme.FORCE_DARK -> AppPrefs.DarkMode.FORCE_DARK
        }
        accessor.setEnumName(AppPrefs.darkMode, mode)
    }
}
