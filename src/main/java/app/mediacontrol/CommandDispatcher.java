/*
 * Same signature as CommandHandler but a separate type; implementing one does not implement the
 * other.
 */
package app.mediacontrol;

import androidx.media3.session.SessionCommand;

import app.playback6.SeekingAudioPlayer;

import kotlinx.coroutines.CoroutineScope;

public interface CommandDispatcher {
   boolean handleCommand(SeekingAudioPlayer player, CoroutineScope scope, SessionCommand command);
}
