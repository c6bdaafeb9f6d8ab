package app.audiobook.data;

import db.migrations.DeviceIdProvider;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Store operations returning Object and taking a Continuation are suspending calls: each result is
 * delivered through $completion. Implementations that suspend may return a suspension marker
 * instead.
 */
public interface AudiobookStore {
    Object deleteById(
        String id,
        Continuation $completion
    );

    Object markAbDeleted(
        String abId,
        Continuation $completion
    );

    Object getAllForGuid(
        String deviceId,
        Continuation $completion
    );

    Object getForAb(
        String abId,
        String deviceId,
        Continuation $completion
    );

    Object deleteSegments(
        String id,
        Continuation $completion
    );

    Object getFirstFileForEachAb(
        String deviceId,
        Continuation $completion
    );

    Object updateSegmentsBatch(
        List segments,
        Continuation $completion
    );

    Flow getFilePartLLD(String deviceId);

    /**
     * Static helpers that fill in omitted arguments. Bit n of mask set means parameter n was left
     * out by the caller.
     */
    abstract class DefaultArgs {

        public static Object getAllForGuid$default(
            AudiobookStore store,
            String deviceId,
            Continuation $completion,
            int mask,
            Object handler
        ) {
            // A non-null handler marks a super call, which cannot take default arguments.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllForGuid");
            }
            // The default device id is looked up on every call, so a later change in
            // DeviceIdProvider is picked up.
            if ((mask & 1) != 0) {
                deviceId = DeviceIdProvider.INSTANCE.getDeviceId();
            }

            return store.getAllForGuid(deviceId, $completion);
        }

        public static Flow getFilePartLLD$default(
            AudiobookStore store,
            String deviceId,
            int mask,
            Object handler
        ) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilePartLLD");
            }
            if ((mask & 1) != 0) {
                deviceId = DeviceIdProvider.INSTANCE.getDeviceId();
            }

            return store.getFilePartLLD(deviceId);
        }

        public static Object getFirstFileForEachAb$default(
            AudiobookStore store,
            String deviceId,
            Continuation $completion,
            int mask,
            Object handler
        ) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFirstFileForEachAb");
            }
            if ((mask & 1) != 0) {
                deviceId = DeviceIdProvider.INSTANCE.getDeviceId();
            }

            return store.getFirstFileForEachAb(deviceId, $completion);
        }

        public static Object getForAb$default(
            AudiobookStore store,
            String abId,
            String deviceId,
            Continuation $completion,
            int mask,
            Object handler
        ) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getForAb");
            }
            // deviceId is the second parameter here, so its flag is bit 1 (value 2), not bit 0.
            if ((mask & 2) != 0) {
                deviceId = DeviceIdProvider.INSTANCE.getDeviceId();
            }

            return store.getForAb(abId, deviceId, $completion);
        }
    }
}
