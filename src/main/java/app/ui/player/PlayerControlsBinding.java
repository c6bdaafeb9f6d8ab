/*
 * Typed holder for the player-controls layout: inflate builds the view tree and bind resolves
 * thirteen required children into final fields. This gives callers direct access to the playback
 * buttons, labels, scrubber and divider. The constructor is private, so bind is the single place
 * an instance is made, and it either resolves every child or throws naming the first missing one.
 * The root LinearLayout is exposed both through getRoot and as controlsLayout.
 */
package app.ui.player;

import playerres.LayoutIds;
import playerres.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton;
import eu.eltator.ab.player.ui_base.buttons.ScrubberSeekButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as controlsLayout.
   */
  private final LinearLayout rootView;

  /**
   * Not a child lookup but the root itself, so it carries no id and can never be reported missing.
   */
  public final LinearLayout controlsLayout;

  public final ImageButton previousButton;

  public final ImageButton nextButton;

  public final PlayPauseButton playPauseButton;

  public final ImageButton repeatButton;

  public final ImageButton rewindButton;

  public final TextView titleLabel;

  public final ImageButton durationButton;

  public final ImageButton playerButton;

  public final LinearLayout row;

  public final TextView elapsedLabel;

  public final TextView totalLabel;

  public final ScrubberSeekButton scrubberSeekButton;

  public final View divider;

  private PlayerControlsBinding(LinearLayout rootView,
      LinearLayout controlsLayout, ImageButton previousButton,
      ImageButton nextButton, PlayPauseButton playPauseButton,
      ImageButton repeatButton, ImageButton rewindButton,
      TextView titleLabel, ImageButton durationButton,
      ImageButton playerButton, LinearLayout row,
      TextView elapsedLabel, TextView totalLabel,
      ScrubberSeekButton scrubberSeekButton, View divider) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.repeatButton = repeatButton;
    this.rewindButton = rewindButton;
    this.titleLabel = titleLabel;
    this.durationButton = durationButton;
    this.playerButton = playerButton;
    this.row = row;
    this.elapsedLabel = elapsedLabel;
    this.totalLabel = totalLabel;
    this.scrubberSeekButton = scrubberSeekButton;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating against parent with attachToRoot false lets the parent's type supply layout
   * parameters without adding the view. The optional addView then attaches it, which needs a
   * non-null parent when attachToParent is true.
   */
  public static PlayerControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both the cast of rootView and every lookup must succeed. A root that is not a LinearLayout
   * throws ClassCastException at the block's first line, before any id is set, while each null
   * lookup breaks out with id naming the view that failed.
   */
  public static PlayerControlsBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      LinearLayout controlsLayout = (LinearLayout) rootView;

      // Lookups go in layout order from previousButton to divider and the first null wins, so if
      // both row and divider are absent only row is named.
      id = ViewIds.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = ViewIds.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.playPauseButton;
      // findChildViewById is generic, so the type comes from the assignment; a view of another
      // class under this id fails here with ClassCastException instead of being reported missing.
      PlayPauseButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = ViewIds.repeatButton;
      ImageButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = ViewIds.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = ViewIds.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ViewIds.durationButton;
      ImageButton durationButton = ViewBindings.findChildViewById(rootView, id);
      if (durationButton == null) {
        break missingId;
      }

      id = ViewIds.playerButton;
      ImageButton playerButton = ViewBindings.findChildViewById(rootView, id);
      if (playerButton == null) {
        break missingId;
      }

      id = ViewIds.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = ViewIds.elapsedLabel;
      TextView elapsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (elapsedLabel == null) {
        break missingId;
      }

      id = ViewIds.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = ViewIds.scrubberSeekButton;
      ScrubberSeekButton scrubberSeekButton = ViewBindings.findChildViewById(rootView, id);
      if (scrubberSeekButton == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All fourteen views are passed positionally, with rootView given both as the root and, via
      // controlsLayout, as the first public field.
      return new PlayerControlsBinding((LinearLayout) rootView, controlsLayout, previousButton,
          nextButton, playPauseButton, repeatButton, rewindButton, titleLabel, durationButton,
          playerButton, row, elapsedLabel, totalLabel, scrubberSeekButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
