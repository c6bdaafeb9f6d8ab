/*
 * Binds the dialog_controls layout. inflate builds the view without attaching it and optionally
 * adds it to the parent. bind then looks up the four children and builds the binding in one step.
 * Every field is final and set once, so a built binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eltator.ab.player.R;
import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton;
import eu.eltator.ab.player.ui_bed_side.ui.button.TakeIntervalBookmarkButton;

/**
 * The eye-free controls' binding (layout dialog_controls): close, rewind, interval bookmark and
 * play/pause.
 */
public final class ControlsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton closeButton;

    public final ImageButton primaryButton;

    public final TakeIntervalBookmarkButton trackingControl;

    public final PlayPauseButton playbackControl;

    private ControlsBinding(LinearLayout rootView, ImageButton closeButton, ImageButton primaryButton,
            TakeIntervalBookmarkButton trackingControl, PlayPauseButton playbackControl) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.trackingControl = trackingControl;
        this.playbackControl = playbackControl;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters and nothing is
     * attached.
     */
    public static ControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand; attachToParent true with a null parent
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ControlsBinding bind(View rootView) {
        // id holds the id being looked up, so when a lookup fails and the block is left, the
        // exception names that view's resource.
        int id;
        missingId: {
            id = R.id.controls_close_button;
            // findChildViewById searches below the root and returns null instead of throwing. The
            // checks turn any null into the single exception after the block.
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.controls_primary_button;
            ImageButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.controls_tracking_control;
            TakeIntervalBookmarkButton trackingControl = ViewBindings.findChildViewById(rootView, id);
            if (trackingControl == null) {
                break missingId;
            }
            id = R.id.controls_playback_control;
            PlayPauseButton playbackControl = ViewBindings.findChildViewById(rootView, id);
            if (playbackControl == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout whose root is another view class
            // throws ClassCastException here.
            return new ControlsBinding((LinearLayout) rootView, closeButton, primaryButton, trackingControl,
                    playbackControl);
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
