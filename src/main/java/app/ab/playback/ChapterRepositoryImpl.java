package app.ab.playback;

import app.audiobook.data.ChapterQueries;
import app.callbacks.ResumeCallback;
import app.checks.ArgChecks;
import app.results.NoValue;
import app.streams.ValueStream;
import app.suspension.SuspendMarker;

import java.util.List;

public final class ChapterRepositoryImpl implements ChapterRepository {
    private final ChapterQueries dao;

    public ChapterRepositoryImpl(ChapterQueries chapterQueries) {
        ArgChecks.checkNotNull(chapterQueries, "norsaRaDAO");
        this.dao = chapterQueries;
    }

    @Override // app.ab.playback.ChapterRepository
    public Object renameChapter(String str, String str2, ResumeCallback continuation) {
        this.dao.renameChapter(str, str2);
        return NoValue.INSTANCE;
    }

    @Override // app.ab.playback.ChapterRepository
    public ValueStream observeChapter(String str) {
        // A null id fails here before reaching the dao.
        ArgChecks.checkNotNull(str, "chapterId");
        return this.dao.observeChapter(str);
    }

    @Override // app.ab.playback.ChapterRepository
    public Object removeChapters(String str, ResumeCallback continuation) {
        // The dao result, marker or value, is passed through unchanged.
        return this.dao.removeChapters(str, continuation);
    }

    @Override // app.ab.playback.ChapterRepository
    public ValueStream observeChapters(String str) {
        ArgChecks.checkNotNull(str, "abId");
        return this.dao.observeChapters(str);
    }

    @Override // app.ab.playback.ChapterRepository
    public Object insertChapters(String str, List list, ResumeCallback continuation) {
        Object result = this.dao.insertChapters(str, list, continuation);
        // The suspension marker is passed on, but any completed result is replaced by
        // NoValue.INSTANCE.
        return result == SuspendMarker.suspended() ? result : NoValue.INSTANCE;
    }

    @Override // app.ab.playback.ChapterRepository
    public Object clearChapters(String str, ResumeCallback continuation) {
        return this.dao.clearChapters(str, continuation);
    }
}
