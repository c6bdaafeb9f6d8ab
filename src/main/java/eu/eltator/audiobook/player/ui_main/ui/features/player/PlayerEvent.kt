package eu.eltator.audiobook.player.ui_main.ui.features.player

import audio.AudioSource

/**
 * One-off requests from [PlayerViewModel] to PlayerFragment. The view model queues them under its
 * older names ([DialogEvent]), which the companion gives.
 */
interface PlayerEvent {
    data object ShowInfoSnackbar : PlayerEvent

    data class BookmarkTaken(val bookmark: AudioSource) : PlayerEvent

    data class BookmarkRemoved(val bookmark: AudioSource) : PlayerEvent

    data object ShowBookmarkNotPossible : PlayerEvent

    data object ShowGarviBexNotPossible : PlayerEvent

    data object ShowEyeFreeDialog : PlayerEvent

    data object ShowPlaybackSettings : PlayerEvent

    data object ShowSleepTimer : PlayerEvent

    /** A voice memo or an interval has started; the fragment shows it through the buttons' state. */
    data object RecordingStarted : PlayerEvent

    data object TrackingStarted : PlayerEvent

    companion object {
        val ShowNoChaptersInfo: PlayerEvent = ShowInfoSnackbar
        val ShowSleepTimerDialog: PlayerEvent = ShowSleepTimer
        val ShowPlaybackSpeedDialog: PlayerEvent = ShowPlaybackSettings
        val ShowMoreDialog: PlayerEvent = ShowEyeFreeDialog
        val ShowRecordingStartedNotification: PlayerEvent = RecordingStarted
        val ShowTrackingStartedNotification: PlayerEvent = TrackingStarted

        fun ShowRecordingDoneNotification(bookmark: AudioSource): PlayerEvent = BookmarkTaken(bookmark)

        fun ShowTrackingDoneNotification(bookmark: AudioSource): PlayerEvent = BookmarkTaken(bookmark)
    }
}

typealias DialogEvent = PlayerEvent
