/*
 * Defines the SQLite schema behind AbDatabase and hands out its data-access objects.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates eight tables
 * and forwards lifecycle events to any registered callbacks. The schema version 11, the identity
 * hash and the CREATE statements must stay in step with the column maps in onValidateSchema, or
 * opening fails. onOpen stores the opened connection and starts the invalidation tracker, whose
 * table list comes from createInvalidationTracker. Each DAO getter builds its implementation on
 * first call, against this database instance, and then returns the cached object.
 */
package eu.eltator.ab.player.media.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import eu.eltator.ab.player.media.data.database.dao.BookmarkDao;
import eu.eltator.ab.player.media.data.database.dao.BookmarkDaoImpl;
import eu.eltator.ab.player.media.data.database.dao.ChapterDao;
import eu.eltator.ab.player.media.data.database.dao.ChapterDaoImpl;
import eu.eltator.ab.player.media.data.database.dao.DeviceDao;
import eu.eltator.ab.player.media.data.database.dao.DeviceDaoImpl;
import eu.eltator.ab.player.media.data.database.dao.FileLocationDao;
import eu.eltator.ab.player.media.data.database.dao.FileLocationDaoImpl;
import eu.eltator.ab.player.media.data.database.dao.MetadataDao;
import eu.eltator.ab.player.media.data.database.dao.MetadataDaoImpl;
import eu.eltator.ab.player.media.data.database.dao.PlaybackDao;
import eu.eltator.ab.player.media.data.database.dao.PlaybackDaoImpl;
import eu.eltator.ab.player.media.data.database.dao.PlayedSegmentDao;
import eu.eltator.ab.player.media.data.database.dao.PlayedSegmentDaoImpl;
import eu.eltator.ab.player.media.data.database.dao.StatisticDao;
import eu.eltator.ab.player.media.data.database.dao.StatisticDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclass of AbDatabase that overrides the open-helper and invalidation-tracker factories and the
 * eight DAO getters; all schema knowledge the runtime checks against lives in this class.
 */
@SuppressWarnings("unchecked")
public final class AbDatabase_Impl extends AbDatabase {
  /**
   * Lazily created DAO, read without a lock on the fast path; volatile makes a fully constructed
   * instance visible to other threads once one thread has assigned it. Filled only by getAlbumDao.
   */
  private volatile BookmarkDao cachedBookmarkDao;

  /**
   * Holds the ChapterDaoImpl built by getArtistDao; null until that getter first runs.
   */
  private volatile ChapterDao cachedChapterDao;

  /**
   * Holds the FileLocationDaoImpl built by getGenreDao; null until first use.
   */
  private volatile FileLocationDao cachedFileLocationDao;

  /**
   * Holds the MetadataDaoImpl built by getFolderDao; null until first use.
   */
  private volatile MetadataDao cachedMetadataDao;

  /**
   * Holds the PlaybackDaoImpl built by getTrackDao; null until first use.
   */
  private volatile PlaybackDao cachedPlaybackDao;

  /**
   * Holds the PlayedSegmentDaoImpl built by getPlaylistDao; null until first use.
   */
  private volatile PlayedSegmentDao cachedPlayedSegmentDao;

  /**
   * Holds the StatisticDaoImpl built by getBookmarkDao; null until first use.
   */
  private volatile StatisticDao cachedStatisticDao;

  /**
   * Holds the DeviceDaoImpl built by getSettingsDao; null until first use.
   */
  private volatile DeviceDao cachedDeviceDao;

