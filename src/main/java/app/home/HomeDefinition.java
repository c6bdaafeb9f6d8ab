/*
 * Supplies the Koin creation lambda for the shared ChapterDataSource: create resolves a ChapterDao
 * from the scope and wraps it, and invoke is the Function2 entry Koin calls with the scope and
 * parameters.
 */
package app.home;

import app.chapterdata.ChapterDataSource;
import app.chapterdb.ChapterDao;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class HomeDefinition implements Function2 {


    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolved by type only; the parameters holder is null-checked but otherwise unused.
        Object chapterDao = $this$single.get(Reflection.getOrCreateKotlinClass(ChapterDao.class), null, null);
        ChapterDao chapterDao1 = (ChapterDao) chapterDao;
        return new ChapterDataSource(chapterDao1);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
