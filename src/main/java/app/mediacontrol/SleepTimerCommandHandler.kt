/*
 * Turns a parsed custom session command into an action on the injected sleep timer or the player.
 * A SetSleepTimer starts a coroutine in the service scope and passes it the wake-up epoch. Cancel
 * resets the timer synchronously. Stop-and-unload halts the player and then releases its media.
 */
package app.mediacontrol

import androidx.media3.session.SessionCommand
import app.log.LogBridge
import app.playback.session.PlaybackCommand
import app.playback.session.PlaybackCommand.CancelSleepTimer
import app.playback.session.PlaybackCommand.SetSleepTimer
import app.playback.session.PlaybackCommand.StopAndUnloadPlayer
import app.playback6.SeekingAudioPlayer
import app.recording.RecordingController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SleepTimerCommandHandler(
    private val sleepTimer: RecordingController,
) : CommandDispatcher {

    override fun handleCommand(
        audioExoPlayer: SeekingAudioPlayer,
        mediaServiceScope: CoroutineScope,
        sessionCommand: SessionCommand,
    ): Boolean {
        // Commands the parser does not recognise return false, so another dispatcher can try them.
        val command = PlaybackCommand.PARSER.parse(sessionCommand) ?: return false
        when (command) {
            is SetSleepTimer -> {
                mediaServiceScope.launch {
                    // The epoch is asserted non-null, so a SetSleepTimer without one throws inside
                    // the launched coroutine rather than here.
                    sleepTimer.updateTimeLeft(command.sleepAtEpoch!!)
                }
            }

            is CancelSleepTimer -> sleepTimer.reset()
            StopAndUnloadPlayer.INSTANCE -> {
                // Stop comes before unload, so playback has ended before the player drops its
                // media.
                audioExoPlayer.stop()
                audioExoPlayer.unload()
            }
        }
        LogBridge.log("CAEx_InApp: sessionCommand: ${sessionCommand.customAction}")
        // Once parsed, a command reports as handled.
        return true
    }
}
