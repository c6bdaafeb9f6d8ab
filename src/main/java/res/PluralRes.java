package res;

import eu.eltator.ab.player.R;

/**
 * Plurals of the bulk import dialog (folderpicker/FolderPickerFragment).
 */
public final class PluralRes {
    public static final int scanResultOverview = R.plurals.folder_picker_scan_result;

    private PluralRes() {
    }
}
