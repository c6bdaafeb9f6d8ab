/*
 * String preference whose default and file can be chosen.
 */
package prefkeys;

public final class StringPref extends PrefKey<String> {

    /**
     * The key-only form reads null when absent and uses the device file.
     */
    public StringPref(String key) {
        this(key, null, false);
    }

    public StringPref(String key, String defaultValue, boolean isSynced) {
        super(key, defaultValue, isSynced);
    }
}
