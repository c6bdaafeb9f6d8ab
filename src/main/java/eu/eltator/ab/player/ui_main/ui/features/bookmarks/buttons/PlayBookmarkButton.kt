package eu.eltator.ab.player.ui_main.ui.features.bookmarks.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The play/pause button of a bookmark's interval or voice memo player in the bookmark card. It
 * shows pause while playing, and is dimmed when the file it plays is missing.
 */
class PlayBookmarkButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    private var playing = false
    private var fileMissing = false
    private var garviBex = false
    private var playFromAbSourceFile = false

    /** Set once the player reached the end of what it plays. */
    var hasEnded: Boolean = false

    fun isPlaying(): Boolean = playing

    fun setPlaying(playing: Boolean) {
        if (this.playing != playing) {
            this.playing = playing
            updateImage()
        }
    }

    fun setFileMissing(fileMissing: Boolean) {
        this.fileMissing = fileMissing
        alpha = if (fileMissing) 0.4f else 1f
    }

    /** The button plays a voice memo. */
    fun setGarviBex(garviBex: Boolean) {
        this.garviBex = garviBex
    }

    /** The button plays the interval from the audiobook itself, not from an exported file. */
    fun setPlayFromAbSourceFile(fromAbSource: Boolean) {
        this.playFromAbSourceFile = fromAbSource
    }

    private fun updateImage() {
        setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    init {
        updateImage()
    }
}
