package eu.eltator.audiobook.player.ui_main.ui.features.player

import eu.eltator.ab.player.ui_element_playback_seekbar.PlayedSegment
import metadata.MetadataState

/** What the Player tab shows. */
sealed interface PlayerState {
    data object NoMedia : PlayerState

    data object Loading : PlayerState

    /** The view model builds it under its names; the fragment reads media, playback, chapterState, sleepTimer. */
    data class Ready(
        val metadataState: MetadataState,
        val playbackState: Playback,
        val chaptersState: ChapterState,
        val sleepTimerState: SleepTimerState,
    ) : PlayerState {
        val media: MetadataState get() = metadataState
        val playback: Playback get() = playbackState
        val chapterState: ChapterState get() = chaptersState
        val sleepTimer: SleepTimerState get() = sleepTimerState
    }

    /**
     * skipToEndOfFirstSectionMs is the end of the part listened from the start, when a skip there
     * is offered.
     */
    data class Playback(
        val positionMs: Long,
        val durationMs: Long,
        val undoSeekEnabled: Boolean,
        val playedSegments: List<PlayedSegment>?,
        val isPlaying: Boolean,
        val isEnded: Boolean,
        val seekStepSize: Long,
        val skipToEndOfFirstSectionMs: Long?,
        val bookmarking: Bookmarking.State,
    )
}
