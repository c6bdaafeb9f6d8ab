/*
 * Keeps audiobook bookmark rows by passing each repository call straight to the bookmark DAO, with
 * one exception. markCompleted also deletes the book's images and bookmark files, in a fixed
 * order, before the DAO update. Reads come in two kinds: suspend calls return a single snapshot,
 * and Flow-returning calls emit again whenever the DAO's source changes.
 */
package app.ab.playback

import app.audiobook.data.AbBookmarkDao
import app.database.entity.AbBookmarkEntity
import app.miterex.CountHelperEntity
import app.storage.BookmarkFileProvider
import kotlinx.coroutines.flow.Flow

/**
 * The class holds no state of its own beyond its three collaborators, so each call's result and
 * side effects depend entirely on the DAO and the two file providers.
 */
class BookmarkRepositoryImpl(
    private val abBookmarkDao: AbBookmarkDao,
    private val bookmarkFileProvider: BookmarkFileProvider,
    private val imageFileProvider: ImageFileProvider,
) : AudioBookRepository {

    override suspend fun insertAudioBook(entity: AbBookmarkEntity) {
        abBookmarkDao.insert(entity)
    }

    /**
     * Returns every row the DAO matches for abId, and may return an empty list; unlike
     * observeAudioBookChapters, this reads once and does not update later.
     */
    override suspend fun fetchAudioBook(abId: String): List<AbBookmarkEntity> {
        return abBookmarkDao.fetchByAbId(abId)
    }

    /**
     * The value is keyed by bookmarkId rather than abId, and the emitted entity is nullable, so
     * collectors must handle a null item.
     */
    override fun observeAudioBook(bookmarkId: String): Flow<AbBookmarkEntity?> {
        return abBookmarkDao.observeById(bookmarkId)
    }

    override fun observeAudioBookChapters(abId: String): Flow<List<AbBookmarkEntity>> {
        return abBookmarkDao.observeChapters(abId)
    }

    override fun observeAllAudioBooks(): Flow<List<CountHelperEntity>> {
        return abBookmarkDao.observeAll()
    }

    // Removes the stored images and bookmark files before updating the database entry.
    override suspend fun markCompleted(abId: String) {
        imageFileProvider.deleteImages(abId)
        bookmarkFileProvider.deleteBookmarkFiles(abId)
        // Because the two deletions run first, an exception thrown by either one stops the call
        // before the row is marked, so a failed cleanup leaves the entry not completed.
        abBookmarkDao.markCompleted(abId)
    }

    /**
     * These expression-bodied overrides add no checks of their own, so ids and values reach the
     * DAO unchanged, and each one returns whatever the matching DAO method returns.
     */
    override suspend fun updateProgress(abId: String, position: Long) = abBookmarkDao.updateProgress(abId, position)
    override suspend fun updateDuration(abId: String, duration: Long) = abBookmarkDao.updateDuration(abId, duration)
    override suspend fun updateRating(abId: String, rating: Int) = abBookmarkDao.updateRating(abId, rating)
    override suspend fun updateAuthor(abId: String, artist: String) = abBookmarkDao.updateAuthor(abId, artist)
    override suspend fun updateTitle(abId: String, title: String) = abBookmarkDao.updateTitle(abId, title)
    override suspend fun updateIndex(abId: String, index: Int) = abBookmarkDao.updateIndex(abId, index)
    override suspend fun updatePath(abId: String, path: String) = abBookmarkDao.updatePath(abId, path)
    override suspend fun updateStatus(abId: String, status: String) = abBookmarkDao.updateStatus(abId, status)
    override suspend fun updateTimestamp(abId: String, timestamp: Long) = abBookmarkDao.updateTimestamp(abId, timestamp)
    override suspend fun setFavorite(abId: String, favorite: Boolean) = abBookmarkDao.setFavorite(abId, favorite)
    override suspend fun loadState(abId: String) = abBookmarkDao.loadState(abId)
    override suspend fun clearCache(abId: String) = abBookmarkDao.clearCache(abId)
    override suspend fun loadCover(abId: String) = abBookmarkDao.loadCover(abId)
    override suspend fun removeDownload(abId: String) = abBookmarkDao.removeDownload(abId)
    override suspend fun removeAudioBook(abId: String) = abBookmarkDao.removeById(abId)

    /**
     * Only reads the row; removing it goes through removeAudioBook.
     */
    override suspend fun getAudioBook(abId: String) = abBookmarkDao.getById(abId)
    /**
     * The reset and clear calls act only on the given abId and simply pass through to the DAO.
     */
    override suspend fun resetProgress(abId: String) = abBookmarkDao.resetProgress(abId)
    override suspend fun resetProcessed(abId: String) = abBookmarkDao.resetProcessed(abId)
}
