package recording

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/**
 * The voice memo recorder: records the microphone (or a Bluetooth headset's) into a file until it
 * is stopped, cancelled or reaches the maximum duration.
 */
interface RecorderApi {
    /** The Bluetooth headset's connection while a recording starts. */
    val scoEvents: SharedFlow<ScoEvent>

    val state: StateFlow<RecorderState>

    /**
     * Records into [file]; returns when the recording has ended. [onStopped] and [onCanceled] get
     * the duration in ms and whether a Bluetooth headset was used.
     */
    suspend fun startRecording(
        file: File,
        onStarted: suspend () -> Unit,
        onStopped: suspend (Long, Boolean) -> Unit,
        onCanceled: suspend (Long, Boolean) -> Unit,
    )

    /** Ends the recording and keeps the file. */
    fun stopRecording()

    /** Ends the recording and deletes the file. */
    fun cancel()

    sealed interface RecorderState {
        data object Idle : RecorderState
        data object Starting : RecorderState
        data class Recording(val durationMillis: Long) : RecorderState
    }

    sealed interface ScoEvent {
        data object Connecting : ScoEvent
        data object Connected : ScoEvent
    }
}
