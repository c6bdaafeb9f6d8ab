/*
 * Binds the bookmark editor's position subsection. inflate inflates the layout without attaching
 * it and adds it to the parent only when asked. The private constructor then looks every view up
 * from that root once; callers read the views through the fields, and getRoot returns the same
 * root.
 */
package eu.eltator.ab.player.ui_edit_bm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import eu.eltator.ab.player.R
import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton
import eu.eltator.ab.player.ui_base.buttons.ScrubberSeekButton

/**
 * The bookmark editor's position subsection (layout sub_fragment_edit_bm_position): the player's
 * position, the scrubber, the seek and play buttons, the new start or end with its change, and
 * the confirm (set) and cancel buttons.
 */
class SubFragmentEditBmPositionBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val timeLabel: TextView = rootView.findViewById(R.id.bp_time_label)
    @JvmField val playPauseButton: PlayPauseButton = rootView.findViewById(R.id.bp_play_pause_button)
    @JvmField val bmePositionPpTw: TextView = rootView.findViewById(R.id.bp_position_tw)
    @JvmField val bmePositionEpTw: TextView = rootView.findViewById(R.id.bp_end_position_tw)
    @JvmField val scrubberSeekButton: ScrubberSeekButton = rootView.findViewById(R.id.bp_scrubber_seek_button)
    @JvmField val rewindButton: View = rootView.findViewById(R.id.bp_rewind_button)
    @JvmField val forwardButton: View = rootView.findViewById(R.id.bp_forward_button)
    /**
     * These four names point at the cancel, back-step, forward-step and confirm views, in that
     * order, so a caller wiring previousButton is wiring cancel and one wiring repeatButton is
     * wiring confirm.
     */
    @JvmField val previousButton: View = rootView.findViewById(R.id.bp_cancel_button)
    @JvmField val nextButton: View = rootView.findViewById(R.id.bp_back_step_button)
    @JvmField val stopButton: View = rootView.findViewById(R.id.bp_forward_step_button)
    @JvmField val repeatButton: View = rootView.findViewById(R.id.bp_confirm_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubFragmentEditBmPositionBinding {
            // Passing the parent while attachToParent is false lets the inflater build layout
            // parameters for the parent's type without adding the view. A null parent leaves the
            // view unattached even when attachToParent is true.
            val view = inflater.inflate(R.layout.sub_fragment_edit_bm_position, parent, false)
            if (attachToParent) parent?.addView(view)
            return SubFragmentEditBmPositionBinding(view)
        }
    }
}
