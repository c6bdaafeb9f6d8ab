/*
 * Keeps each connected controller's set of available commands in step with two command sources.
 * External command buttons are applied as the session's custom layout, and their session commands
 * go to every controller. In-app commands go only to the app's own controllers. Each time either
 * source emits, the whole set is rebuilt and pushed to every controller, and the function suspends
 * until both flows finish.
 */
package session.command

import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import app.player.session.applyNotificationActions
import app.player.session.isAppController
import app.playback3.ExternalCommandProvider
import app.playback3.InAppCommandProvider
import app.playback6.SeekingAudioPlayer
import bundle.Bundles
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SessionCommandHandler(
    private val externalCommandProvider: ExternalCommandProvider,
    private val inAppCommandProvider: InAppCommandProvider,
) {

    suspend fun publishCommands(player: SeekingAudioPlayer, controller: MediaSession) {
        // The placeholder is added on alternate rebuilds, so two rebuilds in a row never produce
        // identical sets even when the real commands are unchanged.
        val fakeCommand = SessionCommand("fake_command", Bundles.empty())
        // The flag is flipped before each rebuild, so the first rebuild sees false. Rebuilds 1, 3
        // and 5 leave out the placeholder, and 2, 4 and 6 include it.
        var changed = true
        val sessionCommands = externalCommandProvider.commandButtons()
            // Dynamically add our custom commands with setCustomLayout.
            .onEach { commandButtons ->
                controller.setCustomLayout(commandButtons)
            }.map { commandButtons ->
                commandButtons.mapNotNull { it.sessionCommand }.toSet()
            }
        // combine waits for both flows to emit once, then reruns on every later emission from
        // either flow, using each flow's latest value.
        combine(
            flow = sessionCommands,
            flow2 = inAppCommandProvider.commands(),
        ) { sessionCommandOfCommandButtonProvider, sessionCommandsOfInAppCommandProvider ->
            changed = !changed
            // Only controllers connected at this moment are updated. A controller that connects
            // later keeps its current commands until the next emission.
            for (controllerInfo in controller.connectedControllers) {
                // Custom commands are added on top of the default session and library commands.
                MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon().apply {
                    // Add our custom commands for all controllers.
                    sessionCommandOfCommandButtonProvider.forEach { command ->
                        add(command)
                    }
                    if (controllerInfo.isAppController()) {
                        // Make sure only to offer privileged commands to our internal controllers.
                        sessionCommandsOfInAppCommandProvider.forEach { command ->
                            add(command.toSessionCommand())
                        }
                    }
                    // Player commands are also passed per controller, after going through
                    // applyNotificationActions.
                    if (changed) {
                        // A fake command to trigger controller update.
                        add(fakeCommand)
                    }
                }.build().let { sessionCommands ->
                    controller.setAvailableCommands(
                        controllerInfo,
                        sessionCommands,
                        applyNotificationActions(player.playerCommands(), controllerInfo),
                    )
                }
            }
        }.collect()
    }
}
