/*
 * Holds two constant integer resource identifiers, assigned once when the class loads.
 */
package app.resources2;

public abstract class ResourceIds {
    public static final int firstResId;
    public static final int secondResId;

    static {
        firstResId = 2131427379;
        secondResId = 2131427380;
    }
}
