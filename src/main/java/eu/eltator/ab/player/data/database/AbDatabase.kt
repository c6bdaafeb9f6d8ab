/*
 * Defines the Room database that exposes the DAOs and keeps one process-wide instance of it.
 * getInstance hands the app instance to DeviceIdProvider, then returns the stored database or
 * builds it under a lock with the migration chain and an open callback. Each time the database
 * opens, that callback launches row cleanup and a sync on the IO scope.
 */
package eu.eltator.ab.player.data.database

import android.content.Context
import app.audiobook.data.AbBookmarkDao
import app.audiobook.data.AbPlaybackDao
import app.audiobook.data.AbPlaybackReader
import app.audiobook.data.AbStatisticDao
import app.audiobook.data.AudiobookStore
import app.audiobook.data.ChapterDao
import app.audiobook.data.ChapterQueries
import app.audiobook.data.PlayedSegmentDao
import app.coroutine.ApplicationScopes
import dao.FileLocationDao
import db.migrations.DatabaseCleaner
import db.migrations.DeviceIdProvider
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import db.migrations.MediaFolderMigration
import kotlinx.coroutines.launch

abstract class AbDatabase : RoomDatabase() {
    abstract val trackDao: AbBookmarkDao
    abstract val playlistDao: ChapterQueries
    abstract val albumDao: ChapterDao
    abstract val artistDao: AudiobookStore
    abstract val progressDao: FileLocationDao
    abstract val settingsDao: AbPlaybackDao
    abstract val historyDao: AbPlaybackReader
    abstract val queueDao: AbStatisticDao

    companion object {
        /**
         * Volatile so that the unlocked read in getOrCreate sees a reference written by another
         * thread inside the lock.
         */
        @Volatile
        private var INSTANCE: AbDatabase? = null
        private val LOCK = Any()

        // Hands the database to the cleaner in the application scope.
        private class Callback : RoomDatabase.Callback() {

            // Runs on every open, and launches the work so the open is not held up: deleted rows
            // are cleaned through the raw database first, then the sync runs through the Room
            // instance held in INSTANCE.
            override fun onOpen(db: SupportSQLiteDatabase) {
                ApplicationScopes.ioScope.launch {
                    DatabaseCleaner.cleanUpDeletedRows(db)
                    DatabaseCleaner.syncDatabase(INSTANCE!!)
                }
            }
        }

        private fun buildDatabase(context: Context): AbDatabase {
            return Room.databaseBuilder(
                context,
                AbDatabase::class.java,
                "ab_database"
            )
                .allowMainThreadQueries()
                .addMigrations(
                    db.migrations.Migrations.getMigration1To2(),
                    db.migrations.Migrations.getMigration2To3(),
                    db.migrations.Migrations.getMigration3To4(),
                    db.migrations.Migrations.getMigration4To5(),
                    db.migrations.Migrations.getMigration5To6(),
                    MediaFolderMigration(context),
                    db.migrations.Migrations.getMigration7To8(),
                    db.migrations.Migrations.getMigration8To9(),
                    db.migrations.Migrations.getMigration9To10(),
                    db.migrations.Migrations.getMigration10To11(),
                    db.migrations.Migrations.getMigration11To12(),
                )
                .addCallback(Callback())
                .build()
        }

        private fun getOrCreate(context: Context): AbDatabase {
            // Fast path without locking; the second check inside the lock keeps two threads that
            // both saw null from each building a database.
            val current = INSTANCE
            if (current != null) return current
            synchronized(LOCK) {
                val existing = INSTANCE
                if (existing != null) return existing
                val built = buildDatabase(context)
                INSTANCE = built
                return built
            }
        }

        fun getInstance(appContext: Context, appInstance: app.instance.AppInstance): AbDatabase {
            // Runs on every call, before the database is returned or built.
            DeviceIdProvider.setAppInstance(appInstance)
            return getOrCreate(appContext)
        }
    }
}
