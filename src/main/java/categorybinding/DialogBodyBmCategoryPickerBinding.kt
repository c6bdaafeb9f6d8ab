/*
 * Binds the category picker layout by looking up every view once, in property initializers, while
 * the private constructor runs from inflate. The six rows are addressed by ordinal name, and each
 * row has four views: its container, label, category button and name field. The primary box and
 * the expand view are bound the same way. After construction the fields are fixed, and the binding
 * never looks a view up again.
 */
package categorybinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import eu.eltator.ab.player.R
import eu.eltator.ab.player.ui_categories.ui.button.CategoryButton

/**
 * The bookmark category picker's views (layout dialog_body_bm_category_picker): the choose box
 * (a row per category: its layout, label and button) and the edit box (a name field per category).
 */
class DialogBodyBmCategoryPickerBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * findViewById's platform-typed result is stored in a non-null property. A missing id
     * therefore throws a NullPointerException while the binding is built, before inflate returns.
     */
    @JvmField val firstLayout: View = rootView.findViewById(R.id.cp_first_layout)
    @JvmField val firstLabel: TextView = rootView.findViewById(R.id.cp_first_label)
    @JvmField val firstButton: CategoryButton = rootView.findViewById(R.id.cp_first_button)
    @JvmField val firstText: EditText = rootView.findViewById(R.id.cp_first_text)
    @JvmField val secondLayout: View = rootView.findViewById(R.id.cp_second_layout)
    @JvmField val secondLabel: TextView = rootView.findViewById(R.id.cp_second_label)
    @JvmField val secondButton: CategoryButton = rootView.findViewById(R.id.cp_second_button)
    @JvmField val secondText: EditText = rootView.findViewById(R.id.cp_second_text)
    @JvmField val thirdLayout: View = rootView.findViewById(R.id.cp_third_layout)
    @JvmField val thirdLabel: TextView = rootView.findViewById(R.id.cp_third_label)
    @JvmField val thirdButton: CategoryButton = rootView.findViewById(R.id.cp_third_button)
    @JvmField val thirdText: EditText = rootView.findViewById(R.id.cp_third_text)
    @JvmField val fourthLayout: View = rootView.findViewById(R.id.cp_fourth_layout)
    @JvmField val fourthLabel: TextView = rootView.findViewById(R.id.cp_fourth_label)
    @JvmField val fourthButton: CategoryButton = rootView.findViewById(R.id.cp_fourth_button)
    @JvmField val fourthText: EditText = rootView.findViewById(R.id.cp_fourth_text)
    @JvmField val fifthLayout: View = rootView.findViewById(R.id.cp_fifth_layout)
    @JvmField val fifthLabel: TextView = rootView.findViewById(R.id.cp_fifth_label)
    @JvmField val fifthButton: CategoryButton = rootView.findViewById(R.id.cp_fifth_button)
    @JvmField val fifthText: EditText = rootView.findViewById(R.id.cp_fifth_text)
    @JvmField val sixthLayout: View = rootView.findViewById(R.id.cp_sixth_layout)
    @JvmField val sixthLabel: TextView = rootView.findViewById(R.id.cp_sixth_label)
    @JvmField val sixthButton: CategoryButton = rootView.findViewById(R.id.cp_sixth_button)
    @JvmField val sixthText: EditText = rootView.findViewById(R.id.cp_sixth_text)
    @JvmField val cpPrimaryBox: View = rootView.findViewById(R.id.cp_primary_box)
    @JvmField val cpExpand: View = rootView.findViewById(R.id.cp_expand)

    /**
     * Returns the inflated layout's root, the same view every field was searched under.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogBodyBmCategoryPickerBinding {
            // Inflates with attachToParent false so the parent only supplies layout parameters,
            // then adds the view by hand when asked. With a null parent and attachToParent true,
            // nothing is attached.
            val view = inflater.inflate(R.layout.dialog_body_bm_category_picker, parent, false)
            if (attachToParent) parent?.addView(view)
            return DialogBodyBmCategoryPickerBinding(view)
        }
    }
}
