package app.chapterlist

import android.view.View
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ab.playback.ChapterRepositoryImpl
import app.database.entity.NorsaRaEntity
import app.editor.EditChapterFragment
import app.testing.Launcher
import app.testing.rows
import app.testing.settle
import connector.MediaServiceConnector
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import kotlinx.coroutines.runBlocking
import mimenia.EditChPositionFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chapter list (from the Player tab's chapter card), the chapter editor and its start picker,
 * over the book the launcher loads (two files of 30 s).
 */
@RunWith(RobolectricTestRunner::class)
class ChaptersTest {
    @get:Rule
    val app = Launcher()

    @Test
    fun addingAndRenamingAChapterAreStored() {
        app.addBook("ab1")
        val db = app.koin<AbDatabase>()
        runBlocking { ChapterRepositoryImpl(db.playlistDao).insertChapters("ab1", listOf(NorsaRaEntity("c1", "ab1", 0, 0L, 60_000L, "Whole", null, 1L, 1L, false))) }
        val main = app.start()
        val player = app.koin<MediaServiceConnector>()
        settle { player.getAbIdState().value == "ab1" && player.getDuration() == 60_000L }
        player.seekTo(20_000L)
        settle { player.getPosition() == 20_000L }

        // The chapter card opens the list of the book's chapters; "add" puts one at the playback position.
        main.findViewById<View>(R.id.player_info_card).performClick()
        val list = { main.supportFragmentManager.findFragmentByTag("ChapterListFragment")?.view?.findViewById<RecyclerView>(R.id.ch_list_items) }
        settle { list()?.adapter?.itemCount == 1 }
        main.supportFragmentManager.findFragmentByTag("ChapterListFragment")!!.requireView().findViewById<View>(R.id.ch_list_add).performClick()

        // The new chapter opens in the editor: a title, then back, renames it.
        val editor = { main.supportFragmentManager.findFragmentByTag("EditChapterFragment") as EditChapterFragment? }
        settle { editor()?.view?.findViewById<Toolbar>(R.id.toolbar)?.title?.toString() == "New chapter" }
        assertEquals(listOf("Whole|0|20000", "|20000|40000"), chapters())
        editor()!!.requireView().findViewById<TextView>(R.id.input_field).apply { text = "Intro"; clearFocus() }
        (editor()!!.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        settle { editor() == null && chapters() == listOf("Whole|0|20000", "Intro|20000|40000") }
    }

    @Test
    fun movingAChapterStartInThePickerIsStored() {
        app.addBook("ab1")
        val db = app.koin<AbDatabase>()
        runBlocking {
            ChapterRepositoryImpl(db.playlistDao).insertChapters("ab1", listOf(
                NorsaRaEntity("c1", "ab1", 0, 0L, 20_000L, "One", null, 1L, 1L, false),
                NorsaRaEntity("c2", "ab1", 1, 20_000L, 40_000L, "Two", null, 1L, 1L, false),
            ))
        }
        val main = app.start()
        val player = app.koin<MediaServiceConnector>()
        settle { player.getAbIdState().value == "ab1" && player.getDuration() == 60_000L }

        // The second chapter's edit button opens it in the editor; its start button plays the book from there and opens the picker.
        main.findViewById<View>(R.id.player_info_card).performClick()
        val list = { main.supportFragmentManager.findFragmentByTag("ChapterListFragment")?.view?.findViewById<RecyclerView>(R.id.ch_list_items) }
        settle { list()?.adapter?.itemCount == 2 && list()?.findViewHolderForAdapterPosition(1) != null }
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_chapter_edit).performClick()
        val editor = { main.supportFragmentManager.findFragmentByTag("EditChapterFragment") as EditChapterFragment? }
        settle { editor()?.view?.findViewById<View>(R.id.action_button)?.hasOnClickListeners() == true }
        editor()!!.requireView().findViewById<View>(R.id.action_button).performClick()
        // It plays on from the chapter's start until the picker's pause button.
        val picker = { editor()?.childFragmentManager?.fragments?.firstOrNull { it is EditChPositionFragment }?.view }
        settle { picker() != null && player.getPlayingState().value && player.getPosition() > 20_000L }
        picker()!!.findViewById<View>(R.id.cp_play_pause_button).performClick()
        settle { !player.getPlayingState().value }
        val start = player.getPosition() - 5_000L

        // 5 s back, then done: the chapter starts there and the first one ends there.
        picker()!!.findViewById<View>(R.id.cp_skip_back_button).performClick()
        picker()!!.findViewById<View>(R.id.cp_done_button).performClick()
        settle(0) { picker() == null && chapters() == listOf("One|0|$start", "Two|$start|${60_000L - start}") }
    }

    private fun chapters() = app.koin<AbDatabase>().rows("SELECT chapter_title, chapter_position, chapter_duration FROM ab_chapter WHERE delete_request = 0 ORDER BY chapter_position")
}
