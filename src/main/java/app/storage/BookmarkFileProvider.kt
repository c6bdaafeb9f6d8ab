package app.storage

import java.io.File

/**
 * The files of an audiobook's bookmarks (exported intervals, voice memos, notes), kept per abId.
 */
interface BookmarkFileProvider {
    fun getFile(abId: String?, filename: String): File?

    fun createFile(abId: String, name: String, extension: String): File?

    fun deleteBookmarkFiles(abId: String)
}
