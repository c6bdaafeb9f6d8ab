/*
 * Saves the current item's playback position and progress while it plays. Player callbacks go
 * through handlePlaybackState and onPositionDiscontinuity to startSaveLoop or stopSaving.
 * startSaveLoop runs one job that updates about once per played second while the same media ID
 * stays current, and stopSaving cancels that job and records a final position. Each update goes to
 * the progress sink, the media library's position store and resetSaveCounter, which throttles
 * saveProgress by item length.
 */
package app.periodic

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import app.playback6.SeekingAudioPlayer
import app.progress.ProgressSink
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import settings2.PlaybackStepSettings
import app.analytics.MediaProgressAnalytics
import app.mediaservice.MediaLibraryApi
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

class PlaybackProgressReporter(
    private val audioPlayer: SeekingAudioPlayer,
    private val progressTracker: ProgressSink,
    private val mediaServiceRepo: MediaLibraryApi,
    private val progressAnalytics: MediaProgressAnalytics,
    private val playbackPref: PlaybackStepSettings,
    private val coScope: CoroutineScope,
) : Player.Listener {
    private var currentMediaId: String? = null
    /**
     * Calls left to skip before the next save; it is reset to saveInterval after each save.
     */
    private var skipCounter = 0L
    private var saveInterval = 1L
    private var playbackSpeed = 1f
    private var saveJob: Job? = null

    // Saves progress for a new item, at playback end, or once every saveInterval calls otherwise.
    private fun resetSaveCounter(mediaId: String) {
        val isSame = mediaId == currentMediaId

        if (!isSame) {
            currentMediaId = mediaId
            // One unit per 200 s of duration, at least 1. A 3,600,000 ms item gives 3600 / 200 =
            // 18, so after a save the next 18 calls only decrement and the 19th saves; a negative
            // or short duration yields 1.
            saveInterval = maxOf((audioPlayer.duration / 1000L) / 200L, 1L)
        }

        if (!isSame || audioPlayer.playbackState == Player.STATE_ENDED || skipCounter <= 0) {
            saveProgress(mediaId)
            skipCounter = saveInterval
        } else {
            skipCounter--
        }
    }

    // Waits until shortly past the next whole second of playback, scaled by the playback speed.
    private suspend fun delayBeforeSave() {
        // At 3,400 ms and speed 1 this waits 1200 - 400 = 800 ms, landing near 4,200 ms; at speed
        // 2 it waits 400 ms of wall time.
        delay(
            ceil((1200L - audioPlayer.currentPosition % 1000L) / playbackSpeed).toLong()
        )
    }

    private fun reportProgress(mediaId: String, progress: Float) = progressAnalytics.recordSpeed(progress, mediaId)

    /**
     * Idle and ended both stop saving, and ended records the full duration as the position. Any
     * other state starts the loop only when playWhenReady is set and stops it otherwise.
     */
    private fun handlePlaybackState(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> stopSaving(audioPlayer.currentPosition)
            Player.STATE_ENDED -> stopSaving(audioPlayer.duration)
            else -> if (playWhenReady) {
                startSaveLoop(startPosition = audioPlayer.currentPosition)
            } else {
                stopSaving(audioPlayer.currentPosition)
            }
        }
    }

    private fun saveProgress(mediaId: String) {
        coScope.launch {
            // Settings are read once per call, taking only their current value.
            val mediaPlaybackPref = playbackPref.observe().first()
            val mediaProgress = progressTracker.startProgress(
                mediaId,
                mediaPlaybackPref.minPlaybackGapSizeMs,
                audioPlayer.duration
            ).await() ?: return@launch

            // Analytics fire only when progress crosses a tenth: old 0.28 and new 0.31 give floors
            // 2 and 3 and report, while 0.31 to 0.39 does not.
            if (floor(mediaProgress.newProgress * 10f) > floor(mediaProgress.oldProgress * 10f)) {
                reportProgress(mediaId, mediaProgress.newProgress)
            }
        }
    }

    private fun startSaveLoop(startPosition: Long) {
        AppLogger.debug("start")

        // Cancelling first keeps a single loop running; when there is no current item nothing is
        // launched.
        saveJob?.cancel()

        audioPlayer.currentMediaItem?.mediaId?.let { mediaId ->
            saveJob = coScope.launch {
                // Only the first update carries the start position; later passes use null.
                updatePosition(mediaId, startPosition)
                if (isActive) {
                    delayBeforeSave()
                    // The loop ends as soon as the player moves to a different media ID.
                    while (mediaId == audioPlayer.currentMediaItem?.mediaId) {
                        updatePosition(mediaId, null)
                        if (!isActive) break

                        delayBeforeSave()
                    }
                }
            }
        }
    }

    /**
     * Given a start position, records the range from it to the current position and saves
     * immediately. Otherwise it calls cancelProgress. Both paths then complete progress, apply the
     * throttled save and store the position in the library.
     */
    private fun updatePosition(mediaId: String, startPosition: Long?) {
        val playbackPositionMs = audioPlayer.currentPosition

        AppLogger.debug("update startPosition: $startPosition playbackPosition: $playbackPositionMs")

        if (startPosition != null) {
            progressTracker.updateProgress(mediaId, startPosition, playbackPositionMs)
            saveProgress(mediaId)
        } else {
            progressTracker.cancelProgress(mediaId, playbackPositionMs)
        }

        progressTracker.completeProgress(mediaId, playbackPositionMs)
        resetSaveCounter(mediaId)
        mediaServiceRepo.savePosition(mediaId, playbackPositionMs)
    }

    private fun stopSaving(playbackPositionMs: Long?) {
        AppLogger.debug("stop")

        saveJob?.cancel()

        val mediaId = audioPlayer.currentMediaItem?.mediaId
        // Records nothing when there is no current item or the position is null.
        if (mediaId != null && playbackPositionMs != null) {
            progressTracker.resetProgress(mediaId, playbackPositionMs)
            progressTracker.completeProgress(mediaId, playbackPositionMs)
            resetSaveCounter(mediaId)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        handlePlaybackState(playWhenReady = audioPlayer.playWhenReady, playbackState)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        handlePlaybackState(playWhenReady, playbackState = audioPlayer.playbackState)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        playbackSpeed = playbackParameters.speed
    }

    /**
     * Internal and automatic transitions are only logged, as old minus new position, with jumps
     * over 1,000 ms logged as warnings. A seek closes progress at the old position and, while
     * playing, restarts the loop at the new one; a seek adjustment only restarts the loop, and
     * removal only stops it.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        when (reason) {
            Player.DISCONTINUITY_REASON_INTERNAL -> {
                val discontinuityMs = oldPosition.positionMs - newPosition.positionMs
                if (abs(discontinuityMs) > 1000L) {
                    AppLogger.warn("Discontinuity DISCONTINUITY_REASON_INTERNAL major: $discontinuityMs")
                } else {
                    AppLogger.info("Discontinuity DISCONTINUITY_REASON_INTERNAL minor: $discontinuityMs")
                }
            }

            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                val discontinuityMs = oldPosition.positionMs - newPosition.positionMs
                if (abs(discontinuityMs) > 1000L) {
                    AppLogger.warn("Discontinuity DISCONTINUITY_REASON_AUTO_TRANSITION: $discontinuityMs")
                }
            }

            Player.DISCONTINUITY_REASON_SKIP -> AppLogger.warn("Discontinuity DISCONTINUITY_REASON_SKIP")
            Player.DISCONTINUITY_REASON_SEEK -> {
                stopSaving(oldPosition.positionMs)
                if (audioPlayer.isPlaying) {
                    startSaveLoop(newPosition.positionMs)
                }
            }

            Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT -> {
                if (audioPlayer.isPlaying) {
                    startSaveLoop(newPosition.positionMs)
                }
            }

            Player.DISCONTINUITY_REASON_REMOVE -> stopSaving(oldPosition.positionMs)
            else -> AppLogger.info("Discontinuity $reason")
        }
    }
}
