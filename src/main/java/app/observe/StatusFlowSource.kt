/*
 * Builds a stream of CategoryPref values from two newline-separated name lists stored under
 * MediaPrefs.abCategoryNames and MediaPrefs.bmCategoryNames. Each preference runs through its own
 * two-stage chain. The first collector splits the string, or substitutes six resource defaults of
 * its own kind when the string is null. The second collector packs the first six entries into
 * CategoryNames. combine then pairs the latest value of each chain, so nothing is emitted until
 * both chains have emitted once, and after that a new CategoryPref follows every change on either
 * side.
 */
package app.observe

import android.content.Context
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import app.res.ResourceStringIds
import app.settings.categories.PreferenceSource
import app.settings.categories.PreferenceSource.CategoryNames
import app.settings.categories.PreferenceSource.CategoryPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class StatusFlowSource(
    private val observer: PrefFlowAccessor,
    private val context: Context
) : PreferenceSource {

    /**
     * The ab-derived names always go into the first CategoryPref argument and the bm-derived names
     * into the second, so swapping the two flows here swaps them for every consumer.
     */
    override fun getPreferences(): Flow<CategoryPref> =
        combine(keyFlowA(), keyFlowB()) { a, b -> CategoryPref(a, b) }

    /**
     * Each call creates a fresh cold chain: observe the ab string, split it with the ab defaults,
     * then pack the result into CategoryNames.
     */
    private fun keyFlowA(): Flow<CategoryNames> =
        observer.observeString(MediaPrefs.abCategoryNames)
            .let { upstream ->
                KeyListFlowWrapper(upstream, this).let { list ->
                    StatusSnapshotFlowWrapper(list)
                }
            }

    /**
     * This mirrors keyFlowA for the bm preference. The only behavioural difference is the set of
     * default resources read by DefaultKeyListCollector when the stored value is null.
     */
    private fun keyFlowB(): Flow<CategoryNames> =
        observer.observeString(MediaPrefs.bmCategoryNames)
            .let { upstream ->
                DefaultKeyListFlowWrapper(upstream, this).let { list ->
                    SnapshotFlowWrapper(list)
                }
            }

    /**
     * This is a nested class rather than an inner one, so the owning source is passed in
     * explicitly to give the collector access to its private context.
     */
    class KeyListFlowWrapper(
        private val upstream: Flow<String?>,
        private val source: StatusFlowSource
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.collect(
                KeyListCollector(collector, source)
            )
        }
    }

    class KeyListCollector(
        private val collector: FlowCollector<List<String>>,
        private val source: StatusFlowSource
    ) : FlowCollector<String?> {
        /**
         * The split keeps empty segments, so "x\ny\n" becomes ["x", "y", ""], and a string with no
         * newline becomes a single-entry list.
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

    /**
     * This has the same shape as KeyListFlowWrapper but hands values to DefaultKeyListCollector,
     * which is the one place the bm defaults are chosen.
     */
    class DefaultKeyListFlowWrapper(
        private val upstream: Flow<String?>,
        private val source: StatusFlowSource
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.collect(
                DefaultKeyListCollector(collector, source)
            )
        }
    }

    class DefaultKeyListCollector(
        private val collector: FlowCollector<List<String>>,
        private val source: StatusFlowSource
    ) : FlowCollector<String?> {
        /**
         * The splitting is identical to KeyListCollector. Only the null fallback differs: it reads
         * the six bm default strings instead of the ab ones.
         */
        override suspend fun emit(value: String?) {
            // Falls back to the bundled default names when nothing is stored.
            val list = value?.split('\n') ?: listOf(
                source.context.getString(ResourceStringIds.bmCategoryDefault1),
                source.context.getString(ResourceStringIds.bmCategoryDefault2),
                source.context.getString(ResourceStringIds.bmCategoryDefault3),
                source.context.getString(ResourceStringIds.bmCategoryDefault4),
                source.context.getString(ResourceStringIds.bmCategoryDefault5),
                source.context.getString(ResourceStringIds.bmCategoryDefault6)
            )
            collector.emit(list)
        }
    }

    class StatusSnapshotFlowWrapper(
        private val upstream: Flow<List<String>>
    ) : Flow<CategoryNames> {
        override suspend fun collect(collector: FlowCollector<CategoryNames>) {
            upstream.collect(
                StatusSnapshotCollector(collector)
            )
        }
    }

    class StatusSnapshotCollector(
        private val collector: FlowCollector<CategoryNames>
    ) : FlowCollector<List<String>> {
        /**
         * Indexes 0 through 5 fill categoryA through categoryF in order, and extra entries are
         * ignored. A list shorter than six makes the element access throw
         * IndexOutOfBoundsException.
         */
        override suspend fun emit(value: List<String>) {
            collector.emit(
                CategoryNames(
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

    class SnapshotFlowWrapper(
        private val upstream: Flow<List<String>>
    ) : Flow<CategoryNames> {
        override suspend fun collect(collector: FlowCollector<CategoryNames>) {
            upstream.collect(
                SnapshotCollector(collector)
            )
        }
    }

    class SnapshotCollector(
        private val collector: FlowCollector<CategoryNames>
    ) : FlowCollector<List<String>> {
        /**
         * This mapping is identical to StatusSnapshotCollector, including the requirement of at
         * least six entries. It is used only on the bm chain.
         */
        override suspend fun emit(value: List<String>) {
            collector.emit(
                CategoryNames(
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
}
