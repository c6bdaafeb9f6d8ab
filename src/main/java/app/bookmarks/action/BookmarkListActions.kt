/*
 * Gives the list adapter Kotlin factories that build the nested BookmarkListAction classes from
 * named arguments. Most of them forward their arguments in the same order they take them.
 * garviBexLoadAndPlay is the exception: it moves positionMs and durationMs to other constructor
 * slots. The properties at the end expose members of the Java models under the names the adapter
 * reads.
 */
package app.bookmarks.action

import app.bookmark.model.UiBookmark
import app.bookmark.model.UiPlayableBookmark
import java.io.File

/*
 * The list adapter builds the Java actions with named arguments; these take its names.
 */

fun intervalLoadAndPlay(bookmarkId: String, file: File, duration: Long, isNew: Boolean, hasIntervalLoaded: Boolean) =
    BookmarkListAction.IntervalPlayerAction.IntervalLoadAndPlay(bookmarkId, file, duration, isNew, hasIntervalLoaded)

fun intervalOnMissingFile(bookmarkId: String, abId: String, fileName: String) =
    BookmarkListAction.IntervalPlayerAction.IntervalOnMissingFile(bookmarkId, abId, fileName)

/**
 * Unlike the factories around it, this one reorders its arguments: durationMs goes to the
 * constructor's second slot and positionMs to its fifth. Callers must therefore pass arguments by
 * these parameter names or in this order.
 */
fun garviBexLoadAndPlay(
    bookmarkId: String,
    positionMs: Long,
    isNew: Boolean,
    abId: String,
    durationMs: Long,
    hasGarviBexLoaded: Boolean,
) = BookmarkListAction.GarviBexPlayerAction.GarviBexLoadAndPlay(bookmarkId, durationMs, isNew, abId, positionMs, hasGarviBexLoaded)

fun audioFileLoadAndPlay(bookmarkId: String, file: File, duration: Long, isNew: Boolean, hasGarviBexLoaded: Boolean) =
    BookmarkListAction.AudioFilePlayerAction.AudioFileLoadAndPlay(bookmarkId, file, duration, isNew, hasGarviBexLoaded)

fun audioFileOnMissingFile(bookmarkId: String, abId: String, fileName: String) =
    BookmarkListAction.AudioFilePlayerAction.AudioFileOnMissingFile(bookmarkId, abId, fileName)

fun playFromBmStartPosition(bookmarkId: String, abId: String, playbackPositionMs: Long) =
    BookmarkListAction.PlayFromBmStartPosition(bookmarkId, abId, playbackPositionMs)

/* The Java models' members under the names the adapter reads. */
internal val UiBookmark.IntervalSource.AbSource.intervalDurationMs: Long get() = durationMs
internal val UiBookmark.IntervalSource.MissingExportedFile.fileName: String get() = filename
/**
 * Exposes the Java method hasEnded() as a property. Kotlin makes synthetic properties only from
 * get and is getters, so it does not provide one here.
 */
internal val UiPlayableBookmark.PlaybackState.hasEnded: Boolean get() = hasEnded()
internal val UiPlayableBookmark.PlaybackState.isRepeating: Boolean get() = isAutoRepeat
