/*
 * Declares the bookmark table's queries and updates as suspend calls and flows. It then adds a
 * second set of names as default methods, each forwarding its arguments and continuation to
 * exactly one underlying method, so that method's result or suspension comes straight back.
 * DefaultImpls holds static bodies for the two in-transaction reads. The category read fetches a
 * book's bookmarks of one category and then runs deleteByCategory.
 */
package app.audiobook.data;

import app.database.entity.AbBookmarkEntity;
import app.miterex.CountHelperEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO over ab_bookmark; BookmarkDao is its Room implementation. Methods taking a Continuation are
 * suspending calls. The default methods at the end are the names BookmarkRepositoryImpl calls
 * them by.
 */
public interface AbBookmarkDao {
    Object getByIdInTransaction(String id, Continuation<? super AbBookmarkEntity> $completion);

    /**
     * Runs the read-then-delete of DefaultImpls.getByCategory, so the caller gets the rows as they
     * were before deleteByCategory ran.
     */
    Object getByCategoryInTransaction(String abId, int category, Continuation<? super List<AbBookmarkEntity>> $completion);

    Object getProcessedByAbId(String abId, Continuation<? super List<AbBookmarkEntity>> $completion);

    Object getById(String id, Continuation<? super AbBookmarkEntity> $completion);

    Flow<AbBookmarkEntity> observeById(String id);

    Object getByAbId(String abId, Continuation<? super List<AbBookmarkEntity>> $completion);

    Flow<List<AbBookmarkEntity>> observeByAbId(String abId);

    Object getByAbIdAndCategory(String abId, int category, Continuation<? super List<AbBookmarkEntity>> $completion);

    /**
     * Emits per-book counts as CountHelperEntity rows; observeAll returns this same flow.
     */
    Flow<List<CountHelperEntity>> getBookmarkCounts();

    Object updatePlaybackPosition(String id, long playbackPosition, Continuation<? super Unit> $completion);

    Object updateExportFilename(String id, String playbackExportFilename, Continuation<? super Unit> $completion);

    Object clearExportFilename(String id, Continuation<? super Unit> $completion);

    Object clearGarviBex(String id, Continuation<? super Unit> $completion);

    Object clearPlaybackFields(String id, Continuation<? super Unit> $completion);

    Object updatePlaybackDuration(String id, long playbackDuration, Continuation<? super Unit> $completion);

    Object updateGarviBexLength(String id, long garviBexLength, Continuation<? super Unit> $completion);

    Object updateGarviBexFilename(String id, String garviBexFilename, Continuation<? super Unit> $completion);

    Object updateTitle(String id, String title, Continuation<? super Unit> $completion);

    Object updateNote(String id, String note, Continuation<? super Unit> $completion);

    Object updateProcessed(String id, boolean processed, Continuation<? super Unit> $completion);

    Object updateCategory(String id, int category, Continuation<? super Unit> $completion);

    Object insert(AbBookmarkEntity entity, Continuation<? super Unit> $completion);

    Object deleteByAbId(String abId, Continuation<? super Unit> $completion);

    Object markProcessedDeletedByAbId(String abId, Continuation<? super Unit> $completion);

    Object deleteByCategory(String abId, int category, Continuation<? super Unit> $completion);

    Object resetProcessed(String abId, Continuation<? super Unit> $completion);

    Object deleteById(String id, Continuation<? super Unit> $completion);

    // BookmarkRepositoryImpl's names. The ids are bookmark ids except where the name says abId.
    default Object fetchByAbId(String abId, Continuation<? super List<AbBookmarkEntity>> $completion) {
        // Delegates to getProcessedByAbId; the plain getByAbId read is reached through removeById
        // instead.
        return getProcessedByAbId(abId, $completion);
    }

    default Flow<List<AbBookmarkEntity>> observeChapters(String abId) {
        return observeByAbId(abId);
    }

    default Flow<List<CountHelperEntity>> observeAll() {
        return getBookmarkCounts();
    }

    /**
     * Takes a book id, not a bookmark id, and runs deleteByAbId for that book.
     */
    default Object markCompleted(String abId, Continuation<? super Unit> $completion) {
        return deleteByAbId(abId, $completion);
    }

