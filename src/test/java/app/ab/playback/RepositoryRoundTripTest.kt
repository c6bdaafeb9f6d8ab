package app.ab.playback

import android.app.Application
import androidx.room.Room
import app.database.entity.AbBookmarkEntity
import app.database.entity.AppAbPlaybackEntity
import app.database.entity.NorsaRaEntity
import app.instance.AppInstance
import app.storage.BookmarkFileProvider
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.data.database.AbDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class RepositoryRoundTripTest {

    private lateinit var db: AbDatabase

    @Before
    fun openDatabase() {
        DeviceIdProvider.setAppInstance(object : AppInstance {
            override var guid = "dev-this"
            override val isGuidValid = true
            override fun commit() {}
        })
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AbDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() = db.close()

    @Test
    fun bookmarkRoundTripsAndItsDeleteIsSoft() = runBlocking {
        val noFiles = object : BookmarkFileProvider {
            override fun getFile(abId: String?, filename: String): File? = null
            override fun createFile(abId: String, name: String, extension: String): File? = null
            override fun deleteBookmarkFiles(abId: String) {}
        }
        val noImages = object : ImageFileProvider {
            override fun deleteImages(abId: String) {}
        }
        val repository = BookmarkRepositoryImpl(db.trackDao, noFiles, noImages)
        val bookmark = AbBookmarkEntity("bm1", "ab1", "Title", 1500L, 300L, null, null, null, "note", null, null, null, false, 2, 100L, 100L, false)

        repository.insertAudioBook(bookmark)
        assertEquals(bookmark, repository.observeAudioBook("bm1").first())

        repository.updateTitle("bm1", "Renamed")
        val renamed = repository.observeAudioBook("bm1").first()!!
        assertEquals("Renamed", renamed.title)
        assertTrue(renamed.lastUpdate > 100L) // stamped by the UPDATE

        repository.resetProgress("bm1") // marks the row deleted; reads skip it
        assertNull(repository.observeAudioBook("bm1").first())
        db.openHelper.readableDatabase.query("SELECT delete_request FROM ab_bookmark").use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }

        // Deleting a category hands back its bookmarks (for their files) and deletes them.
        val inCategory = AbBookmarkEntity("bm2", "ab1", null, 10L, null, null, null, null, null, null, null, null, false, 3, 100L, 100L, false)
        repository.insertAudioBook(inCategory)
        assertEquals(listOf(inCategory), repository.updateIndex("ab1", 3))
        assertEquals(emptyList<AbBookmarkEntity>(), repository.observeAudioBookChapters("ab1").first())
    }

    @Test
    fun chaptersRoundTripAndReplacingMarksTheOldOnesDeleted() = runBlocking {
        val repository = ChapterRepositoryImpl(db.playlistDao)
        repository.insertChapters("ab1", listOf(NorsaRaEntity("c1", "ab1", 0, 0L, 1000L, "Whole", null, 100L, 100L, false)))
        val chapters = listOf(
            NorsaRaEntity("c2", "ab1", 0, 0L, 400L, "One", null, 100L, 100L, false),
            NorsaRaEntity("c3", "ab1", 1, 400L, 600L, "Two", "Ann", 100L, 100L, false),
        )

        repository.insertChapters("ab1", chapters)

        assertEquals(chapters, repository.observeChapters("ab1").first())
        assertEquals(chapters[1], repository.clearChapters("c3"))
        assertNull(repository.observeChapter("c1").first())
    }

    @Test
    fun playbackRowRoundTripsForThisDevice() = runBlocking {
        val repository = AbPlaybackRepository2(db.settingsDao, db.artistDao, db.albumDao)
        val row = AppAbPlaybackEntity("p1", "ab1", 500L, 1.5f, 1.0f, 0.75f, true, "1,2", "dev-this", 100L, 100L, false)

        repository.updateAbPlayback(row) // written on the IO scope
        assertEquals(row, withTimeout(30_000) { repository.observeAbState("ab1").first { it != null } })
        assertEquals(row, repository.loadAbPlayback("ab1"))

        repository.resetAbPlayback("ab1")
        assertNull(withTimeout(30_000) { repository.observeAbState("ab1").first { it == null } })
    }
}
