/*
 * Holds a single string resource identifier as a compile-time constant.
 */
package res.ids;

public abstract class StringRes {
    public static final int stringId = 2131886082;
}
