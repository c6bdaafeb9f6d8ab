/*
 * Adapts a LiveData observer to SleepTimerUpdater and passes every value, null included, straight
 * through.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import androidx.lifecycle.Observer

class SleepTimerForwarder(
    private val updater: SleepTimerUpdater
) : Observer<Long?> {

    override fun onChanged(value: Long?) {
        updater.invoke(value)
    }
}
