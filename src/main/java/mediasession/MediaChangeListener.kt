package mediasession

import app.volume.VolumeBoost

/**
 * Told which media the player's audio session plays; this is how the volume boost is updated.
 */
interface MediaChangeListener : VolumeBoost {
    suspend fun onMediaChanged(mediaSessionId: Int, mediaId: String?)

    override suspend fun update(index: Int, mediaId: String?) = onMediaChanged(index, mediaId)
}
