/*
 * Writes a database file by hand in its version-1 shape with sample rows, opens it through
 * AbDatabase.getInstance so the migrations run up to version 12, then reads the rows back through
 * the DAOs to check each step. The sample data gives the cleaner that runs on open work to do:
 * ab2's files exist only on dev-old, and bm2 was soft-deleted after dev-old's last sync. The
 * cleaner's copy of ab2's files may not be done when getInstance returns, so the test polls for it
 * before asserting.
 */
package eu.eltator.ab.player.data.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import app.instance.AppInstance
import app.testing.Launcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Robolectric gives the test a real SQLite and an app data directory on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class AbDatabaseUpgradeTest {
    @get:Rule
    val app = Launcher() // the database stays the app's until the test ends

    /**
     * The guid "dev-this" matches a user_device row and the device_guid of ab1's files, so the
     * upgrade and the cleaner treat those rows as this device's. commit does nothing, so nothing
     * about this instance is stored.
     */
    private val thisDevice = object : AppInstance {
        override var guid = "dev-this"
        override val isGuidValid = true
        override fun commit() {}
    }

    /** The tables as the version-1 file holds them (their shape before each migration step). */
    private fun writeVersion1File(app: Application) {
        // The file goes where getDatabasePath puts "ab_database", which is where
        // AbDatabase.getInstance opens it. Its directory is created first so that
        // openOrCreateDatabase can make the file.
        val file = app.getDatabasePath("ab_database").apply { parentFile!!.mkdirs() }
        // use closes this handle before AbDatabase opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            listOf(
                "CREATE TABLE user_device (guid TEXT NOT NULL, device_model TEXT NOT NULL, device_manufacturer TEXT NOT NULL, device_name TEXT, date_added INTEGER NOT NULL, last_sync INTEGER NOT NULL, delete_request INTEGER NOT NULL, PRIMARY KEY(guid))",
                "CREATE TABLE ab_statistic (id TEXT NOT NULL, ab_id TEXT NOT NULL, device_guid TEXT NOT NULL, playback_time INTEGER NOT NULL, interval_bookmark_time INTEGER NOT NULL, voice_memo_time INTEGER NOT NULL, interval_export_time INTEGER NOT NULL, n_interval INTEGER NOT NULL, n_text INTEGER NOT NULL, n_voice_memo INTEGER NOT NULL, n_share_img INTEGER NOT NULL, n_share_audio INTEGER NOT NULL, n_share_text INTEGER NOT NULL, n_share_video INTEGER NOT NULL, n_ig_story INTEGER NOT NULL, n_fb_story INTEGER NOT NULL, upload_date INTEGER NOT NULL, date_added INTEGER NOT NULL, last_update INTEGER NOT NULL, ab_removed INTEGER NOT NULL, PRIMARY KEY(id))",
                "CREATE TABLE export_folders (ab_id TEXT NOT NULL, playback_export_folder TEXT NOT NULL, voice_memo_folder TEXT NOT NULL, delete_request INTEGER NOT NULL, PRIMARY KEY(ab_id))",
                "CREATE TABLE ab_playback (ab_id TEXT NOT NULL, playback_position INTEGER NOT NULL, ab_speed REAL NOT NULL, ab_volume_gain REAL NOT NULL, ab_pitch_factor REAL NOT NULL, ab_skip_silence INTEGER NOT NULL, date_added INTEGER NOT NULL, last_update INTEGER NOT NULL, delete_request INTEGER NOT NULL, PRIMARY KEY(ab_id))",
                "CREATE TABLE ab_bookmark (id TEXT NOT NULL, ab_id TEXT NOT NULL, title TEXT, playback_position INTEGER NOT NULL, playback_duration INTEGER, playback_export_filename TEXT, playback_transcript TEXT, playback_transcript_filename TEXT, note TEXT, note_filename TEXT, voice_memo_length INTEGER, voice_memo_filename TEXT, checked INTEGER NOT NULL, locked INTEGER NOT NULL, category INTEGER NOT NULL, date_added INTEGER NOT NULL, last_update INTEGER NOT NULL, delete_request INTEGER NOT NULL, PRIMARY KEY(id))",
                "CREATE TABLE ab_chapter (id INTEGER NOT NULL, ab_id TEXT NOT NULL, chapter_n INTEGER NOT NULL, chapter_position INTEGER NOT NULL, chapter_length INTEGER NOT NULL, chapter_title TEXT NOT NULL, chapter_author TEXT, date_added INTEGER NOT NULL, last_update INTEGER NOT NULL, delete_request INTEGER NOT NULL, PRIMARY KEY(id))",
                "CREATE TABLE ab_metadata (ab_id TEXT NOT NULL, ab_title TEXT NOT NULL, ab_author TEXT, ab_genre TEXT, ab_cover_uri TEXT, n_files INTEGER NOT NULL, n_chapters INTEGER NOT NULL, total_duration INTEGER NOT NULL, progress REAL NOT NULL, category INTEGER NOT NULL, date_added INTEGER NOT NULL, last_update INTEGER NOT NULL, delete_request INTEGER NOT NULL, PRIMARY KEY(ab_id))",
                "CREATE TABLE ab_played_segment (ab_id TEXT NOT NULL, segment_start INTEGER NOT NULL, segment_end INTEGER NOT NULL, date_added INTEGER NOT NULL, last_update INTEGER NOT NULL, delete_request INTEGER NOT NULL)",
                "CREATE TABLE ab_file_location (id INTEGER NOT NULL, ab_id TEXT NOT NULL, window_n INTEGER NOT NULL, window_playtime INTEGER NOT NULL, window_uri TEXT NOT NULL, file_size INTEGER, origin_uri TEXT NOT NULL, window_title TEXT, window_author TEXT, device_guid TEXT NOT NULL, date_added INTEGER NOT NULL, last_update INTEGER NOT NULL, delete_request INTEGER NOT NULL, PRIMARY KEY(id))",
                "INSERT INTO user_device VALUES ('dev-this', 'Pixel', 'Google', NULL, 10, 10, 0), ('dev-old', 'Moto', 'Motorola', 'old', 5, 50, 0)",
                "INSERT INTO ab_metadata VALUES ('ab1', 'Book One', 'Ann', NULL, NULL, 2, 2, 1, 0.25, 0, 100, 100, 0), ('ab2', 'Book Two', NULL, NULL, NULL, 1, 0, 1, 0, 0, 200, 200, 0), ('ab3', 'Book Three', NULL, NULL, NULL, 0, 0, 5, 0, 0, 300, 300, 0)",
                "INSERT INTO ab_file_location VALUES (1, 'ab1', 0, 1000, 'content://a/1', 10, 'o', 'One 1', NULL, 'dev-this', 100, 100, 0), (2, 'ab1', 1, 2000, 'content://a/2', NULL, 'o', 'One 2', NULL, 'dev-this', 100, 100, 0), (3, 'ab2', 0, 700, 'content://b/1', NULL, 'o', 'Two', NULL, 'dev-old', 200, 200, 0)",
                "INSERT INTO ab_chapter VALUES (7, 'ab1', 1, 0, 9, 'Intro', NULL, 100, 100, 0), (8, 'ab1', 2, 1200, 9, 'Middle', 'Ann', 100, 100, 0)",
                "INSERT INTO ab_playback VALUES ('ab1', 500, 1.5, 1.0, 0.75, 1, 100, 100, 0), ('ab2', 60, 2.0, 1.0, 1.0, 0, 200, 200, 0)",
                "INSERT INTO ab_bookmark VALUES ('bm1', 'ab1', 'First', 1500, 300, NULL, NULL, NULL, 'note', NULL, NULL, NULL, 1, 1, 2, 100, 100, 0), ('bm2', 'ab1', 'Gone', 10, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 0, 0, 100, 110, 1)",
                "INSERT INTO ab_played_segment VALUES ('ab1', 100, 400, 100, 100, 0)",
                "INSERT INTO ab_statistic VALUES ('st1', 'ab1', 'dev-this', 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 100, 100, 0)",
                "INSERT INTO export_folders VALUES ('ab1', '', '', 0)",
            ).forEach(db::execSQL)
            // This sets SQLite's user_version. Opening the file compares it with 12 and runs each
            // migration step from 1 upward.
            db.version = 1
        }
    }

    @Test
    fun versionOneFileUpgradesToTwelveAndReadsBackThroughTheDaos() = runBlocking {
        // Under @Config(application = Application::class) this is a plain Application, not
        // AbApplication.
        val app = RuntimeEnvironment.getApplication()
        writeVersion1File(app)

        val database = AbDatabase.getInstance(app, thisDevice)
        assertEquals(12, database.openHelper.readableDatabase.version)

        // On open the cleaner copies ab2's files (only on dev-old) to this device; wait for it.
        var files = database.progressDao.getAllForGuid("dev-this")
        // Polls at most 100 times, 50 ms apart (about 5 s), until three file rows belong to
        // dev-this. If they never arrive, the assertion below reports what was found.
        for (i in 0 until 100) {
            if (files.size == 3) break
            Thread.sleep(50)
            files = database.progressDao.getAllForGuid("dev-this")
        }
        assertEquals(listOf("ab1", "ab1", "ab2"), files.map { it.abId })
        // ab1's version-1 integer ids 1 and 2 come back unchanged, now as strings. The third row
        // is the copy of ab2's file.
        assertEquals(listOf("1", "2"), files.take(2).map { it.id })
        // The copy carries dev-old's window_playtime of 700.
        assertEquals(700L, files[2].windowPlaytime)

        val bookmarks = database.trackDao.getByAbId("ab1")
        assertEquals(listOf("bm1"), bookmarks.map { it.id })
        assertTrue(bookmarks[0].processed) // "checked" became "processed" (7 -> 8)
        // bm1's version-1 playback_duration of 300 passes through every step.
        assertEquals(300L, bookmarks[0].playbackDuration)
        // No device synced between bm2's adding and its deletion (dev-old last synced before it was added), so the
        // cleaner removed the soft-deleted bm2 for good.
        database.openHelper.readableDatabase.query("SELECT id FROM ab_bookmark").use { assertEquals(1, it.count) }

        // 11 -> 12: total_duration from the files, chapter durations from the next chapter's start.
        assertEquals(3000L, database.albumDao.findChapter("ab1")!!.abTotalDuration)
        assertEquals(5L, database.albumDao.findChapter("ab3")!!.abTotalDuration) // no files: kept
        val chapters = database.playlistDao.getChapters("ab1")
        // ab1's chapters keep their version-1 ids 7 and 8, as strings, in chapter order.
        assertEquals(listOf("7", "8"), chapters.map { it.id })
        // The total is the files' window_playtime summed: 1000 + 2000 = 3000. Chapter 7 starts at
        // 0 and chapter 8 at 1200, so chapter 7 lasts 1200 - 0 = 1200. The last chapter runs to
        // the book's total: 3000 - 1200 = 1800.
        assertEquals(listOf(1200L, 1800L), chapters.map { it.chapterDuration })

        // 8 -> 9: one playback row per device that has the book's files.
        val playback = database.settingsDao.getForAb("ab1", "dev-this")!!
        // The row's id is the book's id followed directly by the device guid: "ab1" + "dev-this".
        assertEquals("ab1dev-this", playback.id)
        assertEquals(1.5f, playback.abSpeed)
        // The pitch comes from version 1's ab_pitch_factor of 0.75. Speed and position keep their
        // values of 1.5 and 500.
        assertEquals(0.75f, playback.abPitch)
        assertEquals(500L, playback.playbackPosition)
        // The cleaner gave ab2 a row on this device with dev-old's settings.
        assertEquals(2.0f, database.settingsDao.getForAb("ab2", "dev-this")!!.abSpeed)

        // ab1's one played segment had no id column in version 1; after the upgrade it reads as
        // "1".
        assertEquals(listOf("1"), database.artistDao.clearCategory("ab1").map { it.id })
        // Its segment_end of 400 from the version-1 row is kept.
        assertEquals(400L, database.artistDao.clearCategory("ab1")[0].segmentEnd)

        val statistics = database.queueDao.getAllForGuid() // this device
        // Only st1 (for ab1) was written, yet ab2 and ab3 also have statistics for this device
        // after open.
        assertEquals(setOf("ab1", "ab2", "ab3"), statistics.map { it.abId }.toSet())
        assertEquals(0, statistics.first { it.id == "st1" }.nShareGarviBex) // 2 -> 3

        val devices = database.historyDao.getAll()
        assertEquals(listOf("dev-old", "dev-this"), devices.map { it.guid })
        // dev-old is another device's row, yet its deviceApi holds the running SDK_INT, so the new
        // column is filled from the device that performs the upgrade.
        assertEquals(Build.VERSION.SDK_INT, devices[0].deviceApi) // 1 -> 2
    }
}
