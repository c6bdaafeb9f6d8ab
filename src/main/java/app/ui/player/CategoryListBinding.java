/*
 * View binding for the category list layout, exposing forty typed child views under a
 * CoordinatorLayout root. inflate() creates the view tree and hands it to bind(); bind() runs one
 * lookup per child in a fixed order, nesting each next lookup inside the previous null check, and
 * constructs the binding only at the innermost level. Any absent child drops control to the shared
 * tail, which throws a NullPointerException naming the first id that failed, so every listed id is
 * required and a successful binding never holds a null field.
 */
package app.ui.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.player.res.LayoutIds;
import app.ui.player.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import eu.eltator.ab.player.ui_categories.ui.button.CategoryButton;

public final class CategoryListBinding implements ViewBinding {
   /**
    * Private root returned through getRoot(); bind() casts the view it receives to
    * CoordinatorLayout, so this field's type fixes what the layout's top element must be.
    */
   @NonNull
   private final CoordinatorLayout rootView;
   @NonNull
   public final RelativeLayout headerLayout;
   @NonNull
   public final Button backButton;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final RelativeLayout searchLayout;
   @NonNull
   public final Button searchButton;
   /**
    * Custom view type from the categories UI package rather than a platform widget; bind() casts
    * the found view to it, so replacing it in the layout with a plain Button fails with
    * ClassCastException instead of the missing-view error.
    */
   @NonNull
   public final CategoryButton categoryButton;
   /**
    * emptyText, emptyLayout and retryButton are separate required views; each must exist in the
    * layout for bind() to succeed, whatever state the screen later shows.
    */
   @NonNull
   public final TextView emptyText;
   @NonNull
   public final Button retryButton;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final Button addButton;
   @NonNull
   public final Button editButton;
   @NonNull
   public final ImageView avatarImage;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final LinearLayout listContainer;
   @NonNull
   public final LinearLayout bottomBar;
   @NonNull
   public final ConstraintLayout footerLayout;
   @NonNull
   public final Button saveButton;
   @NonNull
   public final Button cancelButton;
   @NonNull
   public final Button deleteButton;
   @NonNull
   public final TextView countText;
   @NonNull
   public final LinearLayout filterLayout;
   @NonNull
   public final LinearLayout sortLayout;
   /**
    * One of two TextInputEditText fields, with searchInput; sharing a type, they differ only by
    * id, so mixing them up in the constructor call compiles.
    */
   @NonNull
   public final TextInputEditText nameInput;
   @NonNull
   public final RelativeLayout emptyLayout;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final TextView hintText;
   /**
    * Typed as the androidx NestedScrollView, so the cast in bind() requires the layout to use that
    * class or a subclass, not a platform ScrollView.
    */
   @NonNull
   public final NestedScrollView scrollView;
   /**
    * A FrameLayout, so any subclass of FrameLayout with this id passes the cast, while other
    * container types fail it.
    */
   @NonNull
   public final FrameLayout progressContainer;
   @NonNull
   public final TextInputEditText searchInput;
   @NonNull
   public final LinearLayout actionsLayout;
   @NonNull
   public final Button shareButton;
   @NonNull
   public final ConstraintLayout detailsLayout;
   @NonNull
   public final Button playButton;
   @NonNull
   public final Button pauseButton;
   /**
    * One of three ImageViews (avatarImage, iconImage, coverImage); they are told apart only by id,
    * so swapping two in the constructor call would compile and bind the wrong image.
    */
   @NonNull
   public final ImageView coverImage;
   @NonNull
   public final Button menuButton;
   @NonNull
   public final TextView durationText;
   @NonNull
   public final Button confirmButton;
   /**
    * Last field and last lookup in bind(); a Material toolbar, so a layout using the platform
    * Toolbar under this id would fail its cast.
    */
   @NonNull
   public final MaterialToolbar toolbar;

