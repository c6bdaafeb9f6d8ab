/*
 * Binds a settings layout to typed view fields, looking up every required child once so callers
 * use fields instead of id lookups. Callers go through inflate or bind; inflate builds the layout
 * and then calls bind. Bind fills the nineteen views in a fixed order and stops at the first one
 * absent from the tree. It then throws, naming that view's resource id. The root view must be a
 * LinearLayout, since bind casts it before building the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.layout.LayoutIds;
import app.layout.ViewIds;

/**
 * Instances come only from bind, so every public field is set and non-null once built.
 */
public final class PlayerSettingsBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same view passed to bind.
     */
    private final LinearLayout rootView;

    public final TextView titleView;

    public final SeekBar seekBar;

    public final ScrollView scrollView;

    public final ImageButton closeButton;

    public final Button cancelButton;

    public final Button saveButton;

    public final LinearLayout sectionLayout;

    public final ScrollView sectionScrollView;

    public final TextView sectionTitle;

    public final SeekBar sectionSeekBar;

    public final SeekBar rewindSeekBar;

    public final TextView valueLabel;

    public final SwitchMaterial enableSwitch;

    public final TextView labelView;

    public final SeekBar rangeSeekBar;

    public final TextView minLabel;

    public final TextView maxLabel;

    public final SeekBar stepSeekBar;

    /**
     * Private so that bind, which checks each view, is the only way to build one.
     */
    private PlayerSettingsBinding(LinearLayout rootView, TextView titleView, SeekBar seekBar,
            ScrollView scrollView, ImageButton closeButton, Button cancelButton,
            Button saveButton, LinearLayout sectionLayout, ScrollView sectionScrollView,
            TextView sectionTitle, SeekBar sectionSeekBar, SeekBar rewindSeekBar,
            TextView valueLabel, SwitchMaterial enableSwitch, TextView labelView,
            SeekBar rangeSeekBar, TextView minLabel, TextView maxLabel, SeekBar stepSeekBar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.seekBar = seekBar;
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.sectionLayout = sectionLayout;
        this.sectionScrollView = sectionScrollView;
        this.sectionTitle = sectionTitle;
        this.sectionSeekBar = sectionSeekBar;
        this.rewindSeekBar = rewindSeekBar;
        this.valueLabel = valueLabel;
        this.enableSwitch = enableSwitch;
        this.labelView = labelView;
        this.rangeSeekBar = rangeSeekBar;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.stepSeekBar = stepSeekBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is added to directly.
     */
    public static PlayerSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With a non-null parent and false, the parent only shapes the layout params; attaching is
        // done below so bind still gets the inflated root.
        View root = inflater.inflate(LayoutIds.cardLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs whether or not the root was attached, so a missing view throws after the view
        // is already added.
        return bind(root);
    }

    /**
     * Each view is looked up among the root's descendants in the order below; the first failed
     * lookup ends the search, and later views are not checked.
     */
    public static PlayerSettingsBinding bind(View rootView) {
        // Declared outside the labelled block so the throw after it can still read the id that
        // failed.
        int id;

        // Any missing view breaks out to the exception below, reporting the last id looked up.
        missingId: {
            // Example: if titleView and seekBar are found but scrollView is not, id still holds
            // ViewIds.scrollView at the break, and the message names that id.
            id = ViewIds.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.seekBar;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.saveButton;
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.sectionLayout;
            LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = ViewIds.sectionScrollView;
            ScrollView sectionScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (sectionScrollView == null) {
                break missingId;
            }

            id = ViewIds.sectionTitle;
            TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            id = ViewIds.sectionSeekBar;
            SeekBar sectionSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sectionSeekBar == null) {
                break missingId;
            }

            id = ViewIds.rewindSeekBar;
            SeekBar rewindSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (rewindSeekBar == null) {
                break missingId;
            }

            id = ViewIds.valueLabel;
            TextView valueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueLabel == null) {
                break missingId;
            }

            id = ViewIds.enableSwitch;
            SwitchMaterial enableSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = ViewIds.labelView;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ViewIds.rangeSeekBar;
            SeekBar rangeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekBar == null) {
                break missingId;
            }

            id = ViewIds.minLabel;
            TextView minLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minLabel == null) {
                break missingId;
            }

            id = ViewIds.maxLabel;
            TextView maxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maxLabel == null) {
                break missingId;
            }

            id = ViewIds.stepSeekBar;
            SeekBar stepSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (stepSeekBar == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout fails with a ClassCastException if the root is
            // another kind of view.
            return new PlayerSettingsBinding((LinearLayout) rootView, titleView, seekBar, scrollView,
                    closeButton, cancelButton, saveButton, sectionLayout, sectionScrollView,
                    sectionTitle, sectionSeekBar, rewindSeekBar, valueLabel, enableSwitch, labelView,
                    rangeSeekBar, minLabel, maxLabel, stepSeekBar);
        }

        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
