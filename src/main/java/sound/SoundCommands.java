package sound;

import app.coroutines.e_2;

public interface SoundCommands {
    /**
     * Implementations may return a result at once without using the continuation.
     */
    Object playSound(e_2 continuation);

    Object stopSound(e_2 continuation);
}
