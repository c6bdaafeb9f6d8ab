/*
 * Serves SyncService.sync by mapping each entry that playlistRepo.deleteStatistic returns for the
 * id to a TrackItem of its windowUri and windowPlaytime.
 */
package app.playback7

import app.ab.playback.ListeningStatisticsRepository
import app.sync.SyncService
import track.TrackItem

class PlaylistEntryFetcher(
    private val playlistRepo: ListeningStatisticsRepository,
) : SyncService {

    override suspend fun sync(
        id: String,
    ): List<TrackItem> = playlistRepo
        .deleteStatistic(id)
        .map { TrackItem(it.windowUri, it.windowPlaytime) }
}
