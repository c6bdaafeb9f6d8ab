package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import eu.eltator.ab.player.R

/**
 * The bookmark share dialog's body (layout dialog_body_share_bm): the type choice, the text with
 * its close-after-sharing box, and the audio file line.
 */
class DialogBodyShareBmBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val dShBmTypeRg: RadioGroup = rootView.findViewById(R.id.d_sh_bm_type_rg)
    @JvmField val dShBmTypeTextOptionRb: RadioButton = rootView.findViewById(R.id.d_sh_bm_type_text_option_rb)
    @JvmField val dShBmTypeExportedIntervalOptionRb: RadioButton = rootView.findViewById(R.id.d_sh_bm_type_exported_interval_option_rb)
    @JvmField val dShBmTypeGarviBexOptionRb: RadioButton = rootView.findViewById(R.id.d_sh_bm_type_voice_memo_option_rb)
    @JvmField val dShBmShareTextBox: View = rootView.findViewById(R.id.d_sh_bm_share_text_box)
    @JvmField val input: EditText = rootView.findViewById(R.id.d_sh_bm_input)
    @JvmField val checkBox: CheckBox = rootView.findViewById(R.id.d_sh_bm_check_box)
    @JvmField val dShBmAudioTw: TextView = rootView.findViewById(R.id.d_sh_bm_audio_tw)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogBodyShareBmBinding {
            val view = inflater.inflate(R.layout.dialog_body_share_bm, parent, false)
            if (attachToParent) parent?.addView(view)
            return DialogBodyShareBmBinding(view)
        }
    }
}
