package volumeboost

import kotlinx.coroutines.flow.Flow

/**
 * The volume boost stored for a book, null when none is stored.
 */
fun interface VolumeBoostRepository {
    fun observeVolumeBoost(mediaId: String): Flow<Float?>
}
