package shake.pref

import kotlinx.coroutines.flow.Flow

/**
 * The sleep timer's settings: whether its events are tracked, the beep before sleep (mode) and
 * shake to postpone (state).
 */
interface ShakePref {
    val settings: Flow<Settings>

    data class Settings(
        val trackingEnabled: Boolean,
        val mode: Mode,
        val state: State,
    )

    /** Beep before sleep: On beeps when [timeMs] are left. */
    sealed interface Mode {
        data object Off : Mode
        data class On(val timeMs: Long) : Mode
    }

    /** Shake to postpone: once [timeLeftMs] or less are left, a shake (of sensitivity [delay]) sets the timer back to [timeLeftMs]. */
    sealed interface State {
        data object Off : State
        data class Enabled(val delay: Int, val timeLeftMs: Long) : State
    }
}
