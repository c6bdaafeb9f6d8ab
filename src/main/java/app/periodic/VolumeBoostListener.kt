/*
 * On every media metadata change, launches a coroutine in the service scope that passes the
 * player's audio session ID and current media ID, or null when no item is set, to the volume
 * boost. Both values are read inside the coroutine, so they reflect the player when it runs.
 */
package app.periodic

import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.playback6.SeekingAudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.audio.VolumeBoost

class VolumeBoostListener(
    private val audioPlayer: SeekingAudioPlayer,
    private val serviceCoroutineScope: CoroutineScope,
    private val volumeBoost: VolumeBoost,
) : AnalyticsListener {
    override fun onMediaMetadataChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaMetadata: MediaMetadata,
    ) {
        serviceCoroutineScope.launch {
            volumeBoost.update(
                index = audioPlayer.audioSessionId,
                mediaId = audioPlayer.currentMediaItem?.mediaId
            )
        }
    }
}
