package controls

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.BedsideEvents
import app.settings2.SeekStepSettings
import connector.MediaServiceConnector
import connector.MediaServiceConnector.PlaybackStatus
import connector.MediaServiceConnector.RecordingStatus
import eu.eltator.ab.player.R
import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton
import eu.eltator.ab.player.ui_bed_side.ui.button.TakeIntervalBookmarkButton
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import bedside.BedsideCallbacks
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class EyeFreeControlsTest {

    private val status = MutableStateFlow(PlaybackStatus.PAUSE)
    private val recording = MutableStateFlow(RecordingStatus.READY)
    private val commands = mutableListOf<String>()

    /** The service connection: its state flows, and the commands sent to it. */
    private val connector = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MediaServiceConnector::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getConnectionStateFlow" -> status
            "getRecordingState" -> recording
            else -> null.also { commands += method.name }
        }
    } as MediaServiceConnector

    @Before
    fun setUp() {
        val seekStep = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SeekStepSettings::class.java)) { _, _, _ -> null } as SeekStepSettings
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                app.playback.settings.PlayerDialogsModule.module(), // the eye-free controls' view model
                module {
                    single { connector }
                    single { seekStep }
                    single<BedsideCallbacks> { BedsideEvents() }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bigButtonsPlayPauseTakeAnIntervalBookmarkAndClose() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ControlsDialogFragment().show(activity.supportFragmentManager, "eye-free")
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("eye-free") as ControlsDialogFragment
        val dialog = fragment.requireDialog()
        val playPause = dialog.findViewById<PlayPauseButton>(R.id.controls_playback_control)
        val bookmark = dialog.findViewById<TakeIntervalBookmarkButton>(R.id.controls_tracking_control)

        playPause.performClick()
        status.value = PlaybackStatus.PLAY
        idle()
        assertTrue(playPause.isPlaying)
        playPause.performClick()

        bookmark.performClick()
        recording.value = RecordingStatus.TRACKING
        idle()
        assertTrue(bookmark.trackingInterval)
        bookmark.performClick()
        assertEquals(listOf("resume", "pause", "startInterval", "stopInterval"), commands)

        dialog.findViewById<View>(R.id.controls_close_button).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("eye-free"))
    }
}
