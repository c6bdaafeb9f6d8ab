package app.mediaservice

import app.playback.session.MediaMetadataItem
import app.playback.session.MediaPlayableItem
import kotlinx.coroutines.flow.Flow

/**
 * The library as the playback service sees it: the books, their files as a playlist, the saved
 * position and the per-book playback settings. The service's callers use the second set of names.
 */
interface MediaLibraryApi {
    suspend fun getPlaylist(mediaId: String): MediaPlayableItem?

    fun updatePosition(mediaId: String, position: Long)

    suspend fun getMediaInfo(mediaId: String): SavedPosition?

    suspend fun searchItems(query: String?): List<MediaMetadataItem>

    suspend fun getMediaItem(mediaId: String): MediaMetadataItem?

    suspend fun getLastPlayed(): String?

    fun observeMediaItem(mediaId: String): Flow<PlaybackParams?>

    fun setPlaybackSpeed(mediaId: String, speed: Float)

    suspend fun getAudiobook(mediaId: String): MediaMetadataItem? = getMediaItem(mediaId)

    suspend fun getAudiobooks(): List<MediaMetadataItem> = searchItems(null)

    suspend fun search(query: String): List<MediaMetadataItem> = searchItems(query)

    suspend fun getLatestMediaId(): String? = getLastPlayed()

    suspend fun latestMediaId(): String? = getLastPlayed()

    suspend fun getSavedPosition(mediaId: String): SavedPosition? = getMediaInfo(mediaId)

    fun savePosition(mediaId: String, position: Long) = updatePosition(mediaId, position)

    fun observeCommands(mediaId: String): Flow<Command?> = observeMediaItem(mediaId)

    /** A position and the time it was saved, both in milliseconds. */
    data class SavedPosition(val savedPosition: Long, val savedAt: Long) {
        fun positionMs(): Long = savedPosition

        fun savedAtMs(): Long = savedAt
    }

    /** The playback settings a book keeps for itself. */
    interface Command {
        val speed: Float
        val pitch: Float
        val volume: Float
    }

    data class PlaybackParams(
        val playbackSpeed: Float,
        val pitchFactor: Float,
        val skipSilence: Boolean,
        override val volume: Float = 1f,
    ) : Command {
        override val speed: Float get() = playbackSpeed
        override val pitch: Float get() = pitchFactor
    }
}
