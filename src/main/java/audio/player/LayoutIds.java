package audio.player;

/**
 * Abstract so it cannot be instantiated. It only holds a static id.
 */
public abstract class LayoutIds {
    public static final int layoutId;

    // Assigned in a static block, so the value is not inlined as a compile-time constant.
    static {
        layoutId = 2131427389;
    }
}
