/*
 * Serves the slot purchase dialog: the constructor reads one label for each of the four slot
 * options from the SlotPurchaser into an initial ShowPrices state, and onEvent logs each event,
 * starts the matching purchase with the event's activity, and then sets the state to Dismiss. The
 * dialog sees only the read-only state view. After construction this class only ever sets Dismiss,
 * so the labels are read once per view model and the state never returns to ShowPrices.
 */
package valvivo;

import androidx.lifecycle.ViewModel;

import app.account.SlotPurchaser;

import valvivo.analytics.ValviVoAnalytics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

public final class ValviVoViewModel extends ViewModel {

    private final SlotPurchaser tier;

    private final ValviVoAnalytics analytics;

    private final MutableStateFlow priceState;

    /**
     * A read-only view of priceState, so only this class can change the value.
     */
    private final StateFlow state;

    public final StateFlow getState() {
        return this.state;
    }

    public final void onEvent(@NotNull ValviVoEvent valviVoEvent) {
        Intrinsics.checkNotNullParameter(valviVoEvent, "event");
        // Logging happens before the type check, so even an event of an unhandled type is logged
        // before the throw.
        this.analytics.logEvent(valviVoEvent);
        if (valviVoEvent instanceof ValviVoEvent.AddOneSlot) {
            this.tier.purchaseSlots(((ValviVoEvent.AddOneSlot) valviVoEvent).getActivity(), SlotPurchaser.SlotOption.ADD_1_SLOT);
            // Set right after purchaseSlots returns, so the dialog closes without waiting for the
            // purchase to finish.
            this.priceState.setValue(ValviVoState.Dismiss.INSTANCE);
            return;
        }
        if (valviVoEvent instanceof ValviVoEvent.AddThreeSlots) {
            this.tier.purchaseSlots(((ValviVoEvent.AddThreeSlots) valviVoEvent).getActivity(), SlotPurchaser.SlotOption.ADD_3_SLOTS);
            this.priceState.setValue(ValviVoState.Dismiss.INSTANCE);
        } else if (valviVoEvent instanceof ValviVoEvent.AddFiveSlots) {
            this.tier.purchaseSlots(((ValviVoEvent.AddFiveSlots) valviVoEvent).getActivity(), SlotPurchaser.SlotOption.ADD_5_SLOTS);
            this.priceState.setValue(ValviVoState.Dismiss.INSTANCE);
        } else {
            if (!(valviVoEvent instanceof ValviVoEvent.AddUnlimitedSlots)) {
                throw new NoWhenBranchMatchedException();
            }
            this.tier.purchaseSlots(((ValviVoEvent.AddUnlimitedSlots) valviVoEvent).getActivity(), SlotPurchaser.SlotOption.UNLIMITED_SLOTS);
            this.priceState.setValue(ValviVoState.Dismiss.INSTANCE);
        }
    }

    public ValviVoViewModel(@NotNull SlotPurchaser slotPurchaser, @NotNull ValviVoAnalytics analytics) {
        super();
        Intrinsics.checkNotNullParameter(slotPurchaser, "tier");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.tier = slotPurchaser;
        this.analytics = analytics;
        // Queries the four labels once, in a fixed order that matches the ShowPrices constructor
        // parameters.
        this.priceState = StateFlowKt.MutableStateFlow(new ValviVoState.ShowPrices(slotPurchaser.getSlotLabel(SlotPurchaser.SlotOption.ADD_1_SLOT), slotPurchaser.getSlotLabel(SlotPurchaser.SlotOption.ADD_3_SLOTS), slotPurchaser.getSlotLabel(SlotPurchaser.SlotOption.ADD_5_SLOTS), slotPurchaser.getSlotLabel(SlotPurchaser.SlotOption.UNLIMITED_SLOTS)));
        this.state = FlowKt.asStateFlow(this.priceState);
    }
}
