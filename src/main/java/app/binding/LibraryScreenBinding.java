/*
 * Binds the library screen layout. inflate inflates LayoutIds.library_screen, and bind resolves
 * six required children by their BookmarkMenuIds ids into final fields. The shape matches the
 * detail screen binding without its two buttons. It requires the same BookmarkMenuIds.app_bar
 * constant that the detail binding does. Binding succeeds only when every child is present;
 * otherwise bind throws and names the first missing one.
 */
package app.binding;

import mainres.BookmarkMenuIds;
import mainres.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class LibraryScreenBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower ConstraintLayout type.
   */
  private final ConstraintLayout root;

  public final Group group;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView list;

  public final MaterialToolbar toolbar;

  public final AppBarLayout appBar;

  private LibraryScreenBinding(ConstraintLayout root, Group group,
      TextView titleText, TextView subtitleText, RecyclerView list,
      MaterialToolbar toolbar, AppBarLayout appBar) {
    this.root = root;
    this.group = group;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.list = list;
    this.toolbar = toolbar;
    this.appBar = appBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static LibraryScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root only on request. A null parent therefore
    // works only with attachToParent false.
    View root = inflater.inflate(LayoutIds.library_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LibraryScreenBinding bind(View rootView) {
    int id;
    // Every lookup records its id first, so the break carries the missing view's id out of the
    // block. The order of these checks decides which id is reported when several are missing.
    missingId: {
      id = BookmarkMenuIds.library_group;
      // A view of a different class under this id throws ClassCastException at this assignment,
      // because the generic result is cast to Group.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = BookmarkMenuIds.library_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.library_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.library_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = BookmarkMenuIds.library_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = BookmarkMenuIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all six lookups succeed.
      return new LibraryScreenBinding((ConstraintLayout) rootView, group, titleText, subtitleText,
          list, toolbar, appBar);
    }
    // Turns the recorded numeric id into its resource name, so the exception text says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
