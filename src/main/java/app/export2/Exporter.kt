/*
 * Collects one book's details, chapters, bookmarks, voice memo files and exported interval files
 * into a scratch "export" directory, then delivers them either as one zip file or as a subfolder
 * inside a chosen DocumentFile tree. export runs on the IO dispatcher in a fixed order: it resets
 * the scratch directory, loads the book, writes the text files, copies the audio files, logs
 * counts and then packages the result. The private helpers turn millisecond durations into clock
 * strings and turn ordered field maps into "[key] value" text blocks for the book, chapter and
 * bookmark sections.
 */
package app.export2

import android.content.Context
import bookmarkmodel.AudioSource
import app.settings.categories.PreferenceSource
import app.norsara.NorsaRa
import app.coroutine.AppDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import bookexport.BookExporter
import analytics.ExportAnalytics
import app.files2.FileSource
import library.RecordingSession
import app.audiobook4.AudioBookRepository
import app.settings3.GarviBexRepository
import androidx.documentfile.provider.DocumentFile
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt

internal class Exporter(
    private val appContext: Context,
    private val repo: FileSource,
    private val libraryManager: RecordingSession,
    private val chapterManager: AudioBookRepository,
    private val bookmarksManager: GarviBexRepository,
    private val bookmarksShPref: PreferenceSource,
    private val exportAnalytics: ExportAnalytics,
) : BookExporter {
    override suspend fun export(
        bookId: String,
        exportText: Boolean,
        exportVoiceMemos: Boolean,
        exportIntervals: Boolean,
        dirFile: DocumentFile?,
        onProgress: (Int?) -> Unit,
        onComplete: (File?) -> Unit,
    ) = withContext(AppDispatchers.instance.ioDispatcher) {
        // Null signals indeterminate progress; only the folder branch reports numbers later.
        onProgress(null)

        exportAnalytics.logStart(bookId, exportText, exportVoiceMemos, exportIntervals, dirFile != null)

        // With nothing selected it returns before touching storage, and onComplete is not called.
        if (!exportText && !exportIntervals && !exportVoiceMemos) return@withContext

        // Emptying and recreating the directory keeps files from an earlier export out of this
        // one.
        val exportDir = File(repo.getFile(), "export").apply {
            mkdirs()
            deleteRecursively()
            mkdirs()
        }

        // A missing book also ends the export without calling onComplete.
        val book = libraryManager.observeBook(bookId).firstOrNull() ?: return@withContext

        // Four newlines put three blank lines between consecutive blocks.
        val separator = "\n\n\n\n"

        val fileNameArtist = book.author?.let { "$it - " }.orEmpty()
        val fileNameOrigin = "$fileNameArtist${book.title}"
        // Replaces \ / : * " < > | with underscores, so author "A" and title "B/C" give "A - B_C".
        val fileName = fileNameOrigin.replace(Regex("[\\\\/:*\"<>|]"), "_")
            .let {
                // A name of 124 or more characters is cut to its first 122; one of exactly 123 is
                // kept.
                if (it.length > 123) it.substring(0, 122) else it
            }

        if (exportText) {
            val pref = bookmarksShPref.preferences.first()
            // The map's insertion order fixes the line order, and blank values are dropped;
            // progress 0.456 prints as "46 %".
            linkedMapOf<String, String?>(
                "Title" to book.title,
                "Author" to book.author,
                "Category" to pref.abCategoryNames.getCategory(book.category),
                "Duration" to buildClock(book.abTotalDuration),
                "Progress" to "${(book.progress * 100).roundToInt()} %",
            ).let { buildFieldText(it) }
                .also { File(exportDir, "ab.txt").apply { createNewFile() }.appendText(it) }

            // ch.txt is written only when the book has at least one chapter.
            chapterManager.findByBookId(bookId)
                .firstOrNull()
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString(separator) { buildChapterText(it) }
                ?.also { File(exportDir, "ch.txt").apply { createNewFile() }.writeText(it) }
        }

        // Counters filled below and passed to analytics after copying.
        var miteRex = 0
        var vmCount = 0
        var exportedIntCount = 0

        // Sorting by position lists bookmarks in playback order; an empty list skips the text,
        // memo and interval steps.
        bookmarksManager.fetchBookmarks(bookId)
            .sortedWith(PositionComparator())
            .takeIf { it.isNotEmpty() }
            ?.also { items ->
                if (exportText) {
                    val pref = bookmarksShPref.preferences.first()
                    items.joinToString(separator) {
                        // Counts inside the join transform, once per bookmark written.
                        miteRex++
                        buildBookmarkText(
                            bookmark = it,
                            categoryNames = pref.bmCategoryNames,
                        )
                    }.also { File(exportDir, "bm.txt").apply { createNewFile() }.writeText(it) }
                }

                // copy memos
                if (exportVoiceMemos) {
                    // Bookmarks without a memo file name are skipped, as are null results and
                    // paths that are not existing regular files; with overwrite false, copyTo
                    // throws if the scratch directory already holds a file of that name.
                    items.filter { it.garviBexFileName != null }
                        .map { bookmarksManager.getAudioFile(it) }
                        .forEach { src ->
                            src?.takeIf { it.exists() && it.isFile }?.also { file ->
                                file.copyTo(File(exportDir, file.name), overwrite = false)
                                vmCount++
                            }
                        }
                }

                // copy intervals
                if (exportIntervals) {
                    // Uses the same rules as the memo copy, for bookmarks that name an exported
                    // interval file.
                    items.filter { it.exportedIntervalFileName != null }
                        .map { bookmarksManager.getGarviBexFile(it) }
                        .forEach { src ->
                            src?.takeIf { it.exists() && it.isFile }?.also { file ->
                                file.copyTo(File(exportDir, file.name), overwrite = false)
                                exportedIntCount++
                            }
                        }
                }
            }

        // Lists the flat scratch directory, which now holds every text and audio file of this
        // export.
        val files = exportDir.listFiles()!!
        exportAnalytics.logExport(bookId, miteRex, vmCount, exportedIntCount, files.size, files.sumOf { it.length() }, dirFile != null)

        if (dirFile == null) {
            // The zip lies in the storage root beside the scratch directory, named after the
            // cleaned file name.
            val zipFile = File(repo.getFile(), "$fileName.zip")
                .apply {
                    // An existing zip is truncated to zero length and then deleted before being
                    // written again.
                    if (exists()) {
                        FileOutputStream(this).close()
                        delete()
                    }
                }
            FileOutputStream(zipFile).use { zipFileStream ->
                BufferedOutputStream(zipFileStream).use { bufferedOut ->
                    ZipOutputStream(bufferedOut).use { zipOut ->
                        files.forEach { bookmarksFile ->
                            FileInputStream(bookmarksFile).use { bookmarksInput ->
                                BufferedInputStream(bookmarksInput).use { bookmarksBufferedInput ->
                                    zipOut.putNextEntry(ZipEntry(bookmarksFile.name))
                                    // putNextEntry closes the previous entry, so each file becomes
                                    // one entry streamed through a 1024-byte buffer.
                                    bookmarksBufferedInput.copyTo(zipOut, 1024)
                                }
                            }
                        }
                    }
                }
            }
            onComplete(zipFile)
        } else {
            // Any earlier export folder with the same name is removed before a new one is created.
            dirFile.findFile(fileName)?.takeIf { it.exists() }?.delete()
            val bookDir = dirFile.createDirectory(fileName)!!

            files.forEachIndexed { index, bookmarksFile ->
                onProgress(files.size - index)
                // Text files get text/plain; every other file, memo or interval, gets audio/mp4.
                val mimeType = when {
                    bookmarksFile.extension == "txt" -> "text/plain"
                    bookmarksFile.name.startsWith("vm") -> "audio/mp4"
                    else -> "audio/mp4"
                }
                val fileToCopy = bookDir.createFile(mimeType, bookmarksFile.nameWithoutExtension)
                // When the provider cannot create the file, that file is skipped and the loop
                // continues.
                if (fileToCopy != null)
                    appContext.contentResolver.openOutputStream(fileToCopy.uri)?.also { out ->
                        FileInputStream(bookmarksFile).also { it.copyTo(out) }.close()
                        out.close()
                    }
            }

            onComplete(null)
        }
    }
}

