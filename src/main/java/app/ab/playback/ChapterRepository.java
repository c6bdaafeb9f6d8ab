package app.ab.playback;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Callback methods may return the suspension marker; the observe methods return streams directly.
 */
public interface ChapterRepository {
    Object clearChapters(String str, Continuation continuation);

    Object insertChapters(String str, List list, Continuation continuation);

    Flow observeChapter(String str);

    Flow observeChapters(String str);

    Object removeChapters(String str, Continuation continuation);

    Object renameChapter(String str, String str2, Continuation continuation);
}
