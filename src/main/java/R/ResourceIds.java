/*
 * Holds two integer resource identifiers as compile-time constants for other code.
 */
package R;

public abstract class ResourceIds {
    public static final int colorRes = 2131231441;
    public static final int iconRes = 2131231235;
}
