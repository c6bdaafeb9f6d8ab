package prefkeys;

/**
 * An enum stored as its DefaultStringValue string; the default is one constant of the enum.
 */
public final class EnumPrefKey<T> extends PrefKey<T> {

    public EnumPrefKey(String key, T defaultValue) {
        super(key, defaultValue, false);
    }
}
