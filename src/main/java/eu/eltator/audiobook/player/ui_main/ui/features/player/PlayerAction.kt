package eu.eltator.audiobook.player.ui_main.ui.features.player

import app.audiobook2.AudiobookActions
import audio.AudioSource

/**
 * What the player screen asks of [PlayerViewModel]. The classes carry the names that
 * app/player/analytics/PlayerEventHandler reports; PlayerFragment and the view model call some of
 * them by other names, which are aliases here (in the companion and at the end of the file).
 */
interface PlayerAction {
    interface PlaybackCommand : PlayerAction {
        data object StartPlayback : PlaybackCommand

        data object PausePlayback : PlaybackCommand
    }

    /** Actions that end a voice memo or interval in progress. */
    interface CancelableAction : PlayerAction {
        companion object {
            val CancelSelection: PlayerAction = SelectionAction.CancelSelection
        }
    }

    interface SelectionAction : CancelableAction {
        data object CancelSelection : SelectionAction
    }

    /** Taking a bookmark, an interval or a voice memo. */
    interface RecordingAction : PlayerAction

    /** [value] is read by the analytics, [visibility] by the view model. */
    data class OnSetChaptersVisibility(val value: PlayerMenuState.ChapterDisplayMode) : PlayerAction {
        val visibility: PlayerMenuState.ChapterDisplayMode get() = value
    }

    /** [orientation] is read by the view model, [rotationConfig] by the analytics. */
    data class OnSetRotationConfig(val orientation: PlayerMenuState.OrientationLock) : PlayerAction {
        val rotationConfig: ControlsState.RotationConfig
            get() = when (orientation) {
                PlayerMenuState.OrientationLock.Unlocked -> ControlsState.RotationConfig.Unlocked.INSTANCE
                PlayerMenuState.OrientationLock.Locked.Portrait -> ControlsState.RotationConfig.LockedOrientation.Portrait.INSTANCE
                PlayerMenuState.OrientationLock.Locked.Landscape -> ControlsState.RotationConfig.LockedOrientation.Landscape.INSTANCE
            }
    }

    data class OnArtworkClicked(val artworkFilePath: String) : PlayerAction

    data object OnShareClicked : PlayerAction

    data object OpenChapterList : PlayerAction

    data object ChapterTextClicked : PlayerAction

    data object OnAddNewChapterClicked : PlayerAction

    data object OpenBedsideMode : PlayerAction

    data object OpenPlaybackSettingsDialog : PlayerAction

    data object OpenSettings : PlayerAction

    data object OpenSleepTimerDialog : PlayerAction

    data class EditBookmarkAfterRecording(val bookmark: AudioSource) : PlayerAction

    data class EditBookmarkAfterTracking(val bookmark: AudioSource) : PlayerAction

    data class NavigateTo(val destination: AudiobookActions.NavAction) : ScreenAction

    /** The screen's own actions, which the analytics do not report. */
    interface ScreenAction : PlayerAction

    data object SkipToNext : ScreenAction

    data object NavigateBack : ScreenAction

    data object BookmarksClicked : ScreenAction

    data object InfoSnackbarActionClicked : ScreenAction

    data class UndoBookmarkTaken(val bookmark: AudioSource) : ScreenAction

    data class UndoBookmarkRemoved(val bookmark: AudioSource) : ScreenAction

    /** PlayerFragment's names for play and pause. */
    object PlayPause {
        val Play: PlayerAction = PlaybackCommand.StartPlayback
        val Pause: PlayerAction = PlaybackCommand.PausePlayback
    }

    companion object {
        // PlayerFragment's names
        val ShowChapters: PlayerAction = OpenChapterList
        val PlaybackSettingsClicked: PlayerAction = OpenPlaybackSettingsDialog
        val SleepTimerClicked: PlayerAction = OpenSleepTimerDialog
        val SettingsClicked: PlayerAction = OpenSettings

        fun ArtworkClicked(artworkFilePath: String): PlayerAction = OnArtworkClicked(artworkFilePath)

        fun OrientationLockChanged(orientationLock: PlayerMenuState.OrientationLock): PlayerAction =
            OnSetRotationConfig(orientationLock)

        fun ChapterDisplayModeChanged(mode: PlayerMenuState.ChapterDisplayMode): PlayerAction =
            OnSetChaptersVisibility(mode)

        // the view model's names
        val PlaybackSpeedClicked: PlayerAction = OpenPlaybackSettingsDialog
        val MoreClicked: PlayerAction = OpenBedsideMode
        val BookDetailsClicked: PlayerAction = OnShareClicked
        val ChapterTitleClicked: PlayerAction = OpenChapterList
        val ChapterTextIconClicked: PlayerAction = OnAddNewChapterClicked
    }
}

/** [storeCurrentPlaybackPositionToHistory] is set for the first change of a seek-bar drag. */
data class SeekTo(val positionMs: Long, val storeCurrentPlaybackPositionToHistory: Boolean) : PlayerAction.PlaybackCommand

data class SeekToEndOfFirstPlayedSection(val positionMs: Long) : PlayerAction.PlaybackCommand

data object UndoAction : PlayerAction.PlaybackCommand

data class SkipBack(val stepSizeMs: Long) : PlayerAction.PlaybackCommand

data class SkipForward(val stepSizeMs: Long) : PlayerAction.PlaybackCommand

/** Takes a bookmark at the position. */
data object CreateAction : PlayerAction.RecordingAction

/** Starts, ends or cancels an interval. */
data object StartAction : PlayerAction.RecordingAction

data object EndAction : PlayerAction.RecordingAction

data object CancelAction : PlayerAction.RecordingAction

/** Starts, ends or cancels a voice memo. */
data object StartRecording : PlayerAction.RecordingAction

data object EndRecording : PlayerAction.RecordingAction

data object CancelRecording : PlayerAction.RecordingAction

// PlayerFragment's names
val TakeBookmark: PlayerAction = CreateAction
val StartInterval: PlayerAction = StartAction
val FinishInterval: PlayerAction = EndAction
val CancelInterval: PlayerAction = CancelAction
val StartGarviBex: PlayerAction = StartRecording
val FinishGarviBex: PlayerAction = EndRecording
val CancelGarviBex: PlayerAction = CancelRecording
val UndoSeek: PlayerAction = UndoAction

fun SkipToEndOfSection(positionMs: Long): PlayerAction = SeekToEndOfFirstPlayedSection(positionMs)

fun SeekBackward(stepSizeMs: Long): PlayerAction = SkipBack(stepSizeMs)

fun SeekForward(stepSizeMs: Long): PlayerAction = SkipForward(stepSizeMs)
