package app.garvibex

import kotlinx.coroutines.flow.Flow
import recorder.VoiceMemoRecorder

/**
 * Records voice memos (GarviBex) at a position of a book.
 */
interface GarviBexRecorder : VoiceMemoRecorder {
    fun state(): Flow<State>

    val isActive: Boolean

    fun results(): Flow<Result>

    /**
     * Starts a memo for the book [name] at [position], for the bookmark [id] or a new one when
     * null; false when a recording is already running.
     */
    suspend fun startRecording(name: String, position: Long, id: String?, callback: () -> Unit): Boolean

    fun stopRecording()

    fun cancelRecording()

    fun recordingStates(): Flow<State> = state()

    override fun isRecording(): Boolean = isActive

    sealed interface State {
        data object Idle : State
        data object Stopped : State
        data class Recording(val id: String) : State
    }

    sealed interface Result {
        data object Success : Result
        data object Failure : Result
    }
}
