/*
 * Binds the detail screen layout to typed fields so callers avoid repeated view lookups. inflate
 * builds the tree from LayoutIds.detail_screen and hands its root to bind. bind finds eight
 * required children by their BookmarkMenuIds ids and passes them to the private constructor, which
 * stores each in a final field. An instance therefore exists only when every child was found;
 * otherwise bind throws and names the missing view.
 */
package app.binding;

import mainres.BookmarkMenuIds;
import mainres.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * The inflated root itself. It is kept private and exposed through getRoot, whose return type is
   * narrowed to ConstraintLayout so callers need no cast.
   */
  private final ConstraintLayout root;

  public final Group group;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView list;

  public final Button actionButton;

  public final MaterialToolbar toolbar;

  public final AppBarLayout appBar;

  public final Button secondaryButton;

  private DetailScreenBinding(ConstraintLayout root, Group group,
      TextView titleText, TextView subtitleText, RecyclerView list,
      Button actionButton, MaterialToolbar toolbar, AppBarLayout appBar,
      Button secondaryButton) {
    this.root = root;
    this.group = group;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.list = list;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DetailScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, then added by hand. parent may be
    // null only when attachToParent is false; with true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScreenBinding bind(View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the view that
    // was absent. Because the checks run in this fixed order, only the first missing view is
    // reported when several are absent.
    missingId: {
      id = BookmarkMenuIds.detail_group;
      // The generic result is cast to Group on assignment, so a view of another class under this
      // id throws ClassCastException instead of reaching the null check.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = BookmarkMenuIds.detail_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.detail_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.detail_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = BookmarkMenuIds.detail_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = BookmarkMenuIds.detail_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = BookmarkMenuIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = BookmarkMenuIds.detail_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      return new DetailScreenBinding((ConstraintLayout) rootView, group, titleText, subtitleText,
          list, actionButton, toolbar, appBar, secondaryButton);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
