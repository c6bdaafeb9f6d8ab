/*
 * Binds the item_card layout to typed fields: inflate builds the view tree and passes its root to
 * bind, which finds the close button, content layout, title and description by id and throws if
 * any is absent. The resulting object keeps the MaterialCardView root, returned by getRoot, plus
 * the four child views for callers to use directly.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import itemlist.R;

public final class ItemCardBinding implements ViewBinding {
    
    /**
     * Kept private and typed as the card, because bind casts the root view to MaterialCardView.
     */
    private final MaterialCardView root;
    
    public final ImageButton closeButton;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView descriptionText;

    private ItemCardBinding(
            MaterialCardView root,
            ImageButton closeButton,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView descriptionText) {
        this.root = root;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ItemCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the parent supplies layout params without adding
        // the view, which is added by hand below. With attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the four ids in order and stops at the first one absent, throwing a
     * NullPointerException whose message names that resource, so a missing close button is
     * reported before a missing title. rootView must be a MaterialCardView or the final cast
     * throws.
     */
    public static ItemCardBinding bind(View rootView) {
        int id;
        
        id = R.id.close_button;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.card_content;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.card_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.card_description;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        return new ItemCardBinding(
                (MaterialCardView) rootView,
                closeButton,
                contentLayout,
                titleText,
                descriptionText
        );
    }
}
