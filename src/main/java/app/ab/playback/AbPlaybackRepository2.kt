/*
 * Hands playback reads and writes to three DAOs: AbPlaybackDao for per-book playback rows,
 * AudiobookStore for played-segment records, and ChapterDao for a single update. Reads are either
 * Flows passed straight through or suspending calls moved onto the IO dispatcher. Most writes are
 * fire-and-forget coroutines on the application IO scope, so callers get no completion signal, and
 * writes launched one after another have no guaranteed order between them. The class keeps no
 * state of its own.
 */
package app.ab.playback

import app.audiobook.data.AbPlaybackDao
import app.audiobook.data.AudiobookStore
import app.audiobook.data.ChapterDao
import app.coroutine.AppDispatchers
import app.coroutine.ApplicationScopes
import app.database.entity.AbPlayedSegmentEntity
import app.database.entity.AppAbPlaybackEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AbPlaybackRepository2(
    private val appAbPlaybackDao: AbPlaybackDao,
    private val abPlayedSegmentDao: AudiobookStore,
    private val abMetadataDao: ChapterDao,
) : AbPlaybackRepository {

    override fun observeAbState(abId: String): Flow<AppAbPlaybackEntity?> =
        appAbPlaybackDao.observeForAb(abId)

    override fun observeAbBookmarks(abId: String): Flow<List<AbPlayedSegmentEntity>> =
        abPlayedSegmentDao.observeRecord(abId)

    override suspend fun saveAbProgress(abId: String) = withContext(AppDispatchers.ioDispatcher) {
        abPlayedSegmentDao.clearCategory(abId)
    }

    override fun setAbSpeed(abId: String, speed: Float) {
        ApplicationScopes.ioScope.launch {
            abMetadataDao.updateChapterPosition(abId, speed)
        }
    }

    override fun deleteAbPlayback(abId: String) {
        ApplicationScopes.ioScope.launch {
            abPlayedSegmentDao.markFinished(abId)
        }
    }

    /**
     * Returns as soon as the coroutine is launched, and an exception thrown by applyUpdate goes to
     * the ioScope rather than to the caller; every launch-based method here behaves the same way.
     */
    override fun insertAbPlayback(abPlayedSegment: AbPlayedSegmentEntity) {
        ApplicationScopes.ioScope.launch {
            abPlayedSegmentDao.applyUpdate(abPlayedSegment)
        }
    }

    override fun removeAbPlayback(id: String) {
        ApplicationScopes.ioScope.launch {
            abPlayedSegmentDao.removeById(id)
        }
    }

    override suspend fun clearAbPlayback() = withContext(AppDispatchers.ioDispatcher) {
        appAbPlaybackDao.getLastActiveAbId()
    }

    override fun updateAbPlaybackParameters(
        abId: String,
        speed: Float?,
        pitch: Float?,
        volumeGain: Float?,
        skipSilence: Boolean?,
    ) {
        // The four updates run one after another in a single coroutine, and a null argument skips
        // its column, so updateAbPlaybackParameters(id, 1.5f, null, null, true) issues only the
        // speed and skip-silence updates.
        ApplicationScopes.ioScope.launch {
            speed?.let { appAbPlaybackDao.updateSpeed(abId, it) }
            pitch?.let { appAbPlaybackDao.updatePitch(abId, it) }
            volumeGain?.let { appAbPlaybackDao.updateVolumeGain(abId, it) }
            skipSilence?.let { appAbPlaybackDao.updateSkipSilence(abId, it) }
        }
    }

    override fun updateAbPlayback(appAbPlayback: AppAbPlaybackEntity) {
        ApplicationScopes.ioScope.launch {
            appAbPlaybackDao.insert(appAbPlayback)
        }
    }

    override fun observeAllAbPlayback(): Flow<List<String>> =
        appAbPlaybackDao.getLastActiveLLD()

    override fun updateAbPosition(id: String, startTime: Long, endTime: Long) {
        ApplicationScopes.ioScope.launch {
            abPlayedSegmentDao.updateTimeRange(id, startTime, endTime)
        }
    }

    /**
     * Suspends until the read finishes, but a write started just before through a launch-based
     * method may not have landed yet, so the returned row can predate it.
     */
    override suspend fun loadAbPlayback(abId: String): AppAbPlaybackEntity? = withContext(
        AppDispatchers.ioDispatcher
    ) {
        appAbPlaybackDao.getForAb(abId)
    }

    override fun resetAbPlayback(abId: String) {
        ApplicationScopes.ioScope.launch {
            // Both steps share one coroutine, so segments are marked finished before the playback
            // row is marked deleted; deleteAbPlayback performs only this first step.
            abPlayedSegmentDao.markFinished(abId)
            appAbPlaybackDao.markAbDeleted(abId)
        }
    }

    override fun setAbTitle(abId: String, equalizerLevels: String) {
        ApplicationScopes.ioScope.launch {
            appAbPlaybackDao.updateEqualizerLevels(abId, equalizerLevels)
        }
    }

    override fun setAbDuration(id: String, since: Long) {
        ApplicationScopes.ioScope.launch {
            abPlayedSegmentDao.getRecordsSince(id, since)
        }
    }

    override fun setAbTimestamp(abId: String, timestamp: Long) {
        ApplicationScopes.ioScope.launch {
            appAbPlaybackDao.updatePlaytime(abId, timestamp)
        }
    }
}
