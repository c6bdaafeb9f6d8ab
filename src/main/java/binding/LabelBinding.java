package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import resourceids.R;

/**
 * A {@link LayoutBinding} implementation
 * class named {@code LabelBinding}. This class implements the binding interface
 * providing access to the views defined in the corresponding layout XML file. It provides
 * methods to inflate the layout, bind it to view hierarchy or bind an already inflated
 * view.
 */
public final class LabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    // The root is the only view, so there are no child ids to check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout root must be a TextView, or this cast throws.
    return new LabelBinding((TextView) rootView);
  }
}
