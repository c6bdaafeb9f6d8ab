/*
 * Implements the chapter repository as a thin layer over ChapterQueries, where each method
 * forwards to the matching query. Observers check their key for null before delegating, and
 * suspending calls either pass the DAO result through or map completion to Unit.
 */
package app.ab.playback;

import app.audiobook.data.ChapterQueries;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;

public final class ChapterRepositoryImpl implements ChapterRepository {
    private final ChapterQueries dao;

    public ChapterRepositoryImpl(ChapterQueries chapterQueries) {
        // The null check fails fast at construction instead of at the first query.
        Intrinsics.checkNotNull(chapterQueries, "norsaRaDAO");
        this.dao = chapterQueries;
    }

    @Override // app.ab.playback.ChapterRepository
    public Object renameChapter(String str, String str2, Continuation continuation) {
        // The rename runs synchronously and the continuation is ignored, so callers always get
        // Unit without suspension.
        this.dao.renameChapter(str, str2);
        return Unit.INSTANCE;
    }

    @Override // app.ab.playback.ChapterRepository
    public Flow observeChapter(String str) {
        // A null key fails here before a flow is created.
        Intrinsics.checkNotNull(str, "chapterId");
        return this.dao.observeChapter(str);
    }

    @Override // app.ab.playback.ChapterRepository
    public Object removeChapters(String str, Continuation continuation) {
        // The DAO result is returned as is, so callers receive its entity value or the suspension
        // marker.
        return this.dao.removeChapters(str, continuation);
    }

    @Override // app.ab.playback.ChapterRepository
    public Flow observeChapters(String str) {
        Intrinsics.checkNotNull(str, "abId");
        return this.dao.observeChapters(str);
    }

    @Override // app.ab.playback.ChapterRepository
    public Object insertChapters(String str, List list, Continuation continuation) {
        Object result = this.dao.insertChapters(str, list, continuation);
        // Any completed insert result is discarded and reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override // app.ab.playback.ChapterRepository
    public Object clearChapters(String str, Continuation continuation) {
        return this.dao.clearChapters(str, continuation);
    }
}
