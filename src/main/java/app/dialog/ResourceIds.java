package app.dialog;

public abstract class ResourceIds {
    /**
     * Compile-time constants are inlined, so callers must be recompiled after a change.
     */
    public static final int firstId = 2130904012;
    public static final int secondId = 2130904017;

    // The drawable states the play buttons add. firstId and secondId held them as numbers, which
    // aapt cannot give an attr (its attrs are always type 1), so they are read by name here.
    public static final int stateFileMissing = eu.eltator.ab.player.R.attr.state_file_missing;
    public static final int statePlaying = eu.eltator.ab.player.R.attr.state_playing;
}