    /**
     * The long goes to updateGarviBexLength unchanged; no unit conversion happens here.
     */
    default Object updateProgress(String id, long garviBexLength, Continuation<? super Unit> $completion) {
        return updateGarviBexLength(id, garviBexLength, $completion);
    }

    /**
     * Writes the playback position through updatePlaybackPosition; the playback duration is
     * written by updateTimestamp.
     */
    default Object updateDuration(String id, long playbackPosition, Continuation<? super Unit> $completion) {
        return updatePlaybackPosition(id, playbackPosition, $completion);
    }

    default Object updateRating(String id, int category, Continuation<? super Unit> $completion) {
        return updateCategory(id, category, $completion);
    }

    /**
     * Writes the note field: the string goes to updateNote.
     */
    default Object updateAuthor(String id, String note, Continuation<? super Unit> $completion) {
        return updateNote(id, note, $completion);
    }

    /**
     * A read, not a write: returns the list from getByCategoryInTransaction, whose body is
     * DefaultImpls.getByCategory.
     */
    default Object updateIndex(String abId, int category, Continuation<? super List<AbBookmarkEntity>> $completion) {
        return getByCategoryInTransaction(abId, category, $completion);
    }

    default Object updatePath(String id, String playbackExportFilename, Continuation<? super Unit> $completion) {
        return updateExportFilename(id, playbackExportFilename, $completion);
    }

    default Object updateStatus(String id, String garviBexFilename, Continuation<? super Unit> $completion) {
        return updateGarviBexFilename(id, garviBexFilename, $completion);
    }

    default Object updateTimestamp(String id, long playbackDuration, Continuation<? super Unit> $completion) {
        return updatePlaybackDuration(id, playbackDuration, $completion);
    }

    /**
     * The boolean goes to updateProcessed as given, so false clears the processed flag.
     */
    default Object setFavorite(String id, boolean processed, Continuation<? super Unit> $completion) {
        return updateProcessed(id, processed, $completion);
    }

    /**
     * Runs clearPlaybackFields for the bookmark and loads nothing; the continuation resumes with
     * Unit.
     */
    default Object loadState(String id, Continuation<? super Unit> $completion) {
        return clearPlaybackFields(id, $completion);
    }

    default Object clearCache(String id, Continuation<? super Unit> $completion) {
        return clearGarviBex(id, $completion);
    }

    default Object loadCover(String id, Continuation<? super Unit> $completion) {
        return clearExportFilename(id, $completion);
    }

    /**
     * Book-level: passes the book id to markProcessedDeletedByAbId.
     */
    default Object removeDownload(String abId, Continuation<? super Unit> $completion) {
        return markProcessedDeletedByAbId(abId, $completion);
    }

    /**
     * Reads only: returns getByAbId's list for the book id, and nothing is removed here.
     */
    default Object removeById(String abId, Continuation<? super List<AbBookmarkEntity>> $completion) {
        return getByAbId(abId, $completion);
    }

    /**
     * Takes a bookmark id and runs deleteById for that single bookmark.
     */
    default Object resetProgress(String id, Continuation<? super Unit> $completion) {
        return deleteById(id, $completion);
    }

    /**
     * The bodies BookmarkDao runs inside one Room transaction (getByIdInTransaction,
     * getByCategoryInTransaction).
     */
    final class DefaultImpls {
        /**
         * Never instantiated; each helper takes the DAO as its first argument instead.
         */
        private DefaultImpls() {
        }

        public static Object getById(AbBookmarkDao dao, String id, Continuation<? super AbBookmarkEntity> $completion) {
            return dao.getById(id, $completion);
        }

        /** The book's bookmarks of one category, which are then marked deleted. */
        public static Object getByCategory(AbBookmarkDao dao, String abId, int category, Continuation<? super List<AbBookmarkEntity>> $completion) {
            // takeCategory reads with getByAbIdAndCategory before running deleteByCategory, so the
            // returned list holds the rows as they were; in the opposite order it would hold only
            // what remained afterwards.
            return AbBookmarkDaoTransactionsKt.takeCategory(dao, abId, category, $completion);
        }
    }
}
