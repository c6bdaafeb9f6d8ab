/*
 * Exposes a ListeningStatisticsRepository as a Repository whose track results are Uris parsed from
 * each entry's windowUri. fetchTracks converts the list once per call. asFlow wraps the
 * repository's observed entity lists so that each emitted list is converted as it is collected. In
 * that path, PlaylistFlowMapper hands upstream values to PlaylistListMapper, which parses them and
 * passes them on.
 */
package app.playback7

import android.net.Uri
import app.ab.playback.ListeningStatisticsRepository
import app.database.entity.AppAbFileEntity
import app.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaylistSource(
    private val playlistRepository: ListeningStatisticsRepository,
) : Repository {

    override suspend fun fetchAll(): Any? = playlistRepository.clearStatistics()

    override suspend fun fetchTracks(id: String): List<Uri> = playlistRepository
        .deleteStatistic(id)
        .map { Uri.parse(it.windowUri) }

    override fun asFlow(): Flow<List<Uri>> = PlaylistFlowMapper(playlistRepository.observeStatistics())

    class PlaylistFlowMapper(
        private val upstream: Flow<List<AppAbFileEntity>>,
    ) : Flow<List<Uri>> {

        override suspend fun collect(
            collector: FlowCollector<List<Uri>>,
        ) {
            // A new PlaylistListMapper is made for each collect call, so each collector gets its
            // own converted stream.
            upstream.collect(PlaylistListMapper(collector))
        }

        class PlaylistListMapper(
            private val downstream: FlowCollector<List<Uri>>,
        ) : FlowCollector<List<AppAbFileEntity>> {

            override suspend fun emit(
                value: List<AppAbFileEntity>,
            ) = downstream.emit(value.map { Uri.parse(it.windowUri) })
        }
    }
}
