/*
 * Holds four integer string resource identifiers as compile-time constants for other code.
 */
package app.resources;

public abstract class StringResources {
    public static final int hintRes = 2131820916;
    public static final int buttonRes = 2131820779;
    public static final int subtitleRes = 2131820771;
    public static final int titleRes = 2131820756;
}
