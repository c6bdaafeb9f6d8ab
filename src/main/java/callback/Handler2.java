/*
 * Contract for a handler that is awaited from a coroutine, checked for readiness and given a
 * token.
 */
package callback;

import kotlin.coroutines.Continuation;

public interface Handler2 {
    /**
     * Takes a Continuation last and returns Object, the calling form of a Kotlin suspend function.
     */
    Object awaitResult(Continuation continuation);

    boolean isReady();

    void setToken(String token);
}
