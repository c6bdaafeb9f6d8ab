package app.observe

import app.prefs5.CopyrightPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.prefs.AppPrefs
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor

internal class FlagStore(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : CopyrightPrefs {
    /**
     * Each Boolean from the observer is wrapped in a Pref without any other change.
     */
    override fun prefsFlow(): Flow<CopyrightPrefs.Pref> = observer.observeBoolean(AppPrefs.copyRightWarningAcknowledged)
        .map { value -> CopyrightPrefs.Pref(value) }

    override fun setCopyrightAcknowledged(acknowledged: Boolean) {
        accessor.setBoolean(AppPrefs.copyRightWarningAcknowledged, acknowledged)
    }
}
