/*
 * An image button that turns an integer category into one custom drawable state, so a state-list
 * drawable can show a different image for each category from 1 to 5. setStateCategory stores a new
 * value and calls refreshDrawableState only when the value differs, and Android then calls
 * onCreateDrawableState to rebuild the state array. Any value outside 1 to 5, including the
 * initial 0, adds no custom state, so the button shows its default drawable.
 */
package eu.eltator.ab.player.app.ui.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import eu.eltator.ab.player.R;

public final class CategoryButton extends AppCompatImageButton {
    private final int[] stateSaveCategory1 = {R.attr.state_save_category_1};
    private final int[] stateSaveCategory2 = {R.attr.state_save_category_2};
    private final int[] stateSaveCategory3 = {R.attr.state_save_category_3};
    private final int[] stateSaveCategory4 = {R.attr.state_save_category_4};
    private final int[] stateSaveCategory5 = {R.attr.state_save_category_5};
    private int stateCategory;

    public CategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getStateCategory() {
        return this.stateCategory;
    }

    @Override // android.view.View
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because the branches below are exclusive and merge at most
        // one category state.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        int category = this.stateCategory;
        if (category != 1) {
            if (category != 2) {
                if (category != 3) {
                    if (category != 4) {
                        if (category == 5) {
                            View.mergeDrawableStates(drawableState, this.stateSaveCategory5);
                        }
                    } else {
                        View.mergeDrawableStates(drawableState, this.stateSaveCategory4);
                    }
                } else {
                    View.mergeDrawableStates(drawableState, this.stateSaveCategory3);
                }
            } else {
                View.mergeDrawableStates(drawableState, this.stateSaveCategory2);
            }
        } else {
            View.mergeDrawableStates(drawableState, this.stateSaveCategory1);
        }
        return drawableState;
    }

    /**
     * Calling this with the current value does nothing, so repeated updates cost no redraw.
     */
    public final void setStateCategory(int new_state) {
        if (this.stateCategory != new_state) {
            this.stateCategory = new_state;
            refreshDrawableState();
        }
    }
}
