package app.session

import app.ab.playback.ListeningStatisticsRepository
import app.artwork.ArtworkSource
import app.audiobook.AbMetadata
import app.database.entity.AbMetadataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The books of the library (ab_metadata, through ListeningStatisticsRepository, where a book's
 * row is its "statistic") as the screens read them.
 */
class RecordingSession(
    private val books: ListeningStatisticsRepository,
    private val artworkSource: ArtworkSource,
) {
    /** The book, or null while it does not exist. */
    fun observeAb(abId: String): Flow<AbMetadata?> =
        books.observeStatistic(abId).map { (it as AbMetadataEntity?)?.toAbMetadata() }

    /** The cover image given with the book's files, if any. */
    suspend fun artworkUri(abId: String): String? =
        (books.fetchStatistic(abId) as AbMetadataEntity?)?.abCoverUri

    private fun AbMetadataEntity.toAbMetadata() =
        AbMetadata(
            abId, title, author, abGenre, abCoverUri, abNumberOfFiles, abNumberOfChapters,
            abTotalDuration, progress, category, addedOn, lastUpdate,
        )
}
