/*
 * Provides the audio duration limits, the rewind-before-interval amount and the resume-playing
 * flag as TimingValues. They come both as a stream combining five observed preferences and as an
 * immediate snapshot.
 */
package app.timeline.state

import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import settings2.TimingSettings

class TimingSettingsBridge(
    private val observer: PrefFlowAccessor,
) : TimingSettings {

    /**
     * Nothing is emitted until all five sources have produced a value; after that, each change to
     * any one of them re-emits the full set.
     */
    override fun timingFlow(): Flow<TimingSettings.TimingValues> = combine(
        observer.observeLong(MediaPrefs.bmAudioMaxDuration),
        observer.observeLong(MediaPrefs.bmAudioMinEndDuration),
        observer.observeLong(MediaPrefs.bmAudioMinCancelDuration),
        observer.observeLong(MediaPrefs.rewBeforeInterval),
        observer.observeBoolean(MediaPrefs.resumePlayingAfterGarviBex),
    ) { maxDuration, minEndDuration, minCancelDuration, rewBeforeInterval, resumePlaying ->
        TimingSettings.TimingValues(
            bmAudioMaxDuration = maxDuration,
            bmAudioMinEndDuration = minEndDuration,
            bmAudioMinCancelDuration = minCancelDuration,
            rewBeforeInterval = rewBeforeInterval,
            resumePlayingAfterGarviBex = resumePlaying,
        )
    }

    /**
     * Unlike the stream, the snapshot reads each preference's value property on MediaPrefs
     * directly rather than going through an injected accessor.
     */
    override fun timingValues(): TimingSettings.TimingValues = TimingSettings.TimingValues(
        bmAudioMaxDuration = MediaPrefs.bmAudioMaxDuration.value,
        bmAudioMinEndDuration = MediaPrefs.bmAudioMinEndDuration.value,
        bmAudioMinCancelDuration = MediaPrefs.bmAudioMinCancelDuration.value,
        rewBeforeInterval = MediaPrefs.rewBeforeInterval.value,
        resumePlayingAfterGarviBex = MediaPrefs.resumePlayingAfterGarviBex.value,
    )
}
