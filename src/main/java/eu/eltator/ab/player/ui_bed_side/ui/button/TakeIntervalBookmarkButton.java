/*
 * An image button that adds a custom tracking-interval state to its drawable state, so a
 * state-list drawable can show whether an interval bookmark is being tracked. setTrackingInterval
 * stores the flag and refreshes the drawable state only on a change. That refresh makes the
 * framework rebuild the state through onCreateDrawableState, which merges the extra state while
 * the flag is true.
 */
package eu.eltator.ab.player.ui_bed_side.ui.button;

import bedside.IntervalIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class TakeIntervalBookmarkButton extends AppCompatImageButton {
   private final int[] trackingState = new int[]{IntervalIds.stateTrackingInterval};
   private boolean trackingInterval;

   public TakeIntervalBookmarkButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
   }

   public final boolean getTrackingInterval() {
      return this.trackingInterval;
   }

   // one extra slot is reserved for the custom tracking state
   @Override
   public int[] onCreateDrawableState(int extraSpace) {
      int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      if (this.trackingInterval) {
         View.mergeDrawableStates(drawableState, this.trackingState);
      }

      Intrinsics.checkNotNullExpressionValue(drawableState, "also(...)");
      return drawableState;
   }

   /**
    * Repeating the current value does nothing, which avoids redundant refreshes when the caller
    * updates often.
    */
   public final void setTrackingInterval(boolean trackingInterval) {
      if (this.trackingInterval != trackingInterval) {
         this.trackingInterval = trackingInterval;
         // Without this call the drawable keeps its previous image until the drawable state is
         // next rebuilt.
         this.refreshDrawableState();
      }

   }
}
