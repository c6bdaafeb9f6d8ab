package prefkeys;

/**
 * A stored preference: its key string, the value read when the key is absent, and which file holds
 * it (the synced file when isSynced, else the device file).
 */
public abstract class PrefKey<T> {
    private final String key;
    private final T defaultValue;
    private final boolean isSynced;

    protected PrefKey(String key, T defaultValue, boolean isSynced) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.isSynced = isSynced;
    }

    public final String getKey() {
        return key;
    }

    public final T getDefaultValue() {
        return defaultValue;
    }

    public final T getDefault() {
        return defaultValue;
    }

    public final T defaultValue() {
        return defaultValue;
    }

    /**
     * The flag SharedPrefsStore picks the file by: true for the synced file.
     */
    public final boolean getStore() {
        return isSynced;
    }
}
