/*
 * Models the two states the slot purchase dialog can show: ShowPrices carries four price labels,
 * and Dismiss asks the dialog to close. ValviVoViewModel starts with ShowPrices and switches to
 * Dismiss after a purchase request; ValviVoDialog handles exactly these two types and throws on
 * any other.
 */
package valvivo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface ValviVoState {

    public static final class Dismiss implements ValviVoState {

        /**
         * The private constructor makes INSTANCE the only Dismiss created here, so setting it
         * again on a StateFlow emits nothing new, since StateFlow skips values equal to the
         * current one.
         */
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Dismiss;
        }

        public int hashCode() {
            // A fixed constant agrees with equals, under which every Dismiss is equal.
            return 1916058601;
        }

        @NotNull
        public String toString() {
            return "Dismiss";
        }
    }

    /**
     * Holds one label string per option: one, three and five slots, and unlimited. All four must
     * be non-null at construction.
     */
    public static final class ShowPrices implements ValviVoState {

        @NotNull
        private final String priceFor1Slot;

        @NotNull
        private final String priceFor3Slots;

        @NotNull
        private final String priceFor5Slots;

        @NotNull
        private final String priceForUnlimitedSlots;

        public ShowPrices(@NotNull String priceFor1Slot, @NotNull String priceFor3Slots, @NotNull String priceFor5Slots, @NotNull String priceForUnlimitedSlots) {
            Intrinsics.checkNotNullParameter(priceFor1Slot, "priceFor1Slot");
            Intrinsics.checkNotNullParameter(priceFor3Slots, "priceFor3Slots");
            Intrinsics.checkNotNullParameter(priceFor5Slots, "priceFor5Slots");
            Intrinsics.checkNotNullParameter(priceForUnlimitedSlots, "priceForUnlimitedSlots");
            this.priceFor1Slot = priceFor1Slot;
            this.priceFor3Slots = priceFor3Slots;
            this.priceFor5Slots = priceFor5Slots;
            this.priceForUnlimitedSlots = priceForUnlimitedSlots;
        }

        @NotNull
        public final String getPriceFor1Slot() {
            return this.priceFor1Slot;
        }

        @NotNull
        public final String getPriceFor3Slots() {
            return this.priceFor3Slots;
        }

        @NotNull
        public final String getPriceFor5Slots() {
            return this.priceFor5Slots;
        }

        @NotNull
        public final String getPriceForUnlimitedSlots() {
            return this.priceForUnlimitedSlots;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowPrices)) {
                return false;
            }
            ShowPrices showPrices = (ShowPrices) other;
            // Two ShowPrices are equal only when all four labels match, so a StateFlow would skip
            // a new ShowPrices whose labels are unchanged.
            return Intrinsics.areEqual(this.priceFor1Slot, showPrices.priceFor1Slot) && Intrinsics.areEqual(this.priceFor3Slots, showPrices.priceFor3Slots) && Intrinsics.areEqual(this.priceFor5Slots, showPrices.priceFor5Slots) && Intrinsics.areEqual(this.priceForUnlimitedSlots, showPrices.priceForUnlimitedSlots);
        }

        public int hashCode() {
            // Folds the four label hashes left to right, multiplying by 31 between each one, with
            // overflow wrapping.
            return (((((this.priceFor1Slot.hashCode() * 31) + this.priceFor3Slots.hashCode()) * 31) + this.priceFor5Slots.hashCode()) * 31) + this.priceForUnlimitedSlots.hashCode();
        }

        @NotNull
        public String toString() {
            return "ShowPrices(priceFor1Slot=" + this.priceFor1Slot + ", priceFor3Slots=" + this.priceFor3Slots + ", priceFor5Slots=" + this.priceFor5Slots + ", priceForUnlimitedSlots=" + this.priceForUnlimitedSlots + ')';
        }
    }
}
