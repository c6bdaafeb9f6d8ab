/*
 * Binds the bookmark editor's views by hand, in the way of a generated view binding. inflate
 * builds layout df_edit_bm, and the private constructor then looks up each field by id on the new
 * root, once. Each field is a @JvmField, so Java code reads it as a plain field with no getter.
 * The fields are fixed at construction, and the binding holds no other state.
 */
package app.bookmarkedit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.bookmarkedit.R
import com.google.android.material.appbar.MaterialToolbar
import eu.eltator.ab.player.ui_categories.ui.button.CategoryButton

/**
 * The bookmark editor's views (layout df_edit_bm): title and note, category, start position,
 * interval end, exported interval, voice memo, and the container of the position and voice memo
 * subsections, which the lock covers while one is open.
 */
class DfEditBmBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: MaterialToolbar = rootView.findViewById(R.id.bme_toolbar)
    @JvmField val scrollView: NestedScrollView = rootView.findViewById(R.id.bme_scroll_view)
    @JvmField val listContainer: View = rootView.findViewById(R.id.bme_list_container)
    @JvmField val bmeHeaderContainer: View = rootView.findViewById(R.id.bme_header_container)
    /**
     * This field reads the header's author id (bme_header_author). The header's title id goes to
     * subtitleView on the next line.
     */
    @JvmField val titleView: TextView = rootView.findViewById(R.id.bme_header_author)
    @JvmField val subtitleView: TextView = rootView.findViewById(R.id.bme_header_title)
    @JvmField val bmeTitle: EditText = rootView.findViewById(R.id.bme_title)
    @JvmField val bmeNote: EditText = rootView.findViewById(R.id.bme_note)
    @JvmField val categoryContainer: View = rootView.findViewById(R.id.bme_category_container)
    @JvmField val categoryBox: View = rootView.findViewById(R.id.bme_category_box)
    @JvmField val categoryButton: CategoryButton = rootView.findViewById(R.id.bme_category_button)
    /**
     * Holds the text with id bme_category_name, which sits beside categoryButton in the category
     * box.
     */
    @JvmField val emptyText: TextView = rootView.findViewById(R.id.bme_category_name)
    /**
     * This is the text of the position line (id bme_position_tw). confirmButton, on the next line,
     * is that line's edit button (id bme_position_edit_btn).
     */
    @JvmField val durationText: TextView = rootView.findViewById(R.id.bme_position_tw)
    @JvmField val confirmButton: View = rootView.findViewById(R.id.bme_position_edit_btn)
    /**
     * This is the ep subsection's text. Its add, edit and delete buttons follow.
     */
    @JvmField val episodeDurationText: TextView = rootView.findViewById(R.id.bme_ep_duration_tw)
    @JvmField val bmeEpAddBtn: View = rootView.findViewById(R.id.bme_ep_add_btn)
    @JvmField val bmeEpEditBtn: View = rootView.findViewById(R.id.bme_ep_edit_btn)
    @JvmField val bmeEpDeleteBtn: View = rootView.findViewById(R.id.bme_ep_delete_btn)
    /**
     * This is the ie subsection's container. Its text, export button and two delete buttons
     * follow; only the export button is typed as a Button, and the rest are plain View.
     */
    @JvmField val bmeIeContainer: View = rootView.findViewById(R.id.bme_ie_container)
    @JvmField val bmeIeTw: TextView = rootView.findViewById(R.id.bme_ie_tw)
    @JvmField val bmeIeExportBtn: Button = rootView.findViewById(R.id.bme_ie_export_btn)
    @JvmField val bmeIeDeleteBtn: View = rootView.findViewById(R.id.bme_ie_delete_btn)
    @JvmField val bmeIeDeleteMissingBtn: View = rootView.findViewById(R.id.bme_ie_delete_missing_btn)
    @JvmField val vmDurationText: TextView = rootView.findViewById(R.id.bme_vm_duration_tw)
    @JvmField val bmeVmAddBtn: View = rootView.findViewById(R.id.bme_vm_add_btn)
    @JvmField val bmeVmReplaceBtn: View = rootView.findViewById(R.id.bme_vm_replace_btn)
    @JvmField val bmeVmDeleteBtn: View = rootView.findViewById(R.id.bme_vm_delete_btn)
    @JvmField val bmeVmFindBtn: View = rootView.findViewById(R.id.bme_vm_find_btn)
    /**
     * This is the vmm container. Its single button, missingVmFileButton, is bound from id
     * bme_vmm_file_btn.
     */
    @JvmField val beVmmContainer: View = rootView.findViewById(R.id.bme_vmm_container)
    @JvmField val missingVmFileButton: View = rootView.findViewById(R.id.bme_vmm_file_btn)
    /**
     * Typed as a FrameLayout, unlike the other containers, which are bound as plain View.
     */
    @JvmField val progressContainer: FrameLayout = rootView.findViewById(R.id.bme_progress_container)
    @JvmField val bmeMainLock: View = rootView.findViewById(R.id.bme_main_lock)

    /**
     * Returns the root inflated from df_edit_bm, the same view every field was looked up on.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * This is the only way to build the binding, because the constructor is private.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DfEditBmBinding {
            // Inflates with attachToRoot set to false, so the returned view is the layout's own
            // root and not parent.
            val view = inflater.inflate(R.layout.df_edit_bm, parent, false)
            // With attachToParent true, the root is added to parent here. With a null parent,
            // nothing is added and no error is raised.
            if (attachToParent) parent?.addView(view)
            // The field lookups run in the constructor, after any addView, and they search only
            // the inflated subtree.
            return DfEditBmBinding(view)
        }
    }
}
