/*
 * Boolean preference that reads false when absent, kept in the device file.
 */
package prefkeys;

public final class BooleanPref extends PrefKey<Boolean> {

    /**
     * Only a key is taken, because the default and file are fixed.
     */
    public BooleanPref(String key) {
        super(key, false, false);
    }
}
