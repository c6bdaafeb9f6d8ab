package eu.eltator.ab.player.ui_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import app.binding.PlayerScreenBinding
import com.google.android.material.appbar.MaterialToolbar
import eu.eltator.ab.player.R
import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton
import eu.eltator.ab.player.ui_element_playback_seekbar.PlaybackSeekBar
import eu.eltator.ab.player.ui_main.ui.features.player.buttons.TakeBookmarkButton

/**
 * The Player tab's binding under the view names PlayerFragment reads. The views are those of
 * app/binding/PlayerScreenBinding (layout player_screen), which holds the same views under other
 * names; the layout places each view where the name on the left says.
 */
class FragmentPlayerBinding(val screen: PlayerScreenBinding) : ViewBinding {
    override fun getRoot(): View = screen.root

    val playerToolbar: MaterialToolbar get() = screen.toolbar
    val guidelineHp1: Guideline get() = screen.guideline1

    // artwork
    val playerAbArtwork: ImageView get() = screen.coverImage
    val playerAbArtworkBackground: ImageView get() = screen.thumbImage
    val playerAbArtworkGroup: View get() = screen.artGroup
    val playerNoMediaGroup: View? get() = screen.loadingAnimation

    // chapter
    val playerChapterGroup: View? get() = screen.infoCard
    val playerChapterTw: TextView? get() = screen.infoText

    // whole-book seek bar above the chapter's one
    val playerTopSeekbarGroup: View? get() = screen.controlsGroup
    val playerAbTopSeekbar: PlaybackSeekBar? get() = screen.seekBar
    val playerAbTopSeekbarRemaining: TextView? get() = screen.timeText

    // title, author, seek bar, position and duration
    val playerAbTitle: TextView get() = screen.chapterText
    val playerAbAuthor: TextView get() = screen.queueText
    val playerAbSeekbar: PlaybackSeekBar get() = screen.volumeSeekBar
    val playerPositionTw: TextView get() = screen.volumeText
    val playerDurationTw: TextView get() = screen.speedText

    // playback buttons
    val playerPlayPause: PlayPauseButton get() = screen.playPauseButton
    val playerSeekBackward: ImageButton get() = screen.repeatButton
    val playerSeekBackwardTw: TextView get() = screen.repeatText
    val playerSeekForward: ImageButton get() = screen.shuffleButton
    val playerSeekForwardTw: TextView get() = screen.shuffleText
    val playerUndoSeek: ImageButton get() = screen.speedButton
    val playerToEndOfSection: ImageButton get() = screen.closeButton
    // The words under undo and to-end, shown with their buttons.
    val playerUndoSeekLabel: View get() = screen.root.findViewById(R.id.player_speed_button_label)
    val playerToEndOfSectionLabel: View get() = screen.root.findViewById(R.id.player_close_button_label)
    val playerSkipNext: ImageButton get() = screen.queueButton
    val playerSleepTimer: ImageButton get() = screen.sleepButton
    val playerSleepTimerTw: TextView get() = screen.sleepText

    // bookmark buttons
    val playerAbBookmarkButtonsGroup: View get() = screen.bookmarkGroup
    val playerTakeBookmark: TakeBookmarkButton get() = screen.bookmarkButton
    val playerGarviBex: TakeBookmarkButton get() = screen.bookmarkButtonLarge
    val playerInterval: TakeBookmarkButton get() = screen.bookmarkButtonSmall

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentPlayerBinding(PlayerScreenBinding.inflate(inflater, parent, attachToParent))
    }
}
