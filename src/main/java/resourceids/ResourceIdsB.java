/*
 * Holds three integer constants, each set once in the static initializer; none is derived from
 * another.
 */
package resourceids;

public abstract class ResourceIdsB {
    public static final int resourceIdFirst;
    public static final int resourceIdSecond;
    public static final int resourceIdThird;

    static {
        resourceIdFirst = 2131099791;
        resourceIdSecond = 2131099792;
        resourceIdThird = 2131099795;
    }
}
