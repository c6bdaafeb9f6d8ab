/*
 * Keeps a set of URI strings under AppPrefs.filePickerRootFolders. observeUris streams it through
 * PrefFlowAccessor as UriSetStore.Uris. addUri and removeUri each read the current set through
 * PrefAccessor, build a new set and write it back under the same key.
 */
package app.observe

import app.uris.UriSetStore
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.AppPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * UriSetStore implementation backed by the preference accessor.
 */
class UriSetRepository(
    private val accessor: PrefAccessor,
    private val observer: PrefFlowAccessor,
) : UriSetStore {

    override fun observeUris(): Flow<UriSetStore.Uris> {
        val stringSetFlow = observer.observeStringSet(AppPrefs.filePickerRootFolders)
        return UriSetFlow(stringSetFlow)
    }

    override fun removeUri(uri: String) {
        val existing = accessor.getStringSet(AppPrefs.filePickerRootFolders)
        // Nothing is written when no set is stored yet.
        val updated = existing?.minus(uri)
        // Removing a URI that is not in the set still writes back an unchanged copy.
        if (updated != null) {
            accessor.setStringSet(AppPrefs.filePickerRootFolders, updated)
        }
    }

    override fun addUri(uri: String) {
        val existing = accessor.getStringSet(AppPrefs.filePickerRootFolders)
        // A missing set counts as empty, so the first add stores a one-element set. Adding a URI
        // already present keeps the size unchanged but still writes.
        val updated = (existing ?: emptySet()) + uri
        accessor.setStringSet(AppPrefs.filePickerRootFolders, updated)
    }

    /**
     * Maps the stored string set into UriSetStore.Uris, treating a missing set as empty.
     */
    private class UriSetFlow(
        private val flow: Flow<Set<String>?>,
    ) : Flow<UriSetStore.Uris> {
        override suspend fun collect(collector: FlowCollector<UriSetStore.Uris>) {
            flow.collect(UriSetCollector(collector))
        }

        private class UriSetCollector(
            private val collector: FlowCollector<UriSetStore.Uris>,
        ) : FlowCollector<Set<String>?> {
            override suspend fun emit(value: Set<String>?) {
                collector.emit(UriSetStore.Uris(value ?: emptySet()))
            }
        }
    }
}
