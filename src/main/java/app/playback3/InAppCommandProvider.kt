package app.playback3

import app.playback.session.PlaybackCommand
import kotlinx.coroutines.flow.StateFlow

/**
 * The commands offered only to the app's own controller.
 */
interface InAppCommandProvider {
    val state: StateFlow<Set<PlaybackCommand>>

    fun commands(): StateFlow<Set<PlaybackCommand>> = state
}
