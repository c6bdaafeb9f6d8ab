/*
 * Holds typed references to the twelve required children of the main content layout, whose root is
 * a CoordinatorLayout. Callers either inflate the layout through inflate, which then binds it, or
 * hand an existing root to bind. bind looks up every child before constructing the binding, so a
 * binding exists only when all twelve views were found. Otherwise it throws, naming the first
 * absent id. The fields are final and set once, so they reflect the view tree as it was when
 * bound.
 */
package app.ui.layout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class MainContentBinding implements ViewBinding {

  /**
   * This is the inflated root itself. It is not looked up by id but cast from the view passed to
   * bind.
   */
  private final CoordinatorLayout rootView;

  public final ImageView avatarImage;

  public final TextView titleText;

  public final LinearLayout firstPanel;

  public final LinearLayout secondPanel;

  public final LinearLayout thirdPanel;

  public final Button actionButton;

  public final ImageView secondImage;

  public final TextView subtitleText;

  public final NestedScrollView scrollView;

  public final TextInputEditText inputField;

  public final FrameLayout contentFrame;

  public final MaterialToolbar toolbar;

  /**
   * The constructor is private so the only way in is through bind, which ensures every argument is
   * non-null.
   */
  private MainContentBinding(CoordinatorLayout rootView,
      ImageView avatarImage, TextView titleText,
      LinearLayout firstPanel, LinearLayout secondPanel,
      LinearLayout thirdPanel, Button actionButton,
      ImageView secondImage, TextView subtitleText,
      NestedScrollView scrollView, TextInputEditText inputField,
      FrameLayout contentFrame, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.actionButton = actionButton;
    this.secondImage = secondImage;
    this.subtitleText = subtitleText;
    this.scrollView = scrollView;
    this.inputField = inputField;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MainContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. The attach is
    // done by hand so that bind receives the layout's own root rather than the parent that inflate
    // would otherwise return.
    View root = inflater.inflate(LayoutIds.main_content, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainContentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      // Each lookup searches the root's descendants, not the root itself. For example, if
      // title_text is absent, id is left as title_text and the message names that resource.
      id = ViewIds.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.first_panel;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = ViewIds.second_panel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = ViewIds.third_panel;
      LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = ViewIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not checked. A root that is not a CoordinatorLayout fails here with a
      // ClassCastException even though every child was found.
      return new MainContentBinding((CoordinatorLayout) rootView, avatarImage, titleText,
          firstPanel, secondPanel, thirdPanel, actionButton, secondImage, subtitleText, scrollView,
          inputField, contentFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this binding surfaces here, at bind time, instead of as a
    // null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
