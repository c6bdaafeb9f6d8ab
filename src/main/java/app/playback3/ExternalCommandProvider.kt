package app.playback3

import androidx.media3.session.CommandButton
import kotlinx.coroutines.flow.StateFlow

/**
 * The custom buttons offered to every controller of the session (notification, car, watch).
 */
interface ExternalCommandProvider {
    val state: StateFlow<List<CommandButton>>

    fun commandButtons(): StateFlow<List<CommandButton>> = state
}
