package valvivo

import android.app.Activity

/** The buy-slots dialog's rows: each starts the purchase of its offer from the given activity. */
sealed interface ValviVoEvent {
    val activity: Activity

    data class AddOneSlot(override val activity: Activity) : ValviVoEvent

    data class AddThreeSlots(override val activity: Activity) : ValviVoEvent

    data class AddFiveSlots(override val activity: Activity) : ValviVoEvent

    data class AddUnlimitedSlots(override val activity: Activity) : ValviVoEvent
}
