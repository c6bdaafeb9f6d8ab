package recorder

import app.coroutine.ApplicationScopes
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import recording.RecorderApi

/**
 * The voice recorder as the bookmark recorder (voicerecorder/BookmarkRecorder) drives it: one
 * recording at a time into a file, started without waiting for its end, its end reported through
 * the callbacks and [observeResults]. It runs the app's recorder (app/recorder/VoiceRecorder).
 */
class VoiceRecorder(private val recorder: RecorderApi) {
    sealed interface State {
        data object Idle : State
        data object Stopped : State

        /** Recording into the file named [id]. */
        data class Recording(val id: String) : State
    }

    sealed interface Result {
        data object Success : Result
        data object Failure : Result
    }

    private val mutableState = MutableStateFlow<State>(State.Idle)
    private val results = MutableSharedFlow<Result>(extraBufferCapacity = 1)

    val state: StateFlow<State> get() = mutableState

    fun observeResults(): Flow<Result> = results

    /**
     * Starts recording into [file] and returns. [onStarted] runs once the recorder runs;
     * [onStopped] (kept) or [onCanceled] (deleted) get the recording's length in ms and whether
     * it ended on its own.
     */
    fun record(
        file: File,
        onStarted: suspend () -> Unit,
        onStopped: suspend (Long, Boolean) -> Unit,
        onCanceled: suspend (Long, Boolean) -> Unit,
    ) {
        mutableState.value = State.Recording(file.name)
        ApplicationScopes.ioScope.launch {
            try {
                recorder.startRecording(
                    file,
                    onStarted,
                    { durationMs, finished ->
                        onStopped(durationMs, finished)
                        results.tryEmit(Result.Success)
                    },
                    { durationMs, finished ->
                        onCanceled(durationMs, finished)
                        results.tryEmit(Result.Failure)
                    },
                )
            } finally {
                mutableState.value = State.Idle // idle again, so the session offers to start the next recording
            }
        }
    }

    fun stop() = recorder.stopRecording()

    fun cancel() = recorder.cancel()
}
