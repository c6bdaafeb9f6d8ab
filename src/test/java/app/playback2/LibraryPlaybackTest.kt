/*
 * Checks MediaLibrary and PlaybackTracker directly against an in-memory Room database, with no
 * Koin. openDatabase runs before each test: it fixes the device id provider's guid, builds a fresh
 * database and creates the two repositories both classes take. closeDatabase closes the database
 * after each test. One test checks that a book's playlist holds only this device's files in window
 * order. The other checks that overlapping played segments collapse into one and that the
 * resulting progress is stored.
 */
package app.playback2

import android.app.Application
import androidx.room.Room
import app.ab.playback.AbPlaybackRepository2
import app.ab.playback.ListeningStatisticsRepositoryImpl
import app.database.entity.AbMetadataEntity
import app.database.entity.AbPlayedSegmentEntity
import app.database.entity.AppAbFileEntity
import app.instance.AppInstance
import app.playback.session.MediaPlayableItem
import app.progress.ProgressSink.RecalculateProgressResult
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.data.database.AbDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class LibraryPlaybackTest {

    private lateinit var db: AbDatabase
    private lateinit var playback: AbPlaybackRepository2
    private lateinit var books: ListeningStatisticsRepositoryImpl

    @Before
    fun openDatabase() {
        // The guid "dev-this" is the value a file row's device column must match to count as this
        // device's. It is set before any file rows are written or read.
        DeviceIdProvider.setAppInstance(object : AppInstance {
            override var guid = "dev-this"
            override val isGuidValid = true
            override fun commit() {}
        })
        // Main-thread queries are allowed because the tests call the DAOs from runBlocking on the
        // test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AbDatabase::class.java)
            .allowMainThreadQueries().build()
        playback = AbPlaybackRepository2(db.settingsDao, db.artistDao, db.albumDao)
        books = ListeningStatisticsRepositoryImpl(db.albumDao, db.progressDao, db.playlistDao)
    }

    @After
    fun closeDatabase() = db.close()

    /**
     * The same book row for both tests, with two files; only the total duration differs.
     */
    private fun book(totalDuration: Long) =
        AbMetadataEntity("ab1", "Book", "Ann", null, null, 2, 0, totalDuration, 0f, 0, 1L, 1L, false)

    @Test
    fun playlistIsTheBooksFilesOnThisDeviceInOrder() = runBlocking {
        db.albumDao.saveChapter(book(3_000L))
        // f2 is given before f1, and f9 shares window 0 but belongs to "dev-old". The expected
        // playlist therefore shows both the sorting by window and the filtering by device.
        db.progressDao.updateSegmentsBatch(listOf(
            AppAbFileEntity("f2", "ab1", 1, 2_000L, "content://b/2", null, null, null, "dev-this", 1L, 1L, false),
            AppAbFileEntity("f1", "ab1", 0, 1_000L, "content://b/1", null, null, null, "dev-this", 1L, 1L, false),
            AppAbFileEntity("f9", "ab1", 0, 999L, "content://other", null, null, null, "dev-old", 1L, 1L, false),
        ))
        // Parts are numbered 1 and 2 of 2, one for each file kept, with the book's title and
        // author copied into each.
        val library = MediaLibrary(playback, books)

        assertEquals(
            MediaPlayableItem("ab1", listOf(
                MediaPlayableItem.Part("content://b/1", 1_000L, "Book", "Ann", "Book", "audiobook", 1, 2, null),
                MediaPlayableItem.Part("content://b/2", 2_000L, "Book", "Ann", "Book", "audiobook", 2, 2, null),
            )),
            library.getPlaylist("ab1"),
        )
        // An id with no book gives null, not an empty playlist.
        assertNull(library.getPlaylist("unknown"))
    }

    @Test
    fun startProgressMergesTouchingSegmentsIntoTheNewestAndStoresTheProgress() = runBlocking {
        db.albumDao.saveChapter(book(10_000L))
        db.artistDao.applyUpdate(AbPlayedSegmentEntity("s1", "ab1", 0L, 3_000L, 1L, 1L, false))
        // s1 covers 0–3000 and s2 covers 2500–5000, so they overlap. They merge into 0–5000 and
        // keep the id of s2, whose timestamps are the newer ones.
        db.artistDao.applyUpdate(AbPlayedSegmentEntity("s2", "ab1", 2_500L, 5_000L, 2L, 2L, false))

        val result = PlaybackTracker(playback, books).startProgress("ab1", 100L, 10_000L).await()

        // The second value is the played share: 5,000 of 10,000 ms gives 0.5.
        assertEquals(RecalculateProgressResult(0f, 0.5f), result)
        withTimeout(30_000) { // the merge and the progress are written on the IO scope
            // Polls every 20 ms until one segment remains and the stored progress is 0.5. If this
            // takes more than 30 s, withTimeout throws and the test fails.
            while (db.artistDao.clearCategory("ab1").size != 1 || db.albumDao.findChapter("ab1")!!.progress != 0.5f) delay(20)
        }
        // single() fails if the merge left more than one segment.
        val merged = db.artistDao.clearCategory("ab1").single()
        assertEquals(listOf("s2", 0L, 5_000L), listOf(merged.id, merged.segmentStart, merged.segmentEnd))
    }
}
