package app.media.importer

import analytics.AudiobookImportTracker
import analytics.ExoDurationTracker
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ab.playback.AbPlaybackRepository2
import app.ab.playback.AppStatisticRepositoryImpl
import app.ab.playback.ListeningStatisticsRepositoryImpl
import app.artwork.ArtworkSource
import app.chapters.FilenameChapterNamer
import app.instance.AppInstance
import app.media.chapters.Id3ChapterReader
import app.media.chapters.MetadataMerger
import app.playback7.PlaylistSync
import app.reports.ReportProvider
import app.session.RecordingSession
import app.storage.saf.ContentUriResolver
import audio.duration.AudioDurationReader2
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.data.database.AbDatabase
import eu.eltator.ab.player.media_importer.workers.BulkAbLoaderWorker
import importer.AudiobookImportListener
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import metadata.resolve.FolderFilenameMetadataResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class BulkImportTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AbDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun theWorkerImportsEveryBookOfTheFolderTree() = runBlocking {
        DeviceIdProvider.setAppInstance(object : AppInstance {
            override var guid = "dev-this"
            override val isGuidValid = true
            override fun commit() {}
        })
        val books = ListeningStatisticsRepositoryImpl(db.albumDao, db.progressDao, db.playlistDao)
        val playback = AbPlaybackRepository2(db.settingsDao, db.artistDao, db.albumDao)
        val noArtwork = object : ArtworkSource {
            override val updates = MutableSharedFlow<Unit>()
            override suspend fun resolveArtworkFile(abId: String, uri: Uri?, title: String, author: String): File? = null
            override fun prefetchArtwork(abId: String) {}
            override fun getArtworkFile(abId: String): File? = null
            override fun storeArtwork(abId: String, artwork: Bitmap) {}
        }
        val repository = PlaylistSync(books, playback, AppStatisticRepositoryImpl(db.queueDao))
        val importer = ReportProvider(
            context, repository, noArtwork, MetadataMerger(), Id3ChapterReader(),
            FolderFilenameMetadataResolver(FilenameChapterNamer()), AudiobookImportTracker(),
        )
        val scanner = DocumentTreeScanner(
            context, repository, importer, AudioDurationReader2(context, ContentUriResolver(context), ExoDurationTracker()),
        )
        startKoin {
            modules(module {
                single<ImportSource> { scanner }
                single<AudiobookImportListener> { AudiobookImportTracker() }
            })
        }
        val root = folder.newFolder("Audiobooks")
        for (path in listOf("Jane Doe/Stories/01.mp3", "Jane Doe/Stories/02.mp3", "John Roe/Poems/poems.mp3")) {
            File(root, path).apply { parentFile!!.mkdirs() }.writeBytes(TestTree.mp3(null, null, null))
        }
        val tree = TestTree.serve(root)
        // On a device the manifest's androidx.startup provider does this; Robolectric starts no providers.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())

        WorkManagerImportScheduler(context).startImport(DocumentsContract.buildDocumentUriUsingTree(tree, root.path))
        val until = System.currentTimeMillis() + 30_000
        val work = WorkManager.getInstance(context)
        while (work.getWorkInfosByTag(BulkAbLoaderWorker::class.java.name).get().any { !it.state.isFinished } &&
            System.currentTimeMillis() < until
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosByTag(BulkAbLoaderWorker::class.java.name).get().single().state)

        val session = RecordingSession(books, noArtwork, playback)
        val imported = withTimeout(10_000) { session.abMetadataFlow.first { it.size == 2 } }
        assertEquals(setOf("Stories" to "Jane Doe", "Poems" to "John Roe"), imported.map { it.title to it.author }.toSet())
    }
}
