/*
 * Produces display text by generating a new identifier and returning its string form, after a null
 * check on the source.
 */
package text;

import kotlin.jvm.internal.Intrinsics;

import ids.Identifier;

public abstract class ThrowableText {
    public static final String toDisplayText(IdSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return Identifier.Companion.generate().toString();
    }
}
