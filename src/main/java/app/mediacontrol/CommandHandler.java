/*
 * Hook for session custom commands; DefaultCommandHandler returns false from it for actions it
 * does not recognize.
 */
package app.mediacontrol;

import androidx.media3.session.SessionCommand;

import app.playback6.SeekingAudioPlayer;

import kotlinx.coroutines.CoroutineScope;

public interface CommandHandler {
   boolean handleCommand(SeekingAudioPlayer player, CoroutineScope scope, SessionCommand command);
}
