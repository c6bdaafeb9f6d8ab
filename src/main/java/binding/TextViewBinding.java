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
 * class named {@code TextViewBinding}. This class implements the binding interface
 * providing access to the views defined in the corresponding layout XML file. It provides
 * methods to inflate the layout, bind it to view hierarchy or bind an already inflated
 * view.
 */
public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TextViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // The root is the only view, so this null check replaces the per-id lookups other bindings
    // use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // textView and the root are the same object, so the layout root must be a TextView.
    TextView textView = (TextView) rootView;
    return new TextViewBinding((TextView) rootView, textView);
  }
}
