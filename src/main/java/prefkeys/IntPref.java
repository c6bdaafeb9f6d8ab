/*
 * Int preference with a chosen default, always kept in the device file.
 */
package prefkeys;

public final class IntPref extends PrefKey<Integer> {

    public IntPref(String key, int defaultValue) {
        super(key, defaultValue, false);
    }
}
