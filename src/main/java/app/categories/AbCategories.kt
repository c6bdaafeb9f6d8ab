package app.categories

import kotlinx.coroutines.flow.Flow

/**
 * The names of the six audiobook categories (app/observe/StringResourceRepository: the stored
 * names, or the default ones).
 */
interface AbCategories {
    fun observeStrings(): Flow<Categories>

    /** The name the media preparer reads the names by. */
    fun observePreferences(): Flow<Categories> = observeStrings()

    data class AbCategoryNames(
        val first: String,
        val second: String,
        val third: String,
        val fourth: String,
        val fifth: String,
        val sixth: String,
    ) {
        /** The name of category [index] (0 to 5). */
        operator fun get(index: Int): String = listOf(first, second, third, fourth, fifth, sixth)[index]
    }

    data class Categories(val categories: AbCategoryNames)
}