  /**
   * Called by the base class when the database is set up; it only builds the helper, and the
   * database file is opened later on first access.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 passed to the delegate is the schema version: when the stored version differs,
    // RoomOpenHelper runs the configured migrations between onPreMigrate and onPostMigrate and
    // then validates. The two strings after the delegate are the identity hash and the legacy
    // hash; on open RoomOpenHelper compares the identity_hash stored in room_master_table against
    // them and refuses to open on a mismatch.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Runs for a brand-new database file and again after dropAllTables on a destructive
      // migration. No table declares a foreign key, so the order of the statements does not
      // matter.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Bookmark table with 17 columns keyed by the text id. Like five other tables it carries
        // ab_id, date_added, last_update and delete_request; columns without NOT NULL accept null,
        // which must match the notNull false entries in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ab_bookmark` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `title` TEXT, `playback_position` INTEGER NOT NULL, `playback_duration` INTEGER, `playback_export_filename` TEXT, `playback_transcript` TEXT, `playback_transcript_filename` TEXT, `note` TEXT, `note_filename` TEXT, `voice_memo_length` INTEGER, `voice_memo_filename` TEXT, `processed` INTEGER NOT NULL, `category` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Chapter table, nine columns keyed by id; chapter_title is required while chapter_author
        // may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ab_chapter` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `chapter_n` INTEGER NOT NULL, `chapter_position` INTEGER NOT NULL, `chapter_title` TEXT NOT NULL, `chapter_author` TEXT, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // File-location table, twelve columns keyed by id. device_guid is NOT NULL here, as in
        // ab_playback and ab_statistic, so each of those rows must name a device.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ab_file_location` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `window_n` INTEGER NOT NULL, `window_playtime` INTEGER NOT NULL, `window_uri` TEXT NOT NULL, `file_size` INTEGER, `window_title` TEXT, `window_author` TEXT, `device_guid` TEXT NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Metadata is the only table keyed by ab_id itself, so it holds at most one row per ab_id,
        // while the other tables can hold many rows with the same ab_id. progress is stored as
        // REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ab_metadata` (`ab_id` TEXT NOT NULL, `ab_title` TEXT NOT NULL, `ab_author` TEXT, `ab_genre` TEXT, `ab_cover_uri` TEXT, `n_files` INTEGER NOT NULL, `n_chapters` INTEGER NOT NULL, `total_duration` INTEGER NOT NULL, `progress` REAL NOT NULL, `category` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`ab_id`))");
        // Playback table keyed by id; speed, volume gain and pitch factor are REAL,
        // ab_skip_silence is an INTEGER flag, and equalizer levels are kept as nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ab_playback` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `playback_position` INTEGER NOT NULL, `ab_speed` REAL NOT NULL, `ab_volume_gain` REAL NOT NULL, `ab_pitch_factor` REAL NOT NULL, `ab_skip_silence` INTEGER NOT NULL, `ab_equalizer_levels` TEXT, `device_guid` TEXT NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Played-segment table keyed by id; segment_start and segment_end are both required, and
        // the schema itself places no rule on their order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ab_played_segment` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `segment_start` INTEGER NOT NULL, `segment_end` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Statistic table with 21 columns keyed by id. It has ab_removed where the other ab_
        // tables have delete_request, and upload_date is NOT NULL, so every row must supply a
        // value for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ab_statistic` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `device_guid` TEXT NOT NULL, `playback_time` INTEGER NOT NULL, `interval_bookmark_time` INTEGER NOT NULL, `voice_memo_time` INTEGER NOT NULL, `interval_export_time` INTEGER NOT NULL, `n_interval` INTEGER NOT NULL, `n_text` INTEGER NOT NULL, `n_voice_memo` INTEGER NOT NULL, `n_share_img` INTEGER NOT NULL, `n_share_audio` INTEGER NOT NULL, `n_share_voice_memo` INTEGER NOT NULL, `n_share_text` INTEGER NOT NULL, `n_share_video` INTEGER NOT NULL, `n_ig_story` INTEGER NOT NULL, `n_fb_story` INTEGER NOT NULL, `upload_date` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `ab_removed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Device table keyed by guid rather than id, with last_sync in place of last_update and no
        // ab_id column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_device` (`guid` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_manufacturer` TEXT NOT NULL, `device_name` TEXT, `device_api` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_sync` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        // Bookkeeping table that RoomOpenHelper reads to check the schema identity on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so a rerun after a
        // destructive drop overwrites the stored hash instead of failing on the primary key. The
        // value must equal the identity hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77253451842803b989e3f705d4e42e91')");
      }

      // Used on the destructive path, when no migration covers the version change and the
      // configuration permits dropping data. The bookkeeping table is left in place and gets its
      // row replaced when createAllTables runs afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops each of the eight entity tables; IF EXISTS lets this succeed on a file where some
        // tables were never created.
        db.execSQL("DROP TABLE IF EXISTS `ab_bookmark`");
        db.execSQL("DROP TABLE IF EXISTS `ab_chapter`");
        db.execSQL("DROP TABLE IF EXISTS `ab_file_location`");
        db.execSQL("DROP TABLE IF EXISTS `ab_metadata`");
        db.execSQL("DROP TABLE IF EXISTS `ab_playback`");
        db.execSQL("DROP TABLE IF EXISTS `ab_played_segment`");
        db.execSQL("DROP TABLE IF EXISTS `ab_statistic`");
        db.execSQL("DROP TABLE IF EXISTS `user_device`");
        // mCallbacks stays null when no callbacks were registered, so each forwarding loop is
        // guarded.
        if (AbDatabase_Impl.this.mCallbacks != null) {
          // The size is read once and callbacks are invoked in registration order, each after all
          // tables are gone.
          final int _size = AbDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AbDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a newly created file, after createAllTables, so registered callbacks can
      // seed data into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Same null guard and in-order forwarding as in dropAllTables.
        if (AbDatabase_Impl.this.mCallbacks != null) {
          final int _size = AbDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AbDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the live connection before anything else, so the base class and the tracker work
        // against this database.
        AbDatabase_Impl.this.mDatabase = db;
        // Sets up change tracking on this connection before user callbacks run, so writes made in
        // a callback's onOpen already notify observers.
        AbDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Forwards the open event in registration order, if any callbacks exist.
        if (AbDatabase_Impl.this.mCallbacks != null) {
          final int _size = AbDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AbDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No preparation is needed before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // Runs after migrations and before validation.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes the triggers the library keeps for full-text-search tables; with no such tables
        // registered here, it only clears any a migration may have left.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected shape of each table, reads the actual shape from the database with
      // TableInfo.read, and compares them with equals. The first table that differs ends the check
      // with a false result and a message naming the table, the entity class and both shapes;
      // later tables are then not inspected.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map capacity equals the column count, 17 here. Each Column holds the name, the type
        // affinity, the notNull flag, the primary-key position (1 for the single key column id, 0
        // for the rest), a null default value and its origin.
        final HashMap<String, TableInfo.Column> _columnsAbBookmark = new HashMap<String, TableInfo.Column>(17);
        _columnsAbBookmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("playback_position", new TableInfo.Column("playback_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("playback_duration", new TableInfo.Column("playback_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("playback_export_filename", new TableInfo.Column("playback_export_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("playback_transcript", new TableInfo.Column("playback_transcript", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("playback_transcript_filename", new TableInfo.Column("playback_transcript_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("note_filename", new TableInfo.Column("note_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("voice_memo_length", new TableInfo.Column("voice_memo_length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("voice_memo_filename", new TableInfo.Column("voice_memo_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("processed", new TableInfo.Column("processed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbBookmark.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so an existing table that declares one fails the
        // comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbBookmark = new HashSet<TableInfo.Index>(0);
        // Expected shape for ab_bookmark, assembled from the column map and the two empty sets.
        final TableInfo _infoAbBookmark = new TableInfo("ab_bookmark", _columnsAbBookmark, _foreignKeysAbBookmark, _indicesAbBookmark);
        // Actual shape as stored in the open database, whatever any migration produced.
        final TableInfo _existingAbBookmark = TableInfo.read(db, "ab_bookmark");
        // A differing column type, nullability or key position makes the table unequal and stops
        // validation here.
        if (! _infoAbBookmark.equals(_existingAbBookmark)) {
          // The message puts the table name first, then the entity class in parentheses, then the
          // Expected and Found dumps, for example ab_bookmark(...AbBookmark) followed by both
          // column sets.
          return new RoomOpenHelper.ValidationResult(false, "ab_bookmark(eu.eltator.ab.player.media.data.database.entities.AbBookmark).\n"
                  + " Expected:\n" + _infoAbBookmark + "\n"
                  + " Found:\n" + _existingAbBookmark);
        }
        // Same pattern for ab_chapter with nine columns; the entity class it reports is NorsaRa.
        final HashMap<String, TableInfo.Column> _columnsNorsaRa = new HashMap<String, TableInfo.Column>(9);
        _columnsNorsaRa.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorsaRa.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorsaRa.put("chapter_n", new TableInfo.Column("chapter_n", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorsaRa.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorsaRa.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorsaRa.put("chapter_author", new TableInfo.Column("chapter_author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorsaRa.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorsaRa.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorsaRa.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNorsaRa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNorsaRa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNorsaRa = new TableInfo("ab_chapter", _columnsNorsaRa, _foreignKeysNorsaRa, _indicesNorsaRa);
        final TableInfo _existingNorsaRa = TableInfo.read(db, "ab_chapter");
        // Stops at ab_chapter if it differs, so later tables are not inspected.
        if (! _infoNorsaRa.equals(_existingNorsaRa)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_chapter(eu.eltator.ab.player.media.data.database.entities.NorsaRa).\n"
                  + " Expected:\n" + _infoNorsaRa + "\n"
                  + " Found:\n" + _existingNorsaRa);
        }
        // ab_file_location with twelve columns, reported against AppAbFile.
        final HashMap<String, TableInfo.Column> _columnsAbFileLocation = new HashMap<String, TableInfo.Column>(12);
        _columnsAbFileLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("window_n", new TableInfo.Column("window_n", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("window_playtime", new TableInfo.Column("window_playtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("window_uri", new TableInfo.Column("window_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("file_size", new TableInfo.Column("file_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("window_title", new TableInfo.Column("window_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("window_author", new TableInfo.Column("window_author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // device_guid must be NOT NULL here to match the CREATE statement.
        _columnsAbFileLocation.put("device_guid", new TableInfo.Column("device_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbFileLocation.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbFileLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbFileLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbFileLocation = new TableInfo("ab_file_location", _columnsAbFileLocation, _foreignKeysAbFileLocation, _indicesAbFileLocation);
        final TableInfo _existingAbFileLocation = TableInfo.read(db, "ab_file_location");
        if (! _infoAbFileLocation.equals(_existingAbFileLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_file_location(eu.eltator.ab.player.media.data.database.entities.AppAbFile).\n"
                  + " Expected:\n" + _infoAbFileLocation + "\n"
                  + " Found:\n" + _existingAbFileLocation);
        }
        // ab_metadata with thirteen columns; here ab_id itself holds primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsAbMetadata = new HashMap<String, TableInfo.Column>(13);
        _columnsAbMetadata.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("ab_title", new TableInfo.Column("ab_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("ab_author", new TableInfo.Column("ab_author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("ab_genre", new TableInfo.Column("ab_genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("ab_cover_uri", new TableInfo.Column("ab_cover_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("n_files", new TableInfo.Column("n_files", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("n_chapters", new TableInfo.Column("n_chapters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("total_duration", new TableInfo.Column("total_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // progress is the REAL column; declaring it INTEGER in either place would make validation
        // fail.
        _columnsAbMetadata.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbMetadata.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbMetadata = new TableInfo("ab_metadata", _columnsAbMetadata, _foreignKeysAbMetadata, _indicesAbMetadata);
        final TableInfo _existingAbMetadata = TableInfo.read(db, "ab_metadata");
        if (! _infoAbMetadata.equals(_existingAbMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_metadata(eu.eltator.ab.player.media.data.database.entities.AbMetadata).\n"
                  + " Expected:\n" + _infoAbMetadata + "\n"
                  + " Found:\n" + _existingAbMetadata);
        }
        // ab_playback with twelve columns, reported against AppAbPlayback.
        final HashMap<String, TableInfo.Column> _columnsAbPlayback = new HashMap<String, TableInfo.Column>(12);
        _columnsAbPlayback.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayback.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayback.put("playback_position", new TableInfo.Column("playback_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three REAL columns here must match the REAL declarations in the CREATE statement for
        // ab_playback.
        _columnsAbPlayback.put("ab_speed", new TableInfo.Column("ab_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayback.put("ab_volume_gain", new TableInfo.Column("ab_volume_gain", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayback.put("ab_pitch_factor", new TableInfo.Column("ab_pitch_factor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The skip-silence flag is checked as a required INTEGER.
        _columnsAbPlayback.put("ab_skip_silence", new TableInfo.Column("ab_skip_silence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Equalizer levels are the only nullable column in this table besides none else, matching
        // the TEXT column without NOT NULL.
        _columnsAbPlayback.put("ab_equalizer_levels", new TableInfo.Column("ab_equalizer_levels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayback.put("device_guid", new TableInfo.Column("device_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayback.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayback.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayback.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbPlayback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbPlayback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbPlayback = new TableInfo("ab_playback", _columnsAbPlayback, _foreignKeysAbPlayback, _indicesAbPlayback);
        final TableInfo _existingAbPlayback = TableInfo.read(db, "ab_playback");
        if (! _infoAbPlayback.equals(_existingAbPlayback)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_playback(eu.eltator.ab.player.media.data.database.entities.AppAbPlayback).\n"
                  + " Expected:\n" + _infoAbPlayback + "\n"
                  + " Found:\n" + _existingAbPlayback);
        }
        // ab_played_segment with seven columns, the smallest table.
        final HashMap<String, TableInfo.Column> _columnsAbPlayedSegment = new HashMap<String, TableInfo.Column>(7);
        _columnsAbPlayedSegment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayedSegment.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayedSegment.put("segment_start", new TableInfo.Column("segment_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayedSegment.put("segment_end", new TableInfo.Column("segment_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayedSegment.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayedSegment.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbPlayedSegment.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbPlayedSegment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbPlayedSegment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbPlayedSegment = new TableInfo("ab_played_segment", _columnsAbPlayedSegment, _foreignKeysAbPlayedSegment, _indicesAbPlayedSegment);
        final TableInfo _existingAbPlayedSegment = TableInfo.read(db, "ab_played_segment");
        if (! _infoAbPlayedSegment.equals(_existingAbPlayedSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_played_segment(eu.eltator.ab.player.media.data.database.entities.AbPlayedSegment).\n"
                  + " Expected:\n" + _infoAbPlayedSegment + "\n"
                  + " Found:\n" + _existingAbPlayedSegment);
        }
        // ab_statistic with 21 columns, so the capacity is 21.
        final HashMap<String, TableInfo.Column> _columnsAbStatistic = new HashMap<String, TableInfo.Column>(21);
        _columnsAbStatistic.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("device_guid", new TableInfo.Column("device_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("playback_time", new TableInfo.Column("playback_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("interval_bookmark_time", new TableInfo.Column("interval_bookmark_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("voice_memo_time", new TableInfo.Column("voice_memo_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("interval_export_time", new TableInfo.Column("interval_export_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_interval", new TableInfo.Column("n_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_text", new TableInfo.Column("n_text", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_voice_memo", new TableInfo.Column("n_voice_memo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_share_img", new TableInfo.Column("n_share_img", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_share_audio", new TableInfo.Column("n_share_audio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_share_voice_memo", new TableInfo.Column("n_share_voice_memo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_share_text", new TableInfo.Column("n_share_text", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_share_video", new TableInfo.Column("n_share_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_ig_story", new TableInfo.Column("n_ig_story", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("n_fb_story", new TableInfo.Column("n_fb_story", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("upload_date", new TableInfo.Column("upload_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbStatistic.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ab_removed replaces delete_request in this table and is checked as a required INTEGER.
        _columnsAbStatistic.put("ab_removed", new TableInfo.Column("ab_removed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbStatistic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbStatistic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbStatistic = new TableInfo("ab_statistic", _columnsAbStatistic, _foreignKeysAbStatistic, _indicesAbStatistic);
        final TableInfo _existingAbStatistic = TableInfo.read(db, "ab_statistic");
        if (! _infoAbStatistic.equals(_existingAbStatistic)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_statistic(eu.eltator.ab.player.media.data.database.entities.AppStatistic).\n"
                  + " Expected:\n" + _infoAbStatistic + "\n"
                  + " Found:\n" + _existingAbStatistic);
        }
        // user_device with eight columns; guid holds primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserDevice = new HashMap<String, TableInfo.Column>(8);
        _columnsUserDevice.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDevice.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDevice.put("device_manufacturer", new TableInfo.Column("device_manufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // device_name is the only optional column in this table.
        _columnsUserDevice.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDevice.put("device_api", new TableInfo.Column("device_api", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDevice.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDevice.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDevice.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDevice = new TableInfo("user_device", _columnsUserDevice, _foreignKeysUserDevice, _indicesUserDevice);
        final TableInfo _existingUserDevice = TableInfo.read(db, "user_device");
        if (! _infoUserDevice.equals(_existingUserDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "user_device(eu.eltator.ab.player.media.data.database.entities.AppDevice).\n"
                  + " Expected:\n" + _infoUserDevice + "\n"
                  + " Found:\n" + _existingUserDevice);
        }
        // Reached only when all eight tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "77253451842803b989e3f705d4e42e91", "3ab0dbaa69e2f6769256e34796c8e100");
    // The builder carries the context and database name from the configuration into the low-level
    // helper.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    // Registers the RoomOpenHelper as callback, so the low-level helper's create, upgrade and open
    // events reach the delegate above.
    _builder.callback(openHelper);
    final SupportSQLiteOpenHelper.Configuration _config = _builder.build();
    // The factory from the configuration chooses the concrete helper; the returned helper opens
    // the file only when a database is first requested.
    return configuration.sqliteOpenHelperFactory.create(_config);
  }

  /**
   * Called by the base class to build the tracker that tells observers which tables changed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no full-text-search tables have shadow tables to map.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the eight tables whose writes are tracked; a table created above but left out here
    // would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ab_bookmark","ab_chapter","ab_file_location","ab_metadata","ab_playback","ab_played_segment","ab_statistic","user_device");
  }

  /**
   * Returns the single BookmarkDao for this database instance, built on first call with
   * double-checked locking.
   */
  @Override
  public BookmarkDao getAlbumDao() {
    // Fast path: once the field is set, callers return it without taking the lock.
    if (cachedBookmarkDao != null) {
      return cachedBookmarkDao;
    } else {
      // Locking on this serialises first-time construction across all eight getters.
      synchronized(this) {
        // Re-check under the lock: if two threads both saw null, the first builds the DAO and the
        // second finds it set and returns the same object, so only one instance is ever built.
        if(cachedBookmarkDao == null) {
          cachedBookmarkDao = new BookmarkDaoImpl(this);
        }
        return cachedBookmarkDao;
      }
    }
  }

