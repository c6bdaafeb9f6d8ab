/*
 * Publishes the audio max duration and the Bluetooth-mic preference as a read-only ClipTrack
 * stream; TimelineStateController reads and writes the same two keys.
 */
package app.timeline.state

import app.cliptrack.ClipTrackPrefs
import app.cliptrack.ClipTrackPrefs.ClipTrack
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ClipTrackController(
    private val observer: PrefFlowAccessor,
) : ClipTrackPrefs {

    override fun observeClipTrack(): Flow<ClipTrack> {
        val maxDurationFlow = observer.observeLong(MediaPrefs.bmAudioMaxDuration)
        val useBtMicFlow = observer.observeBoolean(MediaPrefs.useBtMicIfPossible)

        // A first ClipTrack appears once both keys have emitted, then a new one on each change of
        // either.
        return combine(maxDurationFlow, useBtMicFlow) { maxDurationMs, useBluetoothMic ->
            ClipTrack(maxDurationMs = maxDurationMs, useBluetoothMic = useBluetoothMic)
        }
    }
}
