package app.media.importer

import analytics.AudiobookImportTracker
import analytics.ExoDurationTracker
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import app.ab.playback.AbPlaybackRepository2
import app.ab.playback.AppStatisticRepositoryImpl
import app.ab.playback.ListeningStatisticsRepositoryImpl
import app.artwork.ArtworkSource
import app.audiobook3.AbCandidate.ChapterMode
import app.billing.BillingManager
import app.chapters.FilenameChapterNamer
import app.edit.DialogEvent
import app.edit.EditEvent
import app.edit.EditorState
import app.edit.ImportViewModel
import app.instance.AppInstance
import app.media.chapters.Id3ChapterReader
import app.media.chapters.MetadataMerger
import app.observe.CounterRepositoryImpl
import app.observe.StringResourceRepository
import app.playback7.PlaylistSync
import app.pref.store.PrefFlowSource
import app.pref.store.SharedPrefAccessor
import app.pref.store.SharedPrefListenerRegistry
import app.reports.ReportProvider
import app.session.RecordingSession
import app.settings.PreferencesStore
import app.storage.saf.ContentUriResolver
import app.uri.UriWithName
import audio.duration.AudioDurationReader2
import com.android.billingclient.api.BillingClient
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.data.database.AbDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import metadata.resolve.FolderFilenameMetadataResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.SharedPrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class AddAudiobookTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: AbDatabase
    private lateinit var session: RecordingSession
    private lateinit var repository: PlaylistSync
    private lateinit var importer: ReportProvider
    private lateinit var billing: BillingManager
    private lateinit var categories: StringResourceRepository

    @Before
    fun setUp() {
        DeviceIdProvider.setAppInstance(object : AppInstance {
            override var guid = "dev-this"
            override val isGuidValid = true
            override fun commit() {}
        })
        db = Room.inMemoryDatabaseBuilder(context, AbDatabase::class.java).allowMainThreadQueries().build()
        val books = ListeningStatisticsRepositoryImpl(db.albumDao, db.progressDao, db.playlistDao)
        val playback = AbPlaybackRepository2(db.settingsDao, db.artistDao, db.albumDao)
        val noArtwork = object : ArtworkSource {
            override val updates = MutableSharedFlow<Unit>()
            override suspend fun resolveArtworkFile(abId: String, uri: Uri?, title: String, author: String): File? = null
            override fun prefetchArtwork(abId: String) {}
            override fun getArtworkFile(abId: String): File? = null
            override fun storeArtwork(abId: String, artwork: Bitmap) {}
        }
        session = RecordingSession(books, noArtwork, playback)
        repository = PlaylistSync(books, playback, AppStatisticRepositoryImpl(db.queueDao))
        importer = ReportProvider(
            context, repository, noArtwork, MetadataMerger(), Id3ChapterReader(),
            FolderFilenameMetadataResolver(FilenameChapterNamer()), AudiobookImportTracker(),
        )
        val store = SharedPrefsStore(context, PreferencesStore())
        val accessor = SharedPrefAccessor(store)
        val observer = PrefFlowSource(SharedPrefListenerRegistry(store), accessor)
        billing = BillingManager(context, CounterRepositoryImpl(accessor, observer))
        categories = StringResourceRepository(observer, context)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        db.close()
        BillingClient.clearTestPurchases()
    }

    private fun file(path: String, bytes: ByteArray) =
        File(folder.root, path).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
            .let { UriWithName(Uri.fromFile(it), it.name, it.length().toString()) }

    private fun open(files: List<UriWithName>, path: List<String>) = ImportViewModel(
        billing, session, importer, AudioDurationReader2(context, ContentUriResolver(context), ExoDurationTracker()),
        categories, ImportViewModel.InitData(files, path, null),
    )

    /** Runs the main looper until the editor shows the prepared book. */
    private fun ImportViewModel.awaitCandidate(): EditorState.EditingAbCandidate {
        var latest: EditorState? = null
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { state.collect { latest = it } }
        val until = System.currentTimeMillis() + 20_000
        while (latest !is EditorState.EditingAbCandidate && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        job.cancel()
        return latest as EditorState.EditingAbCandidate
    }

    @Test
    fun twoFilesOfAFolderAreSavedAsOneBookWithAChapterEachAndItsEditedTitle() = runBlocking {
        val files = listOf(
            file("Jane Doe/Stories/01 Start.mp3", TestTree.mp3(null, null, null)),
            file("Jane Doe/Stories/02 End.mp3", TestTree.mp3(null, null, null)),
        )
        val editor = open(files, listOf("Jane Doe", "Stories"))
        val prepared = editor.awaitCandidate()

        assertTrue(prepared.canAcceptCandidate)
        assertEquals("Stories", prepared.candidate.title)
        assertEquals("Jane Doe", prepared.candidate.author)
        assertEquals(ChapterMode.FILE, prepared.candidate.chapterMode)
        assertEquals(2, prepared.candidate.chapterList.size)
        assertTrue(prepared.candidate.chapterList.all { it.duration > 0 })

        editor.onEvent(EditEvent.AcceptCandidate(prepared.candidate, EditorState.LocalChanges("Short Stories", null, null, null)))

        val books = withTimeout(10_000) { session.abMetadataFlow.first { it.isNotEmpty() } }
        assertEquals(listOf("Short Stories" to "Jane Doe"), books.map { it.title to it.author })
    }

    @Test
    fun oneFileGetsItsTagsAndChapterMarksAndAFourthBookNeedsSlots() = runBlocking {
        val tagged = file(
            "book.mp3",
            TestTree.mp3("The Novel", "Novels", "A. Writer", listOf(0L to "Opening", 500L to "Ending")),
        )
        val prepared = open(listOf(tagged), emptyList()).awaitCandidate()
        assertEquals("The Novel" to "A. Writer", prepared.candidate.title to prepared.candidate.author)
        assertEquals(ChapterMode.METADATA, prepared.candidate.chapterMode)
        assertEquals(listOf("Opening", "Ending"), prepared.candidate.chapterList.map { it.title })

        // Three books fill the three free slots.
        repeat(3) { i ->
            repository.addPlaylist(prepared.candidate.copy("ab$i", prepared.candidate.audioUriList, "Book $i", 0, null, ChapterMode.NONE, emptyList(), null, false))
        }
        withTimeout(10_000) { session.observeBookCount().first { it == 3 } }

        val fourth = open(listOf(tagged), emptyList())
        assertFalse(fourth.awaitCandidate().canAcceptCandidate)
        fourth.onEvent(EditEvent.BuyNewSlots.INSTANCE)
        assertEquals(DialogEvent.ShowValviVoDialog.INSTANCE, withTimeout(5_000) { fourth.asFlow().first() })
    }
}
