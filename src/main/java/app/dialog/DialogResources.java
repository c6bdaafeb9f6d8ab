/*
 * String resource ids for the confirm and acknowledge dialogs, held as int constants copied from
 * R. The class cannot be instantiated.
 */
package app.dialog;

import eu.eltator.ab.player.R;

/**
 * Strings of the plain confirm and acknowledge dialogs (dialogs/ConfigurableDialog,
 * dialogs/AcknowledgeDialog).
 */
public final class DialogResources {
    /**
     * Each value is a string resource id; it must be resolved through the resources, not shown as
     * a number.
     */
    public static final int confirmButton = R.string.dialog_confirm;
    public static final int cancelButton = R.string.dialog_cancel;
    public static final int acknowledgeTitle = R.string.dialog_acknowledge_title;
    public static final int acknowledgeText = R.string.dialog_acknowledge_text;
    public static final int acknowledgeButton = R.string.dialog_acknowledge_button;

    /**
     * Private, so only the static constants are used.
     */
    private DialogResources() {
    }
}
