package app.sync2;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface SyncService {

    /**
     * Suspending call; the result may be the coroutine-suspended marker rather than a value.
     */
    Object send(int code, String value, Continuation continuation);

    Flow state();

    void clear();

    void update(short key, int value);

    void remove(String value);
}
