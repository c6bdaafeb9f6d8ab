package mimenia

import app.editor.PlayerViewModel
import app.editor.SubsectionEvent as EditorSubsectionEvent
import connector.MediaServiceConnector
import kotlinx.coroutines.flow.StateFlow
import player.PlayerEvent

// The chapter start picker's models: PlaybackViewModel's names are the types, the fragment's names
// (EditChPositionFragment) stand for them.

/** What the picker's buttons tell PlaybackViewModel. */
sealed interface ShareBmViewModel {
    /** Back: pauses while a picked position plays, else leaves. */
    data object ShareBmArgs : ShareBmViewModel
    /** Cancel: leaves without moving the start. */
    data object Stop : ShareBmViewModel
    /** Done: the picked position becomes the chapter's start. */
    data object Finish : ShareBmViewModel
    /** Play. */
    data object Load : ShareBmViewModel
    data object Pause : ShareBmViewModel
    data class Seek(val positionMs: Long) : ShareBmViewModel
    data object Rewind : ShareBmViewModel
    data object Next : ShareBmViewModel
    data object Forward : ShareBmViewModel
    data object Previous : ShareBmViewModel
}

/** The fragment's names for the [ShareBmViewModel] events. */
object SubsectionEvent {
    val Back: ShareBmViewModel = ShareBmViewModel.ShareBmArgs
    val Previous: ShareBmViewModel = ShareBmViewModel.Stop
    val Next: ShareBmViewModel = ShareBmViewModel.Finish
    val Play: ShareBmViewModel = ShareBmViewModel.Load
    val Pause: ShareBmViewModel = ShareBmViewModel.Pause
    fun Seek(position: Long): ShareBmViewModel = ShareBmViewModel.Seek(position)
    val MarkStart: ShareBmViewModel = ShareBmViewModel.Rewind
    val MarkEnd: ShareBmViewModel = ShareBmViewModel.Forward
    val NextChapter: ShareBmViewModel = ShareBmViewModel.Next
    val PrevChapter: ShareBmViewModel = ShareBmViewModel.Previous
}

/** What the picker's view model asks of the fragment. */
sealed interface EditChapterEffect {
    /** The picker is done. */
    data object Close : EditChapterEffect
}

/** The view model's name for the [EditChapterEffect]. */
object LibraryViewModel {
    val Action: EditChapterEffect = EditChapterEffect.Close
}

/** The picker's state: the fragment's names are the types, the view model builds them by its own. */
sealed interface LibraryState {
    data object Loading : LibraryState

    data class Loaded(
        val duration: Long,
        /** The player's current position (the scrubber reads it). */
        val acknowledgeCallback: () -> Long,
        val scrubberState: ScrubberState,
    ) : LibraryState

    /**
     * [chapterPosition]: the chapter's current start; [totalLength]: the position picked so far
     * (null until one is).
     */
    data class ScrubberState(
        val isPlaying: Boolean,
        val position: Long?,
        val chapterPosition: Long,
        val totalLength: Long?,
    )

    companion object {
        val Empty: LibraryState = Loading

        fun Content(duration: Long, duration2: () -> Long, data: ScrubberState): LibraryState =
            Loaded(duration, duration2, data)

        fun Data(isPlaying: Boolean, positionMs: Long?, fileStartMs: Long, bookmarkPositionMs: Long?) =
            ScrubberState(isPlaying, positionMs, fileStartMs, bookmarkPositionMs)
    }
}

// The view model's names for the connector's members.
internal fun MediaServiceConnector.mediaIdFlow(): StateFlow<String?> = getAbIdState()
internal fun MediaServiceConnector.isPlayingFlow(): StateFlow<Boolean> = getPlayingState()
internal fun MediaServiceConnector.positionFlow(): StateFlow<Long> = getPositionFlow()
internal fun MediaServiceConnector.currentPosition(): Long = getPosition()
internal fun MediaServiceConnector.duration(): Long = getDuration()
internal fun MediaServiceConnector.load(abId: String, positionMs: Long, playWhenReady: Boolean) = loadAb(abId, positionMs, playWhenReady)
internal fun MediaServiceConnector.play() = resume()
internal fun MediaServiceConnector.skipToNext() = skipNext()
internal fun MediaServiceConnector.skipToPrevious() = skipPrevious()

/** The picker tells the chapter editor it is done. */
internal fun PlayerViewModel.handleEvent(event: PlayerEvent) = when (event) {
    PlayerEvent.CloseEditor -> onChildEvent(EditorSubsectionEvent.OnClosePositionSubsection)
}
