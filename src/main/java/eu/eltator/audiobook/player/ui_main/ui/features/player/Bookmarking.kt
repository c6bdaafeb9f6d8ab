package eu.eltator.audiobook.player.ui_main.ui.features.player

object Bookmarking {
    /** READY, or an interval (TRACKING) or voice memo (RECORDING) in progress. */
    enum class State { READY, TRACKING, RECORDING }
}
