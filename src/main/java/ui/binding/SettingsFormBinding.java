/*
 * View binding for a settings form whose root is a LinearLayout holding a title, a container
 * LinearLayout, a check box, a text input and a radio group with three radio buttons. inflate
 * builds the view tree from Layouts.settingsForm and passes it to bind. bind looks up each child
 * by its id and stores the views in public final fields, which callers use directly. getRoot
 * returns the view that bind was given, cast to LinearLayout.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import resources.Ids;
import resources.Layouts;

public final class SettingsFormBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final TextInputEditText input;
    public final RadioButton optionOne;
    public final RadioGroup radioGroup;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;

    private SettingsFormBinding(
            LinearLayout linearLayout,
            TextView textView,
            LinearLayout linearLayout2,
            CheckBox checkBox,
            TextInputEditText textInputEditText,
            RadioButton radioButton,
            RadioGroup radioGroup,
            RadioButton radioButton2,
            RadioButton radioButton3
    ) {
        this.rootView = linearLayout;
        this.title = textView;
        this.container = linearLayout2;
        this.checkBox = checkBox;
        this.input = textInputEditText;
        this.optionOne = radioButton;
        this.radioGroup = radioGroup;
        this.optionTwo = radioButton2;
        this.optionThree = radioButton3;
    }

    /**
     * Looks up eight children in a fixed order, and each nested check runs only if the previous
     * view was found. id always holds the id of the latest lookup, so the first null drops through
     * to the exception with that view's resource name. For example, a missing input reports the
     * name for Ids.input.
     */
    public static SettingsFormBinding bind(View view) {
        int id = Ids.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = Ids.container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = Ids.checkBox;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                if (checkBox != null) {
                    id = Ids.input;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                    if (textInputEditText != null) {
                        id = Ids.optionOne;
                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
                        if (radioButton != null) {
                            id = Ids.radioGroup;
                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
                            if (radioGroup != null) {
                                id = Ids.optionTwo;
                                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, id);
                                if (radioButton2 != null) {
                                    id = Ids.optionThree;
                                    RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, id);
                                    if (radioButton3 != null) {
                                        return new SettingsFormBinding(
                                                (LinearLayout) view,
                                                textView,
                                                linearLayout,
                                                checkBox,
                                                textInputEditText,
                                                radioButton,
                                                radioGroup,
                                                radioButton2,
                                                radioButton3
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName throws its own exception if id
        // has no resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SettingsFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated layout root rather than the
        // parent, and bind needs that root; attaching happens separately below.
        View view = layoutInflater.inflate(Layouts.settingsForm, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null, otherwise addView fails with a
            // NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
