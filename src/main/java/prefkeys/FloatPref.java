/*
 * Float preference with a chosen default, always kept in the device file.
 */
package prefkeys;

public final class FloatPref extends PrefKey<Float> {

    public FloatPref(String key, float defaultValue) {
        super(key, defaultValue, false);
    }
}
