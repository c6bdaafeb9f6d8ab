/*
 * Drives the book editor and the share dialog through the running MainActivity under Robolectric.
 * Each test seeds a book through the launcher rule, starts the activity and opens a dialog from
 * the Library row menu. It then polls with settle until the views or the database reach the
 * expected state. Database checks read raw rows with the columns joined by "|", as the expected
 * strings show.
 */
package app.bookmarks

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.library.pickFromRowMenu
import app.testing.Launcher
import app.testing.rows
import app.testing.settle
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import eu.eltator.app.player.ui_main.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import resources.InAppCommandExecutor

/** The audiobook editor and the share dialog, opened from the book's row menu in the Library tab. */
@RunWith(RobolectricTestRunner::class)
class EditAbTest {
    @get:Rule
    val app = Launcher()

    @Test
    fun resettingTheProgressAndRenamingTheBookAreStored() {
        app.addBook("ab1", savedPositionMs = 15_000L)
        val db = app.koin<AbDatabase>()
        // The progress is set by SQL so that the reset has a non-zero value to clear. The 15 s
        // position from addBook is the playback row p1 checked below.
        db.openHelper.writableDatabase.execSQL("UPDATE ab_metadata SET progress = 0.25 WHERE ab_id = 'ab1'")
        val main = app.start()
        main.pickFromRowMenu(0, R.id.action_details)
        // A lambda, not a value, so that each poll looks the fragment up again; it is null until
        // the editor is shown.
        val editor = { main.supportFragmentManager.findFragmentByTag("EditAbFragment") as EditAbFragment? }
        // The editor fills its fields after opening, so reading the view before the title "Two
        // Parts" appears could see empty fields.
        settle { editor()?.view?.findViewById<TextView>(R.id.folderName)?.text?.toString() == "Two Parts" }
        val view = editor()!!.requireView()
        assertEquals("Ann", view.findViewById<TextView>(R.id.editSearch).text.toString())

        // Reset progress, confirmed in its dialog: the progress and the saved position go.
        view.findViewById<View>(R.id.emptyTextView).performClick()
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both conditions must hold at once. The progress drops to 0, and the saved position is
        // marked with delete_request 1 rather than removed from ab_playback.
        settle {
            db.rows("SELECT progress FROM ab_metadata WHERE ab_id = 'ab1'") == listOf("0") &&
                db.rows("SELECT delete_request FROM ab_playback WHERE id = 'p1'") == listOf("1")
        }

        // A new title, then back: the editor stores it.
        view.findViewById<TextView>(R.id.folderName).text = "New title"
        (editor()!!.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        // Only the title changes; the author "Ann" read earlier is kept in the same row.
        settle { db.rows("SELECT ab_title, ab_author FROM ab_metadata WHERE ab_id = 'ab1'") == listOf("New title|Ann") }
    }

    @Test
    fun sharingSendsAuthorTitleAndThePresetTextAndClosesWhenSetTo() {
        app.addBook("ab1")
        val main = app.start()
        main.pickFromRowMenu(0, R.id.action_edit_info)
        val share = { main.supportFragmentManager.findFragmentByTag("ShareAbDialogFragment") as DialogFragment? }
        settle { share()?.dialog?.isShowing == true }
        val dialog = share()!!.requireDialog() as AlertDialog
        // Ticking this box is what the test name calls "set to": the dialog should close after
        // sending.
        dialog.findViewById<CheckBox>(R.id.d_sh_ab_check_box)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Sharing starts a chooser, which wraps the actual send intent in EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is passed as the failure message so that a mismatch shows the whole text. It
        // should be "author - title", a space, a blank line, and then the preset description.
        assertTrue(text, text.startsWith("Ann - Two Parts \n\n") && text.endsWith(main.getString(InAppCommandExecutor.descriptionText)))
        // The fragment is gone once the dialog has closed.
        settle { share() == null }
    }
}
