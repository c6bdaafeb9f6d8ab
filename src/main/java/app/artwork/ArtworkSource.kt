package app.artwork

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow

/** The books' cover images (media/artwork/ArtworkCache). */
interface ArtworkSource {
    /** Emits when a stored cover changed. */
    val updates: MutableSharedFlow<Unit>

    /** The book's cover file: the stored one, the one embedded at uri, a title match, or a rendered cover. */
    suspend fun resolveArtworkFile(abId: String, uri: Uri?, title: String, author: String): File?

    fun prefetchArtwork(abId: String)

    fun getArtworkFile(abId: String): File?

    fun storeArtwork(abId: String, artwork: Bitmap)
}
