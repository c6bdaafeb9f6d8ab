/*
 * Holds one integer constant, set once in the static initializer.
 */
package resourceids;

public abstract class ResourceIdsA {
    public static final int resourceId;

    static {
        resourceId = 2131034230;
    }
}
