/*
 * Read-only view of the MediaPrefs.abCategoryNames string, which TextStore also reads and writes.
 * The stored value is split on '\n' into a ListValue. When nothing is stored, six localized
 * resource strings are used instead.
 */
package app.observe

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import lists.ListPrefs
import lists.ListPrefs.ListValue
import app.prefs.MediaPrefs
import res.ResourceStringIds
import app.pref.store.PrefFlowAccessor

internal class ListStore(
    private val observer: PrefFlowAccessor,
    private val context: Context,
) : ListPrefs {
    /**
     * These are the same six resource ids that TextStore falls back to, so both classes show the
     * same defaults. The context parameter hides the property of the same name.
     */
    private fun readStrings(context: Context): List<String> = listOf(
        context.getString(ResourceStringIds.line1),
        context.getString(ResourceStringIds.line2),
        context.getString(ResourceStringIds.line3),
        context.getString(ResourceStringIds.line4),
        context.getString(ResourceStringIds.line5),
        context.getString(ResourceStringIds.line6),
    )

    override fun observe(): Flow<ListValue> = observer.observeString(MediaPrefs.abCategoryNames)
        .map { raw ->
            val lines = raw?.split('\n') ?: readStrings(context)
            ListValue(items = lines)
        }
}
