/*
 * Shows a screen of four slot purchase options, each labelled with text from SlotPurchaser, and
 * starts a purchase when one is tapped. initViews fills the adapter and passes the slot-limit flow
 * to StateCollector, which leaves the screen once slots become unlimited. Taps reach
 * actionListener, which maps each item key to a SlotOption. buyProduct then reads the current
 * limit before calling billing and then shop.purchaseSlots.
 */
package eu.eltator.ab.player.ui_settings.ui.fragment

import app.account.SlotPurchaser
import app.settings.ui.SettingsAdapter
import app.settings5.BasePreferenceFragment
import billing.Billing
import app.logging.AppLogger
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import resourceids.DrawableIds
import resourceids.StringIds

class AddSlotsSettingsFragment : BasePreferenceFragment() {

    /**
     * Both dependencies are resolved through Koin only when first used.
     */
    private val billing by inject<Billing>()
    private val shop by inject<SlotPurchaser>()

    private val titleRes: Int = StringIds.addSlotsTitle

    override fun getTitleResId(): Int {
        return titleRes
    }

    override fun initViews() {
        // Each item key must also appear as a branch in onAction, or tapping that item does
        // nothing; list order is display order.
        adapter.setItems(
            listOf(
                SettingsAdapter.Item.CustomActionItem(
                    ADD_1_SLOT_SETTINGS_KEY,
                    StringIds.addOneSlotTitle,
                    shop.getSlotLabel(SlotPurchaser.SlotOption.ADD_1_SLOT),
                    DrawableIds.addOneSlotIcon,
                ),
                SettingsAdapter.Item.CustomActionItem(
                    ADD_3_SLOTS_SETTINGS_KEY,
                    StringIds.addThreeSlotsTitle,
                    shop.getSlotLabel(SlotPurchaser.SlotOption.ADD_3_SLOTS),
                    DrawableIds.addThreeSlotsIcon,
                ),
                SettingsAdapter.Item.CustomActionItem(
                    ADD_5_SLOTS_SETTINGS_KEY,
                    StringIds.addFiveSlotsTitle,
                    shop.getSlotLabel(SlotPurchaser.SlotOption.ADD_5_SLOTS),
                    DrawableIds.addFiveSlotsIcon,
                ),
                SettingsAdapter.Item.CustomActionItem(
                    UNLIMITED_SLOTS_SETTINGS_KEY,
                    StringIds.unlimitedSlotsTitle,
                    shop.getSlotLabel(SlotPurchaser.SlotOption.UNLIMITED_SLOTS),
                    DrawableIds.unlimitedSlotsIcon,
                ),
            )
        )

        // Every SlotLimit the flow emits goes to StateCollector, but only UnlimitedSlots triggers
        // any action.
        shop
            .getSlotProducts()
            .collectFlowInView(
                StateCollector()
            )
    }

    private val actionListener: SettingsAdapter.Listener =
        object : SettingsAdapter.Listener() {
            override fun onAction(key: String) {
                // The when has no else branch, so an unknown key is ignored.
                when (key) {
                    ADD_1_SLOT_SETTINGS_KEY -> buyProduct(SlotPurchaser.SlotOption.ADD_1_SLOT)
                    ADD_3_SLOTS_SETTINGS_KEY -> buyProduct(SlotPurchaser.SlotOption.ADD_3_SLOTS)
                    ADD_5_SLOTS_SETTINGS_KEY -> buyProduct(SlotPurchaser.SlotOption.ADD_5_SLOTS)
                    UNLIMITED_SLOTS_SETTINGS_KEY ->
                        buyProduct(SlotPurchaser.SlotOption.UNLIMITED_SLOTS)
                }
            }
        }

    /**
     * The base class gets the tap listener through this override.
     */
    override fun createAdapterEntries(): SettingsAdapter.Listener? = actionListener

    private fun buyProduct(slot: SlotPurchaser.SlotOption) {
        lifecycleScope.launch {
            // first() takes only the current value and stops collecting, so the limit is read
            // fresh on every tap.
            val state = shop.getSlotProducts().first()
            // Nothing left to buy: leave the screen instead of starting a purchase
            if (state is SlotPurchaser.SlotLimit.UnlimitedSlots) {
                AppLogger.log("Already has pro version")
                activity?.onBackPressedDispatcher?.onBackPressed()
                return@launch
            }
            // If the fragment has no activity when the coroutine runs, nothing is bought and no
            // billing call is made.
            activity?.let { activity ->
                when (slot) {
                    // For the chosen option, the billing call always runs before
                    // shop.purchaseSlots.
                    SlotPurchaser.SlotOption.ADD_1_SLOT -> billing.buyOneSlot()
                    SlotPurchaser.SlotOption.ADD_3_SLOTS -> billing.buyThreeSlots()
                    SlotPurchaser.SlotOption.ADD_5_SLOTS -> billing.buyFiveSlots()
                    SlotPurchaser.SlotOption.UNLIMITED_SLOTS -> billing.buyUnlimitedSlots()
                }
                shop.purchaseSlots(activity, slot)
            }
        }
    }

    // Closes the screen shortly after the slot limit becomes unlimited
    private inner class StateCollector : FlowCollector<SlotPurchaser.SlotLimit> {
        override suspend fun emit(value: SlotPurchaser.SlotLimit) {
            if (value is SlotPurchaser.SlotLimit.UnlimitedSlots) {
                // Waits 100 ms before navigateBack.
                delay(100)
                navigateBack()
            }
        }
    }

    companion object {
        /**
         * These strings are only compared with the keys passed to onAction.
         */
        private const val ADD_1_SLOT_SETTINGS_KEY = "ADD_1_SLOT"
        private const val ADD_3_SLOTS_SETTINGS_KEY = "ADD_3_SLOTS"
        private const val ADD_5_SLOTS_SETTINGS_KEY = "ADD_5_SLOTS"
        private const val UNLIMITED_SLOTS_SETTINGS_KEY = "UNLIMITED_SLOTS"
    }
}
