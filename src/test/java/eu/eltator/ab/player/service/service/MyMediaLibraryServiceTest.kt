package eu.eltator.ab.player.service.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import app.ab.playback.AbPlaybackRepository
import app.ab.playback.ListeningStatisticsRepository
import app.database.entity.AbMetadataEntity
import app.database.entity.AppAbFileEntity
import app.database.entity.AppAbPlaybackEntity
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.data.database.AbDatabase
import app.playback.session.MediaCommand
import connector.MediaServiceConnector
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import player.session.PlayerController
import java.io.File
import java.util.UUID
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

/**
 * The playback service as the app wires it: AbApplication (the manifest's) starts Koin with
 * ModuleRegistry's modules, Robolectric creates the service, PlayerController connects to it, and a
 * book of two WAV files is in the database.
 */
@RunWith(RobolectricTestRunner::class)
class MyMediaLibraryServiceTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<MyMediaLibraryService>
    private lateinit var controller: PlayerController
    private val abId = UUID.randomUUID().toString() // late writes of an earlier test's service never reach this book

    @Before
    fun emptyDatabase() {
        // The database is the app's singleton, kept from test to test: each test starts it empty.
        koin<AbDatabase>().clearAllTables()
    }

    private fun startServiceAndConnect() {
        service = Robolectric.buildService(MyMediaLibraryService::class.java).create()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, MyMediaLibraryService::class.java),
            service.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE)),
        )
        controller = koin<MediaServiceConnector>() as PlayerController
        controller.connect(application, null)
        waitUntil { controller.isConnected() }
    }

    @After
    fun stopAll() {
        try {
            if (::controller.isInitialized) controller.disconnect()
            if (::service.isInitialized) service.destroy()
        } finally {
            stopKoin()
        }
    }

    @Test
    fun playsTheBookSeeksSkipsIntoTheSecondFileAndSavesThePosition() {
        addBook()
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
        service.withIntent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)))
            .startCommand(0, 1)
        waitUntil { controller.getPosition() == 35_000L }

        controller.resume()
        waitUntil { controller.getPosition() > 35_000L }
        controller.pause()
        waitUntil { !controller.getPlayingState().value }
        val position = controller.getPosition()
        waitUntil { runBlocking { koin<AbPlaybackRepository>().loadAbPlayback(abId) }?.playbackPosition == position }
    }

    @Test
    fun nextSpeedCommandStoresAndPlaysTheNextSpeed() {
        addBook()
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
        addBook()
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

    @Test
    fun aBrowserGetsTheRootTheBooksAndSearchResults() {
        addBook()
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
        addBook(savedPositionMs = 40_000L, savedAtMs = System.currentTimeMillis() - 11 * 60_000L)

        startServiceAndConnect()

        // Rewound by the rewind-before-play default (8 s); applying the book's speed re-seeks 10 ms back.
        waitUntil { controller.getPosition() in 31_990L..32_000L }
    }

    private fun addBook(savedPositionMs: Long = 0L, savedAtMs: Long = System.currentTimeMillis()) = runBlocking {
        val library = koin<ListeningStatisticsRepository>() // opens the database for this device
        val files = listOf("part1.wav", "part2.wav").mapIndexed { index, name ->
            AppAbFileEntity(abId = abId, abWindow = index, windowPlaytime = FILE_MS, windowUri = File(application.filesDir, name).also(::writeWav).toURI().toString())
        }
        library.replaceStatistic(
            AbMetadataEntity(abId = abId, title = "Two Parts", author = "Ann", category = 0, abNumberOfChapters = 0, abNumberOfFiles = 2, abTotalDuration = 2 * FILE_MS),
        )
        library.upsertStatistics(files)
        val playback = koin<AbPlaybackRepository>()
        playback.updateAbPlayback(
            AppAbPlaybackEntity("p1", abId, savedPositionMs, 1f, 1f, 1f, false, null, DeviceIdProvider.INSTANCE.deviceId, savedAtMs, savedAtMs, false),
        )
        waitUntil { runBlocking { playback.loadAbPlayback(abId) }?.lastUpdate == savedAtMs } // written on the IO scope
    }

    /** A mono 16-bit 8 kHz WAV file of FILE_MS milliseconds of a 440 Hz tone. */
    private fun writeWav(file: File) {
        val samples = (FILE_MS * RATE / 1000).toInt()
        val wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + 2 * samples).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(2 * RATE).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(2 * samples)
        for (i in 0 until samples) wav.putShort((sin(2 * PI * 440 * i / RATE) * 8000).toInt().toShort())
        file.writeBytes(wav.array())
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Runs the main looper (and the clock the player's thread waits on) until [condition] holds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000L
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    private companion object {
        const val FILE_MS = 30_000L
        const val RATE = 8_000
    }
}
