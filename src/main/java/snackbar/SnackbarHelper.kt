package snackbar

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** Short messages: a snackbar with one action, or a plain message. */
class SnackbarHelper {
    enum class Duration { SHORT, LONG }

    /** The snackbar is shown above [anchor]; [action] runs when its button is pressed. */
    fun showSnackbar(
        view: View,
        anchor: View,
        @StringRes message: Int,
        duration: Duration,
        @StringRes actionText: Int,
        action: () -> Unit,
    ) {
        Snackbar.make(view, message, if (duration == Duration.LONG) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
            .setAnchorView(anchor)
            .setAction(actionText) { action() }
            .show()
    }

    fun showMessage(activity: Activity, @StringRes message: Int, duration: Duration) {
        Toast.makeText(activity, message, if (duration == Duration.LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
