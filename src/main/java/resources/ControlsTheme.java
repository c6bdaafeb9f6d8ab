package resources;

import eu.eltator.ab.player.R;

/** The eye-free controls' full-screen dialog theme. */
public final class ControlsTheme {
    public static final int dialogTheme = R.style.ControlsDialogTheme;

    private ControlsTheme() {
    }
}
