package playerres;

import eu.eltator.ab.player.R;

/**
 * The layouts of the player's bars (app/ui/player bindings).
 */
public final class LayoutIds {
    public static final int voice_recording_bar = R.layout.voice_recording_bar;

    private LayoutIds() {
    }
}
