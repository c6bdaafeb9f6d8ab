/*
 * Creates a StringValue qualifier from a non-null name, as a new instance on each call.
 */
package app.value;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValueFactory {
    public static final StringValue of(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new StringValue(name);
    }
}
