package app.ab.playback

import app.artwork.ArtworkSource

/** A book's stored images are its cover files, which the artwork store keeps. */
class ArtworkImageFiles(private val artwork: ArtworkSource) : ImageFileProvider {
    override fun deleteImages(abId: String) {
        artwork.getArtworkFile(abId)?.delete()
    }
}
