/*
 * Exposes the stored rewind-before-play duration as a stream of RewindPref values, wrapping each
 * Long the observer emits without changing or checking it.
 */
package app.display

import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import app.settings2.RewindSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DurationStore(
    private val observer: PrefFlowAccessor,
) : RewindSettings {

    override fun getRewindFlow(): Flow<RewindSettings.RewindPref> =
        observer.observeLong(MediaPrefs.rewBeforePlay).map { value ->
            RewindSettings.RewindPref(value)
        }
}
