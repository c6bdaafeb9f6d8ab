package eu.eltator.ab.player.ui_main.ui.features.bookmarks.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * An icon button that toggles on each click (the repeat switch of a bookmark's player); checked
 * is shown fully opaque. The listener hears the user's toggles, not [isChecked] set from code.
 */
class ToggleIconButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    private var listener: ((Boolean) -> Unit)? = null

    var isChecked: Boolean = false
        set(value) {
            field = value
            alpha = if (value) 1f else 0.5f
        }

    init {
        isChecked = false
        setOnClickListener {
            isChecked = !isChecked
            listener?.invoke(isChecked)
        }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
