package pellebex.ui

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * The bulk export dialog's events (PelleBexViewModel's names). BookmarkExportDialog sends them
 * under its own names, given in the companion.
 */
sealed interface LibraryState {
    data class BookmarksToggled(val value: Boolean) : LibraryState
    data class NotesToggled(val value: Boolean) : LibraryState
    data class MediaToggled(val value: Boolean) : LibraryState

    /** true: export into a zip to share; false: into the picked folder. */
    data class ExportOptionChanged(val value: Boolean) : LibraryState
    data class ExportPathChanged(val value: Uri) : LibraryState
    data class ExportRequested(val options: ShareBmEvent.ShareFileEvent, val destination: ShareBmEvent.ResolvedDestination) : LibraryState
    data object CancelExport : LibraryState
    data object Close : LibraryState

    /** BookmarkExportDialog's names. */
    companion object {
        fun FirstOption(value: Boolean) = BookmarksToggled(value)
        fun SecondOption(value: Boolean) = NotesToggled(value)
        fun ThirdOption(value: Boolean) = MediaToggled(value)
        fun SelectAll(value: Boolean) = ExportOptionChanged(value)
        fun FolderPicked(uri: Uri) = ExportPathChanged(uri)
        fun Proceed(options: ShareBmEvent.ShareFileEvent, destination: ShareBmEvent.ResolvedDestination) = ExportRequested(options, destination)
        val ExportClicked get() = CancelExport
        val CloseClicked get() = Close
    }
}

/** The dialog's state: BookmarkExportDialog's names; PelleBexViewModel builds it as Configuring.Ready/Blocked. */
sealed interface ShareBmEvent {
    /** The stored destination is not read yet. */
    data object NeedPermission : ShareBmEvent

    /** Choosing what to export and where. */
    sealed interface Dismissed : ShareBmEvent {
        val options: ShareFileEvent
        val folderState: ResolvedDestination?

        /** Something to export and a place for it: the export button shows. */
        data class Enabled(override val options: ShareFileEvent, override val folderState: ResolvedDestination) : Dismissed
        data class Disabled(override val options: ShareFileEvent, override val folderState: ResolvedDestination?) : Dismissed
    }

    /** Exporting; [count] files left to copy (null while preparing). */
    data class ShareAudioEvent(val count: Int?) : ShareBmEvent

    /** The export ended. */
    data object ShareTextEvent : ShareBmEvent

    /** PelleBexViewModel's names for [Dismissed]. */
    object Configuring {
        fun Ready(options: ShareFileEvent, destination: ResolvedDestination) = Dismissed.Enabled(options, destination)
        fun Blocked(options: ShareFileEvent, destination: ResolvedDestination?) = Dismissed.Disabled(options, destination)
    }

    /** What to export: the bookmarks as text, the voice memos, the exported intervals. */
    data class ShareFileEvent(val withBookmarks: Boolean = true, val withNotes: Boolean = true, val withMedia: Boolean = true) {
        val isReady: Boolean get() = withBookmarks || withNotes || withMedia
        val repeat: Boolean get() = withBookmarks
        val shuffle: Boolean get() = withNotes
        val enabled: Boolean get() = withMedia
    }

    /** Where to: a zip to share (Unresolved) or the picked folder. */
    sealed interface ResolvedDestination {
        data class Resolved(val file: DocumentFile) : ResolvedDestination {
            val folder: DocumentFile get() = file
        }

        data object Unresolved : ResolvedDestination
    }
}

/** The dialog's one-off effects. */
sealed interface DialogAction {
    /** The zip to share. */
    data class TypeSelected(val file: File) : DialogAction

    /** No file to share: the dialog reports the export failed. */
    data object NeutralClick : DialogAction
    data object CancelClick : DialogAction
}

/** PelleBexViewModel's names for [DialogAction]. */
object ExportEffect {
    fun TypeSelected(file: File) = DialogAction.TypeSelected(file)
    val NeutralClick get() = DialogAction.NeutralClick
    val CancelClick get() = DialogAction.CancelClick
}
