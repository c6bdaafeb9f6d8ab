/*
 * Binds the form_field layout to a text input and a check box under a LinearLayout root: inflate
 * builds the view tree and passes it to bind, which looks up both children and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.form;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import formfield.R;

public final class FormFieldBinding implements ViewBinding {
    
    private final LinearLayout root;
    
    /**
     * Non-null after bind, since bind throws before construction if either view is missing.
     */
    public final TextInputEditText inputField;
    public final CheckBox checkBox;

    private FormFieldBinding(
            LinearLayout root,
            TextInputEditText inputField,
            CheckBox checkBox) {
        this.root = root;
        this.inputField = inputField;
        this.checkBox = checkBox;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FormFieldBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; with attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.form_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormFieldBinding bind(View rootView) {
        int id;
        
        id = R.id.input_field;
        TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // Reached only when both views exist; the root must be a LinearLayout or this cast throws.
        return new FormFieldBinding(
                (LinearLayout) rootView,
                inputField,
                checkBox
        );
    }
}
