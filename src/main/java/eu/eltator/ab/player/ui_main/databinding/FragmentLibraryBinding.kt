package eu.eltator.ab.player.ui_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.DetailScreenBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * The Library tab's binding under the view names LibraryFragment reads. The views are those of
 * app/binding/DetailScreenBinding (layout detail_screen): the group holds the empty list's texts.
 */
class FragmentLibraryBinding(val screen: DetailScreenBinding) : ViewBinding {
    override fun getRoot(): View = screen.root

    val toolbar: MaterialToolbar get() = screen.toolbar
    val abListEmpty: Group get() = screen.group
    val abListView: RecyclerView get() = screen.list
    val actionButton: Button get() = screen.actionButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentLibraryBinding(DetailScreenBinding.inflate(inflater, parent, attachToParent))
    }
}