/**
 * Drops the milliseconds, so 3,725,999 ms gives "1:02:05", 65,000 ms gives "1:05" and -5,000 ms
 * gives "- 0:05".
 */
private fun buildClock(duration: Long): String {
    var sign = if (duration < 0) "- " else ""
    var dur = if (duration >= 0) duration else -duration

    dur /= 1000
    val second = dur % 60
    dur /= 60
    val msOfMinute = dur % 60
    dur /= 60
    val msOfHour = dur
    return if (msOfHour > 0) {
        "$sign%d:%02d:%02d".format(msOfHour, msOfMinute, second)
    } else {
        "$sign%d:%02d".format(msOfMinute, second)
    }
}

/**
 * Like buildClock but keeps three millisecond digits, so 61,234 ms gives "1:01.234" and 3,600,005
 * ms gives "1:00:00.005".
 */
private fun buildClockMillis(duration: Long): String {
    var sign = if (duration < 0) "- " else ""
    var dur = if (duration >= 0) duration else -duration

    val millis = dur % 1000
    dur /= 1000
    val second = dur % 60
    dur /= 60
    val msOfMinute = dur % 60
    dur /= 60
    val msOfHour = dur

    return if (msOfHour > 0) {
        "$sign%d:%02d:%02d.%03d".format(msOfHour, msOfMinute, second, millis)
    } else {
        "$sign%d:%02d.%03d".format(msOfMinute, second, millis)
    }
}

