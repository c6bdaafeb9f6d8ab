/*
 * Adds builder overloads that take the list provider's parameter names and order, and forward to
 * the Java model constructors in those constructors' own order. UiBookmark's builder moves note
 * after playbackPosition and category before interval. UiBookmarkList's builder puts changeReason
 * before bmSort and swaps the two trailing flags.
 */
package app.bookmarks.ui

import app.bookmark.model.ChangeReason
import app.bookmark.model.UiBookmark
import app.bookmark.model.UiBookmarkList
import app.preferences.BookmarkPreferences.BookmarkSort

/*
 * The list provider builds the Java models with named arguments; these take its names.
 */

fun UiBookmark(
    bmId: String,
    abId: String,
    title: String?,
    note: String?,
    playbackPosition: Long,
    isProcessed: Boolean,
    interval: UiBookmark.IntervalSource?,
    garviBex: UiBookmark.RecordingSource?,
    showNote: Boolean,
    category: Int,
    showCategory: Boolean,
    hasFiles: Boolean,
): UiBookmark = UiBookmark(
    bmId, abId, title, playbackPosition, note, isProcessed, category, interval, garviBex, showNote,
    showCategory, hasFiles,
)

fun UiBookmarkList(
    list: List<UiBookmark>,
    bmSort: BookmarkSort,
    changeReason: ChangeReason,
    expandNoteDisabled: Boolean,
    showCategory: Boolean,
): UiBookmarkList = UiBookmarkList(list, changeReason, bmSort, showCategory, expandNoteDisabled)
