/*
 * Supplies the settings screen with the sections to list and, when launched with the flag set, an
 * initial event that opens the slot-purchase section. The section list is rebuilt from each slot
 * limit the purchaser emits.
 */
package app.settings4

import app.account.SlotPurchaser
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsViewModel constructor(
    purchaseManager: SlotPurchaser,
    initData: InitData,
) : ItemListViewModel<SettingsEvent>() {

    data class InitData(
        val openValviVoDialog: Boolean,
    )

    init {
        if (initData.openValviVoDialog) addItem(SettingsEvent.OpenSection(Section.ADD_SLOTS))
    }

    /**
     * This order is the row order on screen; takeIf yields null when slots are unlimited, and
     * listOfNotNull then drops that entry.
     */
    val items: Flow<ItemsState> = purchaseManager.getSlotProducts()
        .map { slotLimit: SlotPurchaser.SlotLimit ->

            ItemsState(
                items = listOfNotNull(
                    Section.PLAYBACK,
                    Section.BOOKMARKS,
                    Section.AUDIOBOOKS,
                    Section.MEDIA_KEYS,
                    Section.THEME,
                    // Buying more slots makes no sense once slots are unlimited
                    Section.ADD_SLOTS.takeIf { slotLimit !is SlotPurchaser.SlotLimit.UnlimitedSlots },
                    Section.ABOUT,
                )
            )
        }
}
