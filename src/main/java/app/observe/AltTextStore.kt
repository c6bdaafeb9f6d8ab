/*
 * Keeps six text lines in one preference string under MediaPrefs.bmCategoryNames, with the lines
 * joined by '\n'. observe reads that string as a flow, splits it, and wraps the six parts in
 * AltTextLines and then AltTextValue. If nothing is stored, it uses six localized resource strings
 * instead. save joins the six lines back into the same format. A line that itself contains '\n'
 * would split into extra parts on the next read and shift the lines after it.
 */
package app.observe

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.prefs.MediaPrefs
import res.ResourceStringIds
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import text.AltTextPrefs
import text.AltTextPrefs.AltTextLines
import text.AltTextPrefs.AltTextValue

internal class AltTextStore(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
    private val context: Context,
) : AltTextPrefs {
    /**
     * The lines are read by index, so a stored string with fewer than six parts makes lines[...]
     * throw inside the flow. For example, "a\nb" splits into two items and lines[2] fails. Parts
     * after the sixth are ignored.
     */
    private fun createStringFlow(): Flow<AltTextLines> =
        observer.observeString(MediaPrefs.bmCategoryNames)
            .map { raw ->
                raw?.split('\n')
                    ?: listOf(
                        context.getString(ResourceStringIds.altLine1),
                        context.getString(ResourceStringIds.altLine2),
                        context.getString(ResourceStringIds.altLine3),
                        context.getString(ResourceStringIds.altLine4),
                        context.getString(ResourceStringIds.altLine5),
                        context.getString(ResourceStringIds.altLine6),
                    )
            }
            .map { lines ->
                AltTextLines(
                    line1 = lines[0],
                    line2 = lines[1],
                    line3 = lines[2],
                    line4 = lines[3],
                    line5 = lines[4],
                    line6 = lines[5],
                )
            }

    /**
     * Each AltTextLines emitted by the string flow is wrapped one-to-one in an AltTextValue.
     */
    override fun observe(): Flow<AltTextValue> = createStringFlow().map { AltTextValue(it) }

    override fun save(
        value: AltTextLines,
    ) {
        // For example, lines "A" through "F" are stored as "A\nB\nC\nD\nE\nF", which observe
        // splits back into the same order.
        accessor.setString(
            MediaPrefs.bmCategoryNames,
            listOf(
                value.line1,
                value.line2,
                value.line3,
                value.line4,
                value.line5,
                value.line6,
            ).joinToString("\n"),
        )
    }
}
