package app.player;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.io.File;

public interface Player {

    boolean isPrepared();

    void play();

    boolean isPaused();

    void setLooping(boolean looping);

    void seekTo2(int i);

    void pause2();

    void stop();

    Long getPosition();

    StateFlow getPlaybackState();

    void load(File file);

    // The names app.player2.FmPlayer implements them by: isPrepared = isPlaying, play = unload,
    // isPaused = isLooping, seekTo2 = seekTo, pause2 = pause, stop = resume.
    boolean isPlaying();

    void unload();

    boolean isLooping();

    void seekTo(int positionMs);

    void pause();

    void resume();

    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal comparison. NULL is a
     * constant, not a null reference.
     */
    enum PlayerState {
        NULL,
        LOADING,
        READY,
        PLAYING,
        PAUSED,
        COMPLETED;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
