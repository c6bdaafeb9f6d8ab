/*
 * View binding for the file picker list's footer: a FrameLayout root holding one required button.
 * inflate creates the layout unattached, optionally adds it to the parent, then calls bind. bind
 * fails loudly when the button is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eltator.ab.player.R;

/**
 * The file picker list's footer (layout item_footer): the button that adds a root folder.
 */
public final class ItemFooterBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The only child the footer exposes; callers attach the click handler here.
     */
    public final View footerButton;

    private ItemFooterBinding(FrameLayout rootView, View footerButton) {
        this.rootView = rootView;
        this.footerButton = footerButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static ItemFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFooterBinding bind(View rootView) {
        View footerButton = ViewBindings.findChildViewById(rootView, R.id.footer_button);
        if (footerButton == null) {
            // The message carries the full resource name, so a layout without footer_button fails
            // with a readable id instead of a bare number.
            String missingId = rootView.getResources().getResourceName(R.id.footer_button);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ItemFooterBinding((FrameLayout) rootView, footerButton);
    }
}
