/*
 * Sets out what a slot purchaser must provide. A caller observes the current slot allowance as a
 * Flow, asks for a display label for each SlotOption, and starts a purchase from an Activity. A
 * slot allowance is one of two cases: a numeric LimitedSlots count or the single UnlimitedSlots
 * value.
 */
package app.account;

import android.app.Activity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.flow.Flow;

public interface SlotPurchaser {

    public enum SlotOption {
        ADD_1_SLOT,
        ADD_3_SLOTS,
        ADD_5_SLOTS,
        UNLIMITED_SLOTS;

        /**
         * Built once from values(), so getSlotOptions always returns the same entries in
         * declaration order, starting with ADD_1_SLOT.
         */
        private static final EnumEntries<SlotOption> slotOptions = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<SlotOption> getSlotOptions() {
            return slotOptions;
        }
    }

    /**
     * Sealed with exactly two permitted cases, so an exhaustive switch over LimitedSlots and
     * UnlimitedSlots covers every limit.
     */
    public sealed interface SlotLimit permits SlotLimit.LimitedSlots, SlotLimit.UnlimitedSlots {

        public static final class LimitedSlots implements SlotLimit {
            private final int slotsAvailable;

            public LimitedSlots(int slotsAvailable) {
                this.slotsAvailable = slotsAvailable;
            }

            public final int getSlotsAvailable() {
                return this.slotsAvailable;
            }

            /**
             * Equality rests on slotsAvailable alone, so two LimitedSlots(3) are equal and share a
             * hash code.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof LimitedSlots)) {
                    return false;
                }
                return this.slotsAvailable == ((LimitedSlots) other).slotsAvailable;
            }

            public int hashCode() {
                return Integer.hashCode(this.slotsAvailable);
            }

            public String toString() {
                return "LimitedSlots(slotsAvailable=" + this.slotsAvailable + ')';
            }
        }

        public static final class UnlimitedSlots implements SlotLimit {
            /**
             * The constructor is private, so this is the only instance created here; equals still
             * accepts any UnlimitedSlots by type.
             */
            public static final UnlimitedSlots INSTANCE = new UnlimitedSlots();

            private UnlimitedSlots() {
            }

            public boolean equals(Object other) {
                return this == other || (other instanceof UnlimitedSlots);
            }

            public int hashCode() {
                // A fixed value keeps hashCode consistent with equals, which treats every
                // UnlimitedSlots as equal.
                return 1285251688;
            }

            public String toString() {
                return "Unlimited";
            }
        }
    }

    Flow<SlotLimit> getSlotProducts();

    /**
     * Returns the label shown for one option.
     */
    String getSlotLabel(SlotOption slotOption);

    void purchaseSlots(Activity activity, SlotOption slotOption);
}
