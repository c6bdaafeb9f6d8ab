/*
 * Streams the small rewind/fast-forward step preference as SeekStepPref values, wrapping each
 * observed Long as it is, with no range check or unit conversion.
 */
package app.display

import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import app.settings2.SeekStepSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class TimelinePositionStore(
    private val observer: PrefFlowAccessor,
) : SeekStepSettings {

    override fun getSeekStepFlow(): Flow<SeekStepSettings.SeekStepPref> =
        observer.observeLong(MediaPrefs.rewFfSmallStep).map { value ->
            SeekStepSettings.SeekStepPref(
                value,
            )
        }
}
