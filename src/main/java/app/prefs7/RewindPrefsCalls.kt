/*
 * Wraps each RewindPrefData that the flow emits in a RewindPrefsData, and exposes this as a static
 * method for Java callers.
 */
package app.prefs7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** RewindPrefs.getData's mapping (Java has no Flow.map). */
object RewindPrefsCalls {
    @JvmStatic
    fun data(settings: Flow<RewindPrefs.RewindPrefData>): Flow<RewindPrefs.RewindPrefsData> =
        settings.map { RewindPrefs.RewindPrefsData(it) }
}
