/*
 * Exercises the Library tab in the running activity. One test adds a folder through the picker and
 * the preparer, sorts the list from the toolbar menu, checks that the sort is kept in
 * AudiobookPreferences, and deletes the book from its row menu. The other test grants an unlimited
 * test purchase before starting, expects the upgrade item to be hidden, and toggles the category
 * chip and picks a category. Test purchases are cleared after each test.
 */
package app.library

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.media.importer.TestTree
import app.preferences.AudiobookPreferences
import app.preferences.AudiobookPreferences.AudiobookSort
import app.testing.Launcher
import app.testing.rows
import app.testing.settle
import com.android.billingclient.api.BillingClient
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher's Library tab: books added through its add button, listed, sorted, deleted; the category chip. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val app = Launcher()

    @After
    fun forgetPurchases() = BillingClient.clearTestPurchases()

    @Test
    fun aFolderAddedThroughThePickerIsSavedListedSortedAndDeleted() {
        app.addBook("ab1")
        val root = folder.newFolder("Jane Doe")
        // Two files in the subfolder Stories, so the preparer reads a folder book whose author
        // comes from the root "Jane Doe".
        for (name in listOf("01 Start.mp3", "02 End.mp3")) File(root, "Stories/$name").apply { parentFile!!.mkdirs() }.writeBytes(TestTree.mp3(null, null, null))
        val main = app.start()
        main.addRootFolder(root).findViewById<View>(R.id.entry_text).performClick()
        var stories: View? = null
        settle { stories = main.pickerRow("Stories"); stories != null }
        stories!!.findViewById<View>(R.id.entry_add_button).performClick()

        // The preparer reads the folder: the title from its name, the author from the root's; swapped and edited.
        var title: EditText? = null
        settle { title = main.findViewById<EditText>(R.id.preparer_title)?.takeIf { it.text.isNotEmpty() }; title != null }
        assertEquals("Stories" to "Jane Doe", title!!.text.toString() to main.findViewById<EditText>(R.id.preparer_author).text.toString())
        // Swaps the two fields, then overwrites the title. The saved title is therefore "Short
        // Stories" whatever the swap put there.
        main.findViewById<View>(R.id.preparer_swap).performClick()
        title!!.setText("Short Stories")
        shadowOf(Looper.getMainLooper()).idle() // the preparer takes the edit
        main.findViewById<Toolbar>(R.id.preparer_toolbar).menu.performIdentifierAction(R.id.menu_save, 0)

        // Saved, the picker closes and the Library tab lists the book; the menu sorts (kept in settings).
        settle { main.libraryTab().titles().size == 2 }
        val menu = main.libraryTab().findViewById<Toolbar>(R.id.detail_toolbar).menu
        assertTrue(menu.findItem(R.id.menuUpgrade).isVisible) // three free slots: the upgrade is offered
        menu.performIdentifierAction(R.id.menuSortTitle, 0)
        // Title ascending puts the new book first.
        settle { main.libraryTab().titles() == listOf("Short Stories", "Two Parts") }
        menu.performIdentifierAction(R.id.menuSortDescending, 0)
        settle { main.libraryTab().titles() == listOf("Two Parts", "Short Stories") }
        // The descending title sort is stored in the preferences, not only shown.
        assertEquals(AudiobookSort.TITLE_DSC, runBlocking { app.koin<AudiobookPreferences>().prefsFlow.first().abSort })

        // The row's menu deletes the book once the dialog is confirmed.
        main.pickFromRowMenu(1, R.id.action_delete)
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { main.libraryTab().titles() == listOf("Two Parts") }
        // The query keeps only rows with delete_request = 0, so only the seeded book remains live.
        assertEquals(listOf("Two Parts|Ann"), app.koin<AbDatabase>().rows("SELECT ab_title, ab_author FROM ab_metadata WHERE delete_request = 0"))
    }

    @Test
    fun theCategoryChipPicksTheCategoryAndTheMenuHidesItAndUnlimitedSlotsHideTheUpgrade() {
        // Granted before start, so the menu is first built with unlimited slots.
        BillingClient.addTestPurchase("unlimited")
        app.addBook("ab1")
        val main = app.start()
        val menu = main.libraryTab().findViewById<Toolbar>(R.id.detail_toolbar).menu
        settle { main.libraryTab().titles().isNotEmpty() }
        // Read after the list has loaded, so the visibility reflects the purchase state.
        assertFalse(menu.findItem(R.id.menuUpgrade).isVisible)

        if (!menu.findItem(R.id.menuShowCategory).isChecked) menu.performIdentifierAction(R.id.menuShowCategory, 0)
        // Looks the chip up again on each call, because the tab's view can be found anew.
        fun chip() = main.libraryTab().items(R.id.detail_list).firstOrNull()?.findViewById<View>(R.id.ab_category)
        settle { chip()?.isShown == true }
        chip()!!.performClick()
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cp_third_layout) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cp_third_layout).performClick()
        // Choosing the third option stores category 2 in the book's row.
        settle { app.koin<AbDatabase>().rows("SELECT category FROM ab_metadata") == listOf("2") }

        menu.performIdentifierAction(R.id.menuShowCategory, 0)
        // With the menu item toggled off, the chip is no longer shown.
        settle { chip()?.isShown == false }
    }
}
