/*
 * Declares coroutine-style device-record accessors: list all, fetch by guid, mark deleted,
 * insert-or-update, each taking a Continuation and returning Object.
 */
package app.audiobook.data;

import app.database.entity.DeviceEntity;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface AbPlaybackReader {
    public abstract Object getAll(Continuation<? super List<DeviceEntity>> continuation);

    public abstract Object getByGuid(String deviceGuid, Continuation continuation);

    public abstract Object markDeleted(String deviceGuid, Continuation continuation);

    public abstract Object insertUpdate(DeviceEntity device, Continuation continuation);
}
