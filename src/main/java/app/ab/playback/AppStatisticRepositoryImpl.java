/*
 * Implements the statistic repository by delegating to AbStatisticDao, turning each DAO result
 * into Unit unless the call suspended.
 */
package app.ab.playback;

import app.audiobook.data.AbStatisticDao;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.database.entity.AppStatisticEntity;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class AppStatisticRepositoryImpl implements AppStatisticRepository {
    private final AbStatisticDao appStatisticDao;

    public AppStatisticRepositoryImpl(AbStatisticDao abStatisticDao) {
        // Rejecting a null DAO here lets every later call dereference the field without checks.
        Intrinsics.checkNotNull(abStatisticDao, "appStatisticDAO");
        this.appStatisticDao = abStatisticDao;
    }

    @Override // app.ab.playback.AppStatisticRepository
    public Object insertAppStatistic(String str, Continuation continuation) {
        // Builds a fresh entity holding only the given string, with null, zero and false values in
        // the other constructor slots.
        Object result = this.appStatisticDao.insert(new AppStatisticEntity(null, str, null, 0L, 0L, 0L, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0L, 0L, 0L, false, 2097149, null), continuation);
        // Returning the suspension marker unchanged lets the coroutine resume later; a value that
        // completed at once is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override // app.ab.playback.AppStatisticRepository
    public Object deleteAppStatistic(String str, Continuation continuation) {
        // Deletion passes the string with a null second argument and flag value 2 to
        // DaoDefaults.abRemovedWithDefaults.
        Object result = AbStatisticDao.DaoDefaults.abRemovedWithDefaults(this.appStatisticDao, str, null, continuation, 2, null);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
