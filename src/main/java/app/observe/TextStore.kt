/*
 * Keeps six text lines in one preference string under MediaPrefs.abCategoryNames, with the lines
 * joined by '\n'. This is the key ListStore reads. observe splits the stored string into TextLines
 * wrapped in a TextValue. If nothing is stored, it uses the line1 to line6 resource strings
 * instead. save joins the six lines back into the same format.
 */
package app.observe

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.prefs.MediaPrefs
import res.ResourceStringIds
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import text.TextPrefs
import text.TextPrefs.TextLines
import text.TextPrefs.TextValue

internal class TextStore(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
    private val context: Context,
) : TextPrefs {
    /**
     * The lines are read by index, so fewer than six parts, such as "x\ny", makes lines[2] throw
     * inside the flow. Parts after the sixth are ignored.
     */
    private fun createStringFlow(): Flow<TextLines> =
        observer.observeString(MediaPrefs.abCategoryNames)
            .map { raw ->
                raw?.split('\n')
                    ?: listOf(
                        context.getString(ResourceStringIds.line1),
                        context.getString(ResourceStringIds.line2),
                        context.getString(ResourceStringIds.line3),
                        context.getString(ResourceStringIds.line4),
                        context.getString(ResourceStringIds.line5),
                        context.getString(ResourceStringIds.line6),
                    )
            }
            .map { lines ->
                TextLines(
                    line1 = lines[0],
                    line2 = lines[1],
                    line3 = lines[2],
                    line4 = lines[3],
                    line5 = lines[4],
                    line6 = lines[5],
                )
            }

    override fun observe(): Flow<TextValue> = createStringFlow().map { TextValue(it) }

    override fun save(
        value: TextLines,
    ) {
        // For example, lines "A" through "F" become "A\nB\nC\nD\nE\nF". The next read splits this
        // back into six parts, and ListStore shows the same six items.
        accessor.setString(
            MediaPrefs.abCategoryNames,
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
