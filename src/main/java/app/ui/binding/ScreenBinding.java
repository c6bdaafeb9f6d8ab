/*
 * Binds the child views of a CoordinatorLayout screen into typed fields so callers avoid repeated
 * view lookups. inflate creates the layout and hands its root to bind. bind looks up every
 * required child by id and builds the binding only when all of them are present; otherwise it
 * throws, naming the first id it did not find. Field names differ from the view ids they hold, so
 * the constructor's argument order is the only mapping between them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import eu.eltator.ab.player.ui_categories.ui.button.CategoryButton;

import res.ids.LayoutRes;
import res.ViewIds;

public final class ScreenBinding implements ViewBinding {

  public final Button actionButton;

  public final CategoryButton categoryButton;

  public final TextView countView;

  public final Button cancelButton;

  /**
   * Holds the view found under ViewIds.action_slot.
   */
  public final RelativeLayout contentLayout;

  public final TextView emptyView;

  public final Button firstButton;

  /**
   * Holds the view found under ViewIds.tab_one.
   */
  public final RelativeLayout firstLayout;

  /**
   * Holds the view found under ViewIds.extraInfo.
   */
  public final TextView footerView;

  public final Button secondButton;

  /**
   * Holds the view found under ViewIds.editSearch.
   */
  public final TextInputEditText searchInput;

  /**
   * Holds the view found under ViewIds.folderName.
   */
  public final TextInputEditText nameInput;

  /**
   * Same object as rootView; bind passes the root in both slots.
   */
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Private and reached through getRoot, which ViewBinding requires.
   */
  private final CoordinatorLayout rootView;

  public final MaterialToolbar toolbar;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private ScreenBinding(CoordinatorLayout rootView, Button actionButton, RelativeLayout contentLayout,
      Button cancelButton, CategoryButton categoryButton, TextView countView, TextInputEditText
      searchInput, TextView emptyView, TextView footerView, Button firstButton,
      TextInputEditText nameInput, Button secondButton, TextView subtitleView, RelativeLayout
      firstLayout, TextView titleView, CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.categoryButton = categoryButton;
    this.countView = countView;
    this.searchInput = searchInput;
    this.emptyView = emptyView;
    this.footerView = footerView;
    this.firstButton = firstButton;
    this.nameInput = nameInput;
    this.secondButton = secondButton;
    this.subtitleView = subtitleView;
    this.firstLayout = firstLayout;
    this.titleView = titleView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  /**
   * Each lookup sits inside the previous one's null check, so the first missing view ends the
   * chain while id still holds that view's id, and the code after the chain reports exactly that
   * id. For example, if countTextView is absent, id equals ViewIds.countTextView when the throw is
   * reached.
   */
  public static ScreenBinding bind(View rootView) {
    int id = ViewIds.action;
    Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if(actionButton!=null) {
      id = ViewIds.action_slot;
      RelativeLayout actionSlot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if(actionSlot!=null) {
        id = ViewIds.cancel_action;
        Button cancelAction = (Button) ViewBindings.findChildViewById(rootView, id);
        if(cancelAction!=null) {
          id = ViewIds.category;
          CategoryButton category = (CategoryButton) ViewBindings.findChildViewById(rootView, id);
          if(category!=null) {
            id = ViewIds.countTextView;
            TextView countTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(countTextView!=null) {
              id = ViewIds.editSearch;
              TextInputEditText editSearch = (TextInputEditText) ViewBindings.findChildViewById(rootView, 
                  id);
              if(editSearch!=null) {
                id = ViewIds.emptyTextView;
                TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if(emptyTextView!=null) {
                  id = ViewIds.extraInfo;
                  TextView extraInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if(extraInfo!=null) {
                    id = ViewIds.first_action;
                    Button firstAction = (Button) ViewBindings.findChildViewById(rootView, id);
                    if(firstAction!=null) {
                      id = ViewIds.folderName;
                      TextInputEditText folderName = (TextInputEditText) ViewBindings.findChildViewById(rootView, 
                          id);
                      if(folderName!=null) {
                        id = ViewIds.second_action;
                        Button secondAction = (Button) ViewBindings.findChildViewById(rootView, id);
                        if(secondAction!=null) {
                          id = ViewIds.subTitleTextView;
                          TextView subTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, 
                              id);
                          if(subTitleTextView!=null) {
                            id = ViewIds.tab_one;
                            RelativeLayout tabOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, 
                                id);
                            if(tabOne!=null) {
                              id = ViewIds.titleTextView;
                              TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, 
                                  id);
                              if(titleTextView!=null) {
                                // The root is cast rather than looked up; a root of another type
                                // fails here with ClassCastException instead of the missing-view
                                // message.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                id = ViewIds.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, 
                                    id);
                                if(toolbar!=null) {
                                  // The root is passed twice, as rootView and as
                                  // coordinatorLayout, so both fields hold the same object.
                                  return new ScreenBinding((CoordinatorLayout) rootView, actionButton, 
                                      actionSlot, cancelAction, category, countTextView, editSearch, 
                                      emptyTextView, extraInfo, firstAction, folderName, secondAction, 
                                      subTitleTextView, tabOne, titleTextView, coordinatorLayout, 
                                      toolbar);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name for a readable error; this is
    // reached only when some lookup returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The layout is inflated with attachToParent false and then added by hand, so the root still
   * gets layout params from parent while attaching stays optional; parent must be non-null when
   * attachToParent is true, or addView throws.
   */
  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean
      attachToParent) {
    View root = inflater.inflate(LayoutRes.layoutId, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws while the view is already inside
    // parent.
    return bind(root);
  }
}
