package app.session

import app.ab.playback.AbPlaybackRepository
import app.ab.playback.ListeningStatisticsRepository
import app.artwork.ArtworkSource
import app.audiobook.AbMetadata
import app.coroutine.ApplicationScopes
import app.database.entity.AbMetadataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The books of the library (ab_metadata, through ListeningStatisticsRepository, where a book's
 * row is its "statistic") as the screens read them.
 */
class RecordingSession(
    private val books: ListeningStatisticsRepository,
    private val artworkSource: ArtworkSource,
    private val playback: AbPlaybackRepository,
) {
    /** The book, or null while it does not exist. */
    fun observeAb(abId: String): Flow<AbMetadata?> =
        books.observeStatistic(abId).map { (it as AbMetadataEntity?)?.toAbMetadata() }

    /** The cover image given with the book's files, if any. */
    suspend fun artworkUri(abId: String): String? =
        (books.fetchStatistic(abId) as AbMetadataEntity?)?.abCoverUri

    /** Every book of the library. */
    @Suppress("UNCHECKED_CAST")
    val abMetadataFlow: Flow<List<AbMetadata>>
        get() = books.observeTotals().map { list -> (list as List<AbMetadataEntity>).map { it.toAbMetadata() } }

    /** The number of books, each taking one slot. */
    fun observeBookCount(): Flow<Int> = books.observeDailyStatistics().map { it as Int }

    fun getSlotsUsed(): Flow<Int> = observeBookCount()

    /** The played books' ids, the last played first. */
    @Suppress("UNCHECKED_CAST")
    fun getAbIdsSortedByRecentActivityFlow(): Flow<List<String>> = playback.observeAllAbPlayback() as Flow<List<String>>

    /** Removes the book from the library (its row is marked deleted). */
    fun removeAb(abId: String) {
        ApplicationScopes.instance.ioScope.launch { books.fetchDailyStatistic(abId) }
    }

    fun setCategory(abId: String, category: Int) {
        ApplicationScopes.instance.ioScope.launch { books.updateDailyMinutes(abId, category) }
    }

    /** The audiobook editor's and the chapter list's names for [observeAb]. */
    fun observeMetadata(abId: String): Flow<AbMetadata?> = observeAb(abId)

    fun audiobookFlow(abId: String): Flow<AbMetadata?> = observeAb(abId)

    /** The bulk export's name (app/export2/Exporter). */
    fun observeBook(abId: String): Flow<AbMetadata?> = observeAb(abId)

    /** Forgets the book's listening: its played segments and position, and its progress. */
    fun resetProgress(abId: String) {
        playback.resetAbPlayback(abId)
        playback.setAbSpeed(abId, 0f)
    }

    /** The editor's name for [removeAb]. */
    fun delete(abId: String) = removeAb(abId)

    fun updateTitleAndAuthor(abId: String, title: String, author: String) {
        ApplicationScopes.instance.ioScope.launch { books.updateStatistic(abId, title, author) }
    }

    private fun AbMetadataEntity.toAbMetadata() =
        AbMetadata(
            abId, title, author, abGenre, abCoverUri, abNumberOfFiles, abNumberOfChapters,
            abTotalDuration, progress, category, addedOn, lastUpdate,
        )
}
