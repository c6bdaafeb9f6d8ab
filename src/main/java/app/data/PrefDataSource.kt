/*
 * Backs the guid state with two preference keys: reads are combined into one observable state, and
 * each value is saved separately.
 */
package app.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor

class PrefDataSource(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor
) : PrefStore {

    /**
     * combine emits once both keys have produced a value, then again whenever either one changes.
     */
    override fun observeState(): Flow<DataSource.GuidState> =
        combine(
            observer.observeString(PrefKeys.guid),
            observer.observeBoolean(PrefKeys.flag)
        ) { rawGuid, flag ->
            DataSource.GuidState(guid = rawGuid, valid = flag)
        }


    override fun saveGuid(value: String) = accessor.setString(PrefKeys.guid,value)

    override fun saveFlag(value: Boolean) = accessor.setBoolean(PrefKeys.flag,value)

}
