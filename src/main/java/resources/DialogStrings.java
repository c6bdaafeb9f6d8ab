package resources;

import eu.eltator.ab.player.R;

/**
 * The texts of the voice memo subsection's delete confirmation (ui/editbm/EditBmFragment).
 */
public final class DialogStrings {
    public static final int deleteGarviBexTitle = R.string.delete_vm_title;
    public static final int deleteGarviBexMessage = R.string.delete_vm_message;
    public static final int deleteGarviBexConfirm = R.string.delete;

    private DialogStrings() {
    }
}
