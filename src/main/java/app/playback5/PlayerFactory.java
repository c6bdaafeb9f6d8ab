/*
 * Contract for building an AudioPlayer from a context and untyped lists of media items and audio
 * effects.
 */
package app.playback5;

import android.content.Context;

import player.AudioPlayer;

import java.util.List;

public interface PlayerFactory {
    AudioPlayer createPlayer(
            Context context,
            List mediaItems,
            List audioEffects
    );
}
