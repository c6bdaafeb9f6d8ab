/*
 * Converts stored bookmark entities into AudioSource and BookmarkItem models and turns playback
 * events back into new entities. Every write is launched on the application IO scope, so callers
 * return at once. Files tied to a bookmark are resolved through fileProviderRepo using abId and a
 * filename. Where a method removes files, it does so before it changes the repository row. Start
 * and end events for tracking and recording go out through one shared flow with tryEmit, so
 * emitting never suspends.
 */
package app.bookmark

import app.storage.BookmarkFileProvider
import app.ab.playback.AudioBookRepository
import app.coroutine.ApplicationScopes
import app.database.entity.AbBookmarkEntity
import app.miterex.CountHelperEntity
import app.settings3.GarviBexRepository
import audio.AudioSource
import model.BookmarkItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class BookmarkManagerImpl(
    private val bookmarkRepo: AudioBookRepository,
    private val fileProviderRepo: BookmarkFileProvider
) : GarviBexRepository {

    /**
     * With one extra buffer slot, tryEmit can hold a single event for a slow collector. A second
     * event sent while that slot is full is refused and lost. When nobody collects, events are
     * simply dropped.
     */
    private val events = MutableSharedFlow<GarviBexRepository.BookmarkAction>(
        extraBufferCapacity = 1
    )

    // Runs the block in the application's background scope.
    private fun launchIo(block: suspend CoroutineScope.() -> Unit) {
        // The returned Job is discarded, so callers cannot wait for the work. A read issued right
        // after one of the write methods may still see the old row.
        ApplicationScopes.ioScope.launch(block = block)
    }

    private fun deleteBookmarkFile(
        abId: String?,
        filename: String
    ) {
        // getFile may give null. The isFile check skips both null and directories, and the boolean
        // result of delete is ignored.
        val file = fileProviderRepo.getFile(abId, filename)
        if (file?.isFile == true) {
            file.delete()
        }
    }

    private suspend fun clearPlaybackFile(
        abId: String,
        bookmarkId: String,
        audioPath: String
    ) {
        deleteBookmarkFile(abId, audioPath)
        bookmarkRepo.loadCover(bookmarkId)
    }

    private fun formatDuration(durationMs: Long): String {
        // Negative durations are formatted by their absolute value. For example, 3,723,000 ms
        // gives 1 hour, (3,723,000 / 60,000) % 60 = 2 minutes and 3,723 % 60 = 3 seconds, so
        // "01-02-03". Hours are not wrapped, so 100 hours prints as "100".
        val absDuration = if (durationMs < 0) -durationMs else durationMs
        val seconds = (absDuration / 1000) % 60
        val minutes = (absDuration / (1000 * 60)) % 60
        val hours = absDuration / (1000 * 60 * 60)
        return "%02d-%02d-%02d".format(Locale.getDefault(), hours, minutes, seconds)
    }

    /**
     * Fields are paired by the arguments below, not by matching names. For example, entity.title
     * feeds note while entity.note feeds garviBexTitle, so edits on either side must keep this
     * pairing.
     */
    private fun toBookmark(entity: AbBookmarkEntity): AudioSource =
        AudioSource(
            bookmarkId = entity.id,
            abId = entity.abId,
            note = entity.title,
            timestamp = entity.playbackPosition,
            duration = entity.playbackDuration,
            noteFilename = entity.playbackExportFilename,
            garviBexTitle = entity.note,
            garviBexPosition = entity.garviBexLength,
            playbackTranscriptFilename = entity.garviBexFilename,
            scanned = entity.processed,
            type = entity.category,
            timestampCreated = entity.addedOn
        )

    private fun toBookmarkItem(entity: CountHelperEntity): BookmarkItem =
        BookmarkItem(
            abId = entity.abId,
            garviBexTitle = entity.textMemo,
            name = entity.interval,
            garviBexPosition = entity.garviBex
        )

    /**
     * clearCache runs even when no entity is found; only the file deletion depends on the lookup.
     */
    override fun deleteGarviBex(bmId: String) {
        launchIo {
            val entity = bookmarkRepo.getAudioBook(bmId)
            entity?.garviBexFilename?.let { deleteBookmarkFile(entity.abId, it) }
            bookmarkRepo.clearCache(bmId)
        }
    }

    /**
     * Filenames come from the passed model rather than a fresh lookup, so a file stored only in
     * the database after bm was read is left on disk.
     */
    override fun saveBookmarkNote(bm: AudioSource) {
        launchIo {
            bm.noteFilename?.let { deleteBookmarkFile(bm.abId, it) }
            bm.playbackTranscriptFilename?.let { deleteBookmarkFile(bm.abId, it) }
            bookmarkRepo.resetProgress(bm.bookmarkId)
        }
    }

    override fun observeBookmarks(abId: String): Flow<List<AudioSource>> =
        bookmarkRepo.observeAudioBookChapters(abId).map { it.map(::toBookmark) }

    /**
     * Nothing happens when bm has no noteFilename; otherwise that file is deleted and loadCover is
     * called for the bookmark.
     */
    override fun saveFile(bm: AudioSource) {
        launchIo {
            bm.noteFilename?.let { clearPlaybackFile(bm.abId, bm.bookmarkId, it) }
        }
    }

    /**
     * The mutable flow itself is exposed, so holders can emit into it as well as collect from it.
     */
    override fun getPlaybackState(): MutableSharedFlow<GarviBexRepository.BookmarkAction> = events

    override suspend fun loadGarviBex(bookmarkId: String) =
        bookmarkRepo.getAudioBook(bookmarkId)?.let(::toBookmark)

    /**
     * Both filenames are read from the stored entity, and resetProgress runs even if the lookup
     * returns null.
     */
    override fun deleteBookmark(bmId: String) {
        launchIo {
            val entity = bookmarkRepo.getAudioBook(bmId)
            entity?.playbackExportFilename?.let { deleteBookmarkFile(entity.abId, it) }
            entity?.garviBexFilename?.let { deleteBookmarkFile(entity.abId, it) }
            bookmarkRepo.resetProgress(bmId)
        }
    }

    override fun setPlaybackSpeed(bookmarkId: String, speed: Int) {
        launchIo {
            bookmarkRepo.updateRating(bookmarkId, speed)
        }
    }

    override fun renameGarviBex(bmId: String, title: String) {
        launchIo {
            bookmarkRepo.updateAuthor(bmId, title)
        }
    }

    override fun setAudiobookTitle(bookmarkId: String, playbackExportFilename: String) {
        launchIo {
            bookmarkRepo.updatePath(bookmarkId, playbackExportFilename)
        }
    }

    /**
     * The event is emitted immediately while the position write is only queued, so collectors can
     * see EndRecording before the timestamp is stored. Because the path is null, only
     * updateProgress runs.
     */
    override fun setBookmarkPosition(bookmarkId: String, timestampMs: Long, isFinished: Boolean) {
        if (isFinished)
            events.tryEmit(GarviBexRepository.BookmarkAction.EndRecording(bookmarkId))
        updateGarviBex(bookmarkId, null, timestampMs)
    }

    override fun markAsPlayed(abId: String) {
        launchIo {
            bookmarkRepo.resetProcessed(abId)
        }
    }

    /**
     * If the new timestamp reaches the bookmark's end, loadState runs before the duration update.
     * For example, position 10,000 with duration 5,000 and timestamp 15,000 triggers it. A null
     * duration skips this check.
     */
    override fun addBookmark(bookmarkId: String, timestampMs: Long) {
        launchIo {
            val entity = bookmarkRepo.getAudioBook(bookmarkId) ?: return@launchIo
            val duration = entity.playbackDuration
            if (duration != null && timestampMs >= entity.playbackPosition + duration) {
                bookmarkRepo.loadState(bookmarkId)
            }
            bookmarkRepo.updateDuration(bookmarkId, timestampMs)
        }
    }

    /**
     * EndTracking is emitted synchronously, and the stored changes follow later in
     * setResumePosition's coroutine.
     */
    override fun removeBookmark(bookmarkId: String, timestamp: Long) {
        events.tryEmit(GarviBexRepository.BookmarkAction.EndTracking(bookmarkId))
        setResumePosition(bookmarkId, timestamp)
    }

    override suspend fun fetchBookmarks(abId: String): List<AudioSource> {
        val bookmarks = bookmarkRepo.removeAudioBook(abId)
            .map(::toBookmark)
        return bookmarks
    }

    /**
     * Both files of every bookmark for abId are removed before removeDownload runs, because after
     * that the filenames are no longer available.
     */
    override fun clearBookmarks(abId: String) {
        launchIo {
            val bookmarks = bookmarkRepo.fetchAudioBook(abId)
            bookmarks.forEach { bookmark ->
                bookmark.playbackExportFilename?.let { deleteBookmarkFile(bookmark.abId, it) }
                bookmark.garviBexFilename?.let { deleteBookmarkFile(bookmark.abId, it) }
            }
            // Then the processed bookmarks themselves.
            bookmarkRepo.removeDownload(abId)
        }
    }

    /**
     * A missing entity ends the coroutine quietly. Only the export file is cleared, followed by
     * loadCover.
     */
    override fun pauseGarviBex(bmId: String) {
        launchIo {
            val entity = bookmarkRepo.getAudioBook(bmId) ?: return@launchIo
            entity.playbackExportFilename?.let { clearPlaybackFile(entity.abId, entity.id, it) }
        }
    }

    /**
     * This uses noteFilename, whereas getAudioFile resolves playbackTranscriptFilename.
     */
    override fun getGarviBexFile(bm: AudioSource): File? =
        bm.noteFilename?.let { fileProviderRepo.getFile(bm.abId, it) }

    /**
     * Lookup, mapping and getAudioFile are chained, so the result is the transcript file. A null
     * at any step yields null.
     */
    override suspend fun fetchAudiobook(bookmarkId: String): File? =
        bookmarkRepo.getAudioBook(bookmarkId)?.let(::toBookmark)?.let(::getAudioFile)


    /**
     * The entity is built and returned synchronously while its insert is only queued. The returned
     * AudioSource, and the id sent in any start event, can therefore reach callers before the row
     * exists. TextMemo events emit nothing and keep only abId and position.
     */
    override fun toGarviBexUri(newBm: GarviBexRepository.PlaybackEvent): AudioSource {
        val entity = when (newBm) {
            is GarviBexRepository.PlaybackEvent.TrackingInterval -> {
                AbBookmarkEntity(
                    abId = newBm.abId,
                    playbackPosition = newBm.playbackPosition,
                ).also {
                    events.tryEmit(GarviBexRepository.BookmarkAction.StartTracking(it.id))
                }
            }
            is GarviBexRepository.PlaybackEvent.GarviBex -> {
                AbBookmarkEntity(
                    abId = newBm.abId,
                    playbackPosition = newBm.playbackPosition,
                    garviBexFilename = newBm.garviBexFilename
                ).also {
                    events.tryEmit(GarviBexRepository.BookmarkAction.StartRecording(it.id))
                }
            }
            is GarviBexRepository.PlaybackEvent.TextMemo -> {
                AbBookmarkEntity(
                    abId = newBm.abId,
                    playbackPosition = newBm.playbackPosition,
                )
            }
        }
        launchIo {
            bookmarkRepo.insertAudioBook(entity)
        }
        return toBookmark(entity)
    }

    override fun setGarviBexTitle(bmId: String, title: String?) {
        launchIo {
            bookmarkRepo.updateTitle(bmId, title)
        }
    }

    override fun getBookmarks(): Flow<List<BookmarkItem>> =
        bookmarkRepo.observeAllAudioBooks().map { it.map(::toBookmarkItem) }

    /**
     * No audio is processed here; the method only asks fileProviderRepo for a new m4a file named
     * after the offsets. For example, offsets 65,000 and 3,723,000 give "ei_00-01-05_01-02-03".
     */
    override suspend fun trimGarviBex(
        abId: String,
        startOffset: Long,
        endOffset: Long
    ): File? =  fileProviderRepo.createFile(
            abId = abId,
            name = "ei_" + formatDuration(startOffset) + "_" + formatDuration(endOffset),
            extension = "m4a"
        )

    /**
     * Each non-null argument triggers one repository update. With both null, the coroutine does
     * nothing.
     */
    override fun updateGarviBex(bookmarkId: String, path: String?, timestamp: Long?) {
        launchIo {
            path?.let { bookmarkRepo.updateStatus(bookmarkId, it) }
            timestamp?.let { bookmarkRepo.updateProgress(bookmarkId, it) }
        }
    }

    override fun getAudioFile(bm: AudioSource): File? =
        bm.playbackTranscriptFilename?.let { fileProviderRepo.getFile(bm.abId, it) }

    /**
     * diff is the length from the bookmark's start. With position 10,000 and duration 15,000, a
     * timestamp of 25,000 gives diff 15,000, which equals the total, so nothing changes. A
     * timestamp of 30,000 clears the export file and stores 20,000. Any timestamp at or before
     * 10,000 calls loadState instead.
     */
    override fun setResumePosition(bookmarkId: String, timestamp: Long) {
        launchIo {
            val entity = bookmarkRepo.getAudioBook(bookmarkId) ?: return@launchIo

            val diff = timestamp - entity.playbackPosition
            entity.playbackDuration?.let { total ->
                if (diff == total) {
                    return@launchIo
                }
            }
            entity.playbackExportFilename?.let { clearPlaybackFile(entity.abId, entity.id, it) }
            if (diff <= 0) {
                bookmarkRepo.loadState(bookmarkId)
            } else {
                bookmarkRepo.updateTimestamp(bookmarkId, diff)
            }
        }
    }

    override fun setFavorite(bookmarkId: String, value: Boolean) {
        launchIo {
            bookmarkRepo.setFavorite(bookmarkId, value)
        }
    }

    override fun observeGarviBex(bmId: String): Flow<AudioSource?> =
        bookmarkRepo.observeAudioBook(bmId).map { it?.let(::toBookmark) }

    override fun stopRecording(bmId: String) {
        launchIo {
            // pauseGarviBex only queues its own coroutine, so loadState is not ordered after its
            // file clearing.
            pauseGarviBex(bmId)
            bookmarkRepo.loadState(bmId)
        }
    }

    /**
     * updateIndex supplies the affected entities, and only their files are deleted; the rows
     * themselves stay.
     */
    override fun setRating(abId: String, rating: Int) {
        launchIo {
            val bookmarks = bookmarkRepo.updateIndex(abId, rating)
            bookmarks.forEach { bookmark ->
                bookmark.playbackExportFilename?.let { deleteBookmarkFile(bookmark.abId, it) }
                bookmark.garviBexFilename?.let { deleteBookmarkFile(bookmark.abId, it) }
            }
        }
    }
}
