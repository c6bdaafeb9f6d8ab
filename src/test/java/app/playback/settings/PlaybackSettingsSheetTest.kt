/*
 * Opens the playback settings sheet from the Player tab's toolbar menu and checks two things: a
 * speed picked on its seek bar is stored in the book's playback row and reaches the service's
 * player, and the sheet goes away once another book loads. The Launcher rule builds and tears down
 * the app, settle polls each result that arrives later, and the BandLevels shadow makes every band
 * level read as 0.
 */
package app.playback.settings

import android.media.audiofx.Equalizer
import android.view.KeyEvent
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.testing.Launcher
import app.testing.rows
import app.testing.settle
import connector.MediaServiceConnector
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import kotlin.math.abs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer

/** The playback settings sheet, from the Player tab's toolbar menu, over the book the launcher loads. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaybackSettingsSheetTest.BandLevels::class])
class PlaybackSettingsSheetTest {
    /** Robolectric's equalizer answers a band's level (a short) with four bytes and throws: a level of 0 dB. */
    @Implements(Equalizer::class)
    class BandLevels : ShadowEqualizer() {
        @Implementation
        fun getBandLevel(band: Short): Short = 0
    }

    @get:Rule
    val app = Launcher()

    /**
     * Looks up the tag in this manager first, then depth-first in each fragment's child manager,
     * and returns the first match or null if no manager holds it.
     */
    private fun FragmentManager.find(tag: String): Fragment? =
        findFragmentByTag(tag) ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.find(tag) }

    @Test
    fun speedPickedInTheSheetIsAppliedToThePlayingBookAndTheSheetClosesWhenTheBookChanges() {
        app.addBook("ab2")
        app.addBook("ab1") // the last one listened to
        val service = app.bindService()
        val main = app.start()
        val player = app.koin<MediaServiceConnector>()
        // ab1 was added last, so the service resumes it; the sheet is opened only once it is the
        // current book.
        settle { player.getAbIdState().value == "ab1" }
        main.findViewById<Toolbar>(R.id.player_toolbar).menu.performIdentifierAction(R.id.menu_playback_settings, 0)
        // A lambda rather than a value, so each check looks the fragment up again and can see it
        // gone.
        val sheet = { main.supportFragmentManager.find("playbackSettingsDialog") }
        settle { sheet()?.view?.findViewById<SeekBar>(R.id.ps_speed_seek_bar)?.progress == 3 } // 1.0x shown

        // One notch up: 1.1x, stored for the book and played.
        val speedBar = sheet()!!.requireView().findViewById<SeekBar>(R.id.ps_speed_seek_bar)
        // A D-pad right key press moves the bar by one key step, from progress 3 to the next
        // notch.
        speedBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        val db = app.koin<AbDatabase>()
        settle {
            // The speed and pitch columns are joined by '|', so the expected row is speed 1.1 and
            // pitch 1. The float speed on the single session's player is compared within 0.001.
            db.rows("SELECT ab_speed, ab_pitch_factor FROM ab_playback WHERE ab_id = 'ab1'") == listOf("1.1|1") &&
                abs(service.sessions.single().player.playbackParameters.speed - 1.1f) < 0.001f

        }

        // Loading another book through the connector is what must dismiss the sheet.
        player.loadAb("ab2", null, false)
        settle { sheet() == null }
    }
}
