/*
 * Callback resumed once with a result, exposing its coroutine context.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {
    void resumeWith(Object result);
    CoroutineContext getContext();
}
