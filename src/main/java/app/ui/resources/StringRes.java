/*
 * Holds four constant ints, titleRes, messageRes, positiveRes and negativeRes, all assigned once
 * in the static initializer.
 */
package app.ui.resources;

public abstract class StringRes {

    public static final int titleRes;
    public static final int messageRes;
    public static final int positiveRes;
    public static final int negativeRes;

    static {
        titleRes = 2131820880;
        messageRes = 2131820881;
        positiveRes = 2131820882;
        negativeRes = 2131820883;
    }

}
