package playerres;

import eu.eltator.ab.player.R;

/**
 * The view ids of the player's bars (app/ui/player bindings): the voice memo bar's.
 */
public final class ViewIds {
    public static final int actionButton = R.id.vr_action_button;
    public static final int recordingButton = R.id.vr_recording_button;
    public static final int cancelButton = R.id.vr_cancel_button;
    public static final int playPauseMissingButton = R.id.vr_play_pause_missing_button;
    public static final int messageView = R.id.vr_message_view;

    private ViewIds() {
    }
}
