package app.playback.settings

import app.analytics.EqualizerAnalytics
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.tracking.PlaybackStateTracker
import audio.FloatBoolSource
import controls.ControlsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import settings.FloatPreferenceStore

/**
 * Koin for the Player tab's dialogs: the playback settings sheet (PlaybackSettingsFragment2, its
 * analytics tracker and the global playback settings it edits) and the eye-free controls.
 */
object PlayerDialogsModule {
    @JvmStatic
    fun module(): Module = module {
        single { PlaybackStateTracker(get<EqualizerAnalytics>()) }
        single<FloatBoolSource> { FloatPreferenceStore(get<PrefFlowAccessor>(), get<PrefAccessor>()) }
        viewModel { (data: PlayerViewModel.InitData) ->
            PlayerViewModel(get(), get(), get(), get(), get(), get(), data)
        }
        viewModel { ControlsViewModel(get(), get(), get()) }
    }
}
