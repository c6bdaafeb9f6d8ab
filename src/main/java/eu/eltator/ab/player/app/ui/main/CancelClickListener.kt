/*
 * A dialog button listener whose onClick ignores the click and does nothing.
 */
package eu.eltator.ab.player.app.ui.main

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) { }
}
