package app.dialog;

public abstract class ResourceIds {
    /**
     * Compile-time constants are inlined, so callers must be recompiled after a change.
     */
    public static final int firstId = 2130904012;
    public static final int secondId = 2130904017;

    // The names the drawable-state buttons read (attr state_file_missing = firstId, state_playing = secondId).
    public static final int stateFileMissing = firstId;
    public static final int statePlaying = secondId;
}
