/*
 * Long preference with a chosen default, kept in the device or synced file.
 */
package prefkeys;

public final class LongPref extends PrefKey<Long> {

    /**
     * The two-argument form keeps the value in the device file.
     */
    public LongPref(String key, long defaultValue) {
        this(key, defaultValue, false);
    }

    public LongPref(String key, long defaultValue, boolean isSynced) {
        super(key, defaultValue, isSynced);
    }
}
