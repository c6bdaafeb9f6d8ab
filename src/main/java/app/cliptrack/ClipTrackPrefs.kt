package app.cliptrack

import kotlinx.coroutines.flow.Flow

/**
 * The voice memo recorder's settings: the longest memo and whether a Bluetooth headset's
 * microphone is used when there is one.
 */
interface ClipTrackPrefs {
    fun observeClipTrack(): Flow<ClipTrack>

    /** The recorder's name for observeClipTrack. */
    fun settings(): Flow<ClipTrack> = observeClipTrack()

    data class ClipTrack(
        val maxDurationMs: Long,
        val useBluetoothMic: Boolean,
    ) {
        fun maxDurationMillis(): Long = maxDurationMs

        val isBluetoothEnabled: Boolean get() = useBluetoothMic
    }
}
