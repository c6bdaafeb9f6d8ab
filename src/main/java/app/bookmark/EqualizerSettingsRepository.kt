/*
 * Implements EqualizerSettingsStore on top of AbPlaybackRepository, so equalizer data lives in
 * each media id's playback record, and loading makes sure that record exists.
 */
package app.bookmark

import app.ab.playback.AbPlaybackRepository
import app.database.entity.AppAbPlaybackEntity
import app.logging.AppLogger
import app.equalizer.EqualizerSettingsStore

class EqualizerSettingsRepository(private val playbackRepository: AbPlaybackRepository) : EqualizerSettingsStore {

    override suspend fun loadPlaybackParameters(mediaId: String) : String? {
        var playbackParameter = playbackRepository.loadAbPlayback(mediaId)

        // When no record exists, a default entity holding only the id is stored before returning,
        // so later loads find it; the result is then that default's equalizer levels.
        if (playbackParameter == null) {
            playbackParameter = AppAbPlaybackEntity(abId = mediaId)
            AppLogger.warn("PlaybackParameters missing for mediaId: $mediaId")
            playbackRepository.updateAbPlayback(playbackParameter)
        }

        return playbackParameter.abEqualizerLevels
    }

    override fun saveEqualizerLevels(mediaId: String, equalizerLevels: String) {
        playbackRepository.setAbTitle(mediaId, equalizerLevels)
    }

}
