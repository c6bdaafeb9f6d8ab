/*
 * Lazily yields the given view first and then, if it is a ViewGroup, all its descendants.
 */
package N

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

object b0_2 {

    @JvmStatic
    fun a(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup)
            yieldAll(view.descendants)
    }

}
