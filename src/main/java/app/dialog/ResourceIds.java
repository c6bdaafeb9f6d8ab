package app.dialog;

public abstract class ResourceIds {
    /**
     * Compile-time constants are inlined, so callers must be recompiled after a change.
     */
    public static final int firstId = 2130904012;
    public static final int secondId = 2130904017;
}
