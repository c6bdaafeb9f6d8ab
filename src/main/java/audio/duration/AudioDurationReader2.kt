/*
 * Reads the play length of a batch of audio URIs by preparing one ExoPlayer on each in turn
 * without playing it. readDurations moves to the main thread, sorts the files by a natural path
 * order and passes them to probeDurations. probeDurations loops over them, calls probeDuration for
 * each file and turns each positive length into an AudioMetadata. probeDuration suspends until
 * either a player listener or the load error policy set in prepareMediaSource resumes it, then
 * polls for the duration. The player sits in a shared Ref so recreatePlayer can swap it after a
 * load error; later files and the final release use whichever player the Ref holds at that moment.
 */
package audio.duration

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import app.audio.AudioMetadata
import app.audio.UriWithName
import app.logging.AppLogger
import app.log.LogBridge
import app.uri.UriResolver
import extractor.ExtractorListener
import extractor.ExtractorListener.ExtractorFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import androidx.media3.exoplayer.SeekParameters
import java.util.Locale

class AudioDurationReader2(
    private val context: Context,
    private val safOperations: UriResolver,
    private val analytics: ExtractorListener,
) : AudioDurationReader {
    // The player is created and accessed on the main thread.
    override suspend fun readDurations(files: List<UriWithName>): List<AudioMetadata> =
        withContext(Dispatchers.Main.immediate) {
            // Reported before the empty check, so an empty batch is still counted with a size of
            // 0.
            analytics.onStatusChanged(files.size)
            // The "AFDur" key moves from 1 to 2 once sorting finishes, marking which stage the
            // call reached.
            LogBridge.setCustomKey("AFDur", 1)
            LogBridge.setCustomKey("AFDur NFiles", files.size)
            // Returns before any player is built, so an empty list creates and releases nothing.
            if (files.isEmpty()) return@withContext emptyList<AudioMetadata>()

            // Files are probed in path order, and the returned list keeps that order, not the
            // caller's.
            val sortedFiles = files.sortedWith(PathNameComparator())
            LogBridge.setCustomKey("AFDur", 2)

            probeDurations(sortedFiles)
        }

    private suspend fun probeDurations(list: List<UriWithName>): List<AudioMetadata> {
        // Held in a Ref rather than a local so recreatePlayer can replace the player while the
        // loop is running.
        val player = Ref.ObjectRef<ExoPlayer>()
        player.element = ExoPlayer.Builder(context)
            .setSeekParameters(SeekParameters.PREVIOUS_SYNC)
            .build()

        val dataSourceFactory = DefaultDataSource.Factory(context)
        val extractorsFactory = DefaultExtractorsFactory()
            .setConstantBitrateSeekingEnabled(true)
        // Ref counters stay readable from the cancellation handler below, which reports how far
        // the loop got.
        val processedCount = Ref.IntRef()
        val successCount = Ref.IntRef()
        val metadatas = ArrayList<AudioMetadata>()
        val result: List<AudioMetadata> = try {
            for (file in list) {
                val duration = probeDuration(
                    player = player.element,
                    playerRef = player,
                    dataSourceFactory = dataSourceFactory,
                    extractorsFactory = extractorsFactory,
                    uri = file.uri,
                )
                // probeDuration returns -1 when the player failed, timed out on load or never
                // reported a length, and 0 when the player reported exactly zero; both cases are
                // logged and the file is left out of the result.
                val metadata = when {
                    duration == -1L -> {
                        AppLogger.warn("Unsupported audio file: " + file.name)
                        null
                    }

                    duration == 0L -> {
                        analytics.unexpectedEvent(ExtractorFailure.DURATION_EXTRACTOR_TIMEOUT) {
                            putString("fileName", file.name)
                        }
                        null
                    }

                    else -> {
                        // Size comes from the name's size string if it parses as a Long, else from
                        // safOperations.resolveId, else -1. Duration and media metadata are read
                        // again from player.element.
                        val found = AudioMetadata(
                            uri = file.uri.toString(),
                            name = file.name,
                            size = file.size.toLongOrNull()
                                ?: safOperations.resolveId(file.uri)
                                ?: -1,
                            duration = player.element.duration,
                            metadata = player.element.mediaMetadata
                        )
                        successCount.element++
                        found
                    }
                }

                processedCount.element++
                if (metadata != null) {
                    metadatas.add(metadata)
                }
            }
            metadatas
        } catch (e: CancellationException) {
            analytics.onDurationChanged(list.size, processedCount.element, successCount.element)
            emptyList()
        } finally {
            player.element.stop()
            player.element.release()
        }
        // Runs after both a normal finish and a caught cancellation, with the same total and
        // success count.
        analytics.onPositionChanged(list.size, successCount.element)
        return result
    }

    /**
     * Prepares [player] with a media source for [uri], waits for duration information to become
     * available, and returns the duration.
     *
     * @return Duration of [uri], or -1 if it couldn't be determined.
     */
    private suspend fun probeDuration(
        player: ExoPlayer,
        playerRef: Ref.ObjectRef<ExoPlayer>,
        dataSourceFactory: DefaultDataSource.Factory,
        extractorsFactory: DefaultExtractorsFactory,
        uri: Uri,
    ): Long {
        // Resumes true when the player reaches READY or ENDED. It resumes false on a player error,
        // or when the load error policy calls onTimeout.
        val playerReady = suspendCancellableCoroutine<Boolean> { continuation ->
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    AppLogger.debug("onPlaybackStateChanged ${playbackState}")
                    if (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED) {
                        continuation.resume(true)
                        player.removeListener(this)
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    AppLogger.error(error.cause ?: Throwable("ExoDurationException: ${error}"))
                    // The isActive check stops a second resume if onTimeout has already resumed
                    // this continuation.
                    if (continuation.isActive) continuation.resume(false)
                    player.removeListener(this)
                }

                override fun onTracksChanged(tracks: Tracks) {
                    AppLogger.debug("onTracksChanged")
                }
            }

            // If the coroutine is cancelled while waiting, the listener is detached so it cannot
            // outlive this probe.
            continuation.invokeOnCancellation { player.removeListener(listener) }

            player.addListener(listener)
            prepareMediaSource(
                player = player,
                dataSourceFactory = dataSourceFactory,
                extractorsFactory = extractorsFactory,
                playerRef = playerRef,
                uri = uri,
                onTimeout = {
                    if (continuation.isActive) continuation.resume(false)
                }
            )
        }

        // A false result skips polling, so a failed or timed out load costs no extra wait.
        if (!playerReady) return -1

        val maxSeconds = 5
        // Up to 50 checks 100 ms apart, about 5 seconds, stopping early once a positive duration
        // appears.
        for (attempt in 0 until 10 * maxSeconds) {
            if (playerRef.element.duration > 0) break
            delay(100) // Give player some time to update duration.
        }
        val duration = playerRef.element.duration

        // Any unknown duration, such as C.TIME_UNSET, is a large negative value and becomes -1; a
        // duration of 0 passes through as 0.
        return duration.coerceAtLeast(-1)
    }

    private fun prepareMediaSource(
        player: ExoPlayer,
        dataSourceFactory: DefaultDataSource.Factory,
        extractorsFactory: DefaultExtractorsFactory,
        playerRef: Ref.ObjectRef<ExoPlayer>,
        uri: Uri,
        onTimeout: () -> Unit,
    ) {
        // Preparing only loads the media; with playWhenReady false it does not start playback.
        player.playWhenReady = false
        val mediaItem = MediaItem.fromUri(uri)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .setLoadErrorHandlingPolicy(
                object : LoadErrorHandlingPolicy {
                    // Called on every load error. Because the minimum retry count is 0, this is
                    // the point where the probe is abandoned for this file.
                    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
                        // Create new player on main thread.
                        Handler(Looper.getMainLooper()).post {
                            recreatePlayer(
                                playerRef
                            )
                        }
                        // Resumes the waiting probe with false, so probeDuration returns -1 for
                        // this file.
                        onTimeout()
                        return 100
                    }

                    // No other source to fall back to.
                    override fun getFallbackSelectionFor(
                        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
                        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo,
                    ): LoadErrorHandlingPolicy.FallbackSelection? = null

                    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
                        return 0 // Do not allow automatic retry.
                    }
                }
            )
            .createMediaSource(mediaItem)
        // Passing true resets the position, so no position carries over from the previous file on
        // the same player.
        player.setMediaSource(mediaSource, true)
        player.prepare()
    }

    /**
     * Releases the current player and stores a new one with the same seek parameters. Later files
     * use the new player through the Ref.
     */
    private fun recreatePlayer(
        playerRef: Ref.ObjectRef<ExoPlayer>,
    ) {
        playerRef.element.release()
        playerRef.element = ExoPlayer.Builder(context)
            .setSeekParameters(SeekParameters.PREVIOUS_SYNC).build()
    }

    // Natural order: runs of digits are zero-padded to five places before comparing paths.
    private class PathNameComparator : Comparator<UriWithName> {
        override fun compare(pair1: UriWithName, pair2: UriWithName): Int {
            // Lowercases the path with the root locale and pads each run of digits to five places;
            // longer runs are left as they are.
            val newString = { str: String? ->
                str?.lowercase(Locale.ROOT)?.replace(Regex("\\d+")) {
                    it.value.padStart(5, '0')
                }
            }
            val s1 = newString(pair1.uri.path)
            val s2 = newString(pair2.uri.path)
            // Example: "Track2" and "track10" become "track00002" and "track00010", so 2 sorts
            // first. A null path sorts before any other path.
            return compareValues(s1, s2)
        }
    }

    companion object
}
