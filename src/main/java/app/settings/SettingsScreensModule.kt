package app.settings

import app.prefs7.ButtonActionPrefs
import app.prefs7.ChaptersPrefs
import app.prefs7.RewindPrefs
import app.settings4.SettingsViewModel
import app.timeline.state.InteractionModeController
import app.timeline.state.TimelineStateController
import app.timeline.state.VisibilityController
import app.viewmodel.LicenseViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The settings screens' definitions that no first-commit module has (app/settings/SettingsModule binds
 * the chapter editor's view models): the settings list's view model, the stores the Audiobooks,
 * Bookmarks and Media keys screens write (the ones the player reads), the Licences screen's tracker.
 */
object SettingsScreensModule {
    @JvmStatic
    fun module(): Module = module {
        viewModel { params -> SettingsViewModel(get(), params.get()) }
        single<ChaptersPrefs> { VisibilityController(get(), get()) }
        single<RewindPrefs> { TimelineStateController(get(), get()) }
        single<ButtonActionPrefs> { InteractionModeController(get(), get()) }
        factory { LicenseViewModel(get()) }
        single<mediaservice.MediaServiceConnector> { mediaservice.MediaServiceConnector.of(get()) }
    }
}
