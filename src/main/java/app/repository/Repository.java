package app.repository;

import Bb.f_2;

import kotlin.coroutines.Continuation;

public interface Repository {
    /**
     * Suspending call; the Continuation receives the result when it does not complete at once.
     */
    Object loadAll(Continuation continuation);
    
    Object find(String needle, Continuation continuation);

    f_2 observe();
}
