/*
 * Binds the player controls layout, a LinearLayout tree of bars, rows, buttons, a title and a
 * cover image, into final fields. Its layout and id constants come from controlsres, not from the
 * mainres constants used by the screen bindings. inflate inflates LayoutRes.player_controls and
 * calls bind. bind requires every listed child and, unlike the home and player screen bindings,
 * accepts no optional view. As a result, no field of a returned instance is null.
 */
package app.bindings.player;

import controlsres.IdRes;
import controlsres.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout. It is the view that inflate passed to bind.
   */
  private final LinearLayout root;

  /**
   * topBar, bottomBar, progressRow and controlsRow are typed LinearLayout. A layout that uses
   * another container class under these ids fails in bind with ClassCastException.
   */
  public final LinearLayout topBar;

  public final LinearLayout bottomBar;

  /**
   * playButton, nextButton and previousButton are plain Buttons, while shuffle through more are
   * ImageButtons. ImageButton does not extend Button, so swapping these classes in the layout
   * breaks bind.
   */
  public final Button playButton;

  public final Button nextButton;

  public final Button previousButton;

  public final LinearLayout progressRow;

  public final LinearLayout controlsRow;

  public final TextView titleText;

  public final ImageButton shuffleButton;

  public final ImageButton repeatButton;

  public final ImageButton bookmarkButton;

  public final ImageButton speedButton;

  public final ImageButton sleepButton;

  public final ImageButton moreButton;

  public final ImageView coverImage;

  /**
   * closeButton and saveButton are Buttons as well, so the same class rule applies to them.
   */
  public final Button closeButton;

  public final Button saveButton;

  private PlayerControlsBinding(LinearLayout root, LinearLayout topBar,
      LinearLayout bottomBar, Button playButton, Button nextButton,
      Button previousButton, LinearLayout progressRow,
      LinearLayout controlsRow, TextView titleText,
      ImageButton shuffleButton, ImageButton repeatButton,
      ImageButton bookmarkButton, ImageButton speedButton,
      ImageButton sleepButton, ImageButton moreButton,
      ImageView coverImage, Button closeButton, Button saveButton) {
    this.root = root;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.progressRow = progressRow;
    this.controlsRow = controlsRow;
    this.titleText = titleText;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.bookmarkButton = bookmarkButton;
    this.speedButton = speedButton;
    this.sleepButton = sleepButton;
    this.moreButton = moreButton;
    this.coverImage = coverImage;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PlayerControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching and adds the root only when asked. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutRes.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerControlsBinding bind(View rootView) {
    int id;
    // Each step stores its id in id before searching. After a break, id names the first view in
    // this order that the layout lacks.
    missingId: {
      id = IdRes.top_bar;
      // findChildViewById returns null instead of throwing when no descendant has the id. The null
      // check turns that absence into the single exception thrown after the block.
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = IdRes.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = IdRes.play_button;
      // The generic result is cast to Button on assignment. A view of another class under
      // play_button throws ClassCastException here, not the missing-view exception.
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = IdRes.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = IdRes.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = IdRes.progress_row;
      LinearLayout progressRow = ViewBindings.findChildViewById(rootView, id);
      if (progressRow == null) {
        break missingId;
      }

      id = IdRes.controls_row;
      LinearLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = IdRes.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.shuffle_button;
      ImageButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = IdRes.repeat_button;
      ImageButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = IdRes.bookmark_button;
      ImageButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = IdRes.speed_button;
      ImageButton speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = IdRes.sleep_button;
      ImageButton sleepButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepButton == null) {
        break missingId;
      }

      id = IdRes.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // coverImage is required here. A layout without cover_image cannot be bound, even though the
      // rest of the controls are present.
      id = IdRes.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = IdRes.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = IdRes.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seventeen lookups succeed. A missing child
      // is therefore reported before a wrong root type is detected.
      return new PlayerControlsBinding((LinearLayout) rootView, topBar, bottomBar, playButton,
          nextButton, previousButton, progressRow, controlsRow, titleText, shuffleButton,
          repeatButton, bookmarkButton, speedButton, sleepButton, moreButton, coverImage,
          closeButton, saveButton);
    }
    // Reached only through a break. getResourceName converts the recorded controlsres id into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
