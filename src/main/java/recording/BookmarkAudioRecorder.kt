/*
 * Adapts the voice memo subsection's recorder calls to GarviBexRecorder, which receives the
 * bookmark's book id, playback position and bookmark id. Starting checks the microphone permission
 * first. Stopping and isRecording go to GarviBexRecorder too, while the elapsed time shown comes
 * from the RecorderApi state flow.
 */
package recording

import app.garvibex.GarviBexRecorder
import app.permission.PermissionManager
import audio.AudioSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Records a bookmark's voice memo through the bookmark recorder (voicerecorder/BookmarkRecorder),
 * once the microphone may be used; the recorder's own state gives the elapsed time.
 */
class BookmarkAudioRecorder(
    private val garviBexRecorder: GarviBexRecorder,
    private val recorder: RecorderApi,
    private val permissions: PermissionManager,
) : AudioRecorder {
    /**
     * Each RecorderApi state maps one to one, and Recording passes its elapsed milliseconds
     * through unchanged.
     */
    override fun getRecordingState(): Flow<AudioRecorder.RecordingState> = recorder.state.map {
        when (it) {
            RecorderApi.RecorderState.Idle -> AudioRecorder.RecordingState.Idle
            RecorderApi.RecorderState.Starting -> AudioRecorder.RecordingState.Starting
            is RecorderApi.RecorderState.Recording -> AudioRecorder.RecordingState.Recording(it.durationMillis)
        }
    }

    override fun isRecording(): Boolean = garviBexRecorder.isActive

    override fun stop() = garviBexRecorder.stopRecording()

    override suspend fun startRecording(bookmark: AudioSource, onStarted: () -> Unit): Boolean {
        // Without the permission this only asks for it and returns false, so nothing records until
        // a later call is made after it is granted.
        if (!permissions.hasPermission(PermissionManager.PermissionType.AUDIO_RECORDING)) {
            permissions.requestPermission(PermissionManager.PermissionType.AUDIO_RECORDING)
            return false
        }
        // A false result from GarviBexRecorder goes back to the caller unchanged.
        return garviBexRecorder.startRecording(bookmark.abId, bookmark.playbackPosition, bookmark.bmId, onStarted)
    }
}
