package eu.eltator.ab.player.ui_element_playback_seekbar

/** A listened part of the book, in milliseconds from its start, as the seek bar draws it. */
data class PlayedSegment(
    val startMs: Int,
    val endMs: Int,
)
