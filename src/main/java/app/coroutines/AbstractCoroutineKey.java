/*
 * Implements a context key that records its root key and a cast function, so an element can be
 * matched by a more general key. Nested keys collapse to a single root when built.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineKey implements CoroutineContext.Key {
    private final Function1 safeCast;
    private final CoroutineContext.Key topmostKey;

    public AbstractCoroutineKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Flattens chains: key C built on B, where B was built on plain key A, stores A, not B.
        topmostKey = baseKey instanceof AbstractCoroutineKey ?
                ((AbstractCoroutineKey) baseKey).topmostKey : baseKey;
    }

    public final boolean isSubKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // True for this key itself or for its stored root key; intermediate keys in a chain never
        // match.
        return key == this || topmostKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The cast function decides the result; its output is returned unchecked apart from the
        // cast, so null passes through.
        return (CoroutineContext.Element)safeCast.invoke(element);
    }
}
