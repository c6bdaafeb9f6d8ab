/*
 * Pairs the bulk-export zip preference with the stored folder URI string in one stream of
 * PairSource.Value, and writes each half separately.
 */
package settings

import bulkexport.PairSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.prefs.AppPrefs
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor

class PairPreferenceStore(
    private val accessor: PrefAccessor,
    private val observer: PrefFlowAccessor
) : PairSource {
    override fun flow(): Flow<PairSource.Value> {
        // A new Value is emitted when either preference changes, but only after both have produced
        // a first value.
        return observer.observeBoolean(AppPrefs.bulkExportPreferZip)
            .combine(observer.observeString(AppPrefs.bulkExportFolderUri)) { flag, text -> PairSource.Value(flag, text) }
    }

    override fun setFlag(value: Boolean) {
        accessor.setBoolean(AppPrefs.bulkExportPreferZip, value)
    }

    override fun setText(value: String) {
        accessor.setString(AppPrefs.bulkExportFolderUri, value)
    }
}
