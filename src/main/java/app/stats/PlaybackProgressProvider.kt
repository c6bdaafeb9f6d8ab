package app.stats

import kotlinx.coroutines.flow.Flow
import volumeboost.VolumeBoostRepository

/**
 * The volume stored for a book (ab_playback.ab_volume_gain), null while the book has no playback
 * row. PlaybackStateSource provides it; LoudnessBooster reads it as a VolumeBoostRepository.
 */
interface PlaybackProgressProvider : VolumeBoostRepository {
    fun observe(mediaId: String): Flow<Float?>

    override fun observeVolumeBoost(mediaId: String): Flow<Float?> = observe(mediaId)
}
