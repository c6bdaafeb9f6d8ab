package app.resources;

import eu.eltator.ab.player.R;

/** The chapter editor's layout (app.ui.layout.MainContentBinding). */
public final class LayoutIds {
    public static final int main_content = R.layout.main_content;

    private LayoutIds() {
    }
}
