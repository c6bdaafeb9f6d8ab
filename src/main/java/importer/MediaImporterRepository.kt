package importer

import android.net.Uri
import app.audiobook3.AbCandidate

/**
 * Where imported audiobooks are stored (app/playback7/PlaylistSync: the book's metadata, files and
 * chapters in the database).
 */
interface MediaImporterRepository {
    /** Stores a new book. */
    fun addPlaylist(candidate: AbCandidate)

    /** The stored book's title, author and category, or null when there is none with this id. */
    suspend fun findPlaylist(id: String): StoredPlaylist?

    /** Stores the book again over the existing one with its id. */
    fun replacePlaylist(candidate: AbCandidate)

    /** The first file of every book on this device. */
    suspend fun loadUris(): List<Uri>

    /** The name DocumentTreeScanner reads the imported books' files by. */
    suspend fun loadAll(): List<Uri> = loadUris()

    data class StoredPlaylist(val title: String, val author: String?, val category: Int)
}