  /**
   * Returns the single ChapterDao, built lazily in the same way.
   */
  @Override
  public ChapterDao getArtistDao() {
    if (cachedChapterDao != null) {
      return cachedChapterDao;
    } else {
      synchronized(this) {
        if(cachedChapterDao == null) {
          cachedChapterDao = new ChapterDaoImpl(this);
        }
        return cachedChapterDao;
      }
    }
  }

  /**
   * Returns the single FileLocationDao, built lazily in the same way.
   */
  @Override
  public FileLocationDao getGenreDao() {
    if (cachedFileLocationDao != null) {
      return cachedFileLocationDao;
    } else {
      synchronized(this) {
        if(cachedFileLocationDao == null) {
          cachedFileLocationDao = new FileLocationDaoImpl(this);
        }
        return cachedFileLocationDao;
      }
    }
  }

  /**
   * Returns the single MetadataDao, built lazily in the same way.
   */
  @Override
  public MetadataDao getFolderDao() {
    if (cachedMetadataDao != null) {
      return cachedMetadataDao;
    } else {
      synchronized(this) {
        if(cachedMetadataDao == null) {
          cachedMetadataDao = new MetadataDaoImpl(this);
        }
        return cachedMetadataDao;
      }
    }
  }

  /**
   * Returns the single PlaybackDao, built lazily in the same way.
   */
  @Override
  public PlaybackDao getTrackDao() {
    if (cachedPlaybackDao != null) {
      return cachedPlaybackDao;
    } else {
      synchronized(this) {
        if(cachedPlaybackDao == null) {
          cachedPlaybackDao = new PlaybackDaoImpl(this);
        }
        return cachedPlaybackDao;
      }
    }
  }

