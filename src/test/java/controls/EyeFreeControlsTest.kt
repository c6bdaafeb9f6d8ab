/*
 * Drives the eye-free dialog from the Player tab: it adds a book through Launcher, waits until the
 * MediaServiceConnector is connected with a known duration, then opens the dialog from the toolbar
 * menu and clicks its play/pause, interval-bookmark and close views in turn. After each click,
 * settle runs the main looper until the effect shows in the view, the connector or the database.
 * Each step therefore starts from the state the step before it reached.
 */
package controls

import android.view.View
import app.bookmarks.bound
import app.bookmarks.child
import app.bookmarks.fragment
import app.testing.Launcher
import app.testing.rows
import app.testing.settle
import connector.MediaServiceConnector
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton
import eu.eltator.ab.player.ui_bed_side.ui.button.TakeIntervalBookmarkButton
import eu.eltator.ab.player.ui_main.databinding.FragmentPlayerBinding
import eu.eltator.audiobook.player.ui_main.ui.features.player.PlayerFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The eye-free controls over the Player tab, with the launcher's book loaded. */
@RunWith(RobolectricTestRunner::class)
class EyeFreeControlsTest {
    @get:Rule
    val app = Launcher()

    @Test
    fun bigButtonsPlayPauseTakeAnIntervalBookmarkAndClose() {
        app.addBook("ab1")
        val main = app.start()
        val player = app.koin<MediaServiceConnector>()
        // Waiting for a positive duration as well as the connection means the book is loaded
        // before any control is touched.
        settle { player.isConnected() && player.getDuration() > 0L }
        val tab = main.fragment<PlayerFragment>()
        tab.bound<FragmentPlayerBinding>().playerToolbar.menu.performIdentifierAction(R.id.menu_eye_free, 0)
        // Opening the dialog is not immediate, so its tag is polled before
        // child<ControlsDialogFragment>() is read and its views are looked up.
        settle { tab.childFragmentManager.findFragmentByTag("eye-free_dialog") != null }
        val dialog = tab.child<ControlsDialogFragment>().requireDialog()
        val playPause = dialog.findViewById<PlayPauseButton>(R.id.controls_playback_control)
        val bookmark = dialog.findViewById<TakeIntervalBookmarkButton>(R.id.controls_tracking_control)

        playPause.performClick()
        settle(10) { playPause.isPlaying }
        playPause.performClick()
        // The button and the connector must both report paused, so the next play starts from a
        // state both agree on.
        settle(10) { !playPause.isPlaying && !player.getPlayingState().value }

        // As the book plays, the bookmark button starts an interval and ends it: a bookmark with its length.
        playPause.performClick()
        settle(10) { playPause.isPlaying }
        bookmark.performClick()
        settle(10) { bookmark.trackingInterval }
        val from = player.getPosition()
        val db = app.koin<AbDatabase>()
        // The position has to move more than a second past the interval's start, so that the
        // interval has a length above zero. One row in ab_bookmark shows that its bookmark was
        // written while the interval was still being tracked.
        settle(10) { player.getPosition() > from + 1_000L && db.rows("SELECT id FROM ab_bookmark").size == 1 }
        bookmark.performClick()
        // The second click ends the interval, and the test waits until that bookmark's
        // playback_duration turns positive.
        settle { db.rows("SELECT playback_duration FROM ab_bookmark WHERE playback_duration > 0").size == 1 }

        dialog.findViewById<View>(R.id.controls_close_button).performClick()
        // The tag vanishing shows that the close button dismissed the dialog.
        settle { tab.childFragmentManager.findFragmentByTag("eye-free_dialog") == null }
    }
}
