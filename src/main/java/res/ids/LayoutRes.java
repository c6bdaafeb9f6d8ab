/*
 * Holds a single layout resource identifier as a compile-time constant.
 */
package res.ids;

public abstract class LayoutRes {
    public static final int layoutId = 2131427372;
}
