/*
 * Implements a coroutine context element that carries a fixed key and hands lookup, removal,
 * folding and combining to the Kotlin library's default element logic. Subclasses only supply the
 * key through the constructor. The key must not be null, and the library defaults compare against
 * it.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;

    public AbstractCoroutineElement(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        // Gives back this element when the key equals its own and null otherwise, so an element
        // acts as a one-entry context.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return key;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
