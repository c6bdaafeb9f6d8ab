/*
 * Exposes one boolean preference as a flow of SettingsStore.SharePreference values and lets
 * callers write it back. getPreferences wraps the observed boolean flow in a hand-written Flow
 * whose collector boxes each boolean into a SharePreference. setCloseDialogAfterShare writes the
 * same key, abShareDialogCloseAfterShare, through the plain accessor.
 */
package app.observe

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.AppPrefs
import app.settings6.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * SettingsStore implementation backed by a boolean preference.
 */
class BooleanSettingRepository(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : SettingsStore {

    override fun getPreferences(): Flow<SettingsStore.SharePreference> {
        val booleanFlow = observer.observeBoolean(AppPrefs.abShareDialogCloseAfterShare)
        return BooleanSettingFlow(booleanFlow)
    }

    override fun setCloseDialogAfterShare(value: Boolean) {
        accessor.setBoolean(AppPrefs.abShareDialogCloseAfterShare, value)
    }

    /**
     * Bridges the raw boolean preference into the SharePreference DTO.
     */
    private class BooleanSettingFlow(
        private val flow: Flow<Boolean>,
    ) : Flow<SettingsStore.SharePreference> {
        override suspend fun collect(collector: FlowCollector<SettingsStore.SharePreference>) {
            // The wrapper keeps no state, so each collect subscribes to the underlying preference
            // flow anew and forwards every value it emits.
            flow.collect(BooleanSettingCollector(collector))
        }

        private class BooleanSettingCollector(
            private val collector: FlowCollector<SettingsStore.SharePreference>,
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                collector.emit(SettingsStore.SharePreference(value))
            }
        }
    }
}
