/*
 * Drives the settings screens through the UI as a user would. openSettings starts the app through
 * the Launcher rule, opens Preferences from the Library tab's menu and waits for the
 * SettingsFragment to show rows. rows and tap then read and click the settings list on top, found
 * by walking the window's view tree. The tests set the small skip step with the duration picker
 * and check the Player tab skips by it, check that the theme list sets the night mode and the
 * stored value, and check the About screen and its Licences list. main is assigned only in
 * openSettings, so each test calls that first.
 */
package app.settings4

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.library.libraryTab
import app.testing.Launcher
import app.testing.settle
import com.google.android.material.bottomnavigation.BottomNavigationView
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.preferences.AppPreferences
import eu.eltator.app.player.ui_main.ui.main.MainActivity
import eu.eltator.app.player.ui_main.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The settings as the user reaches them: the launcher's Library tab, its menu's Preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp") // tall enough for every row of a screen
class SettingsScreensTest {
    @get:Rule
    val app = Launcher()
    private lateinit var main: MainActivity

    /**
     * Lists the view, then each child's subtree in order, depth first. A view that is not a group
     * gives just itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun openSettings() {
        main = app.start()
        val library = main.libraryTab()
        // The menu answers once the list has loaded: one of the list and its empty text is then hidden.
        settle { library.findViewById<View>(R.id.detail_list).visibility == View.GONE || library.findViewById<View>(R.id.detail_group).visibility == View.GONE }
        // Runs the menu item as if tapped, without opening the overflow menu.
        library.findViewById<Toolbar>(R.id.detail_toolbar).menu.performIdentifierAction(R.id.menuPreferences, 0)
        // Waits for both the fragment swap and its first rows, since the list fills after the
        // fragment is added.
        settle { main.supportFragmentManager.findFragmentById(android.R.id.content) is SettingsFragment && rows().isNotEmpty() }
    }

    /** The titles of the rows of the settings screen on top. */
    private fun rows(): List<String> {
        // Takes the last RecyclerView in tree order as the screen on top. With no list yet it
        // returns an empty list, so settle can poll this before loading ends.
        val list = views(main.window.decorView).filterIsInstance<RecyclerView>().lastOrNull() ?: return emptyList()
        // Keeps only shown, non-empty texts in tree order, so hidden summaries and blank labels
        // drop out of the comparisons.
        return views(list).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotEmpty() }
    }

    /** Taps the row showing [title] on the settings screen on top. */
    private fun tap(title: String) {
        val list = views(main.window.decorView).filterIsInstance<RecyclerView>().last()
        val text = views(list).filterIsInstance<TextView>().first { it.text.toString() == title }
        // Climbs from the text to the ancestor that is the list's direct child, which is the row's
        // item view, and clicks that. first throws if no such ancestor exists.
        generateSequence(text as View) { it.parent as? View }.first { it.parent === list }.performClick()
        // Runs the work the click posted, such as fragment transactions, before the next read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSkipStepPickedWithTheDurationPickerIsTheStepThePlayerTabSkipsBy() {
        app.addBook("ab1")
        openSettings()
        // The top-level screen's row titles, in order.
        assertEquals(listOf("Playback", "Bookmarks", "Audiobooks", "Media keys", "Theme", "Add slots", "About"), rows())

        tap("Playback")
        tap("Small step")
        // Finds the picker dialog by the tag it is shown with; the cast fails if it is not a
        // DialogFragment.
        val picker = main.supportFragmentManager.findFragmentByTag("number_picker") as DialogFragment
        val dialog = checkNotNull(picker.dialog)
        // Sets 7 on the seconds wheel; confirming stores it, and the row's summary then reads "7
        // s".
        dialog.findViewById<NumberPicker>(R.id.second_picker).value = 7
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        settle { rows().contains("7 s") }

        // The first back leaves the Playback screen and the second leaves the settings, returning
        // to MainFragment.
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        settle { main.supportFragmentManager.findFragmentById(android.R.id.content) is MainFragment }
        main.findViewById<BottomNavigationView>(R.id.home_bottom_nav).selectedItemId = R.id.player
        // The Player tab's player_repeat_text shows the stored step, here 7.
        settle { main.findViewById<TextView>(R.id.player_repeat_text)?.text == "7" }
        val position = main.findViewById<TextView>(R.id.player_volume_text)
        val start = position.text.toString()
        main.findViewById<View>(R.id.player_shuffle_button).performClick() // skip forward
        settle { position.text.toString() != start }
        // From 0:00, one press moves to 0:07: the 7 s step picked above.
        assertEquals("0:00 -> 0:07", "$start -> ${position.text}")
    }

    @Test
    fun theThemeChoiceSetsTheNightMode() {
        openSettings()
        tap("Theme")
        // After tapping Theme, the content fragment is the theme screen, where the list preference
        // is looked up by key.
        val screen = main.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        val theme = checkNotNull(screen.findPreference<ListPreference>("s_primary_theme"))

        // callChangeListener returns the listener's verdict: true means "dark" is accepted and
        // stored.
        assertTrue(theme.callChangeListener("dark"))
        settle { main.isDestroyed } // AppCompat recreates the activity in the new night mode
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("dark", AppPreferences.getString("s_primary_theme"))
        // "sepia" is refused: the listener returns false.
        assertEquals(false, theme.callChangeListener("sepia"))
        assertTrue(theme.callChangeListener("follow_system")) // the default night mode again, for the tests after
        // Runs the work the last change queued before the rule tears the app down.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheLicences() {
        openSettings()
        tap("About")
        assertEquals(
            listOf("Version", "2.2.3-release", "Share the app", "Send a link to a friend", "Licences",
                "The libraries the app uses", "Mail the developer", "Questions, ideas, problems"),
            rows(),
        )

        tap("Licences")
        // containsAll, so other licence rows may appear in any order.
        assertTrue(rows().containsAll(listOf("Privacy policy", "Koin", "Seismic")))
        // ShadowLog keeps logged messages by tag. Opening the list must have logged an event whose
        // message starts with this name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("settings_about_licence_list") })
    }
}
