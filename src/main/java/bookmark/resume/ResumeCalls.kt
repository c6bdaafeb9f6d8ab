package bookmark.resume

import connector.MediaServiceConnector
import kotlinx.coroutines.flow.StateFlow

/*
 * The position subsection's view model names the player connector's members and the Java states
 * otherwise; these are those names.
 */

/** The loaded book's id (the player names its media item by the book id). */
internal val MediaServiceConnector.currentMediaId: StateFlow<String?> get() = getAbIdState()
internal val MediaServiceConnector.isPlaying: StateFlow<Boolean> get() = getPlayingState()
internal val MediaServiceConnector.positionFlow: StateFlow<Long> get() = getPositionFlow()
internal val MediaServiceConnector.currentPosition: Long get() = getPosition()
internal val MediaServiceConnector.duration: Long get() = getDuration()
internal fun MediaServiceConnector.play() = resume()
internal fun MediaServiceConnector.startPlayback(abId: String, positionMs: Long, playWhenReady: Boolean) =
    loadAb(abId, positionMs, playWhenReady)

/** The long seek step of the subsection's big buttons. */
private const val LONG_STEP_MS = 30_000L

internal fun MediaServiceConnector.seekForwardLongStep() =
    seekTo((getPosition() + LONG_STEP_MS).coerceAtMost(getDuration()))

internal fun MediaServiceConnector.seekBackLongStep() =
    seekTo((getPosition() - LONG_STEP_MS).coerceAtLeast(0L))

internal fun adjustPlaybackPosition(
    audioDuration: Long,
    currentPlaybackPosition: () -> Long,
    adjustPositionState: PlaybackPositionAdjustment.AdjustPositionState,
) = PlaybackPositionAdjustment.AdjustPlaybackPosition(audioDuration, currentPlaybackPosition, adjustPositionState)

/** Editing the end: the start stays at [currentStartPosition], [currentEndPosition] is the chosen end. */
internal fun adjustEndPosition(
    isPlaying: Boolean,
    actualPlaybackPosition: Long?,
    initialPosition: Long,
    currentStartPosition: Long,
    currentEndPosition: Long?,
) = PlaybackPositionAdjustment.AdjustPositionState.AdjustEndPosition(
    isPlaying, actualPlaybackPosition, currentStartPosition, null, currentEndPosition,
)

/** Editing the start: [initialPosition] is the chosen start. */
internal fun adjustStartPosition(
    isPlaying: Boolean,
    actualPlaybackPosition: Long?,
    currentStartPosition: Long,
    currentEndPosition: Long?,
    initialPosition: Long?,
) = PlaybackPositionAdjustment.AdjustPositionState.AdjustStartPosition(
    isPlaying, actualPlaybackPosition, currentStartPosition, currentEndPosition, initialPosition,
)

/* The adjustment's fields under the names the fragment reads. */
internal val PlaybackPositionAdjustment.AdjustPlaybackPosition.positionMs: Long get() = abDuration
