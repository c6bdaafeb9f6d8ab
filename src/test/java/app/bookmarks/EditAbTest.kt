package app.bookmarks

import app.testing.rows
import app.testing.settle
import analytics.AbEditEvents
import analytics.ChapterListTracker
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.ab.playback.AbPlaybackRepository2
import app.ab.playback.BookmarkRepositoryImpl
import app.ab.playback.ImageFileProvider
import app.ab.playback.ListeningStatisticsRepositoryImpl
import app.artwork.ArtworkSource
import app.audiobook2.AudiobookActions
import app.billing.BillingManager
import app.bookmark.BookmarkManagerImpl
import app.categories.AbCategories
import app.database.entity.AbMetadataEntity
import app.database.entity.AbPlayedSegmentEntity
import app.database.entity.AppAbPlaybackEntity
import app.export.ExportJob
import app.instance.AppInstance
import app.observe.CounterRepositoryImpl
import app.observe.StringResourceRepository
import app.pref.store.PrefFlowSource
import app.pref.store.SharedPrefAccessor
import app.pref.store.SharedPrefListenerRegistry
import app.prefs5.CopyrightPrefs
import app.session.RecordingSession
import app.settings.PreferencesStore
import app.settings3.GarviBexRepository
import app.storage.BookmarkFileProvider
import audio.AudioSource
import connector.MediaServiceConnector
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import player.session.PlayerController
import playback.PlayerHolder
import prefs.SharedPrefsStore

/**
 * The audiobook editor (EditAbFragment over PlaylistViewModel, bound by app.editor.EditorModule)
 * hosted in an activity, over an in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class EditAbTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: AbDatabase

    /** No export runs; nothing in these tests starts one. */
    private val idleExport = object : ExportJob {
        private val state = MutableStateFlow<ExportJob.ExportState>(ExportJob.ExportState.ExportReady)
        override fun cancel() {}
        override fun enqueueItems(exportItems: List<AudioSource>) {}
        override fun observeState(): StateFlow<ExportJob.ExportState> = state
    }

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
        val files = object : BookmarkFileProvider {
            override fun getFile(abId: String?, filename: String): File? = null
            override fun createFile(abId: String, name: String, extension: String): File? = null
            override fun deleteBookmarkFiles(abId: String) {}
        }
        val noImages = object : ImageFileProvider {
            override fun deleteImages(abId: String) {}
        }
        val store = SharedPrefsStore(context, PreferencesStore())
        val accessor = SharedPrefAccessor(store)
        val observer = PrefFlowSource(SharedPrefListenerRegistry(store), accessor)
        startKoin {
            modules(
                module {
                    single { AudiobookActions() }
                    single { RecordingSession(books, noArtwork, playback) }
                    single<MediaServiceConnector> { PlayerController(PlayerHolder()) }
                    single<GarviBexRepository> { BookmarkManagerImpl(BookmarkRepositoryImpl(db.trackDao, files, noImages), files) }
                    single<app.account.SlotPurchaser> { BillingManager(context, CounterRepositoryImpl(accessor, observer)) }
                    single<AbCategories> { StringResourceRepository(observer, context) }
                    single<CopyrightPrefs> {
                        object : CopyrightPrefs {
                            override fun prefsFlow() = flowOf(CopyrightPrefs.Pref(false))
                            override fun setCopyrightAcknowledged(acknowledged: Boolean) {}
                        }
                    }
                    single<ExportJob> { idleExport }
                    single<abedit.AbEditCallbacks> { AbEditEvents() }
                    single<chapterlist.ChapterListListener> { ChapterListTracker() }
                },
                app.editor.EditorModule.module(),
            )
        }
        runBlocking {
            db.albumDao.saveChapter(AbMetadataEntity("ab1", "Book", "Ann", null, null, 1, 0, 60_000L, 0.25f, 0, 1L, 1L, false))
            db.settingsDao.insert(AppAbPlaybackEntity("p1", "ab1", 15_000L, 1f, 1f, 1f, false, null, "dev-this", 1L, 1L, false))
            db.artistDao.applyUpdate(AbPlayedSegmentEntity("s1", "ab1", 0L, 15_000L, 1L, 1L, false))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun renamingTheBookAndResettingItsProgressAreStored() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val editor = EditAbFragment.newInstance("ab1")
        editor.show(host.supportFragmentManager, "editAb")
        val title = { editor.requireView().findViewById<TextView>(R.id.folderName) }
        settle { editor.view != null && title().text.toString() == "Book" }
        assertEquals("Ann", editor.requireView().findViewById<TextView>(R.id.editSearch).text.toString())

        // A new title, then back: the editor stores it and closes.
        title().text = "New title"
        (editor.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        settle { db.rows("SELECT ab_title, ab_author FROM ab_metadata WHERE ab_id = 'ab1'") == listOf("New title|Ann") }

        // Reset progress: confirmed in its dialog, the progress, position and played segments go.
        val again = EditAbFragment.newInstance("ab1")
        again.show(host.supportFragmentManager, "editAb2")
        settle { again.view != null && again.requireView().findViewById<TextView>(R.id.emptyTextView).visibility == View.VISIBLE }
        again.requireView().findViewById<TextView>(R.id.emptyTextView).performClick()
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle {
            db.rows("SELECT progress FROM ab_metadata WHERE ab_id = 'ab1'") == listOf("0") &&
                db.rows("SELECT delete_request FROM ab_playback WHERE ab_id = 'ab1'") == listOf("1") &&
                db.rows("SELECT delete_request FROM ab_played_segment WHERE ab_id = 'ab1'") == listOf("1")
        }
    }
}
