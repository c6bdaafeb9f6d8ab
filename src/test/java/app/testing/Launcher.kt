package app.testing

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaLibraryService
import app.ab.playback.AbPlaybackRepository
import app.ab.playback.ListeningStatisticsRepository
import app.coroutine.ApplicationScopes
import app.database.entity.AbMetadataEntity
import app.database.entity.AppAbFileEntity
import app.database.entity.AppAbPlaybackEntity
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.data.database.AbDatabase
import eu.eltator.ab.player.service.service.MyMediaLibraryService
import eu.eltator.app.player.ui_main.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import timber.log.Timber
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/**
 * The app as Android starts it for one test: the manifest's AbApplication (its Koin), the playback
 * service bound to the binder it serves, and [start] sets up the launcher activity. Afterwards it
 * stops what the test started, and forgets what outlives a Robolectric application in statics (a
 * process restart would): the coroutines on ApplicationScopes' process-wide scopes, Koin and the
 * app's database file handle.
 */
class Launcher : ExternalResource() {
    private var service: ServiceController<MyMediaLibraryService>? = null
    private var activity: ActivityController<MainActivity>? = null

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Binds the playback service as Android would (Robolectric binds only to a binder it is given). */
    fun bindService(): MyMediaLibraryService {
        val app = RuntimeEnvironment.getApplication()
        val created = Robolectric.buildService(MyMediaLibraryService::class.java).create().also { service = it }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyMediaLibraryService::class.java),
            created.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE)),
        )
        return created.get()
    }

    /** The launcher activity, created, started and resumed, with the service bound. */
    fun start(): MainActivity {
        if (service == null) bindService()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }.get()
    }

    /**
     * A book of two WAV files of [FILE_MS] each ("Two Parts" by Ann), its saved position in the
     * database as of [savedAtMs]. The database is opened first and its open-time cleanup (which
     * adds a playback row to every book that has none) is let finish, as in the app before a book
     * can come in.
     */
    fun addBook(abId: String, savedPositionMs: Long = 0L, savedAtMs: Long = System.currentTimeMillis()) = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val database = koin<AbDatabase>()
        val running = ApplicationScopes.ioScope.coroutineContext.job.children.toSet()
        database.openHelper.writableDatabase // AbDatabase's onOpen launches the cleanup on the IO scope
        ApplicationScopes.ioScope.coroutineContext.job.children.filterNot { it in running }.forEach { it.join() }
        val library = koin<ListeningStatisticsRepository>() // opens the database for this device
        val files = listOf("part1.wav", "part2.wav").mapIndexed { index, name ->
            AppAbFileEntity(abId = abId, abWindow = index, windowPlaytime = FILE_MS, windowUri = File(app.filesDir, name).also(::writeWav).toURI().toString())
        }
        library.replaceStatistic(
            AbMetadataEntity(abId = abId, title = "Two Parts", author = "Ann", category = 0, abNumberOfChapters = 0, abNumberOfFiles = 2, abTotalDuration = 2 * FILE_MS),
        )
        library.upsertStatistics(files)
        val playback = koin<AbPlaybackRepository>()
        playback.updateAbPlayback(
            AppAbPlaybackEntity("p1", abId, savedPositionMs, 1f, 1f, 1f, false, null, DeviceIdProvider.INSTANCE.deviceId, savedAtMs, savedAtMs, false),
        )
        settle(10) { runBlocking { playback.loadAbPlayback(abId) }?.lastUpdate == savedAtMs } // written on the IO scope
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

    override fun after() {
        try {
            try {
                activity?.pause()?.stop()?.destroy()
            } finally {
                service?.destroy() // its MediaSession stays in media3's static session map until released
            }
        } finally {
            forgetAppCoroutines()
            stopKoin()
            Timber.uprootAll()
            forgetAppDatabase()
        }
    }

    companion object {
        const val FILE_MS = 30_000L
        private const val RATE = 8_000

        /**
         * ApplicationScopes' scopes live as long as the process: a test's late writes, collectors
         * and polls would run on into the next test (and onto its database). Their jobs stay usable.
         */
        fun forgetAppCoroutines() {
            val scopes = ApplicationScopes.instance
            listOf<CoroutineScope>(scopes.ioScope, scopes.mainScope, scopes.defaultScope).forEach { it.coroutineContext.cancelChildren() }
        }

        /** AbDatabase.getInstance keeps its database for the process: each test's application gets its own. */
        fun forgetAppDatabase() {
            val field = AbDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (field.get(null) as AbDatabase?)?.close()
            field.set(null, null)
        }
    }
}
