package billing;

/**
 * Analytics of the Add slots settings (analytics.AddSlotsEvents): which option the user set out
 * to buy. The purchase itself goes through app.account.SlotPurchaser.
 */
public interface Billing {
    void buyOneSlot();

    void buyThreeSlots();

    void buyFiveSlots();

    void buyPro();

    default void buyUnlimitedSlots() {
        buyPro();
    }
}
