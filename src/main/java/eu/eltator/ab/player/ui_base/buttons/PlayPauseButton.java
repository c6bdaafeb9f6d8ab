/*
 * An image button that adds a custom playing state to its drawable state, so that a state-list
 * drawable can switch between its play and pause images. setPlaying stores the flag. It calls
 * refreshDrawableState only when the value changes, and the framework then calls
 * onCreateDrawableState again to merge the state in.
 */
package eu.eltator.ab.player.ui_base.buttons;

import app.dialog.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseButton extends AppCompatImageButton {
   private boolean playing;
   private final int[] playingState = new int[]{ResourceIds.statePlaying};

   public PlayPauseButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
   }

   public final boolean isPlaying() {
      return this.playing;
   }

   // one extra slot is reserved for the custom playing state
   @Override
   public int[] onCreateDrawableState(int extraSpace) {
      int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      if (this.playing) {
         View.mergeDrawableStates(drawableState, this.playingState);
      }

      Intrinsics.checkNotNullExpressionValue(drawableState, "also(...)");
      return drawableState;
   }

   public final void setPlaying(boolean playing) {
      if (this.playing != playing) {
         this.playing = playing;
         // Without this refresh the drawable keeps the old image until something else invalidates
         // the drawable state.
         this.refreshDrawableState();
      }

   }
}
