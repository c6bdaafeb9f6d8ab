/*
 * Turns the newline-separated string stored under MediaPrefs.abCategoryNames into a stream of
 * LegacyPair values by chaining three hand-written Flow stages. Collecting flow starts the
 * preference observation. Each stored string is split into a list, or replaced by six resource
 * defaults when it is null. The list is then packed into a six-field LegacySnapshot, and that
 * snapshot is wrapped in a LegacyPair. Every stage is a cold wrapper whose collector forwards
 * exactly one value per upstream emission, so nothing runs until the outer flow is collected.
 */
package app.observe

import android.content.Context
import app.legacy.LegacyRepository
import app.legacy.LegacyRepository.LegacyPair
import app.legacy.LegacyRepository.LegacySnapshot
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import app.res.ResourceStringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LegacyStatusSource(
    private val observer: PrefFlowAccessor,
    private val context: Context
) : LegacyRepository {

    /**
     * The getter builds a new chain, including a new observeString call, on every access, so
     * separate reads give independent cold flows.
     */
    override val flow: Flow<LegacyPair>
        get() = KeyFlowWrapper().let { snapshotFlow ->
            LegacyPairFlowWrapper(snapshotFlow)
        }

    private fun KeyFlowWrapper(): Flow<LegacySnapshot> =
        AbKeysFlowWrapper().let { list ->
            LegacySnapshotFlowWrapper(list)
        }

    private fun AbKeysFlowWrapper(): Flow<List<String>> =
        LegacyKeyListFlowWrapper(
            observer.observeString(MediaPrefs.abCategoryNames),
            this
        )

    /**
     * This is a nested class rather than an inner one, so it has no implicit outer instance and
     * receives the source explicitly to reach its private context.
     */
    class LegacyKeyListFlowWrapper(
        private val upstream: Flow<String?>,
        private val source: LegacyStatusSource
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.collect(
                LegacyKeyListCollector(collector, source)
            )
        }
    }

    class LegacyKeyListCollector(
        private val collector: FlowCollector<List<String>>,
        private val source: LegacyStatusSource
    ) : FlowCollector<String?> {
        /**
         * The split keeps empty segments, so "a\n\nb" becomes ["a", "", "b"] and a trailing
         * newline adds an empty last entry.
         */
        override suspend fun emit(value: String?) {
            // Falls back to the bundled default names when nothing is stored.
            val list = value?.split('\n') ?: listOf(
                source.context.getString(ResourceStringIds.abCategoryDefault1),
                source.context.getString(ResourceStringIds.abCategoryDefault2),
                source.context.getString(ResourceStringIds.abCategoryDefault3),
                source.context.getString(ResourceStringIds.abCategoryDefault4),
                source.context.getString(ResourceStringIds.abCategoryDefault5),
                source.context.getString(ResourceStringIds.abCategoryDefault6)
            )
            collector.emit(list)
        }
    }

    class LegacySnapshotFlowWrapper(
        private val upstream: Flow<List<String>>
    ) : Flow<LegacySnapshot> {
        override suspend fun collect(collector: FlowCollector<LegacySnapshot>) {
            upstream.collect(
                LegacySnapshotCollector(collector)
            )
        }
    }

    class LegacySnapshotCollector(
        private val collector: FlowCollector<LegacySnapshot>
    ) : FlowCollector<List<String>> {
        /**
         * Positions 0 to 5 map in order to categoryA through categoryF, and any entries after
         * index 5 are ignored. At least six entries are required, because element access throws
         * IndexOutOfBoundsException otherwise.
         */
        override suspend fun emit(value: List<String>) {
            collector.emit(
                LegacySnapshot(
                    categoryA = value[0],
                    categoryB = value[1],
                    categoryC = value[2],
                    categoryD = value[3],
                    categoryE = value[4],
                    categoryF = value[5]
                )
            )
        }
    }

    class LegacyPairFlowWrapper(
        private val upstream: Flow<LegacySnapshot>
    ) : Flow<LegacyPair> {
        override suspend fun collect(collector: FlowCollector<LegacyPair>) {
            upstream.collect(
                LegacyPairCollector(collector)
            )
        }
    }

    class LegacyPairCollector(
        private val collector: FlowCollector<LegacyPair>
    ) : FlowCollector<LegacySnapshot> {
        /**
         * None of these stages filters or deduplicates, so each upstream string that reaches this
         * point yields one LegacyPair.
         */
        override suspend fun emit(value: LegacySnapshot) {
            collector.emit(LegacyPair(value))
        }
    }
}
