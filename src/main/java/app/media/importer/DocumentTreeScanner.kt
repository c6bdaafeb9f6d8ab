/*
 * Walks a document tree laid out as author folders holding book folders, and turns each book
 * folder into one import candidate. scanFolder lists the authors and then their books with
 * listDirectories, and gathers each book's audio files recursively with collectFiles. It drops any
 * book that holds a file whose URI the repository already has, and relabels every file as "author
 * / book". importFiles takes those lists later, reads the file durations, builds a candidate
 * through the CandidateProvider and splits that label back into author and title, so it depends on
 * scanFolder's labelling.
 */
package app.media.importer

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import app.audio.UriWithName
import app.audio.copy
import app.audiobook3.copy
import app.ui.resources.prepareCandidates
import app.audiobook3.AudioFileInfo
import app.coroutine.AppDispatchers
import app.logging.AppLogger
import importer.MediaImporterRepository
import app.ui.resources.CandidateProvider
import audio.duration.AudioDurationReader
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Scans a document tree for audiobooks and imports them.
 * Skips books whose files were imported before.
 */
class DocumentTreeScanner(
    private val appContext: Context,
    private val mediaImporterRepo: MediaImporterRepository,
    private val mediaImporter: CandidateProvider,
    private val exoAudioFileDuration: AudioDurationReader
) : ImportSource {

    /**
     * The column strings match the DocumentsContract.Document column names. Cursors read them by
     * index in the projection's order: 0 id, 1 name, 2 MIME type, 3 size.
     */
    companion object {
        private const val DOCUMENT = "vnd.android.document/directory"
        private const val DISPLAY = "_display_name"
        private const val SIZE = "_size"
        private const val ID = "document_id"
        private const val MIMETYPE = "mime_type"
    }

    /**
     * Returns a list of lists of audio files to import (one list per candidate).
     * Each candidate is a list of audio files.
     */
    override suspend fun scanFolder(
        uri: Uri
    ): List<List<UriWithName>> {
        // Loaded once per scan, so every recursive collectFiles call checks against the same list
        // of URIs.
        val book2ImportedUriList = mediaImporterRepo.loadAll()
        // Turns the tree URI into the URI that lists the root document's children.
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            uri, DocumentsContract.getDocumentId(uri)
        )
        // Only folders at the root count as authors; loose files at the root are ignored.
        val authors = listDirectories(childrenUri)

        // Each author's books are flattened into one list, empty books are removed, and the list
        // is sorted by its "author / book" label.
        val books = authors.map { author ->
            val books = listDirectories(author.uri)
            // mapNotNull drops the books for which collectFiles returned null because they were
            // imported before.
            books.mapNotNull { book ->
                val files = collectFiles(book.uri, book2ImportedUriList)
                // Every file's name is replaced by the folder label. For example, author "Crime"
                // and book "Case1" give "Crime / Case1".
                files?.map { file ->
                    file.copy(
                        name = "${author.name} / ${book.name}",
                    )
                }
            }.filter { it.isNotEmpty() }
        }.flatten().filter { it.isNotEmpty() }.sortedWith(FirstNameComparator())
        return books
    }

    /** ImportSource's form of importFiles: the reporter comes as the Function4 a suspend lambda is. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun importFiles(list: List<*>, callback: Function4<*, *, *, *, *>): Int =
        importFiles(list as List<List<UriWithName>>, callback as suspend (Int, Int, Int) -> Unit)

    /**
     * Imports a list of audio files.
     * Each candidate is a list of audio files.
     */
    @JvmName("importCandidates")
    suspend fun importFiles(
        candidateAudioFiles: List<List<UriWithName>>,
        reporter: suspend (Int, Int, Int) -> Unit
    ): Int {
        // Lowered each time a candidate fails, so the returned value counts only the books that
        // got a candidate.
        var bookCount = candidateAudioFiles.size
        var currentBook = 1
        withContext(AppDispatchers.instance.ioDispatcher) {
            // An empty list returns 0 without calling the reporter.
            if (bookCount == 0) return@withContext
            // First report: the total, the book being worked on (1), and 0 audio files.
            reporter(bookCount, currentBook, 0)
            for (book in candidateAudioFiles) {
                // Cancellation is checked before and after the duration read, which touches every
                // file. A stop leaves the remaining books unprocessed.
                if (!isActive) return@withContext
                val uriWithNameList = book.map {
                    UriWithName(it.uri, it.name, it.size)
                }
                val audioDetails = exoAudioFileDuration.readDurations(
                    uriWithNameList
                ).map { audioFile ->
                    AudioFileInfo(
                        audioFile.uri, audioFile.name, audioFile.size, audioFile.durationMs
                    )
                }

                if (!isActive) return@withContext
                val candidate = mediaImporter.prepareCandidates(
                    audioFileInfoList = audioDetails,
                    textFileUriList = emptyList()
                )
                // Splits the label on '/'. "Crime / Case1" gives author "Crime" (index 0) and
                // title "Case1" (index 1), both trimmed.
                val candidate2 = candidate?.copy(
                    title = book.first().name.split('/').get(1).trim(),
                    author = book.first().name.split('/').get(0).trim()
                )
                // A null candidate lowers the total instead of advancing the position.
                if (candidate2 != null) {
                    mediaImporter.attachListener(candidate2)
                    currentBook += 1
                } else {
                    bookCount -= 1
                }
                val numAudios = candidate2?.audioUriList?.size ?: 0
                // min keeps the position within the total. With 3 books where only the third
                // fails, the reports are (3,2), (3,3), then (2, min(3,2)=2).
                reporter(bookCount, min(currentBook, bookCount), numAudios)
            }
        }
        return bookCount
    }

    /**
     * Collects a list of audio files from this uri and all its children.
     * If any of the audio files were previously imported, returns null.
     * If the size is missing, report an error.
     */
    private fun collectFiles(
        uri: Uri,
        imported: List<Uri>
    ): List<UriWithName>? {
        // If the query returns null, the result is an empty list, and scanFolder filters that book
        // out.
        val audioFiles = ArrayList<UriWithName>()
        val query = appContext.contentResolver.query(
            uri,
            arrayOf(ID, DISPLAY, MIMETYPE, SIZE),
            null,
            null,
            null
        ) ?: return audioFiles
        query.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a document id are skipped.
                val documentId = cursor.getString(0) ?: continue
                val displayName = cursor.getString(1) ?: ""
                val mimeType = cursor.getString(2)
                // A missing size becomes "-1". It is logged, but the file is still kept with that
                // size.
                val size = cursor.getString(3) ?: "-1"
                val isFolder = mimeType == DOCUMENT
                if (size == "-1") {
                    AppLogger.logError(
                        IllegalStateException(
                            "No size for $documentId $displayName $mimeType $size $uri"
                        )
                    )
                }
                val childUri = if (isFolder) {
                    DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId)
                } else {
                    DocumentsContract.buildDocumentUriUsingTree(uri, documentId)
                }
                // Only files are checked against the imported list, and a single match rejects the
                // whole book.
                if (isFolder.not() && childUri in imported) return null
                // If we found a subdirectory, don't return it, call recursively
                if (isFolder) {
                    // A null from any subfolder propagates upward, so an imported file at any
                    // depth discards the book.
                    audioFiles.addAll(collectFiles(childUri, imported) ?: return null)
                } else {
                    audioFiles.add(UriWithName(childUri, displayName, size))
                }
            }
        }
        return audioFiles
    }

    /**
     * Compares the label of each list's first file with String's natural, case-sensitive order,
     * which sorts by author and then by book.
     */
    private class FirstNameComparator : java.util.Comparator<List<UriWithName>> {
        override fun compare(o1: List<UriWithName>, o2: List<UriWithName>): Int {
            return compareValues(o1.first().name, o2.first().name)
        }
    }

    /**
     * Lists directories in this uri.
     * If the size is missing, report an error.
     */
    private fun listDirectories(uri: Uri): List<UriWithName> {
        val directories = ArrayList<UriWithName>()
        val query = appContext.contentResolver.query(
            uri,
            arrayOf(ID, DISPLAY, MIMETYPE, SIZE),
            null,
            null,
            null
        )
        if (query != null) {
            query.use { c ->
                while (c.moveToNext()) {
                    val documentId = c.getString(0) ?: continue
                    val displayName = c.getString(1) ?: ""
                    val mimeType = c.getString(2)
                    val size = c.getString(3) ?: "-1"
                    val isDirectory = mimeType == DOCUMENT
                    if (size == "-1") {
                        AppLogger.logError(
                            IllegalStateException(
                                "No size for $documentId $displayName $mimeType $size $uri"
                            )
                        )
                    }
                    // Files are skipped here; only folders are returned.
                    if (isDirectory.not()) continue
                    // Stores the children-listing URI so the caller can query the folder's
                    // contents directly.
                    val childUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId)
                    directories.add(UriWithName(childUri, displayName, size))
                }
            }
        }
        // Empty when the query returns null or finds no folders.
        return directories
    }

}
