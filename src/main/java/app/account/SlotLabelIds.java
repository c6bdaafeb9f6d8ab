/*
 * Integer label ids, one constant for each fixed slot count that can be bought.
 */
package app.account;

public abstract class SlotLabelIds {
    public static final int ADD_1_SLOT_LABEL = 2131821003;
    public static final int ADD_3_SLOTS_LABEL = 2131821004;
    public static final int ADD_5_SLOTS_LABEL = 2131821005;
}
