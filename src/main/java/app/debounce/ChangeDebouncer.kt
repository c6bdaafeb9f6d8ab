package app.debounce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChangeDebouncer(
    private val scope: CoroutineScope
) {

    companion object {

        /** Timeframe after the initial timestamp and following timestamps. */
        private const val DEBOUNCE_TIMEOUT_MILLIS = 5000L
    }

    // --- State ---

    private val pending = mutableListOf<Long>()
    private var debounceJob: Job? = null
    private val state = MutableStateFlow(false)

    private var loadedAbId: String? = null

    // --- Functions ---

    fun recordTimestamp(eventTime: Long) {
        pending += eventTime

        updateState()
    }

    /**
     * Observes the current state of the debouncer.
     * When the audiobook changes, the current state will be reset.
     *
     * @param loadedAbId Id of the currently loaded audiobook.
     *
     * @return State whether events are pending.
     */
    fun observeForAb(loadedAbId: String): Flow<Boolean> {
        // The first call always resets, because no id is stored yet. Later calls with the same id
        // keep pending events.
        if (loadedAbId != this.loadedAbId) {
            this.loadedAbId = loadedAbId
            reset()
        }

        return state
    }

    /**
     * Removes the event with the latest timestamp and returns it.
     */
    fun takeLatest(): Long? {
        // Removes the most recently recorded entry, not the largest value. Returns null when
        // nothing is pending.
        return pending.removeLastOrNull()
            .also { updateState() }
    }

    // --- Helpers ---

    private fun updateState() {
        state.value = pending.isNotEmpty()

        restartJob()
    }

    private fun restartJob() {
        debounceJob?.cancel()

        // Each record or take restarts the full 5000 ms window, so pending events survive only
        // 5000 ms after the last change.
        if (pending.isNotEmpty()) {
            debounceJob = scope.launch {
                delay(DEBOUNCE_TIMEOUT_MILLIS)

                // Drops every pending timestamp at once and publishes false.
                reset()
            }
        }
    }

    private fun reset() {
        pending.clear()

        updateState()
    }
}
