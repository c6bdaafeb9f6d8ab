package app.timeline.state

import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import settings2.PlaybackStepSettings

class ProgressSettingsBridge(
    private val observer: PrefFlowAccessor,
) : PlaybackStepSettings {

    /**
     * buttonOverrideOn is passed through here as a raw flag; MediaButtonBridge observes the same
     * preference to build its override.
     */
    override fun observe(): Flow<PlaybackStepSettings.PlaybackStepPrefs> = combine(
        observer.observeLong(MediaPrefs.rewFfSmallStep),
        observer.observeLong(MediaPrefs.rewFfBigStep),
        observer.observeLong(MediaPrefs.rewBeforePlay),
        observer.observeLong(MediaPrefs.playbackMinGapSize),
        observer.observeBoolean(MediaPrefs.buttonOverrideOn),
    ) { smallStep, bigStep, gapBefore, minGapSize, buttonsOn ->
        PlaybackStepSettings.PlaybackStepPrefs(
            rewFfSmallStep = smallStep,
            rewFfBigStep = bigStep,
            rewBeforePlay = gapBefore,
            playbackMinGapSize = minGapSize,
            buttonOverrideOn = buttonsOn,
        )
    }

    /**
     * Reads the current values directly, without waiting for the observer to emit; use observe()
     * to follow changes.
     */
    override fun getStepSettings(): PlaybackStepSettings.PlaybackStepPrefs = PlaybackStepSettings.PlaybackStepPrefs(
        rewFfSmallStep = MediaPrefs.rewFfSmallStep.value,
        rewFfBigStep = MediaPrefs.rewFfBigStep.value,
        rewBeforePlay = MediaPrefs.rewBeforePlay.value,
        playbackMinGapSize = MediaPrefs.playbackMinGapSize.value,
        buttonOverrideOn = MediaPrefs.buttonOverrideOn.value,
    )
}
