package mainres;

import eu.eltator.ab.player.R;

/**
 * Layouts of the main screen, as the view bindings in app/binding inflate them.
 */
public final class LayoutIds {
    public static final int home_screen = R.layout.home_screen;
    public static final int player_screen = R.layout.player_screen;
    public static final int detail_screen = R.layout.detail_screen;
    public static final int library_screen = R.layout.library_screen;

    private LayoutIds() {
    }
}
