/*
 * Adapts AbPlaybackRepository to AbRepository by converting stored playback state and
 * played-segment entities into model objects. The flows are converted on each emission, and each
 * setter passes just one named argument to updateAbPlaybackParameters.
 */
package app.playback7

import app.ab.AbRepository
import app.ab.playback.AbPlaybackRepository
import app.ab.playback.updateAbPlaybackParameters
import app.database.entity.AbPlayedSegmentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import playback.model.AbPlayedSegment
import playback.model.AppAbPlaybackSettings

class PlaybackAbRepository(
    private val playbackRepo: AbPlaybackRepository,
) : AbRepository {

    /**
     * A null emission stays null. Otherwise abId is taken from the argument rather than the stored
     * record, and the remaining fields copy across.
     */
    override fun observeAb(abId: String): Flow<AppAbPlaybackSettings?> =
        playbackRepo.observeAbState(abId).map { playback ->
            playback?.let {
                AppAbPlaybackSettings(
                    id = it.id,
                    abId = abId,
                    playbackPosition = it.playbackPosition,
                    abSpeed = it.abSpeed,
                    abVolume = it.abVolume,
                    abPitch = it.abPitch,
                    abSkipSilence = it.abSkipSilence,
                    abEqualizerLevels = it.abEqualizerLevels,
                )
            }
        }

    override fun observeAbs(abId: String): Flow<List<AbPlayedSegment>> =
        playbackRepo.observeAbBookmarks(abId).map { list -> list.map(::toAbItem) }

    /**
     * The ratio is passed as speed. The other setters pass threshold as volume, weight as pitch
     * and enabled as skipSilence.
     */
    override fun setAbRatio(abId: String, ratio: Float) {
        playbackRepo.updateAbPlaybackParameters(abId, speed = ratio)
    }

    /**
     * The nullable position goes straight to saveAbProgress, and each returned entity is converted
     * with toAbItem.
     */
    override suspend fun fetchAbItems(position: String?): List<AbPlayedSegment> =
        playbackRepo.saveAbProgress(position).map(::toAbItem)

    override fun setAbThreshold(abId: String, volume: Float) {
        playbackRepo.updateAbPlaybackParameters(abId, volume = volume)
    }

    override fun setAbWeight(abId: String, pitch: Float) {
        playbackRepo.updateAbPlaybackParameters(abId, pitch = pitch)
    }

    override fun setAbEnabled(abId: String, boost: Boolean) {
        playbackRepo.updateAbPlaybackParameters(abId, skipSilence = boost)
    }

    /**
     * Renames segmentStart to playedPosition, addedOn to added and lastUpdate to updated, while
     * id, abId and segmentEnd keep their names.
     */
    private fun toAbItem(d: AbPlayedSegmentEntity) =
        AbPlayedSegment(
            id = d.id,
            abId = d.abId,
            playedPosition = d.segmentStart,
            segmentEnd = d.segmentEnd,
            added = d.addedOn,
            updated = d.lastUpdate,
        )
}
