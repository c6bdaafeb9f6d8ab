/*
 * Builds the sleep timer dialog: hour and minute pickers and a tracking box. These are preset from
 * the stored last choice once it arrives. Start stores the picked values and, when they add up to
 * more than zero, reports the start and sets the timer through the media service connector. A
 * cancel button is offered only when a sleep time is already set.
 */
package sleeptimer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import connector.MediaServiceConnector
import eu.eltator.ab.player.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Sets the sleep timer: hours and minutes, preset to the last choice, or cancels a running one.
 */
class SleepTimerDialog : DialogFragment() {
    private val store: IntSource by inject()
    private val player: MediaServiceConnector by inject()
    private val analytics: SleepTimerCallbacks by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_sleep_timer, null)
        val hours = view.findViewById<NumberPicker>(R.id.sleep_timer_hours).apply { minValue = 0; maxValue = 23 }
        val minutes = view.findViewById<NumberPicker>(R.id.sleep_timer_minutes).apply { minValue = 0; maxValue = 59 }
        val tracking = view.findViewById<CheckBox>(R.id.sleep_timer_tracking)
        // The pickers show 0 until the stored values arrive. Only the first emission is applied;
        // later changes to the store do not move the pickers.
        lifecycleScope.launch {
            val last = store.values().first()
            hours.value = last.hour
            minutes.value = last.minute
            tracking.isChecked = last.tracking
        }
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sleep_timer_title)
            .setView(view)
            .setPositiveButton(R.string.sleep_timer_start) { _, _ ->
                val timeoutMs = (hours.value * 60L + minutes.value) * 60_000L
                // The choice is stored even for 0 h 0 min, so a zero choice is remembered although
                // no timer starts.
                store.setSleepTimerLastHour(hours.value)
                store.setSleepTimerLastMinute(minutes.value)
                store.setSleepTracking(tracking.isChecked)
                // For example, 1 h 30 min gives (60 + 30) × 60 000 = 5 400 000 ms. Zero starts
                // nothing and reports nothing.
                if (timeoutMs > 0) {
                    analytics.start(timeoutMs, tracking.isChecked)
                    player.setSleepTimer(timeoutMs)
                }
            }
        // This is checked once, when the dialog is built. The cancel button depends on the sleep
        // state at that moment, not on later changes.
        if (player.getSleepAtEpochState().value != null) {
            builder.setNegativeButton(R.string.sleep_timer_cancel) { _, _ ->
                analytics.cancel()
                player.cancelSleepTimer()
            }
        }
        return builder.create()
    }
}
