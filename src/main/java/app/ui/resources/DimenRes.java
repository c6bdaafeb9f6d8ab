/*
 * Exposes two fixed integer constants, assigned once in the static initializer.
 */
package app.ui.resources;

public abstract class DimenRes {

    public static final int smallPaddingRes;
    public static final int largePaddingRes;

    static {
        smallPaddingRes = 2131165404;
        largePaddingRes = 2131165439;
    }

}
