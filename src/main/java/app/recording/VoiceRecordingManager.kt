package app.recording

import app.garvibex.GarviBexRecorder
import app.playback6.SeekingAudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the voice memo commands of the session: a memo of the book now playing, taken at the
 * player's position while playback pauses.
 */
class VoiceRecordingManager(
    private val garviBexRecorder: GarviBexRecorder,
) {
    fun startRecording(player: SeekingAudioPlayer, scope: CoroutineScope) {
        val abId = player.currentMediaItem?.mediaId ?: return
        val position = player.currentPosition
        player.pause()
        scope.launch {
            garviBexRecorder.startRecording(abId, position, null) {}
        }
    }

    fun endRecording() {
        garviBexRecorder.stopRecording()
    }

    fun cancelRecording() {
        garviBexRecorder.cancelRecording()
    }
}
