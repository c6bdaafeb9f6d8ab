package app.library

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.audiobook3.AbCandidate
import app.audiobook3.AbCandidate.ChapterMode
import app.audiobook3.AudioFileInfo
import app.preferences.AudiobookPreferences
import app.preferences.AudiobookPreferences.AudiobookSort
import app.session.RecordingSession
import com.android.billingclient.api.BillingClient
import eu.eltator.ab.player.R
import importer.MediaImporterRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication and the launcher are not in the build yet: TestApp
class LibraryTabTest {
    @get:Rule
    val app = TestApp()

    /** The list's rows, laid out. */
    private fun Activity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.detail_list) ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun Activity.row(i: Int) = rows().getOrNull(i)

    /** The titles the list shows, top down. */
    private fun Activity.titles() = rows().map { it.findViewById<TextView>(R.id.ab_title).text.toString() }

    @Test
    fun theTabListsTheBooksSortsThemAsChosenAndDeletesOneOnConfirm() {
        val books = app.get<MediaImporterRepository>()
        for ((id, title) in listOf("ab1" to "Beta", "ab2" to "Alpha")) {
            books.addPlaylist(AbCandidate(id, listOf(AudioFileInfo("content://$id", "$id.mp3", 1, 1000)), title, 0, "Ann", ChapterMode.NONE, emptyList(), null, false))
        }
        val activity = app.show(LibraryFragment())
        val menu = activity.findViewById<Toolbar>(R.id.detail_toolbar).menu
        app.awaitUi("two books") { activity.titles().takeIf { it.size == 2 } }
        // Three free slots: the upgrade is offered.
        assertTrue(menu.findItem(R.id.menuUpgrade).isVisible)

        menu.performIdentifierAction(R.id.menuSortTitle, 0)
        assertEquals(listOf("Alpha", "Beta"), app.awaitUi("by title") { activity.titles().takeIf { it == listOf("Alpha", "Beta") } })
        menu.performIdentifierAction(R.id.menuSortDescending, 0)
        app.awaitUi("by title, descending") { activity.titles().takeIf { it == listOf("Beta", "Alpha") } }
        assertEquals(AudiobookSort.TITLE_DSC, runBlocking { app.get<AudiobookPreferences>().prefsFlow.first().abSort })

        // The row's menu deletes the book once the dialog is confirmed.
        activity.row(0)!!.findViewById<View>(R.id.ab_menu_button).performClick()
        app.idle()
        val popup = shadowOf(app.context).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val delete = (0 until popup.adapter.count).first { (popup.adapter.getItem(it) as MenuItem).itemId == R.id.action_delete }
        popup.performItemClick(null, delete, 0)
        val confirm = app.awaitUi("the delete dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitUi("one book") { activity.titles().takeIf { it == listOf("Alpha") } }
        assertEquals(listOf("Alpha"), runBlocking { app.get<RecordingSession>().abMetadataFlow.first() }.map { it.title })
    }

    @Test
    fun theCategoryChipPicksTheCategoryAndTheMenuHidesItAndUnlimitedSlotsHideTheUpgrade() {
        BillingClient.addTestPurchase("unlimited")
        app.get<MediaImporterRepository>().addPlaylist(
            AbCandidate("ab1", listOf(AudioFileInfo("content://ab1", "ab1.mp3", 1, 1000)), "Alpha", 0, "Ann", ChapterMode.NONE, emptyList(), null, false),
        )
        val activity = app.show(LibraryFragment())
        val menu = activity.findViewById<Toolbar>(R.id.detail_toolbar).menu
        app.awaitUi("the book") { activity.titles().takeIf { it.isNotEmpty() } }
        assertFalse(menu.findItem(R.id.menuUpgrade).isVisible)

        if (!menu.findItem(R.id.menuShowCategory).isChecked) menu.performIdentifierAction(R.id.menuShowCategory, 0)
        val chip = app.awaitUi("the category chip") { activity.row(0)?.findViewById<View>(R.id.ab_category)?.takeIf { it.isShown } }
        chip.performClick()
        app.awaitUi("the category picker") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cp_third_layout) }.performClick()
        app.awaitUi("the stored category") { runBlocking { app.get<RecordingSession>().abMetadataFlow.first() }.single().category.takeIf { it == 2 } }

        menu.performIdentifierAction(R.id.menuShowCategory, 0)
        app.awaitUi("the chip hidden") { activity.row(0)?.findViewById<View>(R.id.ab_category)?.takeIf { !it.isShown } }
    }
}
