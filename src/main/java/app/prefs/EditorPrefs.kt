package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import text.AltTextPrefs

/**
 * What the bookmark editor reads: the names of the bookmark categories, in category order.
 */
class EditorPrefs(private val categoryNames: AltTextPrefs) {
    data class Settings(val items: List<String>)

    fun getSettings(): Flow<Settings> = categoryNames.observe().map { Settings(it.lines.lines) }
}
