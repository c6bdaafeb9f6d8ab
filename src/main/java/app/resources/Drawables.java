package app.resources;

import eu.eltator.ab.player.R;

/**
 * Icons of the file picker's rows.
 */
public final class Drawables {
    public static final int folderIcon = R.drawable.ic_picker_folder;

    private Drawables() {
    }
}
