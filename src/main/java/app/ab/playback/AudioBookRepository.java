package app.ab.playback;

import app.callbacks.ResumeCallback;
import app.database.entity.AbBookmarkEntity;
import app.streams.ValueStream;

/**
 * Methods taking a ResumeCallback return Object so an implementation can hand back
 * SuspendMarker.suspended() instead of a value. Callers must check for that marker before using
 * the result.
 */
public interface AudioBookRepository {
    Object clearCache(String str, ResumeCallback continuation);

    Object deleteAudioBook(String str, ResumeCallback continuation);

    Object fetchAudioBook(String str, ResumeCallback continuation);

    Object insertAudioBook(AbBookmarkEntity abBookmarkEntity, ResumeCallback continuation);

    Object loadCover(String str, ResumeCallback continuation);

    Object loadState(String str, ResumeCallback continuation);

    Object markCompleted(String str, ResumeCallback continuation);

    /**
     * The observe methods take no callback and return a ValueStream directly, so they never yield
     * the suspension marker.
     */
    ValueStream observeAllAudioBooks();

    ValueStream observeAudioBook(String str);

    ValueStream observeAudioBookChapters(String str);

    Object removeAudioBook(String str, ResumeCallback continuation);

    Object removeDownload(String str, ResumeCallback continuation);

    Object resetProgress(String str, ResumeCallback continuation);

    Object setFavorite(String str, boolean favorite, ResumeCallback continuation);

    Object updateAuthor(String str, String str2, ResumeCallback continuation);

    Object updateDuration(String str, long duration, ResumeCallback continuation);

    Object updateIndex(String str, int index, ResumeCallback continuation);

    Object updatePath(String str, String str2, ResumeCallback continuation);

    Object updateProgress(String str, long progress, ResumeCallback continuation);

    Object updateRating(String str, int rating, ResumeCallback continuation);

    Object updateStatus(String str, String str2, ResumeCallback continuation);

    Object updateTimestamp(String str, long timestamp, ResumeCallback continuation);

    Object updateTitle(String str, String str2, ResumeCallback continuation);
}
