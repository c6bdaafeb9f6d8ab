/*
 * Binds the share dialog's body view and looks up its text field and check box once, when the
 * binding is built. The constructor is private, so inflate is the only way to obtain a binding.
 */
package share.ab.dialog.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import eu.eltator.ab.player.R

/** The audiobook share dialog's body (layout dialog_body_share_ab): the text and the close-after-sharing box. */
class DialogBodyShareAbBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val inputField: EditText = rootView.findViewById(R.id.d_sh_ab_input)
    @JvmField val checkBox: CheckBox = rootView.findViewById(R.id.d_sh_ab_check_box)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogBodyShareAbBinding {
            // Inflates with attachToParent false, then adds the view itself if asked. The
            // binding's root is therefore the inflated view rather than the parent. With a null
            // parent nothing is attached.
            val view = inflater.inflate(R.layout.dialog_body_share_ab, parent, false)
            if (attachToParent) parent?.addView(view)
            return DialogBodyShareAbBinding(view)
        }
    }
}
