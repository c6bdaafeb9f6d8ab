package text

import kotlinx.coroutines.flow.Flow

/**
 * The names of the six bookmark categories (app/observe/AltTextStore: the stored names, or the
 * default ones).
 */
interface AltTextPrefs {
    fun observe(): Flow<AltTextValue>

    fun save(value: AltTextLines)

    data class AltTextLines(
        val line1: String,
        val line2: String,
        val line3: String,
        val line4: String,
        val line5: String,
        val line6: String,
    ) {
        val lines: List<String> get() = listOf(line1, line2, line3, line4, line5, line6)
    }

    data class AltTextValue(val lines: AltTextLines)
}
