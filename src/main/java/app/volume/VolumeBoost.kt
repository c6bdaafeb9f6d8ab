package app.volume

/**
 * Applies the volume boost of the book now playing.
 */
interface VolumeBoost {
    suspend fun update(index: Int, mediaId: String?)
}
