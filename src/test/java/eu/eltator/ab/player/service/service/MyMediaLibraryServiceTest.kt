package eu.eltator.ab.player.service.service

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.SoundPool
import android.os.Bundle
import android.view.KeyEvent
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import app.ab.playback.AbPlaybackRepository
import app.prefs7.ButtonActionPrefs
import app.prefs7.ButtonActionPrefs.ButtonAction
import app.prefs7.PlaybackPrefs
import app.ui.actions.ResourceIds
import app.playback.session.MediaCommand
import app.testing.rows
import connector.MediaServiceConnector
import connector.MediaServiceConnector.RecordingStatus
import eu.eltator.ab.player.data.database.AbDatabase
import recording.RecorderApi
import eu.eltator.ab.player.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.ShadowSoundPool
import player.session.PlayerController
import app.testing.Launcher
import app.testing.settle
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The playback service as the app wires it: AbApplication (the manifest's) starts Koin with
 * ModuleRegistry's modules, Robolectric creates the service, PlayerController connects to it, and a
 * book of two WAV files is in the database.
 */
@RunWith(RobolectricTestRunner::class)
class MyMediaLibraryServiceTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    @get:Rule
    val app = Launcher()
    private lateinit var service: MyMediaLibraryService
    private lateinit var controller: PlayerController
    private val abId = UUID.randomUUID().toString() // late writes of an earlier test's service never reach this book

    private fun startServiceAndConnect() {
        service = app.bindService()
        controller = koin<MediaServiceConnector>() as PlayerController
        controller.connect(application, null)
        waitUntil { controller.isConnected() }
    }

    @After
    fun disconnect() {
        if (::controller.isInitialized) controller.disconnect()
    }

    @Test
    fun playsTheBookSeeksSkipsIntoTheSecondFileAndSavesThePosition() {
        app.addBook(abId)
        startServiceAndConnect()
        controller.loadAb(abId, 0L, false)
        waitUntil { controller.getDuration() == 2 * FILE_MS }

        controller.resume()
        waitUntil { controller.getPosition() > 0L }
        controller.pause() // seeking and skipping while paused: the position stays where they put it
        waitUntil { !controller.getPlayingState().value }
        controller.seekTo(20_000L)
        waitUntil { controller.getPosition() == 20_000L }
        // The headset's next key skips ahead by the big step (15 s): into the second file.
        service.onStartCommand(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)), 0, 1)
        waitUntil { controller.getPosition() == 35_000L }

        controller.resume()
        waitUntil { controller.getPosition() > 35_000L }
        controller.pause()
        waitUntil { !controller.getPlayingState().value }
        // Stored is where the player put itself as it paused; its track's head may settle a few ms off.
        val position = controller.getPosition()
        waitUntil { runBlocking { koin<AbPlaybackRepository>().loadAbPlayback(abId) }?.playbackPosition in position - 100..position + 100 }
    }

    @Test
    fun mediaKeysFollowTheOverrideTheMediaKeysSettingsWrite() {
        // As the Media keys screen stores it: while paused, next rewinds by the big step (15 s), previous by the small one (5 s).
        koin<ButtonActionPrefs>().run {
            setOverrideEnabled(true)
            setOverridePauseNext(ButtonAction.REW_BIG)
            setOverridePausePrevious(ButtonAction.REW_SMALL)
        }
        app.addBook(abId)
        startServiceAndConnect()
        waitUntil { controller.getAbIdState().value == abId } // the service resumes the latest book first
        controller.loadAb(abId, 40_000L, false)
        waitUntil { controller.getPosition() in 39_990L..40_000L }

        // The headset's next key reaches the service as a media button intent.
        service.onStartCommand(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)), 0, 1)
        waitUntil { controller.getPosition() in 24_990L..25_000L }
        // A controller's previous (a car's, a watch's) reaches it as the session's player command.
        controller.skipPrevious()
        waitUntil { controller.getPosition() in 19_990L..20_000L }
        // The fast-forward key, pressed and let go, steps ahead once (5 s); next then rewinds by 15 s.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) service.onStartCommand(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)), 0, 1)
        service.onStartCommand(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)), 0, 1)
        waitUntil { controller.getPosition() in 9_990L..10_000L }
    }

    @Test
    fun theNotificationsBigRewindButtonRewindsTheBook() {
        app.addBook(abId)
        startServiceAndConnect()
        waitUntil { controller.getAbIdState().value == abId } // the service resumes the latest book first
        controller.loadAb(abId, 40_000L, false)
        waitUntil { controller.getPosition() in 39_990L..40_000L }

        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        var rewind: Notification.Action? = null
        waitUntil {
            rewind = notifications.allNotifications.flatMap { it.actions.orEmpty().asList() }
                .firstOrNull { it.title == application.getString(R.string.media_command_big_rewind) }
            rewind != null
        }
        service.onStartCommand(shadowOf(rewind!!.actionIntent).savedIntent, 0, 1)

        waitUntil { controller.getPosition() in 24_990L..25_000L }
    }

    @Test
    fun aCanceledIntervalLeavesNoBookmarkAndAVoiceMemoIsRecordedWhileTheBookPauses() {
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        app.addBook(abId)
        startServiceAndConnect()
        controller.loadAb(abId, 40_000L, true)
        waitUntil { controller.getPlayingState().value }
        val bookmarks = { koin<AbDatabase>().rows("SELECT voice_memo_length FROM ab_bookmark WHERE ab_id = '$abId' AND delete_request = 0") }

        controller.startInterval()
        waitUntil { controller.getRecordingState().value == RecordingStatus.TRACKING && bookmarks().size == 1 }
        controller.cancelInterval()
        waitUntil { controller.getRecordingState().value == RecordingStatus.READY && bookmarks().isEmpty() } // its bookmark marked deleted

        controller.startRecording()
        waitUntil { controller.getRecordingState().value == RecordingStatus.RECORDING && !controller.getPlayingState().value }
        // The recorder's ticker counts its first second at once: 2000 is a second of recording.
        waitUntil { (koin<RecorderApi>().state.value as? RecorderApi.RecorderState.Recording)?.durationMillis?.let { it >= 2000 } == true }
        controller.stopRecording()

        waitUntil { controller.getRecordingState().value == RecordingStatus.READY }
        waitUntil { bookmarks().singleOrNull()?.let { it != "null" && it.toLong() >= 1000 } == true }
    }

    @Test
    fun nextSpeedCommandStoresAndPlaysTheNextSpeed() {
        app.addBook(abId)
        startServiceAndConnect()
        controller.loadAb(abId, 0L, false)
        waitUntil { controller.getDuration() > 0L }
        // The notification's speed button: sent by a controller other than the app's.
        val future = MediaController.Builder(application, SessionToken(application, ComponentName(application, MyMediaLibraryService::class.java))).buildAsync()
        waitUntil { future.isDone }
        val notification = future.get()

        notification.sendCustomCommand(SessionCommand(MediaCommand.NEXT_SPEED_AT_1P0.action, Bundle.EMPTY), Bundle.EMPTY)

        waitUntil { runBlocking { koin<AbPlaybackRepository>().loadAbPlayback(abId) }?.abSpeed == 1.2f }
        waitUntil { notification.playbackParameters.speed == 1.2f }
        notification.release()
    }

    @Test
    fun sleepTimerRunsOutAndPauses() {
        app.addBook(abId)
        startServiceAndConnect()
        controller.loadAb(abId, 0L, true)
        waitUntil { controller.getPlayingState().value }
        var paused = false
        controller.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                paused = !playWhenReady
            }
        })

        controller.setSleepTimer(2_000L)

        // The app sees when the timer ends (the Player tab counts down to it).
        waitUntil { controller.getSleepAtEpochState().value?.let { it - System.currentTimeMillis() in 1L..2_000L } == true }
        waitUntil { paused }
    }

    /** Robolectric's sound pool, each one kept so that the test can ask what it played. */
    @Implements(SoundPool::class)
    class SoundPools : ShadowSoundPool() {
        @Implementation
        override fun load(context: Context, resId: Int, priority: Int): Int = super.load(context, resId, priority).also { pools += this }

        companion object {
            val pools = CopyOnWriteArrayList<SoundPools>()
        }
    }

    @Test
    @Config(shadows = [SoundPools::class])
    fun sleepTimerBeepsBeforeItEndsAShakeExtendsItAndItIsCanceled() {
        SoundPools.pools.clear()
        // As the Playback settings screen stores them: a beep 2 s before the end, a shake in the last minute sets it back to a minute.
        koin<PlaybackPrefs>().run {
            setBeepBeforeSleep(true)
            setBeepBeforeSleepTimeMs(2_000L)
            setShakeToPostpone(true)
            setShakeToPostponeTimeMs(60_000L)
        }
        val sensors = shadowOf(application.getSystemService(SensorManager::class.java))
        val accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build().also(sensors::addSensor)
        app.addBook(abId)
        startServiceAndConnect()
        controller.loadAb(abId, 0L, true)
        waitUntil { controller.getPlayingState().value }

        controller.setSleepTimer(3_000L)

        waitUntil { SoundPools.pools.any { it.wasResourcePlayed(ResourceIds.cancelButtonId) } && sensors.listeners.isNotEmpty() }
        // A shake: the phone swung hard for 300 ms.
        for (i in 0..5) sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 30f)).setTimestamp(i * 60_000_000L).build())
        waitUntil { controller.getSleepAtEpochState().value?.let { it - System.currentTimeMillis() > 30_000L } == true }

        controller.cancelSleepTimer()
        waitUntil { controller.getSleepAtEpochState().value == null }
    }

    @Test
    fun aBrowserGetsTheRootTheBooksAndSearchResults() {
        app.addBook(abId)
        startServiceAndConnect()
        val future = MediaBrowser.Builder(application, SessionToken(application, ComponentName(application, MyMediaLibraryService::class.java))).buildAsync()
        waitUntil { future.isDone }
        val browser = future.get()

        val root = browser.getLibraryRoot(null).also { waitUntil { it.isDone } }.get().value!!
        val books = browser.getChildren(root.mediaId, 0, 10, null).also { waitUntil { it.isDone } }.get().value!!
        val found = browser.getSearchResult("ann", 0, 10, null).also { waitUntil { it.isDone } }.get().value!!

        assertEquals("Audiobooks", root.mediaMetadata.title.toString())
        assertEquals(listOf(abId), books.map { it.mediaId })
        assertEquals(listOf(abId), found.map { it.mediaId })
        browser.release()
    }

    @Test
    fun resumesTheLatestBookRewoundWhenItsPositionIsOlderThanTenMinutes() {
        app.addBook(abId, savedPositionMs = 40_000L, savedAtMs = System.currentTimeMillis() - 11 * 60_000L)

        startServiceAndConnect()

        // Rewound by the rewind-before-play default (8 s); applying the book's speed re-seeks 10 ms back.
        waitUntil { controller.getPosition() in 31_990L..32_000L }
    }

    private inline fun <reified T : Any> koin(): T = app.koin()

    /** Runs the main looper (and the clock the player's thread waits on) until [condition] holds. */
    private fun waitUntil(condition: () -> Boolean) = settle(10, condition)

    private companion object {
        const val FILE_MS = Launcher.FILE_MS
    }
}
