package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.DialogBodyShareBmBinding

/**
 * View binding inflater for [ShareBmDialogFragment].
 */
internal val ShareBmBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogBodyShareBmBinding =
    DialogBodyShareBmBinding::inflate
