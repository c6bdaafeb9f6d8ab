package app.artwork.store

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/**
 * The books' cover files (media/artwork/ArtworkCache keeps them here): files/artwork/<abId>.png.
 * A picture named after the book ("<author> - <title>" or "<title>", .png or .jpg) put in the same
 * folder is the title match.
 */
class ArtworkStore(context: Context) {

    private val dir = File(context.filesDir, "artwork")

    private fun coverFile(abId: String) = File(dir, "$abId.png")

    /** The book's stored cover, or null when none is stored. */
    fun getFile(abId: String): File? = coverFile(abId).takeIf { it.isFile }

    /** Stores the cover as the book's cover file and returns that file. */
    fun saveBitmap(abId: String, bitmap: Bitmap): File {
        dir.mkdirs()
        val file = coverFile(abId)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A picture named after the book, stored as its cover; null when there is none. */
    fun findByTitle(abId: String, title: String, author: String): File? {
        val names = listOfNotNull("$author - $title".takeIf { author.isNotBlank() }, title)
            .map { it.replace(Regex("[\\\\/:*?\"<>|]"), "_") }
        val match = names.flatMap { name -> listOf("png", "jpg").map { File(dir, "$name.$it") } }
            .firstOrNull { it.isFile }
            ?: return null
        return match.copyTo(coverFile(abId), overwrite = true)
    }

    /** Stores a rendered cover (title and author drawn) as the book's cover. */
    fun saveRendered(abId: String, title: String, author: String, cover: Bitmap): File = saveBitmap(abId, cover)

    /** Makes sure the covers' folder exists; returns the book's stored cover, if any. */
    fun ensureArtwork(abId: String): File? {
        dir.mkdirs()
        return getFile(abId)
    }
}
