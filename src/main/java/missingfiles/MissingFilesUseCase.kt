package missingfiles

import android.content.Context
import android.net.Uri
import app.mediaservice.MediaLibraryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds the files of a book that can no longer be read (moved, deleted, or a folder whose access
 * was revoked).
 */
class MissingFilesUseCase(
    private val context: Context,
    private val library: MediaLibraryApi,
) {
    /** The names of the book's files that cannot be opened; empty for an unknown book. */
    suspend fun findMissingFiles(abId: String?): List<String> = withContext(Dispatchers.IO) {
        if (abId == null) return@withContext emptyList()
        val items = library.getPlaylist(abId)?.toMediaItems() ?: return@withContext emptyList()
        items.mapNotNull { it.localConfiguration?.uri }
            .filterNot(::canOpen)
            .map { it.lastPathSegment ?: it.toString() }
    }

    suspend fun isMissing(abId: String): Boolean = findMissingFiles(abId).isNotEmpty()

    private fun canOpen(uri: Uri): Boolean =
        try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
}
