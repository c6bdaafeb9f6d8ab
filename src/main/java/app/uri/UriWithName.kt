package app.uri

import android.net.Uri

/**
 * A file or folder of a document tree the user picked: its document uri, display name, size as the
 * provider gives it ("-1" when unknown), whether it is a folder, and whether the user left it out
 * of the import. The file screens call it Entry.
 */
data class UriWithName(
    val uri: Uri,
    val name: String,
    val size: String,
    val isDirectory: Boolean = false,
    val isExcluded: Boolean = false,
)
