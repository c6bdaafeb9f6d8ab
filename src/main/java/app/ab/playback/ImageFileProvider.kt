package app.ab.playback

/**
 * The images stored for an audiobook.
 */
interface ImageFileProvider {
    fun deleteImages(abId: String)
}