  /**
   * Returns the single PlayedSegmentDao, built lazily in the same way.
   */
  @Override
  public PlayedSegmentDao getPlaylistDao() {
    if (cachedPlayedSegmentDao != null) {
      return cachedPlayedSegmentDao;
    } else {
      synchronized(this) {
        if(cachedPlayedSegmentDao == null) {
          cachedPlayedSegmentDao = new PlayedSegmentDaoImpl(this);
        }
        return cachedPlayedSegmentDao;
      }
    }
  }

  /**
   * Returns the single StatisticDao, built lazily in the same way.
   */
  @Override
  public StatisticDao getBookmarkDao() {
    if (cachedStatisticDao != null) {
      return cachedStatisticDao;
    } else {
      synchronized(this) {
        if(cachedStatisticDao == null) {
          cachedStatisticDao = new StatisticDaoImpl(this);
        }
        return cachedStatisticDao;
      }
    }
  }

  /**
   * Returns the single DeviceDao, built lazily in the same way.
   */
  @Override
  public DeviceDao getSettingsDao() {
    if (cachedDeviceDao != null) {
      return cachedDeviceDao;
    } else {
      synchronized(this) {
        if(cachedDeviceDao == null) {
          cachedDeviceDao = new DeviceDaoImpl(this);
        }
        return cachedDeviceDao;
      }
    }
  }
}
