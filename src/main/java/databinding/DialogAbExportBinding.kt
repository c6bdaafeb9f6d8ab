/*
 * Wraps the bulk export dialog's inflated layout and looks up each of its views once, so callers
 * reach them as fields. inflate builds the view tree and adds it to the parent only when asked.
 * The private constructor then resolves every field from that root, in declaration order, and
 * getRoot hands the same root back for the dialog to show.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButtonToggleGroup
import eu.eltator.ab.player.R

/**
 * The bulk export's body (layout dialog_ab_export). The dialog's field names differ from the ids:
 * repeat/shuffle/enable are the bookmarks/voice memos/intervals checks, resetButton and titleText
 * the zip and folder options, closeButton picks the folder, hintText shows it.
 */
class DialogAbExportBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val beChooserContainer: View = rootView.findViewById(R.id.be_chooser_container)
    @JvmField val beProgressContainer: View = rootView.findViewById(R.id.be_progress_container)
    @JvmField val repeatCheck: CheckBox = rootView.findViewById(R.id.export_bookmarks)
    @JvmField val shuffleCheck: CheckBox = rootView.findViewById(R.id.export_voice_memos)
    @JvmField val enableCheck: CheckBox = rootView.findViewById(R.id.export_intervals)
    @JvmField val filterToggleGroup: MaterialButtonToggleGroup = rootView.findViewById(R.id.filter_toggle_group)
    @JvmField val resetButton: View = rootView.findViewById(R.id.option_all)
    @JvmField val titleText: View = rootView.findViewById(R.id.option_folder)
    @JvmField val bulkExportFolderLocationBox: View = rootView.findViewById(R.id.bulk_export_folder_location_box)
    @JvmField val hintText: TextView = rootView.findViewById(R.id.folder_location)
    @JvmField val closeButton: View = rootView.findViewById(R.id.choose_folder)
    @JvmField val countText: TextView = rootView.findViewById(R.id.export_count)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAbExportBinding {
            val view = inflater.inflate(R.layout.dialog_ab_export, parent, false)
            if (attachToParent) parent?.addView(view)
            return DialogAbExportBinding(view)
        }
    }
}
