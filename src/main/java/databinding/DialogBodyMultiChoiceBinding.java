/*
 * Renames the list_options binding for the multiple choice dialog. inflate hands inflating, and
 * attaching when asked, to ListOptionsBinding.inflate, and the constructor copies the back button
 * and radio group references out of it. getRoot returns the inner binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ListOptionsBinding;

/**
 * The multiple choice picker's body (pa/MultiChoiceDialogFragment) under the name it uses: the views of
 * {@link ListOptionsBinding} (layout list_options), which has exactly its fields.
 */
public final class DialogBodyMultiChoiceBinding implements ViewBinding {
    @NonNull
    private final ListOptionsBinding body;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RadioGroup optionGroup;

    /**
     * Both fields refer to the same view objects as the inner binding, so changes made through
     * either are seen by both.
     */
    private DialogBodyMultiChoiceBinding(@NonNull ListOptionsBinding body) {
        this.body = body;
        this.backButton = body.backButton;
        this.optionGroup = body.optionGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return body.getRoot();
    }

    @NonNull
    public static DialogBodyMultiChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new DialogBodyMultiChoiceBinding(ListOptionsBinding.inflate(inflater, parent, attachToParent));
    }
}
