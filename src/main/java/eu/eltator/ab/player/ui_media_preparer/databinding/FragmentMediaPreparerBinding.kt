/*
 * Binds the media preparer's screen. inflate inflates the layout and adds it to the parent only
 * when asked. The constructor resolves the toolbar, the title and author fields, the category
 * views, the duration, and the chapters radio group with three chapter radio buttons, each once,
 * from that root. Without @JvmField, Java callers reach these through generated getters.
 */
package eu.eltator.ab.player.ui_media_preparer.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import eu.eltator.ab.player.R
import eu.eltator.ab.player.ui_categories.ui.button.CategoryButton

/** The media preparer's views (layout fragment_media_preparer). */
class FragmentMediaPreparerBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The properties are initialised in declaration order when the constructor runs, after
     * rootView is set, so each lookup sees the inflated tree; getRoot being declared above them
     * changes nothing.
     */
    val toolbar: MaterialToolbar = rootView.findViewById(R.id.preparer_toolbar)
    val loadingNote: TextView = rootView.findViewById(R.id.preparer_loading_note)
    val addAbInfoBlock: View = rootView.findViewById(R.id.preparer_info_block)
    val editTitle: EditText = rootView.findViewById(R.id.preparer_title)
    val editAuthor: EditText = rootView.findViewById(R.id.preparer_author)
    val swapButton: View = rootView.findViewById(R.id.preparer_swap)
    val categoryView: CategoryButton = rootView.findViewById(R.id.preparer_category_view)
    val categoryButton: View = rootView.findViewById(R.id.preparer_category_button)
    val categoryText: TextView = rootView.findViewById(R.id.preparer_category_text)
    val durationText: TextView = rootView.findViewById(R.id.preparer_duration)
    val chaptersTw: TextView = rootView.findViewById(R.id.preparer_chapters_label)
    /**
     * The group and its buttons are separate lookups; the binding stores no choice, so which
     * option is checked is read from the group or the buttons.
     */
    val chaptersType: RadioGroup = rootView.findViewById(R.id.preparer_chapters_type)
    val chaptersByFiles: RadioButton = rootView.findViewById(R.id.preparer_chapters_by_files)
    val chaptersByMetadata: RadioButton = rootView.findViewById(R.id.preparer_chapters_by_metadata)
    val chaptersNone: RadioButton = rootView.findViewById(R.id.preparer_chapters_none)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMediaPreparerBinding {
            val root = inflater.inflate(R.layout.fragment_media_preparer, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentMediaPreparerBinding(root)
        }
    }
}
