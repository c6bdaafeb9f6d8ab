/*
 * Declares file-location queries in the JVM form of Kotlin suspend functions, each taking a
 * Continuation and returning Object, plus one method that returns a Flow. The nested DefaultArgs
 * helpers fill in an omitted device id from DeviceIdProvider when the matching mask bit is set,
 * then forward the call to the given store. The default deleteSegments overload goes through one
 * of these helpers.
 */
package dao;

import app.database.entity.AppAbFileEntity;
import db.migrations.DeviceIdProvider;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface FileLocationDao {
    Object deleteById(
        String id,
        Continuation<? super List<AppAbFileEntity>> $completion
    );

    Object markAbDeleted(
        String abId,
        Continuation<? super Unit> $completion
    );

    Object getAllForGuid(
        String deviceId,
        Continuation<? super List<AppAbFileEntity>> $completion
    );

    Object getForAb(
        String abId,
        String deviceId,
        Continuation<? super List<AppAbFileEntity>> $completion
    );

    /**
     * This overload is told apart from the default deleteSegments below only by its parameter
     * list: this one takes an id and completes with Unit.
     */
    Object deleteSegments(
        String id,
        Continuation<? super Unit> $completion
    );

    Object getFirstFileForEachAb(
        String deviceId,
        Continuation<? super List<String>> $completion
    );

    Object updateSegmentsBatch(
        List<AppAbFileEntity> segments,
        Continuation<? super Unit> $completion
    );

    Flow getFilePartLLD(String deviceId);

    /** DatabaseCleaner's name for getAllForGuid with this device's id: the device's files. */
    default Object deleteSegments(Continuation<? super List<AppAbFileEntity>> $completion) {
        // Mask 1 swaps the null deviceId for DeviceIdProvider's id, and the null handler lets the
        // helper proceed without throwing.
        return DefaultArgs.getAllForGuid$default(this, null, $completion, 1, null);
    }

    /**
     * In each helper, bit n of mask marks the nth parameter as omitted, counting from bit 1, and
     * only those marked parameters are replaced before the forwarded call.
     */
    abstract class DefaultArgs {

        public static Object getAllForGuid$default(
            FileLocationDao store,
            String deviceId,
            Continuation $completion,
            int mask,
            Object handler
        ) {
            // A non-null handler means a super call with default arguments; no helper supports
            // this, so each one throws here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllForGuid");
            }
            // Bit 1 stands for deviceId, the first parameter, so a mask of 0 forwards the deviceId
            // exactly as the caller passed it, even when it is null.
            if ((mask & 1) != 0) {
                deviceId = DeviceIdProvider.INSTANCE.getDeviceId();
            }

            return store.getAllForGuid(deviceId, $completion);
        }

        public static Flow getFilePartLLD$default(
            FileLocationDao store,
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
            FileLocationDao store,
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
            FileLocationDao store,
            String abId,
            String deviceId,
            Continuation $completion,
            int mask,
            Object handler
        ) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getForAb");
            }
            // Here deviceId is the second parameter, so bit 2 selects it: a mask of 2 or 3
            // replaces deviceId, while a mask of 1 leaves it alone. abId has no default and is
            // always forwarded as given.
            if ((mask & 2) != 0) {
                deviceId = DeviceIdProvider.INSTANCE.getDeviceId();
            }

            return store.getForAb(abId, deviceId, $completion);
        }
    }
}
