package audio.player;

/**
 * Abstract so it cannot be instantiated. It only holds static ids.
 */
public abstract class PlayerIconIds {
    public static final int firstId;
    public static final int secondId;

    // Assigned in a static block, so the values are not inlined as compile-time constants.
    static {
        firstId = 2131231116;
        secondId = 2131231117;
    }
}