// Writes one "[key] value" line per field, skipping blank values
private fun buildFieldText(btmp: LinkedHashMap<String, String?>): String {
    // filterValues keeps the map's order, so fields print in the order the caller inserted them.
    return btmp.let { linkedHashMap ->
        linkedHashMap.filterValues { !it.isNullOrBlank() }
            .map {
                "[${it.key}] ${it.value}"
            }.joinToString("\n")
    }
}

/**
 * Sorts bookmarks by ascending position using compareValues.
 */
private class PositionComparator : Comparator<AudioSource> {
    override fun compare(a: AudioSource, b: AudioSource) = compareValues(a.position, b.position)
}

private fun buildBookmarkText(
    bookmark: AudioSource,
    categoryNames: PreferenceSource.CategoryNames,
): String {
    // The end is position plus duration, so 10,000 ms plus 2,500 ms gives "0:12.500"; without a
    // duration the line is left out.
    val endPosition =
        bookmark.duration?.let { buildClockMillis(bookmark.position + it) }
    // Memo length is shown in whole seconds; without a memo length the line is left out.
    val garviBexLength =
        bookmark.garviBexLength?.let { buildClock(it) }

    return linkedMapOf<String, String?>(
        "Title" to bookmark.title,
        "Note" to bookmark.note,
        "Category" to categoryNames.getCategory(bookmark.category),
        "Position" to buildClockMillis(bookmark.position),
        "End Position" to endPosition,
        "Voice Memo FileName" to bookmark.garviBexFileName,
        "Voice Memo Length" to garviBexLength,
        "Exported Interval FileName" to bookmark.exportedIntervalFileName,
    ).let { buildFieldText(it) }
}

/**
 * Chapter positions are shown in whole seconds, unlike bookmark positions, which keep
 * milliseconds.
 */
private fun buildChapterText(chapter: NorsaRa): String {
    val stmp = chapter.chapterPosition.let { buildClock(it) }
    return linkedMapOf<String, String?>(
        "Position" to stmp,
        "Title" to chapter.chapterTitle,
        "Author" to chapter.chapterAuthor,
    ).let { buildFieldText(it) }
}
