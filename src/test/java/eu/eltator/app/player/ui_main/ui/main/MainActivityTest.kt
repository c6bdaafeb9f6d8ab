package eu.eltator.app.player.ui_main.ui.main

import android.view.View
import android.widget.TextView
import app.settings3.GarviBexRepository
import app.testing.Launcher
import app.testing.settle
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.AbApplication
import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher as Android starts it, with a book in the database: the Player tab plays it, takes a bookmark and shows the cover full screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val app = Launcher()

    @Test
    fun playsTheLastBookTakesABookmarkAndShowsTheCover() {
        assertTrue(RuntimeEnvironment.getApplication() is AbApplication)
        app.addBook("book-1")
        val main = app.start()

        val title = main.findViewById<TextView>(R.id.player_chapter_text)
        settle(10) { title.isShown && title.text == "Two Parts" }
        val playPause = main.findViewById<PlayPauseButton>(R.id.player_play_pause_button)
        val position = main.findViewById<TextView>(R.id.player_volume_text)
        val startText = position.text.toString()
        assertTrue(!playPause.isPlaying)

        // The title comes from the database: play waits until the service has the book loaded and the
        // Player tab's state has its length (polled every 100 ms of the clock).
        val connector = app.koin<connector.MediaServiceConnector>()
        settle(10) { connector.isConnected() && connector.getSleepRemainingState().value == 2 * Launcher.FILE_MS }
        playPause.performClick()
        settle(10) { playPause.isPlaying }
        settle(10) { position.text.toString() != startText }

        main.findViewById<View>(R.id.player_bookmark_button).performClick()
        val stored = runBlocking { app.koin<GarviBexRepository>().observeBookmarks("book-1").first { it.isNotEmpty() } }
        assertEquals(1, stored.size)
        assertTrue(stored.single().playbackPosition > 0L)

        // A tap on the cover shows it full screen.
        val cover = main.findViewById<View>(R.id.player_cover_image)
        settle { cover.hasOnClickListeners() }
        cover.performClick()
        settle { main.supportFragmentManager.findFragmentByTag("BigArtworkDialog") != null }
    }
}
