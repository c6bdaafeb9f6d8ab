/*
 * Binds a small layout holding one seek bar and one value label to typed fields. Inflate builds
 * the layout and calls bind, which looks up the seek bar and then the label and throws, naming the
 * first absent view. The root must be a LinearLayout for the cast in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.layout.LayoutIds;
import app.layout.ViewIds;

public final class SeekSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final SeekBar seekBar;

    public final TextView valueLabel;

    private SeekSettingsBinding(LinearLayout rootView, SeekBar seekBar, TextView valueLabel) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.valueLabel = valueLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static SeekSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SeekSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent, if given, only shapes layout params; it is added below when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.buttonLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If the seek bar is missing, the label is never looked up and the message names the seek
     * bar's id.
     */
    public static SeekSettingsBinding bind(View rootView) {
        int id;

        // Any missing view breaks out to the exception below, reporting the last id looked up.
        missingId: {
            id = ViewIds.seekSettingsSeekBar;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = ViewIds.seekSettingsValueLabel;
            TextView valueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueLabel == null) {
                break missingId;
            }

            return new SeekSettingsBinding((LinearLayout) rootView, seekBar, valueLabel);
        }

        // Reached only by a break, with id still holding the view that was not found.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
