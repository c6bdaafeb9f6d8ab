package app.recording

import app.playback.PlaybackTracker
import app.playback6.SeekingAudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks an interval of the book now playing: it starts at the player's position and ends at a
 * later one. session() is true while an interval is open.
 */
class TrackingIntervalManager : PlaybackTracker {
    private val tracking = MutableStateFlow(false)
    private var startPosition = 0L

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
        recordPosition(player.currentPosition)
    }

    fun endInterval(player: SeekingAudioPlayer) {
        if (tracking.value) recordDuration((player.currentPosition - startPosition).coerceAtLeast(0L))
    }

    fun cancelInterval(player: SeekingAudioPlayer, scope: CoroutineScope) {
        recordEvent(EVENT_CANCEL, player.currentPosition)
    }

    private companion object {
        const val EVENT_CANCEL = "cancel"
    }
}
