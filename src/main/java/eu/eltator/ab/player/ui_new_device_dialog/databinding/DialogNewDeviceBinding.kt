/*
 * Wraps an inflated dialog_new_device layout and looks each view up once, when the binding is
 * built, so callers read views as plain fields. The companion's inflate is the only way to get an
 * instance.
 */
package eu.eltator.ab.player.ui_new_device_dialog.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import eu.eltator.ab.player.R

/**
 * The same-device picker's body (layout dialog_new_device): this device's label, the "new device"
 * option and ten hidden options for earlier devices.
 */
class DialogNewDeviceBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val deviceLabel: TextView = rootView.findViewById(R.id.device_label)
    @JvmField val deviceGroup: RadioGroup = rootView.findViewById(R.id.device_group)
    @JvmField val ownDevice: RadioButton = rootView.findViewById(R.id.own_device)
    /**
     * radioButton0 to radioButton9 match ids radio_button_0 to radio_button_9 one to one. There is
     * no array of them, so code that fills them must name each field.
     */
    @JvmField val radioButton0: RadioButton = rootView.findViewById(R.id.radio_button_0)
    @JvmField val radioButton1: RadioButton = rootView.findViewById(R.id.radio_button_1)
    @JvmField val radioButton2: RadioButton = rootView.findViewById(R.id.radio_button_2)
    @JvmField val radioButton3: RadioButton = rootView.findViewById(R.id.radio_button_3)
    @JvmField val radioButton4: RadioButton = rootView.findViewById(R.id.radio_button_4)
    @JvmField val radioButton5: RadioButton = rootView.findViewById(R.id.radio_button_5)
    @JvmField val radioButton6: RadioButton = rootView.findViewById(R.id.radio_button_6)
    @JvmField val radioButton7: RadioButton = rootView.findViewById(R.id.radio_button_7)
    @JvmField val radioButton8: RadioButton = rootView.findViewById(R.id.radio_button_8)
    @JvmField val radioButton9: RadioButton = rootView.findViewById(R.id.radio_button_9)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogNewDeviceBinding {
            // With attachToRoot false, inflate returns the layout's own root, which the lookups
            // need; with true it would return the parent. The parent, when given, still supplies
            // the layout params.
            val view = inflater.inflate(R.layout.dialog_new_device, parent, false)
            // With a null parent, the attach request is silently dropped and the view stays
            // detached.
            if (attachToParent) parent?.addView(view)
            return DialogNewDeviceBinding(view)
        }
    }
}
