/*
 * View binding for the filter panel layout, holding typed references to its root LinearLayout and
 * thirteen child views. inflate() inflates the layout and calls bind(), which looks each required
 * child up by id in a fixed order and builds the binding only if every lookup succeeds. A missing
 * child ends in a NullPointerException naming the first absent id, so the layout and this class
 * must change together.
 */
package app.ui.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.filter.res.LayoutIds;
import app.ui.filter.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FilterPanelBinding implements ViewBinding {
   /**
    * Root returned by getRoot(); private, unlike the child views, and filled from the view passed
    * to bind() after its cast.
    */
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView hintText;
   @NonNull
   public final ConstraintLayout panelLayout;
   @NonNull
   public final Button applyButton;
   @NonNull
   public final Button resetButton;
   @NonNull
   public final MaterialButtonToggleGroup filterToggleGroup;
   @NonNull
   public final TextView countText;
   @NonNull
   public final ScrollView scrollView;
   @NonNull
   public final CheckBox enableCheck;
   @NonNull
   public final CheckBox repeatCheck;
   @NonNull
   public final CheckBox shuffleCheck;
   @NonNull
   public final ImageButton closeButton;
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final TextView titleText;

   /**
    * Parameters follow the lookup order in bind(), not the field order; several share a type
    * (three TextViews, three CheckBoxes, two Buttons), so a swapped argument still compiles and
    * silently binds the wrong view.
    */
   private FilterPanelBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull ImageButton closeButton, @NonNull CheckBox enableCheck, @NonNull CheckBox repeatCheck, @NonNull CheckBox shuffleCheck, @NonNull TextView hintText, @NonNull ConstraintLayout panelLayout, @NonNull Button applyButton, @NonNull Button resetButton, @NonNull MaterialButtonToggleGroup filterToggleGroup, @NonNull TextView countText) {
      this.rootView = rootView;
      this.hintText = hintText;
      this.panelLayout = panelLayout;
      this.applyButton = applyButton;
      this.resetButton = resetButton;
      this.filterToggleGroup = filterToggleGroup;
      this.countText = countText;
      this.scrollView = scrollView;
      this.enableCheck = enableCheck;
      this.repeatCheck = repeatCheck;
      this.shuffleCheck = shuffleCheck;
      this.closeButton = closeButton;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with parent so the root gets that parent's layout params, but never lets the
    * inflater attach; the view is added by hand only when attachToParent is true, and a null
    * parent in that case throws NullPointerException at addView.
    */
   @NonNull
   public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.filterPanel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FilterPanelBinding bind(@NonNull View rootView) {
      // id always holds the id of the lookup just attempted, so after a failed check the throw
      // below can report exactly which view was missing.
      int id = ViewIds.scrollView;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // rootView is not a ViewGroup, so a wrong root fails right here with scrollView reported
      // missing.
      ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, id);
      if (scrollView != null) {
         id = ViewIds.contentLayout;
         LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
         if (contentLayout != null) {
            id = ViewIds.titleText;
            TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = ViewIds.closeButton;
               ImageButton closeButton = (ImageButton)ViewBindings.findChildViewById(rootView, id);
               if (closeButton != null) {
                  id = ViewIds.enableCheck;
                  // The CheckBoxes are checked in the order enable, repeat, shuffle; if both
                  // repeatCheck and shuffleCheck were absent, only repeatCheck would appear in the
                  // message.
                  CheckBox enableCheck = (CheckBox)ViewBindings.findChildViewById(rootView, id);
                  if (enableCheck != null) {
                     id = ViewIds.repeatCheck;
                     CheckBox repeatCheck = (CheckBox)ViewBindings.findChildViewById(rootView, id);
                     if (repeatCheck != null) {
                        id = ViewIds.shuffleCheck;
                        CheckBox shuffleCheck = (CheckBox)ViewBindings.findChildViewById(rootView, id);
                        if (shuffleCheck != null) {
                           id = ViewIds.hintText;
                           TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (hintText != null) {
                              id = ViewIds.panelLayout;
                              ConstraintLayout panelLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                              if (panelLayout != null) {
                                 id = ViewIds.applyButton;
                                 Button applyButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                 if (applyButton != null) {
                                    id = ViewIds.resetButton;
                                    Button resetButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                    if (resetButton != null) {
                                       id = ViewIds.filterToggleGroup;
                                       MaterialButtonToggleGroup filterToggleGroup = (MaterialButtonToggleGroup)ViewBindings.findChildViewById(rootView, id);
                                       if (filterToggleGroup != null) {
                                          id = ViewIds.countText;
                                          TextView countText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if (countText != null) {
                                             // Reached only when all thirteen lookups returned
                                             // non-null; the cast throws ClassCastException if the
                                             // layout's root is not a LinearLayout.
                                             return new FilterPanelBinding((LinearLayout)rootView, scrollView, contentLayout, titleText, closeButton, enableCheck, repeatCheck, shuffleCheck, hintText, panelLayout, applyButton, resetButton, filterToggleGroup, countText);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, a layout without the apply button leaves id at ViewIds.applyButton, giving
      // the message prefix plus that id's package-qualified resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
