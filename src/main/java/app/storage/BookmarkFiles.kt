package app.storage

import android.content.Context
import java.io.File

/**
 * The bookmarks' files (voice memos, exported intervals) in the app's files folder, one folder per
 * audiobook: files/bookmarks/<abId>/<name>.<extension>.
 */
class BookmarkFiles(private val context: Context) : BookmarkFileProvider {
    private fun folder(abId: String) = File(File(context.filesDir, "bookmarks"), abId)

    /** The file if it exists; without an abId every book's folder is searched. */
    override fun getFile(abId: String?, filename: String): File? {
        val folders = if (abId != null) listOf(folder(abId)) else File(context.filesDir, "bookmarks").listFiles()?.toList().orEmpty()
        return folders.map { File(it, filename) }.firstOrNull { it.isFile }
    }

    /** A new, empty file; null when it cannot be made. */
    override fun createFile(abId: String, name: String, extension: String): File? {
        val dir = folder(abId).apply { mkdirs() }
        val file = File(dir, "$name.$extension")
        return if (file.exists() || file.createNewFile()) file else null
    }

    override fun deleteBookmarkFiles(abId: String) {
        folder(abId).deleteRecursively()
    }
}
