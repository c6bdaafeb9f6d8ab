package app.sync;

import kotlin.coroutines.Continuation;

public interface SyncService {
    /**
     * Suspend function. The Object result is the sync value or the suspension marker.
     */
    Object sync(String tag, Continuation<?> cont);
}
