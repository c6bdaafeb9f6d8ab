/*
 * Adds books through the Library tab's file picker, using real files in a TemporaryFolder that
 * TestTree serves as the picked folder. addFromPicker starts the activity, opens the root folder
 * and presses the add button of one entry. The first test checks the file-count refusal and the
 * report for an unreadable subfolder. The second test fills the three free slots first, saves a
 * tagged file, and expects the buy-slots dialog to add nothing when unpaid.
 */
package app.filepicker

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.library.addRootFolder
import app.library.pickerRow
import app.media.importer.TestTree
import app.session.RecordingSession
import app.testing.Launcher
import app.testing.settle
import eu.eltator.ab.player.R
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Adding a book through the launcher's Library tab and file picker: what is refused and what is reported. */
@RunWith(RobolectricTestRunner::class)
class AddAudiobookTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val app = Launcher()

    /** Opens [root] in the picker (added from the Library tab) and presses the add button of its entry [name]. */
    private fun addFromPicker(root: File, name: String) = app.start().also { main ->
        main.addRootFolder(root).findViewById<View>(R.id.entry_text).performClick()
        // The picker lists entries asynchronously, so the row is captured inside the poll.
        var row: View? = null
        settle { row = main.pickerRow(name); row != null }
        row!!.findViewById<View>(R.id.entry_add_button).performClick()
    }

    @Test
    fun moreThan300FilesAreRefusedAndAnUnreadableSubfolderIsReported() {
        val root = folder.newFolder("Jane Doe")
        File(root, "Big").mkdirs()
        // Creates 301 files, one more than the limit in the test name.
        repeat(301) { File(root, "Big/part$it.mp3").createNewFile() }
        File(root, "Mixed/Locked").mkdirs() // TestTree refuses to list a folder of this name
        // A readable file sits beside the locked subfolder, so Mixed itself can be added and only
        // Locked is reported.
        File(root, "Mixed/01.mp3").writeBytes(TestTree.mp3(null, null, null))
        val main = addFromPicker(root, "Big")
        settle { ShadowToast.showedToast(main.getString(R.string.too_many_files)) }

        main.pickerRow("Mixed")!!.findViewById<View>(R.id.entry_add_button).performClick()
        // The toast names the subfolder that could not be listed.
        settle { ShadowToast.showedToast(main.getString(R.string.cannot_access_folder, "Locked")) }
    }

    @Test
    fun aTaggedFileMadeAFourthBookOpensTheBuySlotsDialogWhichAddsNoSlotUnpaid() {
        for (id in listOf("ab1", "ab2", "ab3")) app.addBook(id) // the three free slots
        val root = folder.newFolder("Jane Doe")
        // Gives the file a title, an author and two chapter marks, which the preparer should use.
        File(root, "Novel.mp3").writeBytes(TestTree.mp3("The Novel", "Novels", "A. Writer", listOf(0L to "Opening", 500L to "Ending")))
        val main = addFromPicker(root, "Novel.mp3")

        // The tags give the title and author, the chapter marks the chapters.
        var title: EditText? = null
        // The preparer fills the title after reading the tags, so the test polls until the field
        // is not empty.
        settle { title = main.findViewById<EditText>(R.id.preparer_title)?.takeIf { it.text.isNotEmpty() }; title != null }
        assertEquals("The Novel" to "A. Writer", title!!.text.toString() to main.findViewById<EditText>(R.id.preparer_author).text.toString())
        val byMarks = main.findViewById<RadioButton>(R.id.preparer_chapters_by_metadata)
        // Chapters from the metadata are preselected, and the label carries the mark count, 2.
        assertEquals(true to main.getString(R.string.chapters_by_metadata, 2), byMarks.isChecked to byMarks.text.toString())
        // Saving this would make a fourth book, which goes over the free slots.
        main.findViewById<Toolbar>(R.id.preparer_toolbar).menu.performIdentifierAction(R.id.menu_save, 0)

        // The buy-slots dialog lists the four offers; the billing stand-in answers unpaid.
        var dialog: AlertDialog? = null
        // The prices are filled in after the dialog opens.
        settle { dialog = (main.supportFragmentManager.findFragmentByTag("valviVoDialog") as DialogFragment?)?.dialog as AlertDialog?; dialog?.isShowing == true }
        val prices = listOf(R.id.slots_price_1, R.id.slots_price_3, R.id.slots_price_5, R.id.slots_price_unlimited)
        // The test waits for all four offers before reading them.
        settle { prices.all { dialog!!.findViewById<TextView>(it)!!.text.isNotEmpty() } }
        assertEquals(listOf("€0.99", "€2.29", "€3.49", "€9.99"), prices.map { dialog!!.findViewById<TextView>(it)!!.text.toString() })
        // Picks the three-slot offer. Because the purchase is not paid, the dialog closes without
        // adding slots.
        dialog!!.findViewById<View>(R.id.slots_row_3)!!.performClick()
        settle { !dialog!!.isShowing }
        // The count stays at 3, so the fourth book was not stored.
        assertEquals(3, runBlocking { app.koin<RecordingSession>().observeBookCount().first() })
    }
}
