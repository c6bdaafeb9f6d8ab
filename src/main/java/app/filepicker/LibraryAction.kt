package app.filepicker

import android.net.Uri
import app.entry.Entry

/** What the user does on the file picker screen (FilePickerFragment sends them to its view model). */
sealed interface LibraryAction {
    /** Back, from the system or the toolbar. */
    data object BackPressed : LibraryAction

    /** The footer "add a folder": choose a new root folder. */
    data object FooterClicked : LibraryAction

    /** The document tree the user granted, to keep as a root folder. */
    data class RootFolderSelected(val uri: Uri) : LibraryAction

    /** A folder's name: open it. */
    data class EntryClicked(val entry: Entry) : LibraryAction

    /** A file: make an audiobook of it. */
    data class EntryPrimaryClicked(val entry: Entry) : LibraryAction

    /** A folder's add button: make an audiobook of its files. */
    data class EntryAddClicked(val entry: Entry) : LibraryAction

    /** A long press on a root folder: offer to remove it. */
    data class EntryLongClicked(val entry: Entry, val storedUri: String) : LibraryAction

    /** The removal confirmed. */
    data class RemoveRootFolder(val storedUri: String) : LibraryAction
}
