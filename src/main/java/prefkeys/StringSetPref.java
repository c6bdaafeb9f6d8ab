/*
 * Set-of-strings preference that reads null when absent, in the device file.
 */
package prefkeys;

import java.util.Set;

public final class StringSetPref extends PrefKey<Set<String>> {

    public StringSetPref(String key) {
        super(key, null, false);
    }
}
