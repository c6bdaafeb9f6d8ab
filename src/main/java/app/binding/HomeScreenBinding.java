/*
 * Binds the home screen layout, which has two required children, a bottom navigation bar and a
 * pager, plus three optional ones. inflate inflates LayoutIds.home_screen and passes the root to
 * bind. bind throws only when the navigation bar or pager is absent, and stores null for any
 * optional view the current layout variant leaves out.
 */
package app.binding;

import mainres.BookmarkMenuIds;
import mainres.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Null when the layout has no home_divider, so callers must check it before use.
   */
  public final View divider;

  public final BottomNavigationView bottomNav;

  public final ViewPager2 pager;

  /**
   * Null when the layout has no home_guideline.
   */
  public final Guideline guideline;

  /**
   * Null when the layout has no home_fragment_container.
   */
  public final FragmentContainerView fragmentContainer;

  private HomeScreenBinding(ConstraintLayout root, View divider,
      BottomNavigationView bottomNav, ViewPager2 pager,
      Guideline guideline, FragmentContainerView fragmentContainer) {
    this.root = root;
    this.divider = divider;
    this.bottomNav = bottomNav;
    this.pager = pager;
    this.guideline = guideline;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static HomeScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards. This needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeScreenBinding bind(View rootView) {
    int id;
    // Optional lookups pass their constant directly and never write id. As a result, id holds only
    // a required view's id when a break leaves the block.
    missingId: {
      // Optional view, may be absent in some layout variants
      View divider = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.home_divider);

      id = BookmarkMenuIds.home_bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = BookmarkMenuIds.home_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      Guideline guideline = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.home_guideline);

      FragmentContainerView fragmentContainer =
          ViewBindings.findChildViewById(rootView, BookmarkMenuIds.home_fragment_container);

      // The cast follows the lookups, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      return new HomeScreenBinding((ConstraintLayout) rootView, divider, bottomNav, pager, guideline, fragmentContainer);
    }
    // Reached only when bottomNav or pager was null. The message names whichever of the two was
    // checked last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
