package volumeboost

import app.mediaservice.MediaLibraryApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The volume boost of a book is the volume stored with its playback settings.
 */
class BookVolumeBoost(
    private val mediaLibrary: MediaLibraryApi,
) : VolumeBoostRepository {
    override fun observeVolumeBoost(mediaId: String): Flow<Float?> =
        mediaLibrary.observeCommands(mediaId).map { it?.volume }
}
