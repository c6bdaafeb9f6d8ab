/*
 * Binds the chapter start picker's views. inflate creates the view tree from the layout and adds
 * it to the parent only when asked and a parent exists. The constructor then looks up each view
 * once from that root, in declaration order.
 */
package eu.eltator.ab.player.ui_edit_chapter.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import eu.eltator.ab.player.R
import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton
import eu.eltator.ab.player.ui_base.buttons.ScrubberSeekButton

/**
 * The chapter start picker (layout sub_fragment_edit_ch_position): the position, the scrubber, the
 * player's buttons, and cancel/done.
 */
class SubFragmentEditChPositionBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val positionText: TextView = rootView.findViewById(R.id.cp_position_text)
    /**
     * cePositionPpTw is the view with the remaining-text id, not a second position label.
     */
    @JvmField val cePositionPpTw: TextView = rootView.findViewById(R.id.cp_remaining_text)
    @JvmField val scrubberButton: ScrubberSeekButton = rootView.findViewById(R.id.cp_scrubber_button)
    @JvmField val playPauseButton: PlayPauseButton = rootView.findViewById(R.id.cp_play_pause_button)
    @JvmField val previousChapterButton: View = rootView.findViewById(R.id.cp_previous_chapter_button)
    @JvmField val skipBackButton: View = rootView.findViewById(R.id.cp_skip_back_button)
    @JvmField val fastForwardButton: View = rootView.findViewById(R.id.cp_fast_forward_button)
    @JvmField val skipForwardButton: View = rootView.findViewById(R.id.cp_skip_forward_button)
    /**
     * previousButton and nextButton resolve to the cancel and done views; the player's step
     * buttons are the four fields above.
     */
    @JvmField val previousButton: View = rootView.findViewById(R.id.cp_cancel_button)
    @JvmField val nextButton: View = rootView.findViewById(R.id.cp_done_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubFragmentEditChPositionBinding {
            // The inflater never attaches the view itself, so attaching happens at most once, in
            // the next line.
            val view = inflater.inflate(R.layout.sub_fragment_edit_ch_position, parent, false)
            if (attachToParent) parent?.addView(view)
            return SubFragmentEditChPositionBinding(view)
        }
    }
}
