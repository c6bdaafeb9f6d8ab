package app.repository

import callbacks.SessionCallbacks
import valvivo.ValviVoEvent
import valvivo.analytics.ValviVoAnalytics

/**
 * The buy-slots dialog's analytics (the one app/modules/AppModulesKt builds for ValviVoViewModel):
 * each chosen offer goes to the dialog's tracker (analytics/ValviVoEvents, bound as
 * SessionCallbacks) under the callback that logs it.
 */
class SessionRepository(private val callbacks: SessionCallbacks) : ValviVoAnalytics {
    override fun logEvent(event: ValviVoEvent) {
        when (event) {
            is ValviVoEvent.AddOneSlot -> callbacks.onError()
            is ValviVoEvent.AddThreeSlots -> callbacks.onSessionStart()
            is ValviVoEvent.AddFiveSlots -> callbacks.onSessionStop()
            is ValviVoEvent.AddUnlimitedSlots -> callbacks.onReady()
        }
    }
}
