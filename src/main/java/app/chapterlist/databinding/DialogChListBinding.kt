/*
 * Binds the chapter list dialog's four views by hand, in the way of a generated view binding.
 * inflate builds the layout, and the private constructor looks up each view once by id. The fields
 * are @JvmField, so Java code reads them directly.
 */
package app.chapterlist.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import eu.eltator.ab.player.R

/** The chapter list (layout dialog_ch_list): the chapters, the empty note and the add button. */
class DialogChListBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: MaterialToolbar = rootView.findViewById(R.id.ch_list_toolbar)
    @JvmField val itemList: RecyclerView = rootView.findViewById(R.id.ch_list_items)
    @JvmField val chListEmpty: TextView = rootView.findViewById(R.id.ch_list_empty)
    @JvmField val actionButton: Button = rootView.findViewById(R.id.ch_list_add)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogChListBinding {
            // Inflates without attaching, so the returned root is the layout's own view. The root
            // is added to parent only when attachToParent is set and parent is not null.
            val view = inflater.inflate(R.layout.dialog_ch_list, parent, false)
            if (attachToParent) parent?.addView(view)
            return DialogChListBinding(view)
        }
    }
}
