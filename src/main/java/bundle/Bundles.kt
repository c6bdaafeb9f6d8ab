package bundle

import android.os.Bundle

object Bundles {
    /** A new empty bundle. */
    fun empty(): Bundle = Bundle()
}
