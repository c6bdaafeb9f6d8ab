/*
 * Declares suspend-style reads and writes of per-device playback settings, keyed by audiobook id
 * and device guid, plus two Flow queries. Each suspend method takes a trailing Continuation and
 * returns Object, which is the Kotlin calling form: the result is either returned directly or
 * delivered later to that continuation. The default overloads drop the deviceGuid argument and
 * forward to DefaultImpls with a mask bit set. The helper then reads
 * DeviceIdProvider.INSTANCE.getDeviceId() at call time and passes it to the full abstract method,
 * so a changed device id is picked up on the next call rather than held.
 */
package app.audiobook.data;

import kotlinx.coroutines.flow.Flow;

import app.database.entity.AppAbPlaybackEntity;

import kotlin.coroutines.Continuation;

import db.migrations.DeviceIdProvider;

import java.util.List;

import kotlin.Unit;

/**
 * DAO for per-device audiobook playback state.
 */
public interface AbPlaybackDao {

    /**
     * Collected rather than awaited, since no Continuation is taken; its this-device overload
     * below passes mask 2 to fill deviceGuid.
     */
    Flow<AppAbPlaybackEntity> observeForAb(String abId, String deviceGuid);

    /**
     * Takes no deviceGuid, so unlike getAllForGuid and getForAb it has no this-device overload
     * below.
     */
    Object getByAbId(String abId, Continuation<? super List<AppAbPlaybackEntity>> continuation);

    Object getAllForGuid(String deviceGuid, Continuation<? super List<AppAbPlaybackEntity>> continuation);

    Object getForAb(String abId, String deviceGuid, Continuation<? super AppAbPlaybackEntity> continuation);

    /**
     * As with getLastActiveAbId, deviceGuid is the only value parameter, so its this-device
     * overload sets mask bit value 1.
     */
    Flow<List<String>> getLastActiveLLD(String deviceGuid);

    Object getLastActiveAbId(String deviceGuid, Continuation<? super String> continuation);

    /**
     * Completes with a Long through the continuation, and no default overload exists for it.
     */
    Object insert(AppAbPlaybackEntity appAbPlaybackEntity, Continuation<? super Long> continuation);

    /**
     * updatePlaytime and markAbDeleted take only an abId, and markDeviceDeleted takes the guid
     * explicitly; none of the three has a this-device overload, so callers pass every argument
     * themselves.
     */
    Object updatePlaytime(String abId, long positionMs, Continuation<? super Unit> continuation);

    Object markAbDeleted(String abId, Continuation<? super Unit> continuation);

    Object markDeviceDeleted(String deviceGuid, Continuation<? super Unit> continuation);

    /**
     * The five setters from here on share one shape: abId, value, deviceGuid, Continuation.
     * Because deviceGuid is the third value parameter, each of their helpers tests mask bit value
     * 4.
     */
    Object updatePitch(String abId, float pitch, String deviceGuid, Continuation<? super Unit> continuation);

    Object updateEqualizerLevels(String abId, String equalizerLevels, String deviceGuid, Continuation<? super Unit> continuation);

    Object updateSpeed(String abId, float speed, String deviceGuid, Continuation<? super Unit> continuation);

    Object updateVolumeGain(String abId, float volumeGain, String deviceGuid, Continuation<? super Unit> continuation);

    Object updateSkipSilence(String abId, boolean skipSilence, String deviceGuid, Continuation<? super Unit> continuation);

    // The calls without deviceGuid, for this device (through the helpers below).
    default Flow<AppAbPlaybackEntity> observeForAb(String abId) {
        // Mask 2 flags the second value parameter, so observeForAb$default replaces the null
        // deviceGuid with the current device id; the trailing null marker keeps the helper from
        // throwing.
        return DefaultImpls.observeForAb$default(this, abId, null, 2, null);
    }

    default Object getAllForGuid(Continuation<? super List<AppAbPlaybackEntity>> continuation) {
        // Mask 1 flags deviceGuid as the first value parameter, so the null passed for it is never
        // read.
        return DefaultImpls.getAllForGuid$default(this, null, continuation, 1, null);
    }

    default Object getForAb(String abId, Continuation<? super AppAbPlaybackEntity> continuation) {
        return DefaultImpls.getForAb$default(this, abId, null, continuation, 2, null);
    }

    default Flow<List<String>> getLastActiveLLD() {
        return DefaultImpls.getLastActiveLLD$default(this, null, 1, null);
    }

    default Object getLastActiveAbId(Continuation<? super String> continuation) {
        return DefaultImpls.getLastActiveAbId$default(this, null, continuation, 1, null);
    }

