/*
 * Binds the picker_layout hierarchy: a ConstraintLayout root with buttons, text views, four
 * NumberPickers, a barrier and a footer. inflate builds the hierarchy and passes its root to bind.
 * bind finds each child by ID, fails on the first one that is absent, and otherwise builds an
 * instance whose fields stay fixed for its lifetime.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resourceids.R;

/**
 * A {@link LayoutBinding} implementation
 * class named {@code PickerLayoutBinding}. This class implements the binding interface
 * providing access to the views defined in the corresponding layout XML file. It provides
 * methods to inflate the layout, bind it to view hierarchy or bind an already inflated
 * view.
 */
public final class PickerLayoutBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it typed as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View dividerView;

  /**
   * The four NumberPicker fields are only looked up. The binding sets no ranges or values on them,
   * so any configuration is left to the caller.
   */
  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final NumberPicker tickPicker;

  /**
   * Barrier is a ConstraintLayout helper that positions other views from the edges of the views it
   * references. It is bound like the rest, so a missing barrier ID still makes bind fail.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final View footerView;

  private PickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull ImageButton closeButton,
      @NonNull ImageButton confirmButton, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView hintText, @NonNull TextView captionText,
      @NonNull View dividerView, @NonNull NumberPicker hourPicker,
      @NonNull NumberPicker minutePicker, @NonNull NumberPicker secondPicker,
      @NonNull NumberPicker tickPicker, @NonNull androidx.constraintlayout.widget.Barrier barrier,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.dividerView = dividerView;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.secondPicker = secondPicker;
    this.tickPicker = tickPicker;
    this.barrier = barrier;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that parent
    // without adding it. The addView below attaches it only on request.
    View root = inflater.inflate(R.layout.picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on the first null result the break leaves it naming the
    // missing view. All later lookups are skipped.
    missingId: {
      id = R.id.background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.close_button;
      // Each cast assumes the view under that ID has the declared type. A different widget there
      // raises ClassCastException instead of the missing-view error.
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ImageButton confirmButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The divider field is filled from header_divider, the same ID that ListOptionsBinding uses
      // for its header view.
      id = R.id.header_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      NumberPicker hourPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      NumberPicker minutePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.second_picker;
      NumberPicker secondPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.tick_picker;
      NumberPicker tickPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (tickPicker == null) {
        break missingId;
      }

      id = R.id.picker_barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // All fifteen views, the root included, are passed by position, so the argument order has to
      // follow the constructor's parameter order.
      return new PickerLayoutBinding((ConstraintLayout) rootView, backgroundView, closeButton,
          confirmButton, titleText, messageText, hintText, captionText, dividerView, hourPicker,
          minutePicker, secondPicker, tickPicker, barrier, footerView);
    }
    // getResourceName gives the package-qualified name of the ID that broke out of the block. For
    // example, the message names tick_picker when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
