package app.periodic

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.playback6.SeekingAudioPlayer
import app.sync2.SyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the equalizer on the player's audio session with the levels of the book now playing: it
 * is applied again when the audio session or the book changes.
 */
class SyncListener(
    private val audioPlayer: SeekingAudioPlayer,
    private val serviceCoroutineScope: CoroutineScope,
    private val equalizerUseCase: SyncService,
) : AnalyticsListener {
    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        applyEqualizer()
    }

    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        applyEqualizer()
    }

    private fun applyEqualizer() {
        serviceCoroutineScope.launch {
            equalizerUseCase.applyPreset(audioPlayer.audioSessionId, audioPlayer.currentMediaItem?.mediaId)
        }
    }
}
