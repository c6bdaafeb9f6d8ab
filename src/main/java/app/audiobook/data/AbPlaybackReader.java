package app.audiobook.data;

import app.database.entity.DeviceEntity;

/**
 * Device-wide reads and writes on playback data, each taking a continuation.
 */
public interface AbPlaybackReader {
    public abstract Object deleteAll(cb.e_2 continuation);

    public abstract Object deleteByDevice(String deviceGuid, cb.e_2 continuation);

    public abstract Object getAllByDevice(String deviceGuid, cb.e_2 continuation);

    public abstract Object insertUpdate(DeviceEntity device, cb.e_2 continuation);
}
