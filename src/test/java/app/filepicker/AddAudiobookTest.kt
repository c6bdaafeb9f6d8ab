package app.filepicker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.media.importer.TestTree
import app.library.TestApp
import app.session.RecordingSession
import app.audiobook3.AbCandidate
import app.audiobook3.AbCandidate.ChapterMode
import app.audiobook3.AudioFileInfo
import importer.MediaImporterRepository
import org.robolectric.shadows.ShadowToast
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication and the launcher are not in the build yet: TestApp
class AddAudiobookTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val app = TestApp()

    /** The row of the picker's list that shows [name]. */
    private fun Activity.row(name: String): View? {
        val list = findViewById<RecyclerView>(R.id.file_picker_list) ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.entry_text)?.text?.toString() == name }
    }

    /** Starts the picker, adds [root] as a root folder through the system's picker and opens it. */
    private fun openRoot(root: File): AppCompatActivity {
        val tree = TestTree.serve(root)
        val activity = app.show(FilePickerFragment.newInstance(), "FilePicker_screen")
        app.awaitUi("the footer") { activity.findViewById<View>(R.id.footer_button) }.performClick()
        app.idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
        app.awaitUi("the root folder") { activity.row(root.name) }.findViewById<View>(R.id.entry_text).performClick()
        return activity
    }

    private fun File.audio(path: String) = File(this, path).apply { parentFile!!.mkdirs() }.writeBytes(TestTree.mp3(null, null, null))

    @Test
    fun aFolderOfTheChosenRootIsPreparedEditedAndSavedAsABook() {
        val root = folder.newFolder("Jane Doe")
        root.audio("Stories/01 Start.mp3")
        root.audio("Stories/02 End.mp3")
        val activity = openRoot(root)
        app.awaitUi("the book's folder") { activity.row("Stories") }.findViewById<View>(R.id.entry_add_button).performClick()

        val title = app.awaitUi("the prepared title") {
            activity.findViewById<EditText>(R.id.preparer_title)?.takeIf { it.text.isNotEmpty() }
        }
        val author = activity.findViewById<EditText>(R.id.preparer_author)
        assertEquals("Stories" to "Jane Doe", title.text.toString() to author.text.toString())
        activity.findViewById<View>(R.id.preparer_swap).performClick()
        title.setText("Short Stories")
        app.idle()
        activity.findViewById<Toolbar>(R.id.preparer_toolbar).menu.performIdentifierAction(R.id.menu_save, 0)

        val session = app.get<RecordingSession>()
        val books = app.awaitUi("the stored book") { runBlocking { session.abMetadataFlow.first() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Short Stories" to "Stories"), books.map { it.title to it.author })
        // Saved, the preparer and the picker close.
        app.awaitUi("the picker closed") { activity.supportFragmentManager.backStackEntryCount.takeIf { it == 0 } }
    }

    @Test
    fun moreThan300FilesAreRefusedAndATaggedFileMadeAFourthBookNeedsSlots() {
        val root = folder.newFolder("Jane Doe")
        File(root, "Novel.mp3").writeBytes(TestTree.mp3("The Novel", "Novels", "A. Writer", listOf(0L to "Opening", 500L to "Ending")))
        val big = File(root, "Big").apply { mkdirs() }
        repeat(301) { File(big, "part$it.mp3").createNewFile() }
        val activity = openRoot(root)

        app.awaitUi("the big folder") { activity.row("Big") }.findViewById<View>(R.id.entry_add_button).performClick()
        app.idle()
        assertEquals(activity.getString(R.string.too_many_files), ShadowToast.getTextOfLatestToast())

        // Three books fill the three free slots.
        val books = app.get<MediaImporterRepository>()
        repeat(3) { i ->
            books.addPlaylist(AbCandidate("ab$i", listOf(AudioFileInfo("content://ab$i", "ab$i.mp3", 1, 1000)), "Book $i", 0, null, ChapterMode.NONE, emptyList(), null, false))
        }
        val session = app.get<RecordingSession>()
        app.awaitUi("three books") { runBlocking { session.observeBookCount().first() }.takeIf { it == 3 } }

        app.awaitUi("the file") { activity.row("Novel.mp3") }.findViewById<View>(R.id.entry_add_button).performClick()
        // The tags give the title and author, the chapter marks the chapters.
        val title = app.awaitUi("the prepared title") { activity.findViewById<EditText>(R.id.preparer_title)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("The Novel" to "A. Writer", title.text.toString() to activity.findViewById<EditText>(R.id.preparer_author).text.toString())
        val byMarks = activity.findViewById<RadioButton>(R.id.preparer_chapters_by_metadata)
        assertEquals(true to activity.getString(R.string.chapters_by_metadata, 2), byMarks.isChecked to byMarks.text.toString())
        activity.findViewById<Toolbar>(R.id.preparer_toolbar).menu.performIdentifierAction(R.id.menu_save, 0)
        app.awaitUi("the buy-slots dialog") { activity.supportFragmentManager.findFragmentByTag("valviVoDialog") }
        assertEquals(3, runBlocking { session.observeBookCount().first() })
    }
}
