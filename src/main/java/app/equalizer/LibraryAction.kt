package app.equalizer

import android.media.audiofx.Equalizer

/**
 * Creates the platform equalizer effect for the player's audio session.
 */
object LibraryAction {
    fun createEqualizer(audioSessionId: Int): Equalizer = Equalizer(0, audioSessionId)
}
