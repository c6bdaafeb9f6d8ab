/*
 * Declares the audiobook data contract: one-shot suspending reads and writes, plus Flow-based
 * observers that emit again as the data changes. Suspending calls take a Continuation last and
 * return Object, which is either the result or the coroutine suspension marker. The update methods
 * each pair a string key with one new value such as author, duration, index, path, progress,
 * rating, status, timestamp or title.
 */
package app.ab.playback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.database.entity.AbBookmarkEntity;
import kotlinx.coroutines.flow.Flow;

import app.miterex.CountHelperEntity;

import java.util.List;

public interface AudioBookRepository {
    Object clearCache(String str, Continuation continuation);

    Object getAudioBook(String str, Continuation<? super AbBookmarkEntity> continuation);

    Object fetchAudioBook(String str, Continuation<? super List<AbBookmarkEntity>> continuation);

    Object insertAudioBook(AbBookmarkEntity abBookmarkEntity, Continuation continuation);

    Object loadCover(String str, Continuation continuation);

    Object loadState(String str, Continuation continuation);

    Object markCompleted(String str, Continuation continuation);

    /**
     * Unlike the per-book observers, this flow emits CountHelperEntity rows rather than bookmark
     * entities.
     */
    Flow<List<CountHelperEntity>> observeAllAudioBooks();

    Flow<AbBookmarkEntity> observeAudioBook(String str);

    Flow<List<AbBookmarkEntity>> observeAudioBookChapters(String str);

    /**
     * Removal resumes with a list of bookmark entities instead of Unit.
     */
    Object removeAudioBook(String str, Continuation<? super List<AbBookmarkEntity>> continuation);

    Object removeDownload(String str, Continuation continuation);

    Object resetProgress(String str, Continuation continuation);

    /** Marks all the book's bookmarks as new again (processed = 0). */
    Object resetProcessed(String abId, Continuation<? super Unit> continuation);

    Object setFavorite(String str, boolean favorite, Continuation continuation);

    Object updateAuthor(String str, String str2, Continuation continuation);

    Object updateDuration(String str, long duration, Continuation continuation);

    /**
     * updateIndex also resumes with a list of bookmark entities.
     */
    Object updateIndex(String str, int index, Continuation<? super List<AbBookmarkEntity>> continuation);

    Object updatePath(String str, String str2, Continuation continuation);

    Object updateProgress(String str, long progress, Continuation continuation);

    Object updateRating(String str, int rating, Continuation continuation);

    Object updateStatus(String str, String str2, Continuation continuation);

    Object updateTimestamp(String str, long timestamp, Continuation continuation);

    Object updateTitle(String str, String str2, Continuation continuation);
}
