package player

/** What the chapter start picker (mimenia.EditChPositionFragment) tells the chapter editor. */
sealed interface PlayerEvent {
    /** The picker is done: the editor shows its main screen again. */
    data object CloseEditor : PlayerEvent
}
