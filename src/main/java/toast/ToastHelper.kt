package toast

import android.content.Context
import app.toast.Toaster

/** The chapter editor's name for the toaster (app.toast.Toaster). */
class ToastHelper(private val toaster: Toaster) {
    enum class Duration(val toasterDuration: Toaster.Duration) {
        SHORT(Toaster.Duration.SHORT),
        LONG(Toaster.Duration.LONG),
    }

    fun show(context: Context, textRes: Int, duration: Duration) = toaster.show(context, textRes, duration.toasterDuration)
}
