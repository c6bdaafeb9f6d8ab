/*
 * An image button that carries two custom drawable states, playing and file missing, and merges at
 * most one of them. Each setter stores its flag and refreshes the drawable state only when the
 * value changes. onCreateDrawableState then picks the state to show from both flags.
 */
package eu.eltator.ab.player.ui_base.buttons;

import app.dialog.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseMissingButton extends AppCompatImageButton {
   private final int[] playingStates;
   private final int[] missingStates;
   private boolean playing;
   private boolean fileMissing;

   public PlayPauseMissingButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      this.playingStates = new int[]{ResourceIds.statePlaying};
      this.missingStates = new int[]{ResourceIds.stateFileMissing};
   }

   // the missing-file state takes precedence over the playing state
   @Override
   public int[] onCreateDrawableState(int extraSpace) {
      // One extra slot is enough because at most one of the two states is merged.
      int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      if (this.fileMissing) {
         View.mergeDrawableStates(drawableState, this.missingStates);
      } else if (this.playing) {
         View.mergeDrawableStates(drawableState, this.playingStates);
      }

      Intrinsics.checkNotNullExpressionValue(drawableState, "also(...)");
      return drawableState;
   }

   /**
    * Calling this with the current value does nothing, so repeated updates don't trigger redundant
    * drawable refreshes.
    */
   public final void setFileMissing(boolean fileMissing) {
      if (this.fileMissing != fileMissing) {
         this.fileMissing = fileMissing;
         this.refreshDrawableState();
      }

   }

   public final void setPlaying(boolean playing) {
      if (this.playing != playing) {
         this.playing = playing;
         this.refreshDrawableState();
      }

   }
}
