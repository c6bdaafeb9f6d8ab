package app.bookmarks.ui

import app.preferences.BookmarkPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Which bookmark notes the list shows in full: all of them while the "expand all notes"
 * preference is on, else only the expanded bookmark's (none by default).
 */
class UiBookmarkExpandNoteManager(
    private val pref: BookmarkPreferences,
) {
    sealed interface ExpandNoteState {
        /** Only the note of the bookmark with this id is shown in full. */
        data class ExpandNoteAbId(val abId: String?) : ExpandNoteState

        /** Every note is shown in full. */
        data object ExpandNoteDisabled : ExpandNoteState
    }

    fun observeExpandNoteState(): Flow<ExpandNoteState> =
        pref.prefsFlow.map { it.expandAllNotes }.distinctUntilChanged().map { expandAll ->
            if (expandAll) ExpandNoteState.ExpandNoteDisabled else ExpandNoteState.ExpandNoteAbId(null)
        }
}
