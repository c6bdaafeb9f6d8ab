/*
 * Two maintenance routines over the app database. syncDatabase visits the abId of every chapter
 * and fills gaps. It adds a playback settings row, copied from the first row getByAbId returns or
 * built from defaults, and a default statistic row. Where the progressDao.deleteSegments list has
 * no entry for the id, it writes file rows for a single device. cleanUpDeletedRows runs raw SQL
 * that removes rows flagged delete_request = 1 from six tables and then from user_device.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.entity.AppAbFileEntity
import app.database.entity.AppAbPlaybackEntity
import app.database.entity.AppStatisticEntity
import app.logging.AppLogger
import eu.eltator.ab.player.data.database.AbDatabase

object DatabaseCleaner {

    suspend fun syncDatabase(database: AbDatabase) {

        // These lists are read once before the loop, and inserts made inside it are not reflected
        // in them. An abId shared by several chapters therefore passes the same checks each time
        // it comes up.
        val playbackStatistics = database.settingsDao.getAllForGuid()
        val queueStatistic = database.queueDao.getAllForGuid()
        val playedSegments = database.progressDao.deleteSegments()
        val chapters = database.albumDao.getAllChapters()
        val bookIds = chapters.map { it.abId }

        bookIds.forEach { abId ->
            if (playbackStatistics.none { it.abId == abId }) {
                val newEntry = database.settingsDao.getByAbId(abId)
                val entity = newEntry.firstOrNull()?.let {
                    AppAbPlaybackEntity(
                        playbackPosition = it.playbackPosition,
                        abSpeed = it.abSpeed,
                        abPitch = it.abPitch,
                        abVolume = it.abVolume,
                        abSkipSilence = it.abSkipSilence,
                        abEqualizerLevels = it.abEqualizerLevels,
                        abId = abId
                    )
                }

                database.settingsDao.insert(entity ?: AppAbPlaybackEntity(abId = abId))
            }
            // A missing statistic row is filled with a default entity carrying only the abId.
            if (queueStatistic.none { it.abId == abId }) {
                val entity = AppStatisticEntity(abId = abId)
                database.queueDao.insert(entity)
            }
            if (playedSegments.none { it.abId == abId }) {
                val fileList = database.progressDao.deleteById(abId)
                // The first file's deviceGuid picks the one device whose files are kept. With no
                // files, return@forEach skips to the next abId, much like continue.
                val deviceGuid = fileList.firstOrNull()?.deviceGuid
                if (deviceGuid == null) {
                    AppLogger.debug("No files for abId")
                    return@forEach
                }

                val localFalls= fileList.filter { it.deviceGuid == deviceGuid }
                val entity = localFalls.map { file -> AppAbFileEntity(
                    windowPlaytime = file.windowPlaytime,
                    abId = file.abId, abWindow = file.abWindow, windowUri = file.windowUri,
                    fileSize = file.fileSize, windowTitle = file.windowTitle, windowAuthor = file.windowAuthor)
                }
                // The first file always matches its own deviceGuid, so whenever this point is
                // reached the list holds at least one entity.
                if (entity.isNotEmpty()) database.progressDao.updateSegmentsBatch(entity)
            }
        }
    }

    /**
     * Each statement deletes rows flagged delete_request = 1 only when no device's last_sync falls
     * strictly between that row's date_added and last_update. A flagged row inside some device's
     * sync window is kept. The content statements consult user_device, so removing devices earlier
     * would change which rows they delete.
     */
    fun cleanUpDeletedRows(db: SupportSQLiteDatabase) {
        db.execSQL("""
                DELETE FROM ab_bookmark
                WHERE delete_request = 1 AND NOT EXISTS (
                    SELECT 1 FROM user_device
                    WHERE last_sync > ab_bookmark.date_added  AND last_sync < ab_bookmark.last_update
                )
            """)

        db.execSQL("""
                DELETE FROM ab_file_location
                WHERE delete_request = 1 AND NOT EXISTS (
                    SELECT 1 FROM user_device
                    WHERE last_sync > ab_file_location.date_added AND last_sync < ab_file_location.last_update
                )
            """)

        db.execSQL("""
                DELETE FROM ab_metadata
                WHERE delete_request = 1 AND NOT EXISTS (
                    SELECT 1 FROM user_device
                    WHERE last_sync > ab_metadata.date_added AND last_sync < ab_metadata.last_update
                )
            """)

        db.execSQL("""
                DELETE FROM ab_playback
                WHERE delete_request = 1 AND NOT EXISTS (
                    SELECT 1 FROM user_device
                    WHERE last_sync > ab_playback.date_added AND last_sync < ab_playback.last_update
                )
            """)

        db.execSQL("""
                DELETE FROM ab_played_segment
                WHERE delete_request = 1 AND NOT EXISTS (
                    SELECT 1 FROM user_device
                    WHERE last_sync > ab_played_segment.date_added AND last_sync < ab_played_segment.last_update
                )
            """)

        db.execSQL("""
                DELETE FROM ab_chapter
                WHERE delete_request = 1 AND NOT EXISTS (
                    SELECT 1 FROM user_device
                    WHERE last_sync > ab_chapter.date_added AND last_sync < ab_chapter.last_update
                )
            """)

        // Devices are deleted last
        db.execSQL("""
                DELETE FROM user_device
                WHERE delete_request = 1 AND NOT EXISTS (
                    SELECT 1 FROM user_device as ud WHERE ud.last_sync > ud.date_added  AND ud.last_sync < user_device.last_sync )"""
        )
    }
}
