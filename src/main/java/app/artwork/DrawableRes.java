package app.artwork;

// Drawable resource id.
public abstract class DrawableRes {
    public static final int drawableId;

    // initializer
    static {
        // Set in a static block, so it is not a compile-time constant.
        drawableId = 2131230862;
    }
}
