/*
 * Shows a string resource as a toast, with its length mapped through Duration to Toast's
 * constants.
 */
package app.toast

import android.content.Context
import android.widget.Toast

/** Shows short messages to the user. */
class Toaster {
    enum class Duration(val length: Int) {
        SHORT(Toast.LENGTH_SHORT),
        LONG(Toast.LENGTH_LONG),
    }

    fun show(context: Context, textRes: Int, duration: Duration) {
        Toast.makeText(context, textRes, duration.length).show()
    }
}
