/*
 * Supplies the rewind and fast-forward step sizes, the rewind-before-play amount, the minimum gap
 * size and the button-override flag. They come either as a stream that re-emits on any change or
 * as a one-time snapshot read straight from the accessor.
 */
package app.timeline.state

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import settings2.PlaybackStepSettings

class ProgressSettingsBridge(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : PlaybackStepSettings {

    /**
     * The stream and getStepSettings fill PlaybackStepPrefs positionally in the same order, so a
     * change to one must be mirrored in the other.
     */
    override fun observe(): Flow<PlaybackStepSettings.PlaybackStepPrefs> = combine(
        observer.observeLong(MediaPrefs.rewFfSmallStep),
        observer.observeLong(MediaPrefs.rewFfBigStep),
        observer.observeLong(MediaPrefs.rewBeforePlay),
        observer.observeLong(MediaPrefs.playbackMinGapSize),
        observer.observeBoolean(MediaPrefs.buttonOverrideOn),
    ) { smallStep, bigStep, gapBefore, minGapSize, buttonsOn ->
        PlaybackStepSettings.PlaybackStepPrefs(
            smallStep,
            bigStep,
            gapBefore,
            minGapSize,
            buttonsOn,
        )
    }

    override fun getStepSettings(): PlaybackStepSettings.PlaybackStepPrefs = PlaybackStepSettings.PlaybackStepPrefs(
        accessor.getLong(MediaPrefs.rewFfSmallStep),
        accessor.getLong(MediaPrefs.rewFfBigStep),
        accessor.getLong(MediaPrefs.rewBeforePlay),
        accessor.getLong(MediaPrefs.playbackMinGapSize),
        accessor.getBoolean(MediaPrefs.buttonOverrideOn),
    )
}
