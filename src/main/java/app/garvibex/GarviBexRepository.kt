/*
 * Adapts a GarviBexRecorder to the RecordingRepository interface by forwarding calls to it and
 * translating its event and state flows into the repository's own types. Starting a recording
 * first checks the audio-recording permission through PermissionManager. If that permission is
 * missing, the ActionHandler is reset and the recorder is never started. Availability checks and
 * stopping go straight to the recorder.
 */
package app.garvibex

import app.audio.AudioSource
import app.permission.PermissionManager
import app.permission.PermissionManager.PermissionType
import app.recorder.GarviBexRecorder
import app.recording.RecordingRepository
import app.recording.RecordingRepository.RecordingEvent
import app.recording.RecordingRepository.RecordingState
import app.ui.actions.ActionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GarviBexRepository(
    private val garviBexRecorder: GarviBexRecorder,
    private val permissions: PermissionManager,
    private val sounds: ActionHandler
) : RecordingRepository {

    // --- Functions ---

    override fun isAvailable(): Boolean {
        return garviBexRecorder.isAvailable()
    }

    override suspend fun startRecording(
        source: AudioSource,
        callback: () -> Unit
    ): Boolean {
        // The result only reports whether the permission check passed. The recorder's start call
        // returns nothing here, so true means a start was requested, not that recording began.
        return if (ensurePermission()) {
            garviBexRecorder.start(source.name, source.id, source.path, callback)
            true
        } else {
            false
        }
    }

    override fun stopRecording() {
        garviBexRecorder.stop()
    }

    override fun getRecordingEvents(): Flow<RecordingEvent> {
        return garviBexRecorder.getRecordingEvents()
            .map { state ->

                when (state) {
                    // A Failed event keeps its cause by carrying it into RecordingEvent.Error.
                    GarviBexRecorder.Event.Cancelled -> RecordingEvent.Cancelled
                    is GarviBexRecorder.Event.Failed -> RecordingEvent.Error(state.cause)
                    GarviBexRecorder.Event.Finished -> RecordingEvent.Finished
                }
            }
    }

    override fun getRecordingState(): Flow<RecordingState> {
        return garviBexRecorder.getRecordingState()
            .map { state ->

                when (state) {
                    GarviBexRecorder.State.Idle -> RecordingState.Idle
                    // The recorder's Active state is exposed to callers as Recording.
                    GarviBexRecorder.State.Active -> RecordingState.Recording
                }
            }
    }

    // --- Helpers ---

    private fun ensurePermission(): Boolean {
        val isGranted = permissions.hasPermission(PermissionType.AUDIO_RECORDING)
        // A denial resets the ActionHandler before startRecording returns false.
        if (!isGranted) {
            sounds.reset()
        }

        return isGranted
    }
}
