/*
 * An image button that shows two independent boolean flags as custom drawable states. Each setter
 * updates its flag and refreshes the drawable state only on a real change, and
 * onCreateDrawableState merges the state of every flag that is set. Because both states can be
 * merged together, a state-list drawable can tell all four combinations apart.
 */
package eu.eltator.ab.player.app.ui.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import eu.eltator.ab.player.R;

public final class TakeBookmarkButton extends AppCompatImageButton {
    private boolean takingGarviBex;
    private boolean trackingInterval;
    /**
     * The takingGarviBex flag drives the state_taking_voice_memo attribute, whose name differs
     * from the flag's.
     */
    private final int[] takingGarviBexState = {R.attr.state_taking_voice_memo};
    private final int[] takingIntervalState = {R.attr.state_taking_interval};

    public TakeBookmarkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getTakingGarviBex() {
        return this.takingGarviBex;
    }

    public final boolean getTrackingInterval() {
        return this.trackingInterval;
    }

    @Override // android.view.View
    public int[] onCreateDrawableState(int extraSpace) {
        // Two slots are reserved, one per flag, since both states may be merged into the same
        // array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (this.takingGarviBex) {
            View.mergeDrawableStates(drawableState, this.takingGarviBexState);
        }
        if (this.trackingInterval) {
            View.mergeDrawableStates(drawableState, this.takingIntervalState);
        }
        return drawableState;
    }

    public final void setTakingGarviBex(boolean takingGarviBex) {
        if (this.takingGarviBex != takingGarviBex) {
            this.takingGarviBex = takingGarviBex;
            refreshDrawableState();
        }
    }

    public final void setTrackingInterval(boolean trackingInterval) {
        if (this.trackingInterval != trackingInterval) {
            this.trackingInterval = trackingInterval;
            refreshDrawableState();
        }
    }
}
