/*
 * Declares play and stop sound commands in Kotlin suspend-function form, each taking a
 * Continuation.
 */
package sound;

import kotlin.coroutines.Continuation;

public interface SoundCommands {
    Object playSound(Continuation continuation);

    Object stopSound(Continuation continuation);
}
