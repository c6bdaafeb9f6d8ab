package eu.eltator.ab.player.media.data.database

import android.content.Context
import android.os.Build
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.eltator.ab.player.media.data.database.dao.BookmarkDao
import eu.eltator.ab.player.media.data.database.dao.ChapterDao
import eu.eltator.ab.player.media.data.database.dao.DeviceDao
import eu.eltator.ab.player.media.data.database.dao.FileLocationDao
import eu.eltator.ab.player.media.data.database.dao.MetadataDao
import eu.eltator.ab.player.media.data.database.dao.PlaybackDao
import eu.eltator.ab.player.media.data.database.dao.PlayedSegmentDao
import eu.eltator.ab.player.media.data.database.dao.StatisticDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.player.core.app.model.instance.AppInstance

private const val DATABASE_NAME = "ab_database"

/**
 * Builds and returns the database
 */
abstract class AbDatabase : RoomDatabase() {
    abstract fun getTrackDao(): PlaybackDao
    abstract fun getPlaylistDao(): PlayedSegmentDao
    abstract fun getBookmarkDao(): StatisticDao
    abstract fun getSettingsDao(): DeviceDao
    abstract fun getAlbumDao(): BookmarkDao
    abstract fun getArtistDao(): ChapterDao
    abstract fun getGenreDao(): FileLocationDao
    abstract fun getFolderDao(): MetadataDao

    companion object {
        // Singleton functionality; only one instance should be created!
        @Volatile
        private var INSTANCE: AbDatabase? = null
        private val LOCK = Any()

        private fun buildDatabase(
            context: Context, appInstance: AppInstance, dispatcher: CoroutineDispatcher
        ): AbDatabase {

            val builder =
                Room.databaseBuilder(context, AbDatabase::class.java, DATABASE_NAME)
            builder.allowMainThreadQueries()
            // Only the first external media directory is used. It is null above R, and
            // Migration9to10 receives that null.
            val externalRoot = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                context.externalMediaDirs[0].canonicalPath
            } else {
                // Above Android R getExternalMediaDirs returns the associated volume
                // with every storage type (e.g. ext sd card), so it is not used here.
                null
            }
            // Each migration moves the schema up one version, so a database at any version from 4
            // reaches 14 through this chain.
            builder.addMigrations(
                migration4To5(),
                migration5To6(),
                migration6To7(),
                migration7To8(),
                migration8To9(),
                Migration9to10(appInstance, externalRoot),
                migration10To11(),
                migration11To12(),
                migration12To13(),
                migration13To14()
            )
            builder.addCallback(AbDatabaseCallback(dispatcher))

            return builder.build()
        }

        /**
         * Returns the database, building it on the first call.
         * @param dispatcher is the dispatcher that runs the initialization when the database is opened
         */
        fun getDatabase(
            context: Context,
            appInstance: AppInstance,
            dispatcher: CoroutineDispatcher = Dispatchers.IO
        ): AbDatabase {

            // Registers the appInstance before the database is built
            AppInstanceHolder.register(appInstance)

            // Double-checked locking. INSTANCE is volatile, so a thread reading it outside the
            // lock sees a fully built database. Once built, later calls ignore their appInstance
            // and dispatcher.
            return getInstance() ?: synchronized(getLock()) {
                // another thread may have created the database in between
                val t = getInstance()
                if (t != null) return t
                // database has not been created yet, so it's safe to create it.
                val newDb = buildDatabase(context, appInstance, dispatcher)
                // Stored while still holding the lock, so a waiting thread finds it on its second
                // check and does not build a second database.
                setInstance(newDb)
                newDb
            }
        }

        private fun setInstance(database: AbDatabase?) {
            INSTANCE = database
        }

        private fun getInstance(): AbDatabase? {
            return INSTANCE
        }

        /**
         * Public, so code synchronizing on this lock blocks database creation while it holds it.
         */
        fun getLock(): Any {
            return LOCK
        }

        private class AbDatabaseCallback(private val dispatcher: CoroutineDispatcher) :
            RoomDatabase.Callback() {
            /**
             * Called when the database is opened; runs the initializer on [dispatcher]
             */
            override fun onOpen(db: SupportSQLiteDatabase) {
                GlobalScope.launch(dispatcher) {
                    DatabaseInitializer.prepare(db)
                    // Relies on INSTANCE having been set before this coroutine runs. onOpen runs
                    // on every open, so prepare and initialize run each time.
                    DatabaseInitializer.initialize(getInstance()!!)
                }
            }
        }
    }
}
