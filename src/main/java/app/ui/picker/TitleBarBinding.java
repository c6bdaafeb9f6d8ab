/*
 * Typed holder for the title-bar layout, built by inflate or bind. Its single required child is
 * titleLabel, and the root RelativeLayout doubles as the container field.
 */
package app.ui.picker;

import pickerres.PickerLayoutIds;
import pickerres.PickerViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView titleLabel;

  public final RelativeLayout container;

  private TitleBarBinding(RelativeLayout rootView, TextView titleLabel,
      RelativeLayout container) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.container = container;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and stays detached until a
   * caller adds it.
   */
  public static TitleBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitleBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(PickerLayoutIds.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleBarBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = PickerViewIds.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so rootView and container are the same
      // object. A root that is not a RelativeLayout fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;
      return new TitleBarBinding(container, titleLabel, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
