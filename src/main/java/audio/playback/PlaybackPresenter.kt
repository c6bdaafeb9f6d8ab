/*
 * Turns playback of one bookmark's audio file into a Flow of PlaybackState values for the UI.
 * playBookmark cancels any earlier playback job, stops the media service, loads the file and emits
 * a starting position, then follows the player's state flow. On pause it emits the current
 * position, while playing it polls the position, on completion it notifies
 * UiBookmarkCheckedManager and emits Ended, and on NULL it emits Ready. The running job is kept in
 * currentJob so that a later playBookmark or cancelPlayback can stop it, and the remaining public
 * methods forward directly to the player.
 */
package audio.playback

import app.bookmark.model.PlayableData.PlayingSource
import app.bookmarks.ui.UiBookmarkCheckedManager
import app.player.Player
import app.player.Player.PlayerState.COMPLETED
import app.player.Player.PlayerState.NULL
import app.player.Player.PlayerState.PAUSED
import app.player.Player.PlayerState.PLAYING
import connector.MediaServiceConnector
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

/*
 * PlaybackPresenter
 * Responsibility: bind playback controls and progress updates to the interface
 * and sync player state with UI.
 *
 * Notes
 * Supports both playback of voice recordings and extracted intervals.
 * Progress is emitted in both frequent polling updates and event-driven updates.
 */

