/*
 * Declares the suspend-style data access contract for per-book, per-device statistic rows. Each
 * method takes a Kotlin Continuation and returns Object, the compiled form of a suspend function.
 * The default methods and DaoDefaults let callers leave out the device guid. A bit in a mask marks
 * the omitted argument, and the helper puts DeviceIdProvider's current guid in its place before
 * calling the abstract method.
 */
package app.audiobook.data;

import app.database.entity.AppStatisticEntity;
import db.migrations.DeviceIdProvider;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface AbStatisticDao {
    Object insert(final AppStatisticEntity appStatisticEntity,
            final Continuation continuation);

    Object getAllForGuid(final String deviceGuid,
                                final Continuation continuation);

    Object deleteByGuid(final String deviceGuid, final Continuation continuation);

    Object abRemoved(final String abId, final String deviceGuid,
                                final Continuation continuation);

    // The calls without deviceGuid (this device), and SyncServiceImpl's name for deleteByGuid.
    default Object getAllForGuid(final Continuation<? super List<AppStatisticEntity>> continuation) {
        // Mask 1 marks the first argument as omitted, so the null passed for str is never used: (1
        // & 1) != 0 selects the current device guid. The trailing null marker means this is not a
        // super call.
        return DaoDefaults.getAllForGuidWithDefaults(this, null, continuation, 1, null);
    }

    default Object deleteByDevice(final String deviceGuid, final Continuation continuation) {
        return deleteByGuid(deviceGuid, continuation);
    }

    // Default-argument helpers: a set bit in mask means the caller omitted that argument,
    // and the current device guid is used instead.
    abstract class DaoDefaults {

        public static Object abRemovedWithDefaults(final AbStatisticDao abStatisticDao, final String abId,
                final String deviceGuid, final Continuation continuation, final int mask,
                final Object object) {
            // A non-null marker signals a super call, which this helper does not handle, so it
            // throws instead of calling abRemoved.
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: abRemoved");
            } else {
                // Bit 2 stands for deviceGuid, the second argument. Mask 2 gives (2 & 2) != 0 and
                // the current device guid, while mask 0 keeps the caller's value. abId is passed
                // through unchanged either way.
                return abStatisticDao.abRemoved(abId, (mask & 2) != 0
                        ? DeviceIdProvider.INSTANCE.getDeviceGuid() : deviceGuid, continuation);
            }
        }

        public static Object getAllForGuidWithDefaults(AbStatisticDao abStatisticDao, String str, Continuation continuation,
                int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getAllForGuid");
            }
            return abStatisticDao.getAllForGuid((mask & 1) != 0 ? DeviceIdProvider.INSTANCE.getDeviceGuid() : str,
                    continuation);
        }
    }
}
