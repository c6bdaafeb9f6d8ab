/*
 * Typed holder for the voice-recording bar layout: inflate creates the tree and bind resolves five
 * required children into final fields. The root LinearLayout is stored twice, as the private
 * rootView behind getRoot and as the public controlsLayout. bind is the only way an instance is
 * built.
 */
package app.ui.player;

import playerres.LayoutIds;
import playerres.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.eltator.ab.player.ui_base.buttons.PlayPauseMissingButton;
import eu.eltator.ab.player.app.ui.buttons.VoiceRecordingButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoiceRecordingBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout controlsLayout;

  public final Button actionButton;

  public final VoiceRecordingButton recordingButton;

  public final ImageButton cancelButton;

  public final PlayPauseMissingButton playPauseMissingButton;

  public final TextView messageView;

  private VoiceRecordingBarBinding(LinearLayout rootView,
      LinearLayout controlsLayout, Button actionButton,
      VoiceRecordingButton recordingButton, ImageButton cancelButton,
      PlayPauseMissingButton playPauseMissingButton, TextView messageView) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.actionButton = actionButton;
    this.recordingButton = recordingButton;
    this.cancelButton = cancelButton;
    this.playPauseMissingButton = playPauseMissingButton;
    this.messageView = messageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflate call never attaches by itself; passing parent only supplies layout parameters. The
   * explicit addView attaches when asked, so attachToParent true needs a non-null parent.
   */
  public static VoiceRecordingBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.voice_recording_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceRecordingBarBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it can never be the missing view; a root of
      // another type throws ClassCastException before any lookup.
      LinearLayout controlsLayout = (LinearLayout) rootView;

      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.recordingButton;
      // The declared type drives the cast of each generic lookup, so a view with the right id but
      // a different class fails here instead of being reported missing.
      VoiceRecordingButton recordingButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingButton == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.playPauseMissingButton;
      PlayPauseMissingButton playPauseMissingButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseMissingButton == null) {
        break missingId;
      }

      id = ViewIds.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new VoiceRecordingBarBinding((LinearLayout) rootView, controlsLayout, actionButton,
          recordingButton, cancelButton, playPauseMissingButton, messageView);
    }
    // Reached only by a break, with id holding the first absent child in lookup order. For
    // example, if actionButton exists but recordingButton does not, the message names the
    // recording button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
