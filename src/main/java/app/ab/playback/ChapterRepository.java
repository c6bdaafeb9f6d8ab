package app.ab.playback;

import app.callbacks.ResumeCallback;
import app.streams.ValueStream;

import java.util.List;

/**
 * Callback methods may return the suspension marker; the observe methods return streams directly.
 */
public interface ChapterRepository {
    Object clearChapters(String str, ResumeCallback continuation);

    Object insertChapters(String str, List list, ResumeCallback continuation);

    ValueStream observeChapter(String str);

    ValueStream observeChapters(String str);

    Object removeChapters(String str, ResumeCallback continuation);

    Object renameChapter(String str, String str2, ResumeCallback continuation);
}
