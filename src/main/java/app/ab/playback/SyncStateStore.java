package app.ab.playback;

import app.callbacks.ResumeCallback;

public interface SyncStateStore {
    boolean isSyncing();

    /**
     * Returns Object so it can yield the suspension marker rather than a result.
     */
    Object runSync(ResumeCallback continuation);

    void setLastSyncId(String str);
}
