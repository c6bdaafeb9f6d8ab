package app.editor

import app.analytics.Analytics
import app.bookmarks.PlaylistViewModel
import app.controller.EditController
import app.devices.picker.DevicePickerViewModel
import app.observe.BooleanSettingRepository
import app.settings6.SettingsStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The audiobook editor, its share dialog and the same-device picker: their view models and what only they use. The
 * editor hands its InitData as the parameter. The chapter screens are in [ChapterModule].
 */
object EditorModule {
    @JvmStatic
    fun module(): Module = module {
        factory { Analytics(get(), get()) }
        factory { EditController(get()) }
        viewModel { params ->
            PlaylistViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), params.get())
        }
        viewModel { DevicePickerViewModel(get(), get()) }
        // The audiobook share dialog's close-after-sharing setting.
        single<SettingsStore> { BooleanSettingRepository(get(), get()) }
    }
}
