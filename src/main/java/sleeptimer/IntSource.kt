/*
 * Reads the three remembered values together as one flow, and writes each one through its own
 * setter.
 */
package sleeptimer

import kotlinx.coroutines.flow.Flow

/** The sleep timer dialog's remembered choice (settings/IntPreferenceStore). */
interface IntSource {
    data class Values(val hour: Int, val minute: Int, val tracking: Boolean)

    fun values(): Flow<Values>

    fun setSleepTimerLastHour(value: Int)

    fun setSleepTimerLastMinute(value: Int)

    fun setSleepTracking(value: Boolean)
}
