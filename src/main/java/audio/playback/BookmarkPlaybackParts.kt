package audio.playback

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.bookmark.model.PlayableData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.internal.Ref

/**
 * Ends a bookmark's playback (the flow closes with Ready) when the book's player fails.
 */
internal class PlaybackErrorHandler(
    private val data: PlayableData.PlayableAbBmData,
    private val userStopped: Ref.BooleanRef,
    private val controller: BookmarkPlaybackController,
    private val channel: ProducerScope<BookmarkPlaybackController.PlaybackState>,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        userStopped.element = true
        channel.trySend(BookmarkPlaybackController.PlaybackState.Ready)
        channel.cancel()
    }
}

/**
 * Follows the book's player while a bookmark's interval plays: positions are handed on relative
 * to the interval's start; a pause inside the interval counts as an interruption; another book
 * ends the bookmark's playback.
 */
internal class MediaStateCollector(
    private val hadInterruptions: Ref.BooleanRef,
    private val userStopped: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val controller: BookmarkPlaybackController,
    private val data: PlayableData.PlayableAbBmData,
    private val channel: ProducerScope<BookmarkPlaybackController.PlaybackState>,
) : suspend (PlayerTick) -> Unit {
    override suspend fun invoke(tick: PlayerTick) {
        if (userStopped.element) return
        val positionMs = if (tick.abId == data.abId) tick.positionMs - data.startMs else -1L
        if (!tick.isPlaying && positionMs in 0 until data.durationMs - 50) {
            hadInterruptions.element = true
        }
        controller.handleTick(data, hadInterruptions, positionMs, tick.isPlaying, channel)
    }
}

/* The Java models' flags under the names the players read. */
internal val PlayableData.PlayableAbBmData.processed: Boolean get() = isProcessed
internal val PlayableData.PlayableAbBmData.hasGarviBex: Boolean get() = hasGarviBex()
internal val PlayableData.PlayingSource.ExtractedInterval.hasGarviBex: Boolean get() = hasGarviBex()
internal val PlayableData.PlayingSource.VoiceRecording.hasInterval: Boolean get() = hasInterval()
