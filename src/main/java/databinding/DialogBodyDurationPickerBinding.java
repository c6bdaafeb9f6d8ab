/*
 * Gives the duration picker's body the field names that dialog reads, on top of the picker_layout
 * binding. inflate inflates that layout through PickerLayoutBinding and wraps the result. The
 * constructor copies each view reference out of it once, so both bindings point at the same view
 * objects, and getRoot returns the inner binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.PickerLayoutBinding;

/**
 * The duration picker's body (pa/DurationPickerDialogFragment) under the names it uses: the views of
 * {@link PickerLayoutBinding} (layout picker_layout): the hour, minute, second and tenth pickers, the
 * unit label under each, and the close and confirm buttons.
 */
public final class DialogBodyDurationPickerBinding implements ViewBinding {
    /**
     * Kept so getRoot can reach the root view; no other member reads it.
     */
    @NonNull
    private final PickerLayoutBinding body;

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton confirmButton;
    @NonNull
    public final NumberPicker pickerH;
    @NonNull
    public final NumberPicker pickerMin;
    @NonNull
    public final NumberPicker pickerS;
    @NonNull
    public final NumberPicker pickerDS;
    @NonNull
    public final TextView labelH;
    @NonNull
    public final TextView labelMin;
    @NonNull
    public final TextView labelS;
    @NonNull
    public final TextView labelDS;

    /**
     * The copies are taken only here, and the fields are final, so they keep pointing at the views
     * the inner binding held at construction.
     */
    private DialogBodyDurationPickerBinding(@NonNull PickerLayoutBinding body) {
        this.body = body;
        this.closeButton = body.closeButton;
        this.confirmButton = body.confirmButton;
        this.pickerH = body.hourPicker;
        this.pickerMin = body.minutePicker;
        this.pickerS = body.secondPicker;
        this.pickerDS = body.tickPicker;
        this.labelH = body.titleText;
        this.labelMin = body.messageText;
        this.labelS = body.hintText;
        this.labelDS = body.captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return body.getRoot();
    }

    @NonNull
    public static DialogBodyDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Whether the view joins the parent is left to PickerLayoutBinding.inflate; this wrapper
        // only renames.
        return new DialogBodyDurationPickerBinding(PickerLayoutBinding.inflate(inflater, parent, attachToParent));
    }
}
