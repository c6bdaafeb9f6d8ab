/*
 * Writes an AbCandidate into the playback repositories and reads stored playlist data back.
 * addPlaylist and replacePlaylist both build three row sets from the candidate: file entries, a
 * metadata row computed partly from those entries, and chapter rows. Both then pass these rows to
 * playlistRepo on the application IO scope. replacePlaylist also writes a playback row and a
 * statistic for the candidate's abId. findPlaylist and loadUris are the read side.
 */
package app.playback7

import android.net.Uri
import app.ab.playback.AbPlaybackRepository
import app.ab.playback.AppStatisticRepository
import app.ab.playback.ListeningStatisticsRepository
import app.audiobook3.AbCandidate
import app.coroutine.AppDispatchers
import app.coroutine.ApplicationScopes
import app.database.entity.NorsaRaEntity
import app.database.entity.AbMetadataEntity
import app.database.entity.AppAbFileEntity
import app.database.entity.AppAbPlaybackEntity
import importer.MediaImporterRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistSync(
    private val playlistRepo: ListeningStatisticsRepository,
    private val playbackRepo: AbPlaybackRepository,
    private val statisticRepo: AppStatisticRepository,
) : MediaImporterRepository {

    override fun addPlaylist(candidate: AbCandidate) {
        // The work is launched and not awaited, so the call returns before the writes run. Inside
        // the coroutine, the metadata row goes to playlistRepo before the file and chapter rows.
        ApplicationScopes.instance.ioScope.launch {
            val fileEntries = buildEntries(candidate)
            val metadata = buildPlaylist(candidate, fileEntries)
            val chapters = buildTracks(candidate)
            playlistRepo.replaceStatistic(metadata)
            playlistRepo.upsertStatistics(fileEntries)
            playlistRepo.insertStatistics(chapters)
        }
    }

    /**
     * Returns null when fetchStatistic finds nothing for the id; otherwise only title, author and
     * category are carried into the StoredPlaylist.
     */
    override suspend fun findPlaylist(id: String): MediaImporterRepository.StoredPlaylist? = withContext(AppDispatchers.instance.ioDispatcher) {
        playlistRepo.fetchStatistic(id)?.let { m ->
            MediaImporterRepository.StoredPlaylist(title = m.title, author = m.author, category = m.category)
        }
    }

    override fun replacePlaylist(candidate: AbCandidate) {
        ApplicationScopes.instance.ioScope.launch {
            val fileEntries = buildEntries(candidate)
            val metadata = buildPlaylist(candidate, fileEntries)
            val chapters = buildTracks(candidate)
            playlistRepo.insertStatistic(metadata)
            playlistRepo.removeStatistics(fileEntries)
            playlistRepo.deleteStatistics(chapters)
            // This is a new playback entity with only abId set, so all its other fields take
            // AppAbPlaybackEntity's defaults.
            playbackRepo.updateAbPlayback(AppAbPlaybackEntity(abId = candidate.abId))
            statisticRepo.insertAppStatistic(candidate.abId)
        }
    }

    override suspend fun loadUris(): List<Uri> = playlistRepo
        .syncStatistics()
        .map(Uri::parse)

    /**
     * abNumberOfFiles is taken from the built entries, one per audioUriList item. abTotalDuration
     * sums durationMs, so files of 1000 and 2500 ms give 3500.
     */
    private fun buildPlaylist(
        candidate: AbCandidate,
        entries: List<AppAbFileEntity>,
    ): AbMetadataEntity = AbMetadataEntity(
        abId = candidate.abId,
        title = candidate.title,
        author = candidate.author,
        category = candidate.category,
        abNumberOfChapters = candidate.chapterList.size,
        abNumberOfFiles = entries.size,
        abTotalDuration = candidate.audioUriList.sumOf { it.durationMs },
    )

    private fun buildTracks(
        candidate: AbCandidate,
    ): List<NorsaRaEntity> = candidate.chapterList.map { c ->

        NorsaRaEntity(
            abId = candidate.abId,
            chapterTitle = c.title,
            chapterNumber = c.index,
            chapterPosition = c.position,
            chapterDuration = c.duration,
        )
    }

    private fun buildEntries(
        candidate: AbCandidate,
    ): List<AppAbFileEntity> = candidate.audioUriList.mapIndexed { i, uri ->

        AppAbFileEntity(
            abId = candidate.abId,
            abWindow = i,
            windowPlaytime = uri.durationMs,
            windowUri = uri.uri,
            fileSize = uri.size,
        )
    }
}
