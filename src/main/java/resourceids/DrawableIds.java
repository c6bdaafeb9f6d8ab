/*
 * Maps the four slot-count options to their drawable ids from R, one constant per option.
 */
package resourceids;

import eu.eltator.ab.player.R;

/**
 * The Add slots screen's icons.
 */
public final class DrawableIds {
    public static final int addOneSlotIcon = R.drawable.ic_add_one_slot;
    public static final int addThreeSlotsIcon = R.drawable.ic_add_three_slots;
    public static final int addFiveSlotsIcon = R.drawable.ic_add_five_slots;
    public static final int unlimitedSlotsIcon = R.drawable.ic_unlimited_slots;

    private DrawableIds() {
    }
}
