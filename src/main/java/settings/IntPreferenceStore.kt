/*
 * Exposes the last sleep-timer hour and minute plus the sleep-tracking flag as one combined
 * stream. Each setter writes a single key and leaves the others unchanged.
 */
package settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.prefs.AppPrefs
import app.prefs.MediaPrefs
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import sleeptimer.IntSource

class IntPreferenceStore(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor
) : IntSource {
    override fun values(): Flow<IntSource.Values> {
        val hourFlow = observer.observeInt(AppPrefs.abSleepTimerLastHour)
        val minuteFlow = observer.observeInt(AppPrefs.abSleepTimerLastMinute)
        val trackingFlow = observer.observeBoolean(MediaPrefs.sleepTracking)

        // The three-way combine waits for a first value from every flow, then re-emits all three
        // latest values whenever any one changes, so a minute edit still arrives with the current
        // hour.
        return combine(hourFlow, minuteFlow, trackingFlow) { hour, minute, tracking ->
            IntSource.Values(hour, minute, tracking)
        }
    }

    override fun setSleepTimerLastHour(value: Int) {
        accessor.setInt(AppPrefs.abSleepTimerLastHour, value)
    }

    override fun setSleepTracking(value: Boolean) {
        accessor.setBoolean(MediaPrefs.sleepTracking, value)
    }

    override fun setSleepTimerLastMinute(value: Int) {
        accessor.setInt(AppPrefs.abSleepTimerLastMinute, value)
    }
}
