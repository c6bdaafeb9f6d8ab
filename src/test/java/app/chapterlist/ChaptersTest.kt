package app.chapterlist

import app.testing.settle
import analytics.AbEditEvents
import analytics.ChapterListTracker
import analytics.MimeNiaTracker
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.ab.playback.AbPlaybackRepository2
import app.ab.playback.ChapterRepositoryImpl
import app.ab.playback.ListeningStatisticsRepositoryImpl
import app.analytics.Analytics
import app.artwork.ArtworkSource
import app.audiobook2.AudiobookActions
import app.audiobook4.AudioBookRepository
import app.database.entity.AbMetadataEntity
import app.database.entity.NorsaRaEntity
import app.editor.ChapterModule
import app.editor.EditChapterFragment
import app.instance.AppInstance
import app.playback7.ChapterService
import app.session.RecordingSession
import app.toast.Toaster
import connector.MediaServiceConnector
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.session.PlayerController
import playback.PlayerHolder

/**
 * The chapter list, the chapter editor and its start picker (ChapterListFragment,
 * EditChapterFragment, EditChPositionFragment over their view models, bound by
 * app.editor.ChapterModule), hosted in an activity over an in-memory database. The playback
 * service can't run here: the connector is a stand-in player that holds a book, a position and a
 * play state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class ChaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: AbDatabase
    private val actions = AudiobookActions()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val opened = mutableListOf<AudiobookActions.AbEvent.EditChapter>()

    /** A player that has nothing loaded until asked, and then sits at the position asked for. */
    private val player = object : MediaServiceConnector by PlayerController(PlayerHolder()) {
        val abId = MutableStateFlow<String?>(null)
        val playing = MutableStateFlow(false)
        val position = MutableStateFlow(20_000L)
        override fun getAbIdState(): StateFlow<String?> = abId
        override fun getPlayingState(): StateFlow<Boolean> = playing
        override fun getPositionFlow(): StateFlow<Long> = position
        override fun getPosition(): Long = position.value
        override fun getDuration(): Long = 60_000L
        override fun loadAb(abId: String, positionMs: Long?, playWhenReady: Boolean?) {
            this.abId.value = abId
            positionMs?.let { position.value = it }
            playing.value = playWhenReady == true
        }
        override fun seekTo(positionMs: Long) { position.value = positionMs }
        override fun pause() { playing.value = false }
        override fun resume() { playing.value = true }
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
        val noArtwork = object : ArtworkSource {
            override val updates = MutableSharedFlow<Unit>()
            override suspend fun resolveArtworkFile(abId: String, uri: Uri?, title: String, author: String): File? = null
            override fun prefetchArtwork(abId: String) {}
            override fun getArtworkFile(abId: String): File? = null
            override fun storeArtwork(abId: String, artwork: Bitmap) {}
        }
        startKoin {
            modules(
                module {
                    single { actions }
                    single { RecordingSession(books, noArtwork, AbPlaybackRepository2(db.settingsDao, db.artistDao, db.albumDao)) }
                    single { AudioBookRepository(ChapterService(ChapterRepositoryImpl(db.playlistDao), books)) }
                    single<MediaServiceConnector> { player }
                    single { Analytics(AbEditEvents(), ChapterListTracker()) }
                    single<mimenia.SourceConfig> { MimeNiaTracker() }
                    single { Toaster() }
                },
                ChapterModule.module(),
            )
        }
        runBlocking {
            db.albumDao.saveChapter(AbMetadataEntity("ab1", "Book", "Ann", null, null, 1, 1, 60_000L, 0f, 0, 1L, 1L, false))
            ChapterRepositoryImpl(db.playlistDao).insertChapters("ab1", listOf(NorsaRaEntity("c1", "ab1", 0, 0L, 60_000L, "Whole", null, 1L, 1L, false)))
        }
        // The launcher opens the chapter editor on this event; it is not in the build yet.
        scope.launch { actions.getEventFlow().collect { if (it is AudiobookActions.AbEvent.EditChapter) opened += it } }
    }

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
        db.close()
    }

    private fun chapters(): List<String> = db.openHelper.readableDatabase.query(
        "SELECT chapter_title, chapter_position, chapter_duration FROM ab_chapter WHERE ab_id = 'ab1' AND delete_request = 0 ORDER BY chapter_position"
    ).use { c -> generateSequence { if (c.moveToNext()) "${c.getString(0)}|${c.getLong(1)}|${c.getLong(2)}" else null }.toList() }

    @Test
    fun addingRenamingAndMovingAChapterAreStored() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

        // The list shows the book's one chapter; "add" puts a chapter at the playback position.
        val list = ChapterListFragment.newInstance("ab1")
        list.show(host.supportFragmentManager, "chapters")
        settle { list.view?.findViewById<RecyclerView>(R.id.ch_list_items)?.adapter?.itemCount == 1 }
        list.requireView().findViewById<View>(R.id.ch_list_add).performClick()
        settle { opened.isNotEmpty() && chapters().size == 2 }
        assertEquals(listOf("Whole|0|20000", "|20000|40000"), chapters())
        val added = opened.single()
        assertEquals(true, added.isNew)

        // The new chapter opens in the editor: a title, then back, renames it.
        val editor = EditChapterFragment.newInstance(added.chapter, added.isNew, added.isAlone)
        editor.show(host.supportFragmentManager, "editChapter")
        settle { editor.view?.findViewById<Toolbar>(R.id.toolbar)?.title?.toString() == "New chapter" }
        editor.requireView().findViewById<TextView>(R.id.input_field).apply { text = "Intro"; clearFocus() }
        (editor.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        settle { chapters() == listOf("Whole|0|20000", "Intro|20000|40000") }

        // Its start moves in the picker: play, five seconds on, set.
        val again = EditChapterFragment.newInstance(added.chapter, false, false)
        again.show(host.supportFragmentManager, "editChapter2")
        settle { again.view?.findViewById<TextView>(R.id.input_field)?.text?.toString() == "Intro" }
        again.requireView().findViewById<View>(R.id.action_button).performClick()
        settle { again.view?.findViewById<View>(R.id.cp_fast_forward_button) != null }
        again.requireView().findViewById<View>(R.id.cp_fast_forward_button).performClick()
        again.requireView().findViewById<View>(R.id.cp_done_button).performClick()
        settle { chapters() == listOf("Whole|0|25000", "Intro|25000|35000") }
        // The picker closes and the editor is back.
        settle { again.view?.findViewById<View>(R.id.cp_done_button) == null }
    }
}
