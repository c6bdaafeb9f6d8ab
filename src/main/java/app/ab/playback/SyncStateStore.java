/*
 * Declares sync control: a syncing flag, a suspending sync run yielding devices, and a last-id
 * setter.
 */
package app.ab.playback;

import app.database.entity.DeviceEntity;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface SyncStateStore {
    boolean isSyncing();

    Object runSync(Continuation<? super List<DeviceEntity>> continuation);

    void setLastSyncId(String str);
}
