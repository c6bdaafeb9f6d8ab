package app.sync2;

import Bb.f_2;

import kotlin.coroutines.Continuation;

public interface SyncService {

    /**
     * Suspending call; the result may be the coroutine-suspended marker rather than a value.
     */
    Object send(int code, String value, Continuation continuation);

    f_2 state();

    void clear();

    void update(short key, int value);

    void remove(String value);
}
