package app.recording

import app.playback.PlaybackTracker
import app.playback6.SeekingAudioPlayer
import app.settings3.GarviBexRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks an interval of the book now playing: it starts at the player's position and ends at a
 * later one, stored as a bookmark (its start position, then its length). session() is true while
 * an interval is open.
 */
class TrackingIntervalManager(
    private val bookmarks: GarviBexRepository,
) : PlaybackTracker {
    private val tracking = MutableStateFlow(false)
    private var startPosition = 0L
    private var bmId: String? = null

    override fun session(): StateFlow<Boolean> = tracking

    override fun recordPosition(position: Long) {
        startPosition = position
        tracking.value = true
    }

    override fun recordEvent(event: String, position: Long) {
        if (event == EVENT_CANCEL) tracking.value = false
    }

    override fun recordDuration(duration: Long) {
        tracking.value = false
    }

    fun startInterval(player: SeekingAudioPlayer, scope: CoroutineScope) {
        val abId = player.currentMediaItem?.mediaId ?: return
        bmId = bookmarks.toGarviBexUri(GarviBexRepository.PlaybackEvent.TrackingInterval(abId, player.currentPosition)).bmId
        recordPosition(player.currentPosition)
    }

    fun endInterval(player: SeekingAudioPlayer) {
        if (!tracking.value) return
        bmId?.let { bookmarks.removeBookmark(it, player.currentPosition) }
        recordDuration((player.currentPosition - startPosition).coerceAtLeast(0L))
    }

    fun cancelInterval(player: SeekingAudioPlayer, scope: CoroutineScope) {
        if (tracking.value) bmId?.let { bookmarks.deleteBookmark(it) }
        recordEvent(EVENT_CANCEL, player.currentPosition)
    }

    private companion object {
        const val EVENT_CANCEL = "cancel"
    }
}
