/*
 * Resolves per-book artwork files through ArtworkStore by trying a stored file first, then a
 * thumbnail decoded from the uri, then a stored title match, and finally a freshly rendered cover.
 * Writes and prefetches run on the application IO scope without waiting for completion.
 * storeArtwork signals updates only after the bitmap has been saved, so collectors can reload.
 */
package media.artwork

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.artwork.ArtworkSource
import app.artwork.store.ArtworkStore
import app.coroutine.ApplicationScopes
import app.thumbnail.CoverRenderer
import app.thumbnail.ThumbnailLoader
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ArtworkCache(
    private val appContext: Context,
    private val repo: ArtworkStore,
) : ArtworkSource {
    // One buffered slot so tryEmit can deliver without suspending.
    override val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Cached or decoded artwork first, then a stored match, else a freshly rendered cover.
    override suspend fun resolveArtworkFile(
        abId: String,
        uri: Uri?,
        title: String,
        author: String,
    ): File? =
        loadOrDecodeArtwork(abId, uri)
            ?: repo.findByTitle(abId, title, author)
            ?: repo.saveRendered(abId, title, author, CoverRenderer.INSTANCE.render(appContext, title, author))

    override fun prefetchArtwork(abId: String) {
        // Returns right away, before ensureArtwork has finished.
        ApplicationScopes.ioScope.launch { repo.ensureArtwork(abId) }
    }

    override fun getArtworkFile(abId: String): File? = this.repo.getFile(abId)

    override fun storeArtwork(abId: String, artwork: Bitmap) {
        ApplicationScopes.ioScope.launch {
            repo.saveBitmap(abId, artwork)
            // Emitted after the save so listeners find the new file. If the single buffer slot is
            // still occupied, tryEmit returns false and this signal is lost.
            updates.tryEmit(Unit)
        }
    }

    suspend fun loadOrDecodeArtwork(
        abId: String,
        uri: Uri?
    ): File? {
        // An existing file is returned as is, and decoding happens only when no file is stored.
        val artworkPath = repo.getFile(abId)
        if (artworkPath == null) {
            // A null uri or a failed thumbnail load leaves the result null, so resolveArtworkFile
            // moves on to the title lookup.
            val bitmap = uri?.let { ThumbnailLoader.INSTANCE.loadThumbnail(appContext, it) }
            if (bitmap != null) {
                return repo.saveBitmap(abId, bitmap)
            }
        }
        return artworkPath
    }
}
