/*
 * Wraps a ConstraintLayout-rooted layout that holds a back button, a header, a scroll container, a
 * radio group and a footer, and exposes each of them as a final field. Callers either call
 * inflate, which builds the views from the list_options layout and passes the root to bind, or
 * call bind directly on a root that is already inflated. bind resolves every child once, so the
 * fields never change and no lookup is repeated.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resourceids.R;

/**
 * A {@link LayoutBinding} implementation
 * class named {@code ListOptionsBinding}. This class implements the binding interface
 * providing access to the views defined in the corresponding layout XML file. It provides
 * methods to inflate the layout, bind it to view hierarchy or bind an already inflated
 * view.
 */
public final class ListOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View headerView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final View footerView;

  private ListOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull View headerView, @NonNull ScrollView scrollContainer,
      @NonNull RadioGroup optionGroup, @NonNull View footerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerView = headerView;
    this.scrollContainer = scrollContainer;
    this.optionGroup = optionGroup;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters.
    // The view is added afterwards only when attachToParent is true, and the binding is built from
    // the same root either way.
    View root = inflater.inflate(R.layout.list_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in a fixed order. id always holds the ID just searched,
    // so a null result breaks out with the missing view's ID still set, and only the first missing
    // view is reported.
    missingId: {
      id = R.id.close_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.option_group;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed. The root cast throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new ListOptionsBinding((ConstraintLayout) rootView, backButton, headerView,
          scrollContainer, optionGroup, footerView);
    }
    // The numeric ID is turned into its resource name for the message; for example, it names the
    // footer ID when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
