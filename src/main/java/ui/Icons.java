package ui;

import eu.eltator.ab.player.R;

/**
 * Icons of the notification's play/pause button.
 */
public final class Icons {
    public static final int play = R.drawable.ic_media_play;
    public static final int pause = R.drawable.ic_media_pause;

    private Icons() {
    }
}
