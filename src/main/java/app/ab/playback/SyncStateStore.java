package app.ab.playback;

import kotlin.coroutines.Continuation;

public interface SyncStateStore {
    boolean isSyncing();

    /**
     * Returns Object so it can yield the suspension marker rather than a result.
     */
    Object runSync(Continuation continuation);

    void setLastSyncId(String str);
}
