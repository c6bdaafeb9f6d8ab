/*
 * Exposes the event and background beep volumes as BeepVolumes. They come both as a stream that
 * re-emits when either volume changes and as a snapshot read from the accessor.
 */
package app.timeline.state

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import app.prefs3.PrefsProvider
import app.prefs3.PrefsProvider.BeepVolumes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ZoomSettingsBridge(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : PrefsProvider {

    override fun getPref(): Flow<BeepVolumes> =
        combine(
            observer.observeFloat(MediaPrefs.eventBeepVolume),
            observer.observeFloat(MediaPrefs.backgroundBeepVolume),
        ) { eventBeepVolume, backgroundBeepVolume ->
            BeepVolumes(
                eventBeepVolume,
                backgroundBeepVolume,
            )
        }

    /**
     * The snapshot and the stream pass the two floats in the same positional order, event volume
     * first, so both must change together.
     */
    override fun getBeepVolumes(): BeepVolumes =
        BeepVolumes(
            accessor.getFloat(MediaPrefs.eventBeepVolume),
            accessor.getFloat(MediaPrefs.backgroundBeepVolume),
        )
}
