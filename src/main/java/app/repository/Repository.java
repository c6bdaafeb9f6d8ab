package app.repository;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface Repository {
    /**
     * Suspending call; the Continuation receives the result when it does not complete at once.
     */
    Object loadAll(Continuation continuation);
    
    Object find(String needle, Continuation continuation);

    Flow observe();
}