   /**
    * Forty-one parameters in bind()'s lookup order; with thirteen Buttons, seven TextViews and
    * several repeated layout types, a swapped pair of arguments still compiles and silently binds
    * the wrong view, so edits must keep this list, the assignments and the call in bind() aligned.
    */
   private CategoryListBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull Button backButton, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull RelativeLayout searchLayout, @NonNull Button searchButton, @NonNull CategoryButton categoryButton, @NonNull TextView emptyText, @NonNull Button retryButton, @NonNull ConstraintLayout contentLayout, @NonNull Button addButton, @NonNull Button editButton, @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull LinearLayout listContainer, @NonNull LinearLayout bottomBar, @NonNull ConstraintLayout footerLayout, @NonNull Button saveButton, @NonNull Button cancelButton, @NonNull Button deleteButton, @NonNull TextView countText, @NonNull LinearLayout filterLayout, @NonNull LinearLayout sortLayout, @NonNull TextInputEditText nameInput, @NonNull RelativeLayout emptyLayout, @NonNull ImageView iconImage, @NonNull TextView hintText, @NonNull NestedScrollView scrollView, @NonNull FrameLayout progressContainer, @NonNull TextInputEditText searchInput, @NonNull LinearLayout actionsLayout, @NonNull Button shareButton, @NonNull ConstraintLayout detailsLayout, @NonNull Button playButton, @NonNull Button pauseButton, @NonNull ImageView coverImage, @NonNull Button menuButton, @NonNull TextView durationText, @NonNull Button confirmButton, @NonNull MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.backButton = backButton;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.searchLayout = searchLayout;
      this.searchButton = searchButton;
      this.categoryButton = categoryButton;
      this.emptyText = emptyText;
      this.retryButton = retryButton;
      this.contentLayout = contentLayout;
      this.addButton = addButton;
      this.editButton = editButton;
      this.avatarImage = avatarImage;
      this.nameText = nameText;
      this.listContainer = listContainer;
      this.bottomBar = bottomBar;
      this.footerLayout = footerLayout;
      this.saveButton = saveButton;
      this.cancelButton = cancelButton;
      this.deleteButton = deleteButton;
      this.countText = countText;
      this.filterLayout = filterLayout;
      this.sortLayout = sortLayout;
      this.nameInput = nameInput;
      this.emptyLayout = emptyLayout;
      this.iconImage = iconImage;
      this.hintText = hintText;
      this.scrollView = scrollView;
      this.progressContainer = progressContainer;
      this.searchInput = searchInput;
      this.actionsLayout = actionsLayout;
      this.shareButton = shareButton;
      this.detailsLayout = detailsLayout;
      this.playButton = playButton;
      this.pauseButton = pauseButton;
      this.coverImage = coverImage;
      this.menuButton = menuButton;
      this.durationText = durationText;
      this.confirmButton = confirmButton;
      this.toolbar = toolbar;
   }

   /**
    * Narrows ViewBinding's View return type to CoordinatorLayout; it is the same object bind()
    * received, held in the field, not a copy.
    */
   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with parent only for layout params and attaches manually afterwards, so the binding
    * is built from the layout root whether or not it is attached; attachToParent true with a null
    * parent throws NullPointerException at addView.
    */
   @NonNull
   public static CategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.categoryList, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind() serves both this path and callers that already hold the view tree, so both get the
      // same forty checks.
      return bind(root);
   }

   @NonNull
   public static CategoryListBinding bind(@NonNull View rootView) {
      // id is reassigned just before every lookup and left alone after a success, so when a check
      // fails it still holds that check's id for the error message at the end.
      int id = ViewIds.headerLayout;
      // findChildViewById returns null when rootView is not a ViewGroup, so passing a
      // non-container view fails at this first check and reports headerLayout as missing.
      RelativeLayout headerLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
      if (headerLayout != null) {
         id = ViewIds.backButton;
         Button backButton = (Button)ViewBindings.findChildViewById(rootView, id);
         if (backButton != null) {
            id = ViewIds.titleView;
            TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
               id = ViewIds.subtitleView;
               // A layout missing subtitleView but otherwise complete fails with id equal to
               // ViewIds.subtitleView after only four of the forty lookups have run.
               TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (subtitleView != null) {
                  id = ViewIds.searchLayout;
                  RelativeLayout searchLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                  if (searchLayout != null) {
                     id = ViewIds.searchButton;
                     Button searchButton = (Button)ViewBindings.findChildViewById(rootView, id);
                     if (searchButton != null) {
                        id = ViewIds.categoryButton;
                        // If a view with this id exists but is not a CategoryButton, this cast
                        // throws ClassCastException rather than reaching the missing-view error;
                        // the same holds for every typed cast below.
                        CategoryButton categoryButton = (CategoryButton)ViewBindings.findChildViewById(rootView, id);
                        if (categoryButton != null) {
                           id = ViewIds.emptyText;
                           TextView emptyText = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (emptyText != null) {
                              id = ViewIds.retryButton;
                              Button retryButton = (Button)ViewBindings.findChildViewById(rootView, id);
                              if (retryButton != null) {
                                 id = ViewIds.contentLayout;
                                 ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                 if (contentLayout != null) {
                                    id = ViewIds.addButton;
                                    Button addButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                    if (addButton != null) {
                                       id = ViewIds.editButton;
                                       Button editButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                       if (editButton != null) {
                                          id = ViewIds.avatarImage;
                                          ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                          if (avatarImage != null) {
                                             id = ViewIds.nameText;
                                             TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                             if (nameText != null) {
                                                id = ViewIds.listContainer;
                                                // If listContainer and toolbar were both absent, the
                                                // exception names only listContainer, because the
                                                // chain stops at the first null and the toolbar
                                                // lookup never runs.
                                                LinearLayout listContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (listContainer != null) {
                                                   id = ViewIds.bottomBar;
                                                   LinearLayout bottomBar = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                   if (bottomBar != null) {
                                                      id = ViewIds.footerLayout;
                                                      ConstraintLayout footerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                      if (footerLayout != null) {
                                                         // The footer buttons save, cancel and delete are
                                                         // looked up consecutively; a missing cancelButton
                                                         // leaves id at ViewIds.cancelButton, and
                                                         // deleteButton plus the twenty lookups after it are
                                                         // never run.
                                                         id = ViewIds.saveButton;
                                                         Button saveButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                                         if (saveButton != null) {
                                                            id = ViewIds.cancelButton;
                                                            Button cancelButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                                            if (cancelButton != null) {
                                                               id = ViewIds.deleteButton;
                                                               Button deleteButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                                               if (deleteButton != null) {
                                                                  id = ViewIds.countText;
                                                                  // Twenty-first lookup; every view found before it is
                                                                  // only held in locals, so a failure from here on
                                                                  // discards them along with the whole attempt.
                                                                  TextView countText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                  if (countText != null) {
                                                                     id = ViewIds.filterLayout;
                                                                     LinearLayout filterLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                     if (filterLayout != null) {
                                                                        id = ViewIds.sortLayout;
                                                                        LinearLayout sortLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                        if (sortLayout != null) {
                                                                           id = ViewIds.nameInput;
                                                                           // The search covers all descendants: ViewBindings
                                                                           // runs findViewById on each direct child's subtree,
                                                                           // so nameInput may sit at any depth under the root,
                                                                           // and where several views share an id the first one
                                                                           // found is used.
                                                                           TextInputEditText nameInput = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
                                                                           if (nameInput != null) {
                                                                              id = ViewIds.emptyLayout;
                                                                              RelativeLayout emptyLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                              if (emptyLayout != null) {
                                                                                 id = ViewIds.iconImage;
                                                                                 ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                 if (iconImage != null) {
                                                                                    id = ViewIds.hintText;
                                                                                    TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (hintText != null) {
                                                                                       id = ViewIds.scrollView;
                                                                                       // The cast requires androidx NestedScrollView or a
                                                                                       // subclass; a platform ScrollView with this id would
                                                                                       // throw ClassCastException here.
                                                                                       NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
                                                                                       if (scrollView != null) {
                                                                                          id = ViewIds.progressContainer;
                                                                                          FrameLayout progressContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                          if (progressContainer != null) {
                                                                                             id = ViewIds.searchInput;
                                                                                             TextInputEditText searchInput = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
                                                                                             if (searchInput != null) {
                                                                                                id = ViewIds.actionsLayout;
                                                                                                // Nesting depth grows by one per lookup; adding a
                                                                                                // required view means another null check around the
                                                                                                // constructor call plus a new field, parameter and
                                                                                                // assignment, all at matching positions.
                                                                                                LinearLayout actionsLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (actionsLayout != null) {
                                                                                                   id = ViewIds.shareButton;
                                                                                                   Button shareButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (shareButton != null) {
                                                                                                      id = ViewIds.detailsLayout;
                                                                                                      ConstraintLayout detailsLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (detailsLayout != null) {
                                                                                                         id = ViewIds.playButton;
                                                                                                         Button playButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                                                         if (playButton != null) {
                                                                                                            id = ViewIds.pauseButton;
                                                                                                            // playButton and pauseButton are both required even
                                                                                                            // if the layout keeps one hidden, because visibility
                                                                                                            // does not stop findViewById from finding a view.
                                                                                                            Button pauseButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (pauseButton != null) {
                                                                                                               id = ViewIds.coverImage;
                                                                                                               ImageView coverImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                                               if (coverImage != null) {
                                                                                                                  id = ViewIds.menuButton;
                                                                                                                  Button menuButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                                                                  if (menuButton != null) {
                                                                                                                     id = ViewIds.durationText;
                                                                                                                     TextView durationText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                     if (durationText != null) {
                                                                                                                        id = ViewIds.confirmButton;
                                                                                                                        Button confirmButton = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (confirmButton != null) {
                                                                                                                           id = ViewIds.toolbar;
                                                                                                                           // Fortieth and final lookup; toolbar must be a
                                                                                                                           // MaterialToolbar or subclass for the cast to pass.
                                                                                                                           MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(rootView, id);
                                                                                                                           if (toolbar != null) {
                                                                                                                              // Reached only after all forty lookups succeeded;
                                                                                                                              // the cast of rootView to CoordinatorLayout happens
                                                                                                                              // only here, so a root of another type passes every
                                                                                                                              // child check and then throws ClassCastException.
                                                                                                                              return new CategoryListBinding((CoordinatorLayout)rootView, headerLayout, backButton, titleView, subtitleView, searchLayout, searchButton, categoryButton, emptyText, retryButton, contentLayout, addButton, editButton, avatarImage, nameText, listContainer, bottomBar, footerLayout, saveButton, cancelButton, deleteButton, countText, filterLayout, sortLayout, nameInput, emptyLayout, iconImage, hintText, scrollView, progressContainer, searchInput, actionsLayout, shareButton, detailsLayout, playButton, pauseButton, coverImage, menuButton, durationText, confirmButton, toolbar);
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

      // Shared failure path for all forty checks: getResourceName turns the saved int into the
      // package:type/name form for the message, and throws Resources.NotFoundException instead if
      // those resources do not know the id.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing instead of returning null means callers of inflate() and bind() never get a
      // binding with a missing view, which the NonNull field annotations depend on.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