class PlaybackPresenter(
    private val fileMediaPlayer: Player,
    private val mediaServiceConnector: MediaServiceConnector,
    private val uiBookmarkCheckedManager: UiBookmarkCheckedManager
) {

    /**
     * Copied from the source's state into InProgress and Ended so the UI can tell the two kinds of
     * audio apart.
     */
    enum class AudioType {
        VOICE_RECORDING, EXTRACTED_INTERVAL
    }

    /**
     * Ready carries no bookmark, while InProgress and Ended both carry the bookmark id, the audio
     * type and the duration taken from the PlayingSource.
     */
    sealed interface PlaybackState {
        val bmId: String?
        val audioType: AudioType?

        /** The name the list's state mapper reads. */
        val bookmarkId: String? get() = bmId

        /**
         * Both fields are null, so bookmarkId is null as well and no list row matches.
         */
        data object Ready : PlaybackState {
            override val bmId = null
            override val audioType = null
        }

        data class InProgress(
            override val bmId: String,
            override val audioType: AudioType,
            val isPlaying: Boolean,
            val positionMs: Long,
            val durationMs: Long,
            val autoRepeat: Boolean
        ) : PlaybackState

        data class Ended(
            override val bmId: String,
            override val audioType: AudioType,
            val durationMs: Long,
            val autoRepeat: Boolean
        ) : PlaybackState
    }

    /**
     * Shared between calls, so only the most recently started playback job stays referenced here.
     */
    private var currentJob: Job? = null

    fun playBookmark(data: PlayingSource): Flow<PlaybackState> {
        return channelFlow {
            // Cancelling first keeps an earlier collector from still polling the same player after
            // the new file is loaded.
            currentJob?.cancel()
            val job = launch {
                mediaServiceConnector.stopService()
                fileMediaPlayer.load(data.file)
                
                // isPlaying comes from the player's prepared flag, so a player that is not yet
                // prepared reports a paused start at 0 ms.
                emitPositionUpdate(
                    data = data,
                    positionMs = 0L,
                    isPlaying = fileMediaPlayer.isPrepared
                )

                // Runs as a child of job, so cancelling job also stops this state collection.
                launch {
                    // collectLatest cancels the block for the previous state when a new one
                    // arrives, and that is what ends the PLAYING loop.
                    fileMediaPlayer.playbackState.collectLatest { playbackState ->
                        when (playbackState) {
                            NULL -> {
                                emitIdle()
                                // This cancels the enclosing launch scope, which ends state
                                // collection and lets the outer job finish.
                                cancel()
                            }

                            PAUSED -> {
                                fileMediaPlayer.position?.let { pos ->
                                    emitPositionUpdate(
                                        data = data,
                                        positionMs = pos,
                                        isPlaying = false
                                    )
                                }
                            }

                            PLAYING -> {
                                // Poll the position until the next state change cancels this block
                                while (isActive) {
                                    val position = fileMediaPlayer.position
                                    if (position != null) {
                                        emitProgress(data, position, true)
                                        // The wait is the position modulo 250 with a floor of 100.
                                        // At 1030 ms the remainder is 30, so it waits 100 ms, and
                                        // at 1180 ms it waits 180 ms.
                                        delay(position.mod(250L).coerceAtLeast(100L))
                                    } else {
                                        // While the player reports no position, the loop retries
                                        // every 100 ms.
                                        delay(100L)
                                    }
                                }
                            }

                            COMPLETED -> dispatchEvent(data)

                            else -> {}
                        }

                    }
                }
            }
            // This callback runs however the job finishes: normally, by cancellation or by
            // failure. The cause is null when the job completes normally.
            job.invokeOnCompletion { onPlaybackError(job, it) }
            currentJob = job
        }
            .buffer(1)
    }

    /**
     * Looping is turned off so the next playback does not inherit repeat mode.
     */
    fun cancelPlayback() {
        currentJob?.cancel()
        setLooping(false)
    }

    fun isPlaying(): Boolean {
        return fileMediaPlayer.isPaused
    }

    fun pausePlayback() {
        fileMediaPlayer.pause2()
    }

    fun resumePlayback() {
        fileMediaPlayer.stop()
    }

    fun seekTo(pos: Int) {
        fileMediaPlayer.seekTo2(pos)
    }

    fun setLooping(value: Boolean) {
        fileMediaPlayer.setLooping(value)
    }

// ---- PRIVATE ----

    private fun ProducerScope<PlaybackState>.dispatchEvent(data: PlayingSource) {
        handlePlayerState(data)
    }

    private fun ProducerScope<PlaybackState>.emitPositionUpdate(
        data: PlayingSource,
        positionMs: Long,
        isPlaying: Boolean
    ) {
        emitProgress(data, positionMs, isPlaying)
    }

    private fun ProducerScope<PlaybackState>.emitIdle() {
        emitReady()
    }

    private fun ProducerScope<PlaybackState>.onPlaybackError(job: Job, cause: Throwable?) {
        fileMediaPlayer.play()
        job.cancel()
        emitReady()
    }

    private fun ProducerScope<PlaybackState>.handlePlayerState(data: PlayingSource) {
        // Each source kind reports its own cached and interval flags to the manager before the
        // Ended state is sent.
        when (val source = data) {
            is PlayingSource.ExtractedInterval -> {
                uiBookmarkCheckedManager.onIntervalPlayed(
                    bookmarkId = source.bmId,
                    hasCachedInterval = source.isProcessed,
                    hasGarviBex = source.hasGarviBex
                )
            }

            is PlayingSource.VoiceRecording -> {
                uiBookmarkCheckedManager.onVoiceRecordingPlayed(
                    bookmarkId = source.bmId,
                    hasCachedVoiceRecording = source.isProcessed
                    , hasExtractedInterval = source.hasInterval
                )
            }
        }
        // The duration comes from the PlayingSource and not from the player.
        trySend(PlaybackState.Ended(data.bmId, data.state, data.durationMs, isPlaying()))
    }

    private fun ProducerScope<PlaybackState>.emitProgress(
        data: PlayingSource,
        positionMs: Long,
        isPlaying: Boolean
    ) {
        // trySend does not suspend. When the single-slot buffer is full, the send fails and this
        // update is dropped.
        trySend(
            PlaybackState.InProgress(
                bmId = data.bmId,
                audioType = data.state,
                isPlaying = isPlaying,
                positionMs = positionMs,
                durationMs = data.durationMs,
                autoRepeat = isPlaying()
            )
        )
    }

    private fun ProducerScope<PlaybackState>.emitReady() {
        trySend(PlaybackState.Ready)
    }
}
