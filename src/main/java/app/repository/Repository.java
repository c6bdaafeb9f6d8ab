/*
 * Declares a data source with two Kotlin suspend-style fetch calls, which take a Continuation,
 * plus a Flow.
 */
package app.repository;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface Repository {
    Object fetchAll(Continuation continuation);
    
    Object fetchTracks(String needle, Continuation continuation);

    Flow asFlow();
}
