package eu.eltator.ab.player.ui_settings.ui.fragment

/** The theme screen SettingsFragment opens: the one ThemeSettingsFragment (with ThemeChangeListener). */
typealias ThemeSettingsFragment = eu.eltator.ab.player.app.ui.settings.fragment.ThemeSettingsFragment
