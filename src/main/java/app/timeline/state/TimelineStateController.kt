/*
 * Reads five rewind and recording preferences as one RewindPrefData stream and writes each back
 * through its own setter. Two of the keys, max duration and Bluetooth mic, are shared with
 * ClipTrackController, so writes here also change that stream.
 */
package app.timeline.state

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import app.prefs7.RewindPrefs
import app.prefs7.RewindPrefs.RewindPrefData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TimelineStateController(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : RewindPrefs {

    override fun observeSettings(): Flow<RewindPrefData> {
        val f1 = observer.observeLong(MediaPrefs.rewBeforeInterval)
        val f2 = observer.observeLong(MediaPrefs.bmAudioMinEndDuration)
        val f3 = observer.observeLong(MediaPrefs.bmAudioMaxDuration)
        val f4 = observer.observeBoolean(MediaPrefs.useBtMicIfPossible)
        val f5 = observer.observeBoolean(MediaPrefs.resumePlayingAfterGarviBex)

        // combine waits for a first value from all five keys, then re-emits with the latest of
        // each. The lambda feeds the RewindPrefData constructor by position, so reordering either
        // side silently swaps same-typed values such as the three durations.
        return combine(f1, f2, f3, f4, f5) { rewindBeforeIntervalMs, minDurationMs, maxDurationMs, useBluetoothMic, resumePlayingAfterGarviBex ->
            RewindPrefData(
                rewindBeforeIntervalMs,
                minDurationMs,
                maxDurationMs,
                useBluetoothMic,
                resumePlayingAfterGarviBex,
            )
        }
    }

    /**
     * Null is passed to the accessor as is.
     */
    override fun setMinEndDurationMs(ms: Long?) {
        accessor.setLong(MediaPrefs.bmAudioMinEndDuration, ms)
    }

    override fun setMaxDurationMs(ms: Long?) {
        accessor.setLong(MediaPrefs.bmAudioMaxDuration, ms)
    }

    override fun setUseBtMic(useBtMic: Boolean) {
        accessor.setBoolean(MediaPrefs.useBtMicIfPossible, useBtMic)
    }

    override fun setRewindBeforeTrackingIntervalMs(ms: Long?) {
        accessor.setLong(MediaPrefs.rewBeforeInterval, ms)
    }

    override fun setResumePlayingAfterGarviBex(resume: Boolean) {
        accessor.setBoolean(MediaPrefs.resumePlayingAfterGarviBex, resume)
    }
}
