package app.settings4

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.playback6.SeekingAudioPlayer
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.preferences.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import settings2.PlaybackStepSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h1400dp") // AbApplication (and the launcher) are not in the build yet
class SettingsScreensTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun openSettings() {
        val application = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(application)
            modules(
                app.di8.AppModule.appModule(),
                app.di.local.LocalModule.module(),
                app.di14.AppModuleKt.createAppModule(),
                app.library.LibraryModule.module(),
                app.settings.SettingsScreensModule.module(),
            )
        }
        app.analytics2.EventLogger.initialize(application)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, SettingsFragment.create(false)).commit()
        idle()
    }

    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The titles of the rows of the settings screen on top. */
    private fun rows(): List<String> {
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().last()
        return views(list).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotEmpty() }
    }

    /** Taps the row showing [title] on the settings screen on top. */
    private fun tap(title: String) {
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().last()
        val text = views(list).filterIsInstance<TextView>().first { it.text.toString() == title }
        generateSequence(text as View) { it.parent as? View }.first { it.parent === list }.performClick()
        idle()
    }

    @Test
    fun listsTheSectionsAndTheSkipStepPickedWithTheDurationPickerIsTheStepThePlayerSkipsBy() {
        assertEquals(listOf("Playback", "Bookmarks", "Audiobooks", "Media keys", "Theme", "Add slots", "About"), rows())

        tap("Playback")
        tap("Small step")
        val picker = activity.supportFragmentManager.findFragmentByTag("number_picker") as DialogFragment
        val dialog = checkNotNull(picker.dialog)
        dialog.findViewById<NumberPicker>(R.id.second_picker).value = 7
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        idle()

        assertTrue(rows().contains("7 s"))
        val steps = GlobalContext.get().get<PlaybackStepSettings>()
        val player = SeekingAudioPlayer(activity, steps, CoroutineScope(Dispatchers.Unconfined), player.exo.PlayerWrapper(activity))
        assertEquals(7_000L, player.seekBackIncrement)
    }

    @Test
    fun themeChoiceSetsTheNightModeAndIsKept() {
        tap("Theme")
        val screen = activity.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        val theme = checkNotNull(screen.findPreference<ListPreference>("s_primary_theme"))

        assertTrue(theme.callChangeListener("dark"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("dark", AppPreferences.getString("s_primary_theme"))
        assertEquals(false, theme.callChangeListener("sepia"))
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheLicences() {
        tap("About")
        assertEquals(
            listOf("Version", "2.2.3-release", "Share the app", "Send a link to a friend", "Licences",
                "The libraries the app uses", "Mail the developer", "Questions, ideas, problems"),
            rows(),
        )

        tap("Licences")
        assertTrue(rows().containsAll(listOf("Privacy policy", "Koin", "Seismic")))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("settings_about_licence_list") })
    }
}
