/*
 * Turns a stored newline-delimited string of category names into AbCategories.Categories values
 * through three chained wrapper flows. The first wrapper splits the string into a list, or
 * substitutes six resource strings when nothing is stored. The second packs the first six entries
 * into an AbCategoryNames. The third wraps that in Categories. Each wrapper only transforms the
 * value it receives and keeps no state, so every stored value yields one Categories emission.
 */
package app.observe

import app.categories.AbCategories
import android.content.Context
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.resources.ResourceStringIds

/**
 * AbCategories implementation that observes the stored category names and
 * falls back to string resources when none are stored.
 * The names are stored as a single newline-delimited string (MediaPrefs.abCategoryNames).
 */
class StringResourceRepository(
    private val observer: PrefFlowAccessor,
    private val context: Context,
) : AbCategories {

    override fun observeStrings(): Flow<AbCategories.Categories> {
        val storedFlow = observer.observeString(MediaPrefs.abCategoryNames)
        // The repository is passed in so the collector can reach its context for the resource
        // defaults.
        val mappedFlow = StringResourceFlow(storedFlow, this)
        val namesFlow = StringListFlow(mappedFlow)
        // Collecting the result collects namesFlow, which collects mappedFlow, which collects
        // storedFlow, so each stored value passes through the three collectors in reverse order of
        // construction.
        return ResourceStringsFlow(namesFlow)
    }

    /**
     * Exposes category names split from the newline-delimited preference value,
     * or the six resource defaults when no value is stored.
     */
    private class StringResourceFlow(
        private val flow: Flow<String?>,
        private val repository: StringResourceRepository,
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            flow.collect(StringLinesCollector(collector, repository))
        }

        private class StringLinesCollector(
            private val collector: FlowCollector<List<String>>,
            private val repository: StringResourceRepository,
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // Only null selects the resource defaults, and they are re-read from context on
                // each such emission. A stored value is split as is: "a\nb" gives [a, b] and ""
                // gives a single empty entry.
                val lines = value
                    ?.split('\n')
                    ?: listOf(
                        repository.context.getString(ResourceStringIds.firstCategoryDefault),
                        repository.context.getString(ResourceStringIds.secondCategoryDefault),
                        repository.context.getString(ResourceStringIds.thirdCategoryDefault),
                        repository.context.getString(ResourceStringIds.fourthCategoryDefault),
                        repository.context.getString(ResourceStringIds.fifthCategoryDefault),
                        repository.context.getString(ResourceStringIds.sixthCategoryDefault),
                    )
                collector.emit(lines)
            }
        }
    }

    /**
     * Wraps the category-name string list into AbCategoryNames.
     */
    private class StringListFlow(
        private val flow: Flow<List<String>>,
    ) : Flow<AbCategories.AbCategoryNames> {
        override suspend fun collect(collector: FlowCollector<AbCategories.AbCategoryNames>) {
            flow.collect(StringListCollector(collector))
        }

        private class StringListCollector(
            private val collector: FlowCollector<AbCategories.AbCategoryNames>,
        ) : FlowCollector<List<String>> {
            override suspend fun emit(value: List<String>) {
                // This requires at least six entries, that is, at least five newlines in the
                // stored string. A shorter list, such as the two entries from "a\nb", throws
                // IndexOutOfBoundsException here, and entries past the sixth are ignored.
                val names = AbCategories.AbCategoryNames(
                    value[0],
                    value[1],
                    value[2],
                    value[3],
                    value[4],
                    value[5],
                )
                collector.emit(names)
            }
        }
    }

    /**
     * Wraps AbCategoryNames into the Categories value.
     */
    private class ResourceStringsFlow(
        private val flow: Flow<AbCategories.AbCategoryNames>,
    ) : Flow<AbCategories.Categories> {
        override suspend fun collect(collector: FlowCollector<AbCategories.Categories>) {
            flow.collect(ResourceStringsCollector(collector))
        }

        private class ResourceStringsCollector(
            private val collector: FlowCollector<AbCategories.Categories>,
        ) : FlowCollector<AbCategories.AbCategoryNames> {
            override suspend fun emit(value: AbCategories.AbCategoryNames) {
                // Adds no data; it only wraps the six names in Categories.
                collector.emit(AbCategories.Categories(value))
            }
        }
    }
}
