package app.home;

import app.chapterdata.ChapterDataSource;
import app.chapterdb.ChapterDao;
import dc.a_2;
import lb.p_2;
import app.lang.m_2;
import app.lang.z_2;

public final class HomeDefinition implements p_2 {


    /**
     * Resolves ChapterDao by class with no qualifier or parameters and wraps it in a new
     * ChapterDataSource.
     */
    public final Object create(a_2 $this$single, ac.a_2 it) {
        m_2.e($this$single, "$this$single");
        m_2.e(it, "it");
        Object chapterDao = $this$single.c(z_2.b(ChapterDao.class), null, null);
        ChapterDao chapterDao1 = (ChapterDao) chapterDao;
        return new ChapterDataSource(chapterDao1);
    }

    @Override
    public Object t(Object p1, Object p2) {
        return create((a_2) p1, (ac.a_2) p2);
    }
}
