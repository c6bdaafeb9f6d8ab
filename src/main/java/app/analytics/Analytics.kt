package app.analytics

import abedit.AbEditCallbacks
import app.chapterlist.MimeNiaEvent
import chapterlist.ChapterListListener

/**
 * The analytics of the audiobook editor (app/bookmarks/PlaylistViewModel) and the chapter list
 * (app/chapterlist/ChapterListViewModel), under the names they call: each goes to the screen's
 * tracker (analytics/AbEditEvents, analytics/ChapterListTracker).
 */
class Analytics(
    private val abEdit: AbEditCallbacks,
    private val chapterList: ChapterListListener,
) {
    /** The editor's share action. */
    fun onPlayClick() = abEdit.openShareDialog()

    fun onTitleChanged(oldTitle: String, newTitle: String) = abEdit.editTitle(oldTitle, newTitle)

    fun onAuthorChanged(oldAuthor: String, newAuthor: String) = abEdit.editAuthor(oldAuthor, newAuthor)

    fun onExportAllBookmarksClick() = abEdit.extractIntervals()

    /** The bulk export cancelled. */
    fun onNeutral() = abEdit.cancelExtractIntervals()

    /** The book's bookmarks opened. */
    fun onReturnClick() = abEdit.showBookmarkBulkExport()

    /** Adding a chapter and opening one in the editor are tracked; the other events are not. */
    fun onChapterListEvent(event: MimeNiaEvent) {
        when (event) {
            is MimeNiaEvent.OnAddChapterClicked -> chapterList.onAddCh()
            is MimeNiaEvent.OnMimeNiaClicked -> chapterList.onEditCh()
            else -> Unit
        }
    }
}
