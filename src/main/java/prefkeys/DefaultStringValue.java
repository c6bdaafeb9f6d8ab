package prefkeys;

/**
 * An enum constant's stored string, which may differ from its name.
 */
public interface DefaultStringValue {

    String stringValue();

    default String getStringValue() {
        return stringValue();
    }

    default String getValue() {
        return stringValue();
    }

    default String getKey() {
        return stringValue();
    }

    default String getPrefValue() {
        return stringValue();
    }
}
