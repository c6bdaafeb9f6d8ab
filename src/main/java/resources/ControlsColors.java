package resources;

import eu.eltator.ab.player.R;

/** The eye-free controls' colours: the system bars' behind the full-screen dialog. */
public final class ControlsColors {
    public static final int barColor = R.color.controls_bar;

    private ControlsColors() {
    }
}
