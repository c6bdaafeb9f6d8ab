/*
 * Shows the sleep timer text with the formatted value, or hides it when the value is null.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import android.view.View
import android.widget.TextView
import eu.eltator.ab.player.app.R
import eu.eltator.ab.player.app.utils.TimeUtils

class SleepTimerUpdater(
    private val fragment: PlayerFragment
) : (Long?) -> Unit {

    override fun invoke(value: Long?) {
        updateSleepTimer(value)
    }

    private fun updateSleepTimer(value: Long?) {
        // The view and TextView must exist; if either is null, this throws before anything
        // changes.
        val sleepTimer = fragment.view?.findViewById<TextView>(R.id.sleep_timer_tw)!!
        sleepTimer.visibility =
            if (value != null) View.VISIBLE else View.GONE
        // A null value leaves the old text in place, only hidden.
        value?.let {
            sleepTimer.text =
                TimeUtils.formatDuration(it)
        }
    }
}
