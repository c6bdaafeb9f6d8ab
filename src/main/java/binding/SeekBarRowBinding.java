package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resourceids.R;

/**
 * A {@link LayoutBinding} implementation
 * class named {@code SeekBarRowBinding}. This class implements the binding interface
 * providing access to the views defined in the corresponding layout XML file. It provides
 * methods to inflate the layout, bind it to view hierarchy or bind an already inflated
 * view.
 */
public final class SeekBarRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  private SeekBarRowBinding(@NonNull View rootView, @NonNull SeekBar seekBar,
      @NonNull TextView startLabel, @NonNull TextView endLabel) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated directly into it rather than into a root
    // of its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.seek_bar_row, parent);
    // The binding's root is parent itself, and the child lookups search from it.
    return bind(parent);
  }

  @NonNull
  public static SeekBarRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view; id then names it for the error.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_label;
      TextView startLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.end_label;
      TextView endLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      // The root is stored uncast as a View, since it is the caller's parent.
      return new SeekBarRowBinding(rootView, seekBar, startLabel, endLabel);
    }
    // A missing view is reported by resource name as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
