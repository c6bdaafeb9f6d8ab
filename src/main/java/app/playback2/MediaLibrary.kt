package app.playback2

import kotlinx.coroutines.flow.distinctUntilChanged
import android.net.Uri
import app.ab.playback.AbPlaybackRepository
import app.ab.playback.ListeningStatisticsRepository
import app.database.entity.AbMetadataEntity
import app.mediaservice.MediaLibraryApi
import app.playback.session.MediaMetadataItem
import app.playback.session.MediaPlayableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MediaLibrary(
    private val playbackRepository: AbPlaybackRepository,
    private val playlistRepository: ListeningStatisticsRepository,
) : MediaLibraryApi {
    override suspend fun getPlaylist(mediaId: String): MediaPlayableItem? {
        // Book metadata supplies the shared title, author, genre and artwork for every part.
        val book = this.playlistRepository.fetchStatistic(mediaId) ?: return null
        val files = this.playlistRepository.deleteStatistic(mediaId)
        // A known book with no files yields no playlist, the same as an unknown one.
        if (files.isEmpty()) return null
        // Each file becomes one part. chapterIndex is 1-based, so abWindow 0 of three files
        // becomes chapter 1 of 3.
        val items = files.map { file ->
            MediaPlayableItem.Part(
                file.windowUri,
                file.windowPlaytime,
                book.title,
                book.author,
                book.title,
                book.abGenre ?: "audiobook",
                file.abWindow + 1,
                files.size,
                book.abCoverUri?.let { Uri.parse(it) },
            )
        }
        return MediaPlayableItem(mediaId, items)
    }

    override fun updatePosition(mediaId: String, position: Long) {
        this.playbackRepository.setAbTimestamp(mediaId, position)
    }

    override suspend fun getMediaInfo(mediaId: String): MediaLibraryApi.SavedPosition? {
        val data = this.playbackRepository.loadAbPlayback(mediaId)
        // Null when no playback is saved for mediaId.
        return data?.let { _ ->
            MediaLibraryApi.SavedPosition(
                savedPosition = data.playbackPosition,
                savedAt = data.lastUpdate,
            )
        }
    }

    override suspend fun searchItems(query: String?): List<MediaMetadataItem> {
        var allItems = this.playlistRepository.loadTotals()
        // A null or blank query returns every item unfiltered.
        if (!query.isNullOrBlank()) {
            allItems = allItems.filter { c -> matchesQuery(c, query) }
        }
        return allItems.map { c -> c.toMediaItem() }
    }

    override suspend fun getMediaItem(mediaId: String): MediaMetadataItem? {
        val data = this.playlistRepository.fetchStatistic(mediaId)
        return data?.toMediaItem()
    }

    override suspend fun getLastPlayed(): String? = this.playbackRepository.clearAbPlayback()

    override fun observeMediaItem(mediaId: String): Flow<MediaLibraryApi.PlaybackParams?> {
        // A missing state maps to null rather than being skipped, so collectors see it disappear.
        return (
            this.playbackRepository
                .observeAbState(mediaId)
                .map { state ->
                    state?.let { book ->
                        MediaLibraryApi.PlaybackParams(
                            playbackSpeed = book.abSpeed,
                            pitchFactor = book.abPitch,
                            skipSilence = book.isAbSkipSilence,
                            volume = book.abVolume,
                        )
                    }
                }
        ).distinctUntilChanged()
    }

    // True when any space-separated word of the query equals the title or author, ignoring case.
    private fun matchesQuery(c: AbMetadataEntity, query: String): Boolean {
        // Splitting on single spaces keeps empty words from repeated spaces. Each word must equal
        // the whole title or author, so "hobbit" matches a title of exactly "Hobbit" but never
        // "The Hobbit".
        val words = query.trim().split(' ')
        for (word in words) {
            if (c.title.equals(
                    other = word,
                    ignoreCase = true
                ) || c.author?.equals(other = word, ignoreCase = true)
                    ?: false
            ) {
                return true
            }
        }
        return false
    }

    override fun setPlaybackSpeed(mediaId: String, speed: Float) {
        this.playbackRepository.setAbSpeed(mediaId, speed)
    }

    private fun AbMetadataEntity.toMediaItem() = MediaMetadataItem(
        abId,
        title,
        author,
        abCoverUri
    )
}
