package app.artwork;

// Layout resource id.
public abstract class LayoutRes {
    public static final int layoutId;

    // initializer
    static {
        // Assigned at class initialization, so callers read the field instead of inlining it.
        layoutId = 2131427378;
    }
}
