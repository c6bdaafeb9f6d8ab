/*
 * Sorts library entries into a flow: last-played sorts re-sort on each emission of the recent ids,
 * and every other sort emits one sorted list.
 */
package app.sort

import app.library2.LibraryEntry
import app.preferences.AudiobookPreferences.AudiobookSort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Orders the library list by the chosen sort. Last played follows the books' recent activity
 * (ids newest first); books never played come after the played ones.
 */
object AbSorter {
    fun sort(
        library: List<LibraryEntry>,
        sortRequest: AudiobookSort,
        lastPlayedFlowGetter: () -> Flow<List<String>>,
    ): Flow<List<LibraryEntry>> = when (sortRequest) {
        AudiobookSort.LAST_PLAYED_ASC, AudiobookSort.LAST_PLAYED_DSC ->
            lastPlayedFlowGetter().map { recentFirst ->
                val rank = recentFirst.withIndex().associate { it.value to it.index }
                // Rank is each id's index in the recent list, so [b, a] ranks b 0 and a 1; books
                // absent from it get Int.MAX_VALUE and sort last.
                val byRecency = library.sortedBy { rank[it.abId] ?: Int.MAX_VALUE }
                // Ascending reverses the newest-first order, which also moves unplayed books to
                // the front.
                if (sortRequest.isDescending) byRecency else byRecency.reversed()
            }

        else -> flowOf(library.sortedWith(comparator(sortRequest)))
    }

    private fun comparator(sort: AudiobookSort): Comparator<LibraryEntry> {
        // Titles and authors compare case-insensitively, a null author as empty and a null
        // category as 0; sorts not listed here use addedOn.
        val ascending: Comparator<LibraryEntry> = when (sort) {
            AudiobookSort.TITLE_ASC, AudiobookSort.TITLE_DSC -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.title }
            AudiobookSort.AUTHOR_ASC, AudiobookSort.AUTHOR_DSC -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.author.orEmpty() }
            AudiobookSort.CATEGORY_ASC, AudiobookSort.CATEGORY_DSC -> compareBy { it.category ?: 0 }
            AudiobookSort.PROGRESS_ASC, AudiobookSort.PROGRESS_DSC -> compareBy { it.progress }
            else -> compareBy { it.addedOn }
        }
        return if (sort.isDescending) ascending.reversed() else ascending
    }
}
