/*
 * Binds the player controls layout, a LinearLayout root holding twelve required children: the
 * skip, previous, play-pause, fast-forward, speed and scrubber controls, the position and duration
 * labels, a secondary panel and a divider. inflate creates the layout and passes it to bind. bind
 * resolves each child in order and builds the binding only once all are present; otherwise it
 * throws with the name of the first missing id. Besides rootView, the binding exposes the same
 * root again through the public rootLayout field.
 */
package app.ui.layout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton;
import eu.eltator.ab.player.ui_base.buttons.ScrubberSeekButton;

public final class PlayerControlsBinding implements ViewBinding {

  /**
   * This is the same object as rootLayout. Both come from casting the view handed to bind.
   */
  private final LinearLayout rootView;

  public final ImageButton skipBackButton;

  public final ImageButton previousButton;

  public final PlayPauseButton playPauseButton;

  public final ImageButton fastForwardButton;

  public final ImageButton skipForwardButton;

  public final TextView positionText;

  public final ImageButton speedDownButton;

  public final ImageButton speedUpButton;

  public final LinearLayout secondaryPanel;

  public final TextView durationText;

  public final ScrubberSeekButton scrubberButton;

  public final View divider;

  /**
   * This is the layout root, exposed publicly. It is never looked up by id, so it cannot be
   * reported as missing.
   */
  public final LinearLayout rootLayout;

  /**
   * The constructor is private so instances come only from bind, where each child has already been
   * checked for null.
   */
  private PlayerControlsBinding(LinearLayout rootView, ImageButton skipBackButton,
      ImageButton previousButton, PlayPauseButton playPauseButton,
      ImageButton fastForwardButton, ImageButton skipForwardButton,
      TextView positionText, ImageButton speedDownButton,
      ImageButton speedUpButton, LinearLayout secondaryPanel,
      TextView durationText, ScrubberSeekButton scrubberButton,
      View divider, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.skipBackButton = skipBackButton;
    this.previousButton = previousButton;
    this.playPauseButton = playPauseButton;
    this.fastForwardButton = fastForwardButton;
    this.skipForwardButton = skipForwardButton;
    this.positionText = positionText;
    this.speedDownButton = speedDownButton;
    this.speedUpButton = speedUpButton;
    this.secondaryPanel = secondaryPanel;
    this.durationText = durationText;
    this.scrubberButton = scrubberButton;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlayerControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root while parent still shapes its
    // layout params. Attaching is done separately below.
    View root = inflater.inflate(LayoutIds.player_controls, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerControlsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the constructor and lands on the error path,
    // leaving id set to the lookup that failed.
    missingId: {
      // Lookups search below the root only. For example, if play_pause_button is absent, the
      // lookups for skip_back_button and previous_button succeed, id stays play_pause_button, and
      // the thrown message names it.
      id = ViewIds.skip_back_button;
      ImageButton skipBackButton = ViewBindings.findChildViewById(rootView, id);
      if (skipBackButton == null) {
        break missingId;
      }

      id = ViewIds.previous_button;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = ViewIds.play_pause_button;
      // The view with this id must be a PlayPauseButton. A different widget type under the same id
      // does not satisfy the binding's typed field.
      PlayPauseButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = ViewIds.fast_forward_button;
      ImageButton fastForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = ViewIds.skip_forward_button;
      ImageButton skipForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (skipForwardButton == null) {
        break missingId;
      }

      id = ViewIds.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = ViewIds.speed_down_button;
      ImageButton speedDownButton = ViewBindings.findChildViewById(rootView, id);
      if (speedDownButton == null) {
        break missingId;
      }

      id = ViewIds.speed_up_button;
      ImageButton speedUpButton = ViewBindings.findChildViewById(rootView, id);
      if (speedUpButton == null) {
        break missingId;
      }

      id = ViewIds.secondary_panel;
      LinearLayout secondaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPanel == null) {
        break missingId;
      }

      id = ViewIds.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.scrubber_button;
      ScrubberSeekButton scrubberButton = ViewBindings.findChildViewById(rootView, id);
      if (scrubberButton == null) {
        break missingId;
      }

      // divider is typed as a plain View, so any kind of view with that id satisfies the lookup.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookup never matches the root
      // itself. A root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // rootView and rootLayout receive the same reference, so either field can be used to reach
      // the root.
      return new PlayerControlsBinding((LinearLayout) rootView, skipBackButton, previousButton,
          playPauseButton, fastForwardButton, skipForwardButton, positionText, speedDownButton,
          speedUpButton, secondaryPanel, durationText, scrubberButton, divider, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these ids fails here at bind time, instead of leaving a null
    // field to break later use of the controls.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
