/*
 * Maps each purchase choice on the add-slots screen to its own parameterless event:
 * settings_add_slots_buy_1, _3, _5 or _pro.
 */
package analytics;

import billing.Billing;

import tracking.LibraryAction;

public final class AddSlotsEvents extends LibraryAction implements Billing {
    /**
     * The slot count lives only in the event name, so a new option needs a new callback and a new
     * name.
     */
    @Override
    public void buyOneSlot() {
        LibraryAction.log$default(this, "settings_add_slots_buy_1", null, 2, null);
    }

    @Override
    public void buyThreeSlots() {
        LibraryAction.log$default(this, "settings_add_slots_buy_3", null, 2, null);
    }

    @Override
    public void buyFiveSlots() {
        LibraryAction.log$default(this, "settings_add_slots_buy_5", null, 2, null);
    }

    @Override
    public void buyPro() {
        LibraryAction.log$default(this, "settings_add_slots_buy_pro", null, 2, null);
    }
}
