/*
 * Follows a stream of playback commands for whichever media item is current and applies each
 * command to the player. The Player.Listener callback writes the new item's media ID into a state
 * flow. A coroutine started at construction switches to a fresh command flow on each ID change,
 * drops null commands, and applies speed, pitch and volume, followed by a small seek.
 */
package app.periodic

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import app.playback6.SeekingAudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.mediaservice.MediaLibraryApi

class MediaSessionController(
    private val audioPlayer: SeekingAudioPlayer,
    private val mediaServiceRepo: MediaLibraryApi,
    coroutineScope: CoroutineScope,
) : Player.Listener {
    /**
     * Stays null until the first item transition, so nothing is collected before then; a later
     * null is filtered out, which leaves the previous command flow running.
     */
    private val mediaTitle = MutableStateFlow<String?>(null)

    init {
        coroutineScope.launch {
            mediaTitle.filterNotNull()
                .transformLatest { title ->
                    emitAll(
                        mediaServiceRepo.observeCommands(title)
                    )
                }
                .filterNotNull()
                .collectLatest { command -> applyPlaybackSettings(command) }
        }
    }

    private fun applyPlaybackSettings(command: MediaLibraryApi.Command) {
        audioPlayer.setPlaybackParameters(
            PlaybackParameters(
                command.speed,
                command.pitch
            )
        )
        audioPlayer.volume = command.volume
        // A seek follows every applied command: from position 0 it moves to 10 ms, otherwise it
        // steps back 10 ms, in both cases with first argument 0.
        if (audioPlayer.currentPosition == 0L) {
            audioPlayer.seekTo(0, 10L)
        } else {
            audioPlayer.seekTo(0, audioPlayer.currentPosition - 10L)
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        mediaTitle.value = mediaItem?.mediaId
    }
}
