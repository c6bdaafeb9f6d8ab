/*
 * Binds the file picker's toolbar, path label and list. inflate inflates the layout, adds it to
 * the parent only when asked, looks the three views up from the new root and hands them to the
 * private constructor, so the binding holds only views already resolved.
 */
package eu.eltator.ab.player.ui_media_finder.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import eu.eltator.ab.player.R

/** The file picker's views (layout fragment_file_picker). */
class FragmentFilePickerBinding private constructor(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val currentPath: TextView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilePickerBinding {
            val root = inflater.inflate(R.layout.fragment_file_picker, parent, false)
            if (attachToParent) parent?.addView(root)
            // The lookups run on the new root, not on the parent, so views elsewhere in the parent
            // are not found.
            return FragmentFilePickerBinding(
                root,
                root.findViewById(R.id.file_picker_toolbar),
                root.findViewById(R.id.file_picker_path),
                root.findViewById(R.id.file_picker_list),
            )
        }
    }
}
