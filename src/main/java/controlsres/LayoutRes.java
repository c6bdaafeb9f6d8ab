/*
 * Gives the player_controls layout id the name its binding reads; the class holds only constants.
 */
package controlsres;

import eu.eltator.ab.player.R;

/**
 * The layout of app.bindings.player.PlayerControlsBinding.
 */
public final class LayoutRes {
    public static final int player_controls = R.layout.player_controls;

    private LayoutRes() {
    }
}
