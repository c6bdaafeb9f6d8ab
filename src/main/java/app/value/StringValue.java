package app.value;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.qualifier.Qualifier;

/**
 * Koin qualifier that wraps a non-null string. Two instances are equal exactly when their strings
 * are equal, and hashCode and toString both come from that string, so equal qualifiers always hash
 * alike.
 */
public final class StringValue implements Qualifier {
    private final String value;

    public StringValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((StringValue) other).value)) {
            return false;
        }
        return true;
    }

    public String getValue() {
        return this.value;
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return getValue();
    }
}
