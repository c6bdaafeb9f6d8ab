/*
 * Turns the stored category-name preference into a list of labels, falling back to six string
 * resources from the Context when nothing is stored. The class only reads; the string is split
 * again on every emission, so each change to the preference yields a newly built list.
 */
package settings

import android.content.Context
import categories.ListSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.prefs.MediaPrefs
import app.pref.store.PrefFlowAccessor
import strings.ResourceStringIds

class ResourceLabelSource(
    private val observer: PrefFlowAccessor,
    private val context: Context
) : ListSource {
    override fun labels(): Flow<ListSource.Value> {
        // For example, a stored "Work\nHome" becomes the two labels Work and Home.
        return observer.observeString(MediaPrefs.bmCategoryNames)
            .map { stored ->
                // Stored labels are newline-separated; without a stored value the built-in defaults are used.
                val list = stored?.split('\n') ?: resourceLabels(context)
                ListSource.Value(list)
            }
    }

    /**
     * Read from the Context each time a null value arrives, in label1 to label6 order.
     */
    private fun resourceLabels(context: Context): List<String> {
        return listOf(
            context.getString(ResourceStringIds.label1),
            context.getString(ResourceStringIds.label2),
            context.getString(ResourceStringIds.label3),
            context.getString(ResourceStringIds.label4),
            context.getString(ResourceStringIds.label5),
            context.getString(ResourceStringIds.label6)
        )
    }
}
