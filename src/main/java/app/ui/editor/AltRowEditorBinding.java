/*
 * Wraps the views of the ResourceIds.altRowEditor layout in one object, with a typed public field
 * for each view. inflate builds the view tree without attaching it, adds it to the parent when
 * asked, and hands the root to bind. bind looks up 26 child views by ViewIds in a fixed order and
 * stops at the first one that is missing, throwing with that view's resource name. A successful
 * bind stores every view, plus the root cast to LinearLayout, and getRoot returns that root. The
 * object holds no state beyond these references, all set once in the private constructor.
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
 * Instances come only from bind, directly or through inflate, so every child field has been
 * checked non-null before an instance exists.
 */
public final class AltRowEditorBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot. bind casts it to LinearLayout and never looks
     * it up by id.
     */
    private final LinearLayout rootLayout;
    /**
     * Six ImageButton/EditText pairs, first through sixth. bind looks each button up just before
     * its text.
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
     * Eight LinearLayout children, searched after all twelve buttons and texts and before any
     * label.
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
     * Six TextView labels, the last group bind resolves. sixthLabel is the final lookup before the
     * instance is built.
     */
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;

    /**
     * Private, so bind is the only caller. It copies each reference as given and does no checks of
     * its own, relying on bind's null checks.
     */
    private AltRowEditorBinding(LinearLayout rootLayout, ImageButton firstButton, EditText firstText,
            ImageButton secondButton, EditText secondText, ImageButton thirdButton, EditText thirdText,
            ImageButton fourthButton, EditText fourthText, ImageButton fifthButton, EditText fifthText,
            ImageButton sixthButton, EditText sixthText, LinearLayout firstLayout, LinearLayout secondLayout,
            LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout,
            LinearLayout seventhLayout, LinearLayout eighthLayout, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel) {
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
     * Resolves child views below view, not view itself, through ViewBindings.findChildViewById,
     * and builds the binding only when all 26 lookups succeed. The nested ifs make order matter:
     * each lookup runs only if every earlier one found its view. view must be the root of a layout
     * that carries all these ViewIds, and it must be a LinearLayout or the final cast fails.
     */
    public static AltRowEditorBinding bind(View view) {
        // id is reassigned before every lookup, so when the chain stops it still holds the id that
        // was not found, and the throw at the end reads it.
        int id = ViewIds.firstButton;
        // The cast throws ClassCastException if a view with this id exists but has another type.
        // Only absence is reported as a missing view.
        ImageButton firstButton = (ImageButton)ViewBindings.findChildViewById(view, id);
        // A null here skips every remaining lookup and drops to the throw below.
        if(firstButton != null) {
            id = ViewIds.firstText;
            // EditText lookups follow the same pattern. A missing firstText stops the chain before
            // secondButton is searched.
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
                            // Example: with firstButton through thirdButton present and thirdText
                            // absent, this test fails and id stays ViewIds.thirdText. The
                            // exception names that resource, and the 20 later lookups never run.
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
                                                    // All twelve button and text views have been found
                                                    // once this check passes, and the layout group
                                                    // starts next.
                                                    if(sixthText != null) {
                                                        // The eight layout lookups cast to LinearLayout, so
                                                        // a view with the same id but another class fails
                                                        // with ClassCastException rather than the
                                                        // missing-view message.
                                                        id = ViewIds.firstLayout;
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
                                                                                    // eighthLayout is the last layout. Passing here
                                                                                    // means 20 of the 26 views are bound.
                                                                                    if(eighthLayout != null) {
                                                                                        // Label lookups cast to TextView. As elsewhere, the
                                                                                        // first absent label ends the chain.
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
                                                                                                            // Reaching the true branch of this test means all 26
                                                                                                            // children were found.
                                                                                                            if(sixthLabel != null) {
                                                                                                                // The root is cast to LinearLayout only here, after
                                                                                                                // every child lookup, so a root of another class
                                                                                                                // fails with ClassCastException even when all
                                                                                                                // children exist. Arguments must follow the
                                                                                                                // constructor's parameter order exactly: several
                                                                                                                // share a type, so a swap would still compile.
                                                                                                                return new AltRowEditorBinding(((LinearLayout)view), firstButton, firstText, secondButton, secondText, thirdButton, thirdText, fourthButton, fourthText, fifthButton, fifthText, sixthButton, sixthText, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, seventhLayout, eighthLayout, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel);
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
        // Reached only when a lookup returned null. getResourceName turns the id left by the
        // failed step into its resource name, so the message names one view: the first missing in
        // bind's order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Builds the view tree for ResourceIds.altRowEditor and binds it. When attachToParent is true,
     * parent must be non-null, since it is used directly.
     */
    public static AltRowEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the new root
        // rather than parent and bind receives the layout's own root. parent still supplies the
        // layout parameters.
        View root = inflater.inflate(ResourceIds.altRowEditor, parent, false);
        if(attachToParent) {
            // Attachment happens before bind, so if a required view is missing, the root is
            // already in parent when the exception is thrown.
            parent.addView(root);
        }
        // Any missing child makes this throw a NullPointerException from bind.
        return AltRowEditorBinding.bind(root);
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type.
     */
    @Override  // ViewBinding
    public LinearLayout getRoot() {
        // This is the object that was passed to bind, or the freshly inflated root when the
        // binding was created through inflate.
        return this.rootLayout;
    }
}