    default Object updatePitch(String abId, float pitch, Continuation<? super Unit> continuation) {
        // Example: updatePitch("a1", 1.25f, cont) passes mask 4; in the helper (4 & 4) != 0, so
        // what runs is updatePitch("a1", 1.25f, DeviceIdProvider.INSTANCE.getDeviceId(), cont).
        return DefaultImpls.updatePitch$default(this, abId, pitch, null, continuation, 4, null);
    }

    default Object updateEqualizerLevels(String abId, String equalizerLevels, Continuation<? super Unit> continuation) {
        return DefaultImpls.updateEqualizerLevels$default(this, abId, equalizerLevels, null, continuation, 4, null);
    }

    default Object updateSpeed(String abId, float speed, Continuation<? super Unit> continuation) {
        return DefaultImpls.updateSpeed$default(this, abId, speed, null, continuation, 4, null);
    }

    default Object updateVolumeGain(String abId, float volumeGain, Continuation<? super Unit> continuation) {
        return DefaultImpls.updateVolumeGain$default(this, abId, volumeGain, null, continuation, 4, null);
    }

    default Object updateSkipSilence(String abId, boolean skipSilence, Continuation<? super Unit> continuation) {
        return DefaultImpls.updateSkipSilence$default(this, abId, skipSilence, null, continuation, 4, null);
    }

    // Default-argument helpers: a set bit in the mask substitutes the current device id.
    public abstract class DefaultImpls {
        public static Object getAllForGuid$default(AbPlaybackDao abPlaybackDao, String deviceGuid, Continuation continuation, int mask, Object marker) {
            // A non-null marker throws before any dao call; every overload in this interface
            // passes null here, so only other callers can reach this branch.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllForGuid");
            }
            // With mask 0 the given deviceGuid is used unchanged, so the helper also works as a
            // plain forwarder; bits other than value 1 have no effect here.
            return abPlaybackDao.getAllForGuid((mask & 1) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid, continuation);
        }

        public static Object getForAb$default(AbPlaybackDao abPlaybackDao, String abId, String deviceGuid, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getForAb");
            }
            // Here deviceGuid is the second value parameter, so bit value 2 is tested; abId always
            // passes through as given, whatever bit value 1 says.
            return abPlaybackDao.getForAb(abId, (mask & 2) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid, continuation);
        }

        public static Object getLastActiveAbId$default(AbPlaybackDao abPlaybackDao, String deviceGuid, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLastActiveAbId");
            }
            return abPlaybackDao.getLastActiveAbId((mask & 1) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid, continuation);
        }

        public static Flow getLastActiveLLD$default(AbPlaybackDao abPlaybackDao, String deviceGuid, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLastActiveLLD");
            }
            return abPlaybackDao.getLastActiveLLD((mask & 1) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid);
        }

        public static Flow observeForAb$default(AbPlaybackDao abPlaybackDao, String abId, String deviceGuid, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeForAb");
            }
            return abPlaybackDao.observeForAb(abId, (mask & 2) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid);
        }

        public static Object updateEqualizerLevels$default(AbPlaybackDao abPlaybackDao, String abId, String equalizerLevels, String deviceGuid, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateEqualizerLevels");
            }
            // As in the other update helpers, only bit value 4 is read, for deviceGuid; abId and
            // the new value are always forwarded unchanged.
            return abPlaybackDao.updateEqualizerLevels(abId, equalizerLevels, (mask & 4) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid, continuation);
        }

        public static Object updatePitch$default(AbPlaybackDao abPlaybackDao, String abId, float pitch, String deviceGuid, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePitch");
            }
            return abPlaybackDao.updatePitch(abId, pitch, (mask & 4) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid, continuation);
        }

        public static Object updateSkipSilence$default(AbPlaybackDao abPlaybackDao, String abId, boolean skipSilence, String deviceGuid, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSkipSilence");
            }
            return abPlaybackDao.updateSkipSilence(abId, skipSilence, (mask & 4) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid, continuation);
        }

        public static Object updateSpeed$default(AbPlaybackDao abPlaybackDao, String abId, float speed, String deviceGuid, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSpeed");
            }
            return abPlaybackDao.updateSpeed(abId, speed, (mask & 4) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid, continuation);
        }

        public static Object updateVolumeGain$default(AbPlaybackDao abPlaybackDao, String abId, float volumeGain, String deviceGuid, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateVolumeGain");
            }
            return abPlaybackDao.updateVolumeGain(abId, volumeGain, (mask & 4) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : deviceGuid, continuation);
        }
    }
}
