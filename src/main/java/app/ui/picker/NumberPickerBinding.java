/*
 * Typed holder for the number-picker layout: inflate creates the view tree, and bind resolves each
 * required child into a final field so callers reach widgets without their own lookups. The
 * constructor is private, so bind is the only path to an instance, and it either finds every child
 * or throws.
 */
package app.ui.picker;

import pickerres.PickerLayoutIds;
import pickerres.PickerViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final CheckBox enabledCheckBox;

  public final View separatorView;

  public final ImageButton resetButton;

  public final NumberPicker firstPicker;

  public final NumberPicker secondPicker;

  public final ImageButton downButton;

  public final ImageButton upButton;

  private NumberPickerBinding(LinearLayout rootView, LinearLayout contentLayout,
      CheckBox enabledCheckBox, View separatorView,
      ImageButton resetButton, NumberPicker firstPicker,
      NumberPicker secondPicker, ImageButton downButton, ImageButton upButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.enabledCheckBox = enabledCheckBox;
    this.separatorView = separatorView;
    this.resetButton = resetButton;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.downButton = downButton;
    this.upButton = upButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters. When attachToParent is true the root is added afterwards, and a null parent in
   * that case fails at addView.
   */
  public static NumberPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(PickerLayoutIds.number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order inside the labelled block. A full set returns from within the
   * block, while the first null breaks out to the throw, so only the first missing child in that
   * order is reported. For example, with contentLayout found but enabledCheckBox absent, id still
   * holds the check box id and the message names that resource.
   */
  public static NumberPickerBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = PickerViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = PickerViewIds.enabledCheckBox;
      CheckBox enabledCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (enabledCheckBox == null) {
        break missingId;
      }

      id = PickerViewIds.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = PickerViewIds.resetButton;
      ImageButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = PickerViewIds.firstPicker;
      NumberPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = PickerViewIds.secondPicker;
      NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = PickerViewIds.downButton;
      ImageButton downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = PickerViewIds.upButton;
      ImageButton upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException even when all eight children were found.
      return new NumberPickerBinding((LinearLayout) rootView, contentLayout, enabledCheckBox,
          separatorView, resetButton, firstPicker, secondPicker, downButton, upButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
