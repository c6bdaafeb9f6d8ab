package usecases

import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * Exports a book's bookmarks (as text), voice memos and exported intervals into a zip to share or
 * into a picked folder (app/export2/Exporter). [onProgress] gets the files left to copy (null
 * while preparing); [onSuccess] the zip, or null when the files went into [destination].
 */
interface AbExportUseCase {
    suspend fun export(
        abId: String,
        withBookmarks: Boolean,
        withNotes: Boolean,
        withMedia: Boolean,
        destination: DocumentFile?,
        onProgress: (Int?) -> Unit,
        onSuccess: (File?) -> Unit,
    )
}
