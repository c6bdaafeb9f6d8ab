package recording

import audio.AudioSource
import kotlinx.coroutines.flow.Flow

/**
 * The voice memo of one bookmark, as the bookmark editor's voice memo subsection records it.
 */
interface AudioRecorder {
    fun getRecordingState(): Flow<RecordingState>

    fun isRecording(): Boolean

    fun stop()

    /**
     * Starts recording the bookmark's voice memo; false when the microphone may not be used or a
     * recording already runs. [onStarted] is called once the recorder runs.
     */
    suspend fun startRecording(bookmark: AudioSource, onStarted: () -> Unit): Boolean

    sealed interface RecordingState {
        data object Idle : RecordingState
        data object Starting : RecordingState
        data class Recording(val duration: Long) : RecordingState
    }
}
