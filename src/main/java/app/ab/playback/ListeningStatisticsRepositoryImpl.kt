package app.ab.playback

import app.audiobook.data.ChapterDao
import app.audiobook.data.ChapterQueries
import app.database.entity.AbMetadataEntity
import app.database.entity.AppAbFileEntity
import app.database.entity.NorsaRaEntity
import dao.FileLocationDao
import db.migrations.DeviceIdProvider
import kotlinx.coroutines.flow.Flow

/**
 * The books (ab_metadata), their files on this device (ab_file_location) and their chapters
 * (ab_chapter), under the names MediaLibrary, PlaybackTracker, ChapterService and the playlist
 * classes call. "Statistic" is a book's metadata row, "statistics" its file rows or chapters.
 */
class ListeningStatisticsRepositoryImpl(
    private val metadataDao: ChapterDao,
    private val fileDao: FileLocationDao,
    private val chapterDao: ChapterQueries,
) : ListeningStatisticsRepository {

    private val device get() = DeviceIdProvider.INSTANCE.deviceId

    /** The ids of all books. */
    override suspend fun clearStatistics(): List<String> = metadataDao.getAllChapterIds()

    /** The book's files on this device, in playing order. */
    override suspend fun deleteStatistic(abId: String): List<AppAbFileEntity> = fileDao.getForAb(abId, device)

    /** The book's chapters become these (the old ones are marked deleted). */
    override suspend fun deleteStatistics(list: List<*>) {
        val chapters = list.filterIsInstance<NorsaRaEntity>()
        chapters.firstOrNull()?.let { chapterDao.replaceChapters(it.abId, chapters) }
    }

    /** Marks the book deleted. */
    override suspend fun fetchDailyStatistic(date: String) = metadataDao.loadChapters(date)

    override suspend fun fetchStatistic(abId: String): AbMetadataEntity? = metadataDao.findChapter(abId)

    override suspend fun insertStatistic(abMetadataEntity: AbMetadataEntity) = metadataDao.updateChapter(abMetadataEntity)

    override suspend fun insertStatistics(list: List<*>) = chapterDao.insertChapters(list.filterIsInstance<NorsaRaEntity>())

    /** The number of books. */
    override fun observeDailyStatistics(): Flow<*> = metadataDao.observeBookChapters()

    override fun observeStatistic(abId: String): Flow<*> = metadataDao.observeChapter(abId)

    override fun observeStatistics(): Flow<List<AppAbFileEntity>> = fileDao.getFilePartLLD(device) as Flow<List<AppAbFileEntity>>

    override fun observeTotals(): Flow<*> = metadataDao.observeAllChapters()

    /** The book's files become these: its old file rows are marked deleted first. */
    override suspend fun removeStatistics(list: List<*>) {
        val files = list.filterIsInstance<AppAbFileEntity>()
        files.firstOrNull()?.let { fileDao.markAbDeleted(it.abId) }
        fileDao.updateSegmentsBatch(files)
    }

    override suspend fun replaceStatistic(abMetadataEntity: AbMetadataEntity) = metadataDao.saveChapter(abMetadataEntity)

    /** The first file's uri of every book on this device. */
    override suspend fun syncStatistics(): List<String> = fileDao.getFirstFileForEachAb(device)

    /** Sets the book's category. */
    override suspend fun updateDailyMinutes(date: String, minutes: Int) = metadataDao.setChapterNumber(date, minutes)

    /** Sets the book's title and author. */
    override suspend fun updateStatistic(abId: String, newChapter: String, oldChapter: String) =
        metadataDao.updateChapterDetails(abId, newChapter, oldChapter)

    override suspend fun upsertStatistics(list: List<*>) = fileDao.updateSegmentsBatch(list.filterIsInstance<AppAbFileEntity>())

    override suspend fun loadTotals(): List<AbMetadataEntity> = metadataDao.getAllChapters()
}
