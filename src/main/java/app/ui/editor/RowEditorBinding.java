/*
 * Gives typed access to the views of the ResourceIds.rowEditor layout through one public field per
 * view. It resolves the same ViewIds constants as AltRowEditorBinding, so that layout must define
 * all 26 of them too. inflate creates the tree, optionally adds it to parent, then passes the root
 * to bind. bind searches the children in a fixed order and either builds the instance or throws
 * naming the first absent view. After construction, getRoot simply returns the stored root and
 * nothing else changes.
 */
package app.ui.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

/**
 * Only bind calls the private constructor, so each child field of an existing instance passed a
 * null check first.
 */
public final class RowEditorBinding implements ViewBinding {
    /**
     * The root of the inflated tree, not a looked-up child. bind obtains it by casting the view it
     * was given.
     */
    private final LinearLayout rootLayout;
    /**
     * Buttons and texts alternate, first through sixth, in the same order bind resolves them: each
     * button comes before its matching text.
     */
    public final ImageButton firstButton;
    public final EditText firstText;
    public final ImageButton secondButton;
    public final EditText secondText;
    public final ImageButton thirdButton;
    public final EditText thirdText;
    public final ImageButton fourthButton;
    public final EditText fourthText;
    public final ImageButton fifthButton;
    public final EditText fifthText;
    public final ImageButton sixthButton;
    public final EditText sixthText;
    /**
     * Eight layouts, resolved as the second group after the twelve button and text views.
     */
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final LinearLayout sixthLayout;
    public final LinearLayout seventhLayout;
    public final LinearLayout eighthLayout;
    /**
     * Six labels, resolved last. A missing label is found only after every button, text and layout
     * has been found.
     */
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;

    /**
     * Stores references only, with no validation, because bind has already rejected nulls before
     * calling it.
     */
    private RowEditorBinding(LinearLayout rootLayout, ImageButton firstButton, EditText firstText,
            ImageButton secondButton, EditText secondText, ImageButton thirdButton, EditText thirdText,
            ImageButton fourthButton, EditText fourthText, ImageButton fifthButton, EditText fifthText,
            ImageButton sixthButton, EditText sixthText, LinearLayout firstLayout, LinearLayout secondLayout,
            LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout,
            LinearLayout seventhLayout, LinearLayout eighthLayout, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel) {
        // The root is the same view bind searched, cast to LinearLayout by the caller.
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.firstText = firstText;
        this.secondButton = secondButton;
        this.secondText = secondText;
        this.thirdButton = thirdButton;
        this.thirdText = thirdText;
        this.fourthButton = fourthButton;
        this.fourthText = fourthText;
        this.fifthButton = fifthButton;
        this.fifthText = fifthText;
        this.sixthButton = sixthButton;
        this.sixthText = sixthText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }

    /**
     * Looks each id up under view with ViewBindings.findChildViewById, which searches view's
     * children rather than view itself. The 26 lookups run strictly in nesting order, and a later
     * view is never searched once an earlier one is null. view must contain every required id and
     * must itself be a LinearLayout.
     */
    public static RowEditorBinding bind(View view) {
        // The id variable always tracks the lookup in progress, so the message at the end names
        // whichever id failed.
        int id = ViewIds.firstButton;
        // A view with this id but of a different class causes ClassCastException here, not the
        // missing-view exception.
        ImageButton firstButton = (ImageButton)ViewBindings.findChildViewById(view, id);
        // Failure at this first test skips all 25 remaining lookups.
        if(firstButton != null) {
            id = ViewIds.firstText;
            // Each EditText is searched only after the ImageButton before it was found.
            EditText firstText = (EditText)ViewBindings.findChildViewById(view, id);
            if(firstText != null) {
                id = ViewIds.secondButton;
                ImageButton secondButton = (ImageButton)ViewBindings.findChildViewById(view, id);
                if(secondButton != null) {
                    id = ViewIds.secondText;
                    EditText secondText = (EditText)ViewBindings.findChildViewById(view, id);
                    if(secondText != null) {
                        id = ViewIds.thirdButton;
                        ImageButton thirdButton = (ImageButton)ViewBindings.findChildViewById(view, id);
                        if(thirdButton != null) {
                            id = ViewIds.thirdText;
                            EditText thirdText = (EditText)ViewBindings.findChildViewById(view, id);
                            if(thirdText != null) {
                                id = ViewIds.fourthButton;
                                ImageButton fourthButton = (ImageButton)ViewBindings.findChildViewById(view, id);
                                if(fourthButton != null) {
                                    id = ViewIds.fourthText;
                                    EditText fourthText = (EditText)ViewBindings.findChildViewById(view, id);
                                    if(fourthText != null) {
                                        id = ViewIds.fifthButton;
                                        ImageButton fifthButton = (ImageButton)ViewBindings.findChildViewById(view, id);
                                        if(fifthButton != null) {
                                            id = ViewIds.fifthText;
                                            EditText fifthText = (EditText)ViewBindings.findChildViewById(view, id);
                                            if(fifthText != null) {
                                                id = ViewIds.sixthButton;
                                                ImageButton sixthButton = (ImageButton)ViewBindings.findChildViewById(view, id);
                                                if(sixthButton != null) {
                                                    id = ViewIds.sixthText;
                                                    EditText sixthText = (EditText)ViewBindings.findChildViewById(view, id);
                                                    // Passing this test means all six button/text pairs
                                                    // are bound.
                                                    if(sixthText != null) {
                                                        // Example: if every button, text and firstLayout
                                                        // exist but secondLayout does not, id ends as
                                                        // ViewIds.secondLayout at the next test, and the 12
                                                        // lookups after it are skipped.
                                                        id = ViewIds.firstLayout;
                                                        // Layout lookups cast to LinearLayout, so a view of
                                                        // another class with this id throws
                                                        // ClassCastException.
                                                        LinearLayout firstLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                        if(firstLayout != null) {
                                                            id = ViewIds.secondLayout;
                                                            LinearLayout secondLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                            if(secondLayout != null) {
                                                                id = ViewIds.thirdLayout;
                                                                LinearLayout thirdLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                if(thirdLayout != null) {
                                                                    id = ViewIds.fourthLayout;
                                                                    LinearLayout fourthLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                    if(fourthLayout != null) {
                                                                        id = ViewIds.fifthLayout;
                                                                        LinearLayout fifthLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                        if(fifthLayout != null) {
                                                                            id = ViewIds.sixthLayout;
                                                                            LinearLayout sixthLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                            if(sixthLayout != null) {
                                                                                id = ViewIds.seventhLayout;
                                                                                LinearLayout seventhLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                                if(seventhLayout != null) {
                                                                                    id = ViewIds.eighthLayout;
                                                                                    LinearLayout eighthLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                                    // All eight layouts are found at this point, leaving
                                                                                    // six label lookups.
                                                                                    if(eighthLayout != null) {
                                                                                        // Each label is cast to TextView, and the first
                                                                                        // absent label stops the chain.
                                                                                        id = ViewIds.firstLabel;
                                                                                        TextView firstLabel = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                        if(firstLabel != null) {
                                                                                            id = ViewIds.secondLabel;
                                                                                            TextView secondLabel = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                            if(secondLabel != null) {
                                                                                                id = ViewIds.thirdLabel;
                                                                                                TextView thirdLabel = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                if(thirdLabel != null) {
                                                                                                    id = ViewIds.fourthLabel;
                                                                                                    TextView fourthLabel = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                    if(fourthLabel != null) {
                                                                                                        id = ViewIds.fifthLabel;
                                                                                                        TextView fifthLabel = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                        if(fifthLabel != null) {
                                                                                                            id = ViewIds.sixthLabel;
                                                                                                            TextView sixthLabel = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                            // This branch is taken only when every one of the 26
                                                                                                            // lookups returned a view.
                                                                                                            if(sixthLabel != null) {
                                                                                                                // Casts the root to LinearLayout only now, so a
                                                                                                                // wrong root type surfaces after all children are
                                                                                                                // found. The argument order must match the
                                                                                                                // constructor, because many parameters share a type
                                                                                                                // and a swap would not be caught at compile time.
                                                                                                                return new RowEditorBinding(((LinearLayout)view), firstButton, firstText, secondButton, secondText, thirdButton, thirdText, fourthButton, fourthText, fifthButton, fifthText, sixthButton, sixthText, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, seventhLayout, eighthLayout, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs after the first null lookup. getResourceName converts the id recorded just before
        // that lookup into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates ResourceIds.rowEditor and binds the result. parent may be null only when
     * attachToParent is false, because it is used directly when attaching.
     */
    public static RowEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of parent, so bind always
        // searches the layout's own root. parent is still used for layout parameters.
        View root = inflater.inflate(ResourceIds.rowEditor, parent, false);
        if(attachToParent) {
            // The root is added before bind runs, so it stays in parent even if bind then throws.
            parent.addView(root);
        }
        // Throws NullPointerException from bind when any required child is absent.
        return RowEditorBinding.bind(root);
    }

    /**
     * Returns the LinearLayout type that ViewBinding's getRoot allows subclasses to narrow to.
     */
    @Override  // ViewBinding
    public LinearLayout getRoot() {
        // This is the view given to bind, or the inflated root when the binding came from inflate.
        return this.rootLayout;
    }
}
