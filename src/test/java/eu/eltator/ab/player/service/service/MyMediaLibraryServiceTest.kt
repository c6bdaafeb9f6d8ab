package eu.eltator.ab.player.service.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import app.ab.playback.AbPlaybackRepository
import app.ab.playback.ListeningStatisticsRepository
import app.bookmark.EqualizerSettingsRepository
import app.database.entity.AbMetadataEntity
import app.database.entity.AppAbFileEntity
import app.database.entity.AppAbPlaybackEntity
import app.di.local.LocalModule
import app.equalizer.EqualizerSettingsStore
import app.garvibex.GarviBexRecorder
import app.playback.session.MediaCommand
import connector.MediaServiceConnector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import player.session.PlayerController
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

/**
 * The playback service as the app wires it: Koin with the first-commit modules the service path
 * needs and LocalModule, the service created by Robolectric, PlayerController connecting to it,
 * and a book of two WAV files in the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class MyMediaLibraryServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<MyMediaLibraryService>
    private lateinit var controller: PlayerController

    /** What this test binds itself: the modules that bind these are not in the build yet. */
    private val notYetInTheBuild = module {
        // FeatureModule (issue 8's BookmarkManagerImpl and FileProviderRepositoryImpl keep it out).
        single<EqualizerSettingsStore> { EqualizerSettingsRepository(get()) }
        // di4's BookmarkRecorder (voice memos, issue 8): a recorder that never records.
        single<GarviBexRecorder> {
            object : GarviBexRecorder {
                override fun state(): Flow<GarviBexRecorder.State> = emptyFlow()
                override val isActive = false
                override fun results(): Flow<GarviBexRecorder.Result> = emptyFlow()
                override suspend fun startRecording(name: String, position: Long, id: String?, callback: () -> Unit) = false
                override fun stopRecording() {}
                override fun cancelRecording() {}
            }
        }
    }

    @Before
    fun startServiceAndConnect() {
        startKoin {
            androidContext(app)
            modules(
                app.di.services.ServiceModules.createModule(),
                app.di8.AppModule.appModule(),
                app.core.CoreModule.createModule(),
                app.di14.AppModuleKt.createAppModule(),
                app.di.context.ServiceModuleKt.module(),
                app.di.playback.PlaybackModule.module(),
                app.di.modules.ServiceModule.createModule(),
                LocalModule.module(),
                notYetInTheBuild,
            )
        }
        addBook()
        // The session activity opens the launcher, which comes with the app's start (issue 6).
        val launcher = ComponentName(app, "eu.eltator.ab.player.Launcher")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )

        service = Robolectric.buildService(MyMediaLibraryService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyMediaLibraryService::class.java),
            service.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE)),
        )
        controller = koin<MediaServiceConnector>() as PlayerController
        controller.connect(app, null)
        waitUntil { controller.isConnected() }
    }

    @After
    fun stopAll() {
        controller.disconnect()
        service.destroy()
        stopKoin()
    }

    @Test
    fun playsTheBookSeeksSkipsIntoTheSecondFileAndSavesThePosition() {
        controller.loadAb(AB_ID, 0L, false)
        waitUntil { controller.getDuration() == 2 * FILE_MS }

        controller.resume()
        waitUntil { controller.getPosition() > 0L }
        controller.seekTo(20_000L)
        waitUntil { controller.getPosition() in 20_000L until FILE_MS }
        controller.skipNext() // the big step (15 s) leads into the second file
        waitUntil { controller.getPosition() >= FILE_MS + 5_000L }

        controller.pause()
        waitUntil { !controller.getPlayingState().value }
        val position = controller.getPosition()
        waitUntil { runBlocking { koin<AbPlaybackRepository>().loadAbPlayback(AB_ID) }?.playbackPosition == position }
    }

    @Test
    fun nextSpeedCommandStoresAndPlaysTheNextSpeed() {
        controller.loadAb(AB_ID, 0L, false)
        waitUntil { controller.getDuration() > 0L }
        // The notification's speed button: sent by a controller other than the app's.
        val future = MediaController.Builder(app, SessionToken(app, ComponentName(app, MyMediaLibraryService::class.java))).buildAsync()
        waitUntil { future.isDone }
        val notification = future.get()

        notification.sendCustomCommand(SessionCommand(MediaCommand.NEXT_SPEED_AT_1P0.action, Bundle.EMPTY), Bundle.EMPTY)

        waitUntil { runBlocking { koin<AbPlaybackRepository>().loadAbPlayback(AB_ID) }?.abSpeed == 1.2f }
        waitUntil { notification.playbackParameters.speed == 1.2f }
        notification.release()
    }

    @Test
    fun sleepTimerRunsOutAndPauses() {
        controller.loadAb(AB_ID, 0L, true)
        waitUntil { controller.getPlayingState().value }

        controller.setSleepTimer(1_000L)

        waitUntil { controller.getConnectionStateFlow().value == MediaServiceConnector.PlaybackStatus.PAUSE }
        assertTrue(controller.getPosition() < 2 * FILE_MS)
    }

    private fun addBook() = runBlocking {
        val files = listOf("part1.wav", "part2.wav").mapIndexed { index, name ->
            AppAbFileEntity(abId = AB_ID, abWindow = index, windowPlaytime = FILE_MS, windowUri = File(app.filesDir, name).also(::writeWav).toURI().toString())
        }
        koin<ListeningStatisticsRepository>().insertStatistic(
            AbMetadataEntity(abId = AB_ID, title = "Two Parts", author = "Ann", category = 0, abNumberOfChapters = 0, abNumberOfFiles = 2, abTotalDuration = 2 * FILE_MS),
        )
        koin<ListeningStatisticsRepository>().upsertStatistics(files)
        koin<AbPlaybackRepository>().updateAbPlayback(AppAbPlaybackEntity(abId = AB_ID))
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
        val end = System.currentTimeMillis() + 20_000L
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    private companion object {
        const val AB_ID = "ab1"
        const val FILE_MS = 30_000L
        const val RATE = 8_000
    }
}
