/*
 * Maps a repository flow of a media item's playback row to a flow of that row's abVolume and drops
 * consecutive repeats. On collection, PlaybackStateFlow feeds each row from the source through
 * PlaybackStateCollector, which forwards only the volume downstream.
 */
package app.playback2

import app.ab.playback.AbPlaybackRepository
import app.database.entity.AppAbPlaybackEntity
import app.stats.PlaybackProgressProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Provides a flow of the volume stored for a media item (its playback row's volume gain).
 */
public class PlaybackStateSource(
  private val playbackRepository: AbPlaybackRepository,
) : PlaybackProgressProvider {

  public override fun observe(
    mediaId: String
  ): Flow<Float?> {
    // distinctUntilChanged applies to the mapped volume, so row changes that leave abVolume the
    // same emit nothing.
    return PlaybackStateFlow(
      playbackRepository.observeAbState(mediaId)
    ).distinctUntilChanged()
  }

  public class PlaybackStateFlow(
    private val source: Flow<AppAbPlaybackEntity?>
  ) : Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
      source.collect(PlaybackStateCollector(collector))
    }

    public class PlaybackStateCollector(
      private val collector: FlowCollector<Float?>
    ) : FlowCollector<AppAbPlaybackEntity?> {
      override suspend fun emit(value: AppAbPlaybackEntity?) {
        // A null row and a row with a null abVolume both emit null, so collectors cannot tell them
        // apart.
        collector.emit(value?.abVolume)
      }
    }
  }
}
