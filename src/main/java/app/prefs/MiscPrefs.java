/*
 * Holds two share-sheet preference keys as static constants, also reachable through getters on
 * INSTANCE; both key strings use the "abp_" prefix.
 */
package app.prefs;

import prefkeys.BooleanPref;
import prefkeys.IntPref;

public final class MiscPrefs {

    private MiscPrefs() {}

    public static final BooleanPref shareSheetChecked = new BooleanPref("abp_ss_checked");
    /**
     * Integer key whose default is given as 3.
     */
    public static final IntPref shareSheetDefaultChoice = new IntPref("abp_bm_ss_default_choice", 3);

    public static final MiscPrefs INSTANCE = new MiscPrefs();

    public final IntPref getShareSheetDefaultChoice() {
        return shareSheetDefaultChoice;
    }

    public final BooleanPref getShareSheetChecked() {
        return shareSheetChecked;
    }
}
