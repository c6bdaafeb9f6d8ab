/*
 * A material button that maps two boolean flags onto custom drawable states. Recording takes
 * precedence over ready, so at most one of the two states is merged. Each setter refreshes the
 * drawable state only when its flag changes, and that refresh triggers onCreateDrawableState.
 */
package eu.eltator.ab.player.app.ui.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import eu.eltator.ab.player.R;

public final class VoiceRecordingButton extends MaterialButton {
    private boolean ready;
    private boolean recording;
    private final int[] recordingState = {R.attr.state_recording};
    private final int[] readyState = {R.attr.state_ready};

    public VoiceRecordingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getReady() {
        return this.ready;
    }

    public final boolean getRecording() {
        return this.recording;
    }

    @Override // com.google.android.material.button.MaterialButton, android.view.View
    protected int[] onCreateDrawableState(int extraSpace) {
        // One slot is enough because the branches exclude each other; with both flags true only
        // state_recording appears, and with neither true the default drawable shows.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.recording) {
            View.mergeDrawableStates(drawableState, this.recordingState);
        } else if (this.ready) {
            View.mergeDrawableStates(drawableState, this.readyState);
        }
        return drawableState;
    }

    public final void setReady(boolean ready) {
        if (this.ready != ready) {
            this.ready = ready;
            refreshDrawableState();
        }
    }

    public final void setRecording(boolean recording) {
        if (this.recording != recording) {
            this.recording = recording;
            refreshDrawableState();
        }
    }
}
