/*
 * Builds the list of custom media-session buttons from three live inputs: player status and speed,
 * whether an interval session is active, and whether the recorder is busy. A channel flow
 * registers a player listener and turns each callback into a small snapshot. That snapshot is
 * combined with the other two streams. Each combination is mapped to at most four commands in
 * fixed slots and then to buttons. The result is shared as a StateFlow in the session scope, built
 * the first time state is read.
 */
package app.playback3

import android.content.Context
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import app.playback.session.MediaCommand
import app.playback.PlaybackTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.playback6.SeekingAudioPlayer
import app.garvibex.GarviBexRecorder

public class PlaybackController(
    private val appContext: Context,
    private val audioExoPlayer: SeekingAudioPlayer,
    private val mediaSessionScope: CoroutineScope,
    private val intervalTrackingManager: PlaybackTracker,
    private val garviBexRecorder: GarviBexRecorder
) : ExternalCommandProvider {

    /**
     * Built on first read; later reads return the same StateFlow, so the upstream flows are set up
     * once per controller.
     */
    override val state: StateFlow<List<CommandButton>> by lazy {
        val playbackStream = createPlaybackFlow()
        val recordingStream = intervalTrackingManager.session()
        // Any recorder state other than Idle counts as recording; distinctUntilChanged keeps
        // repeated non-idle states from running combine again.
        val garviBexStream = garviBexRecorder.recordingStates()
            .map { recordingState ->
                recordingState !is GarviBexRecorder.State.Idle
            }
            .distinctUntilChanged()

        // Runs again whenever any of the three streams emits, once each has emitted at least once;
        // with no media it yields no commands, so the session shows no custom buttons.
        combine(playbackStream, recordingStream, garviBexStream) { playbackState, activeSession, isRecording ->
            if (playbackState.playerState == PlayerState.NO_MEDIA) return@combine emptySet<MediaCommand?>()

            // Only membership is read below, so adding a command twice is harmless.
            val availableCommands = linkedSetOf<MediaCommand>()

            when (playbackState.playerState) {
                PlayerState.NO_MEDIA -> Unit
                PlayerState.START -> Unit
                PlayerState.PLAY -> {
                    availableCommands.add(MediaCommand.BIG_REWIND)
                }
                PlayerState.PAUSE -> {
                    availableCommands.add(MediaCommand.BIG_REWIND)
                }
                PlayerState.END -> {
                    availableCommands.add(MediaCommand.BIG_REWIND)
                    availableCommands.add(MediaCommand.PLAY_FROM_START)
                }
            }

            // An active interval session takes precedence over recording: if both are true, only
            // the interval end and cancel commands are offered.
            if (activeSession) {
                availableCommands.add(MediaCommand.END_INTERVAL)
                availableCommands.add(MediaCommand.CANCEL_INTERVAL)
            } else if (isRecording) {
                availableCommands.add(MediaCommand.END_RECORDING)
                availableCommands.add(MediaCommand.CANCEL_RECORDING)
            } else {
                availableCommands.add(MediaCommand.START_INTERVAL)
                availableCommands.add(MediaCommand.START_RECORDING)
            }

            // Picks the speed button by rounding to the nearest step, since each bound sits
            // halfway between steps: 1.1 falls below 1.25 and maps to NEXT_SPEED_AT_1P2, 1.0 maps
            // to NEXT_SPEED_AT_1P0, and anything from 2.85 up maps to NEXT_SPEED_AT_3P0.
            val speedCommand = when {
                playbackState.playbackSpeed < 0.75 -> MediaCommand.NEXT_SPEED_AT_0P7
                playbackState.playbackSpeed < 0.85 -> MediaCommand.NEXT_SPEED_AT_0P8
                playbackState.playbackSpeed < 0.95 -> MediaCommand.NEXT_SPEED_AT_0P9
                playbackState.playbackSpeed < 1.05 -> MediaCommand.NEXT_SPEED_AT_1P0
                playbackState.playbackSpeed < 1.25 -> MediaCommand.NEXT_SPEED_AT_1P2
                playbackState.playbackSpeed < 1.45 -> MediaCommand.NEXT_SPEED_AT_1P4
                playbackState.playbackSpeed < 1.65 -> MediaCommand.NEXT_SPEED_AT_1P6
                playbackState.playbackSpeed < 1.85 -> MediaCommand.NEXT_SPEED_AT_1P8
                playbackState.playbackSpeed < 2.05 -> MediaCommand.NEXT_SPEED_AT_2P0
                playbackState.playbackSpeed < 2.25 -> MediaCommand.NEXT_SPEED_AT_2P2
                playbackState.playbackSpeed < 2.45 -> MediaCommand.NEXT_SPEED_AT_2P4
                playbackState.playbackSpeed < 2.65 -> MediaCommand.NEXT_SPEED_AT_2P6
                playbackState.playbackSpeed < 2.85 -> MediaCommand.NEXT_SPEED_AT_2P8
                else -> MediaCommand.NEXT_SPEED_AT_3P0
            }
            // Fixed four-slot layout: rewind or DUMMY as a placeholder, then the first available
            // command from each priority list, then speed. Paused with nothing active gives
            // BIG_REWIND, START_INTERVAL, START_RECORDING, speed; while recording, slot two
            // becomes CANCEL_RECORDING and slot three END_RECORDING. A slot with no match is null
            // and is dropped by the mapNotNull that follows.
            listOf(
                if (MediaCommand.BIG_REWIND in availableCommands) MediaCommand.BIG_REWIND else MediaCommand.DUMMY,
                listOf(
                    MediaCommand.START_INTERVAL,
                    MediaCommand.END_INTERVAL,
                    MediaCommand.CANCEL_RECORDING,
                    MediaCommand.PLAY_FROM_START,
                ).firstOrNull { it in availableCommands },
                listOf(
                    MediaCommand.START_RECORDING,
                    MediaCommand.END_RECORDING,
                    MediaCommand.CANCEL_INTERVAL,
                ).firstOrNull { it in availableCommands },
                speedCommand,
            )
        }
            .map { commands -> commands.mapNotNull { it?.toCommandButton(appContext) } }
            .stateIn(mediaSessionScope, SharingStarted.WhileSubscribed(5000), emptyList())
    }

    /**
     * Emits a snapshot on subscription and on each play, status or speed change, and removes the
     * listener when collection stops; equal consecutive snapshots are dropped.
     */
    private fun createPlaybackFlow() : Flow<PlaybackState> {
        return channelFlow {
            // Defaults read the player live; callbacks pass the value they were handed so the
            // snapshot uses the new value. Idle, or a status other than buffering or ready with no
            // current item, is NO_MEDIA; otherwise playing wins, then the first second counts as
            // START and the last second as END, so position 59500 ms of 60000 ms is END.
            fun computeState(
                speed: Float = audioExoPlayer.playbackParameters.speed,
                status: Int = audioExoPlayer.playbackState,
                active: Boolean = audioExoPlayer.isPlaybackActive,
            ) = PlaybackState(
                playerState = if (status == Player.STATE_IDLE || (status != Player.STATE_BUFFERING && status != Player.STATE_READY && audioExoPlayer.currentMediaItem == null))
                    PlayerState.NO_MEDIA
                else if (active)
                    PlayerState.PLAY
                else if (audioExoPlayer.currentPosition < 1000L)
                    PlayerState.START
                else if (audioExoPlayer.currentPosition > audioExoPlayer.duration - 1000L)
                    PlayerState.END
                else
                    PlayerState.PAUSE
                ,
                playbackSpeed = speed,
            )

            val watcher = object : Player.Listener {
                override fun onIsPlayingChanged(updatedPlayingState: Boolean) {
                    trySend(computeState(status = audioExoPlayer.playbackState, active = updatedPlayingState))
                }

                override fun onPlaybackStateChanged(updatedPlaybackStatus: Int) {
                    trySend(computeState(status = updatedPlaybackStatus, active = audioExoPlayer.isPlaybackActive))
                }

                override fun onPlaybackParametersChanged(updatedSpeedState: PlaybackParameters) {
                    trySend(computeState(speed = updatedSpeedState.speed, status = audioExoPlayer.playbackState, active = audioExoPlayer.isPlaybackActive))
                }
            }
            // Registered before the first send, so a change that happens while the initial state
            // is read is still reported.
            audioExoPlayer.addListener(watcher)
            send(computeState())
            // Suspends until the collector is cancelled, then unregisters the listener so the
            // player no longer calls into a finished flow.
            awaitClose { audioExoPlayer.removeListener(watcher) }
        }.distinctUntilChanged()
    }

    /**
     * A data class, so distinctUntilChanged compares snapshots by value.
     */
    private data class PlaybackState(
        val playerState: PlayerState,
        val playbackSpeed: Float
    )

    private enum class PlayerState { NO_MEDIA, START, PLAY, PAUSE, END }
}
