/*
 * A material button that exposes four boolean flags as custom drawable states, so its drawables
 * and tints can react to them. Each setter stores its flag and calls refreshDrawableState only
 * when the value actually changes, which makes Android rebuild the state array through
 * onCreateDrawableState. The file-missing state takes precedence over playing, so with both flags
 * true only the file-missing state is merged. The two tint states do not depend on those flags or
 * on each other, so both can be active at once.
 */
package eu.eltator.ab.player.app.ui.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import eu.eltator.ab.player.R;

public final class PlayPauseButton extends MaterialButton {
    private boolean fileMissing;
    private boolean playFromAbSourceFile;
    private boolean playing;
    private boolean garviBex;
    private final int[] playingState = {R.attr.state_playing};
    private final int[] fileMissingState = {R.attr.state_file_missing};
    private final int[] tintPrimaryState = {R.attr.state_tint_primary};
    private final int[] tintSecondaryState = {R.attr.state_tint_secondary};

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getPlayFromAbSourceFile() {
        return this.playFromAbSourceFile;
    }

    public final boolean isFileMissing() {
        return this.fileMissing;
    }

    public final boolean isPlaying() {
        return this.playing;
    }

    @Override // com.google.android.material.button.MaterialButton, android.view.View
    protected int[] onCreateDrawableState(int extraSpace) {
        // Four slots are reserved, one per custom state, although at most three are merged because
        // file missing and playing exclude each other.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 4);
        if (this.fileMissing) {
            View.mergeDrawableStates(drawableState, this.fileMissingState);
        } else if (this.playing) {
            View.mergeDrawableStates(drawableState, this.playingState);
        }
        // The garviBex flag drives the state_tint_primary attribute and playFromAbSourceFile
        // drives state_tint_secondary, so a tint list can match either or both.
        if (this.garviBex) {
            View.mergeDrawableStates(drawableState, this.tintPrimaryState);
        }
        if (this.playFromAbSourceFile) {
            View.mergeDrawableStates(drawableState, this.tintSecondaryState);
        }
        return drawableState;
    }

    public final void setFileMissing(boolean fileMissing) {
        if (this.fileMissing != fileMissing) {
            this.fileMissing = fileMissing;
            refreshDrawableState();
        }
    }

    public final void setPlayFromAbSourceFile(boolean playFromAbSourceFile) {
        if (this.playFromAbSourceFile != playFromAbSourceFile) {
            this.playFromAbSourceFile = playFromAbSourceFile;
            refreshDrawableState();
        }
    }

    public final void setPlaying(boolean playing) {
        if (this.playing != playing) {
            this.playing = playing;
            refreshDrawableState();
        }
    }

    public final void setGarviBex(boolean garviBex) {
        if (this.garviBex != garviBex) {
            this.garviBex = garviBex;
            refreshDrawableState();
        }
    }
}
