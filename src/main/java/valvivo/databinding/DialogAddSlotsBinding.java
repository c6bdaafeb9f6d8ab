package valvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eltator.ab.player.R;

/**
 * Views of the buy-slots dialog (layout dialog_add_slots): a title and four offer rows, each with
 * its price label.
 */
public final class DialogAddSlotsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView slotsTitle;
    public final View firstRow;
    public final TextView firstLabel;
    public final View secondRow;
    public final TextView secondLabel;
    public final View thirdRow;
    public final TextView thirdLabel;
    public final View fourthRow;
    public final TextView fourthLabel;

    private DialogAddSlotsBinding(LinearLayout rootView, TextView slotsTitle, View firstRow, TextView firstLabel,
            View secondRow, TextView secondLabel, View thirdRow, TextView thirdLabel, View fourthRow,
            TextView fourthLabel) {
        this.rootView = rootView;
        this.slotsTitle = slotsTitle;
        this.firstRow = firstRow;
        this.firstLabel = firstLabel;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.thirdLabel = thirdLabel;
        this.fourthRow = fourthRow;
        this.fourthLabel = fourthLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAddSlotsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_add_slots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAddSlotsBinding bind(View rootView) {
        int[] ids = {R.id.slots_title, R.id.slots_row_1, R.id.slots_price_1, R.id.slots_row_3, R.id.slots_price_3,
                R.id.slots_row_5, R.id.slots_price_5, R.id.slots_row_unlimited, R.id.slots_price_unlimited};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new DialogAddSlotsBinding((LinearLayout) rootView, (TextView) views[0], views[1], (TextView) views[2],
                views[3], (TextView) views[4], views[5], (TextView) views[6], views[7], (TextView) views[8]);
    }
}
