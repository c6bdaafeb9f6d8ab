package app.di.common

import app.ab.AbRepository
import app.ab.playback.AbPlaybackRepository
import app.display.DisplayStateStore
import app.display.DurationStore
import app.display.TimelinePositionStore
import app.playback7.PlaybackAbRepository
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.settings2.PlayerSettings
import app.settings2.RewindSettings
import app.settings2.SeekStepSettings
import org.koin.core.module.Module
import org.koin.dsl.module
import settings.IntPreferenceStore
import sleeptimer.IntSource

/**
 * Stores that no module binds: the player screen's settings over the preference accessors, and
 * the per-book playback state and played segments.
 */
object CommonModule {
    @JvmStatic
    fun module(): Module = module {
        single<PlayerSettings> { DisplayStateStore(get<PrefFlowAccessor>(), get<PrefAccessor>()) }
        single<SeekStepSettings> { TimelinePositionStore(get<PrefFlowAccessor>()) }
        single<RewindSettings> { DurationStore(get<PrefFlowAccessor>()) }
        single<IntSource> { IntPreferenceStore(get<PrefFlowAccessor>(), get<PrefAccessor>()) }
        single<AbRepository> { PlaybackAbRepository(get<AbPlaybackRepository>()) }
    }
}
