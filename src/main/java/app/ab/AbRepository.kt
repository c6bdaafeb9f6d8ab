package app.ab

import kotlinx.coroutines.flow.Flow
import playback.model.AbPlayedSegment
import playback.model.AppAbPlaybackSettings

/**
 * A book's playback settings and played segments (PlaybackAbRepository). The last five members
 * are the names the settings sheet (PlayerViewModel) and SeekToEndController call.
 */
interface AbRepository {
    fun observeAb(abId: String): Flow<AppAbPlaybackSettings?>

    fun observeAbs(abId: String): Flow<List<AbPlayedSegment>>

    fun setAbRatio(abId: String, ratio: Float)

    suspend fun fetchAbItems(position: String?): List<AbPlayedSegment>

    fun setAbThreshold(abId: String, volume: Float)

    fun setAbWeight(abId: String, pitch: Float)

    fun setAbEnabled(abId: String, boost: Boolean)

    fun setAbSpeed(abId: String, speed: Float) = setAbRatio(abId, speed)

    fun setAbVolumeGain(abId: String, gain: Float) = setAbThreshold(abId, gain)

    fun setAbPitch(abId: String, pitch: Float) = setAbWeight(abId, pitch)

    fun setAbSkipSilence(abId: String, skipSilence: Boolean) = setAbEnabled(abId, skipSilence)

    suspend fun playedSegments(abId: String): List<AbPlayedSegment> = fetchAbItems(abId)
}
