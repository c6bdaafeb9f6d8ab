/*
 * An image button that shows one of five category looks through custom drawable states.
 * setCategory stores the number and refreshes the drawable state only when it changes.
 * onCreateDrawableState then maps that number to the matching state array, so a state-list
 * drawable can pick an image per category.
 */
package eu.eltator.ab.player.ui_categories.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

import categories.CategoryResIds;

public final class CategoryButton extends AppCompatImageButton {
   /**
    * Each array holds a single state id because mergeDrawableStates copies the whole array into
    * the reserved slot.
    */
   private final int[] category1State = new int[]{CategoryResIds.stateCategory1};
   private final int[] category2State = new int[]{CategoryResIds.stateCategory2};
   private final int[] category3State = new int[]{CategoryResIds.stateCategory3};
   private final int[] category4State = new int[]{CategoryResIds.stateCategory4};
   private final int[] category5State = new int[]{CategoryResIds.stateCategory5};
   private int category;

   public CategoryButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
   }

   public final int getCategory() {
      return this.category;
   }

   // categories 1 to 5 each add their own drawable state, any other value adds none
   @Override
   public int[] onCreateDrawableState(int extraSpace) {
      // One extra slot is enough since the switch merges at most one state.
      int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      int category = this.category;
      switch(category) {
      case 1:
         View.mergeDrawableStates(drawableState, this.category1State);
         break;
      case 2:
         View.mergeDrawableStates(drawableState, this.category2State);
         break;
      case 3:
         View.mergeDrawableStates(drawableState, this.category3State);
         break;
      case 4:
         View.mergeDrawableStates(drawableState, this.category4State);
         break;
      case 5:
         View.mergeDrawableStates(drawableState, this.category5State);
      }

      Intrinsics.checkNotNullExpressionValue(drawableState, "also(...)");
      return drawableState;
   }

   /**
    * The initial category is 0, which matches no case, so a new button shows the drawable's
    * default image until a category from 1 to 5 is set.
    */
   public final void setCategory(int category) {
      if (this.category != category) {
         this.category = category;
         this.refreshDrawableState();
      }

   }
}
