/*
 * An image button that shows two extra drawable states, driven by the takingGarviBex and
 * trackingInterval flags. Each setter stores its flag and calls refreshDrawableState only when the
 * value changes, which makes Android call onCreateDrawableState again. That method appends the
 * matching state attribute for each flag that is set, so a state-list drawable can choose an image
 * for any of the four flag combinations.
 */
package eu.eltator.ab.player.ui_main.ui.features.player.buttons;

import resources.PlayStateAttrs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class TakeBookmarkButton extends AppCompatImageButton {

    public TakeBookmarkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    public final boolean getTakingGarviBex() {
        return this.takingGarviBex;
    }

    public final boolean getTrackingInterval() {
        return this.trackingInterval;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserve room for the two custom states merged below
        int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        // Each merge fills one of the two reserved slots; with both flags false the array holds
        // only the inherited states.
        if (this.takingGarviBex) {
            View.mergeDrawableStates(drawableState, this.takingGarviBexState);
        }
        if (this.trackingInterval) {
            View.mergeDrawableStates(drawableState, this.trackingIntervalState);
        }
        Intrinsics.checkNotNullExpressionValue(drawableState, "also(...)");
        return drawableState;
    }

    public final void setTakingGarviBex(boolean value) {
        // Skipping an equal value avoids a needless drawable refresh and redraw.
        if (this.takingGarviBex != value) {
            this.takingGarviBex = value;
            refreshDrawableState();
        }
    }

    public final void setTrackingInterval(boolean value) {
        if (this.trackingInterval != value) {
            this.trackingInterval = value;
            refreshDrawableState();
        }
    }

    /**
     * Single-element arrays because mergeDrawableStates takes an array of state attributes.
     */
    private final int[] takingGarviBexState = new int[]{PlayStateAttrs.stateTakingGarviBex};
    private final int[] trackingIntervalState = new int[]{PlayStateAttrs.stateTrackingInterval};
    private boolean takingGarviBex;
    private boolean trackingInterval;
}
