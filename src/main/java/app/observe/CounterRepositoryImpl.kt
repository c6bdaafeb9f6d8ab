/*
 * Exposes an int stored under MiscPrefs.shareSheetDefaultChoice and a boolean stored under
 * MiscPrefs.shareSheetChecked as one combined Pref stream, and writes both through the synchronous
 * accessor.
 */
package app.observe

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.MiscPrefs
import app.prefs4.PrefsStore
import app.prefs4.PrefsStore.Pref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CounterRepositoryImpl(
    private val accessor: PrefAccessor,
    private val observer: PrefFlowAccessor
) : PrefsStore {

    override fun preferencesFlow(): Flow<Pref> =
        combine(
            observer.observeInt(MiscPrefs.shareSheetDefaultChoice),
            observer.observeBoolean(MiscPrefs.shareSheetChecked),
            ::mapToPref
        )

    /**
     * The argument order flips here because Pref takes the boolean first and the int second.
     */
    private fun mapToPref(int: Int, bool: Boolean): Pref = Pref(bool, int)

    override fun setUnlimitedVersion(unlimited: Boolean) {
        accessor.setBoolean(MiscPrefs.shareSheetChecked, unlimited)
    }

    override fun setAvailableStates(states: Int) {
        accessor.setInt(MiscPrefs.shareSheetDefaultChoice, states)
    }

    override fun setVersion(version: Int) {
        val current = accessor.getInt(MiscPrefs.shareSheetDefaultChoice)
        // This adds to the stored value instead of replacing it, so 3 stored plus a version of 2
        // stores 5.
        accessor.setInt(MiscPrefs.shareSheetDefaultChoice, current + version)
    }
}
