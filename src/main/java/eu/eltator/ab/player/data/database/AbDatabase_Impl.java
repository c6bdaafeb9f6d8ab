/*
 * Creates and checks the SQLite schema behind a Room database of eight tables and hands out one
 * shared instance of each of its eight DAOs. Each getter builds its DAO on first call, passing
 * this database in, and caches it in a volatile field under a lock on the database object.
 * createOpenHelper wires a delegate whose callbacks create or drop all tables, forward lifecycle
 * events to registered callbacks, and compare each live table against its expected columns when
 * the file is opened. The invalidation tracker watches the same eight table names, and
 * clearAllTables empties them all inside one transaction.
 */
package eu.eltator.ab.player.data.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

import app.audiobook.data.AbBookmarkDao;
import app.audiobook.data.AbPlaybackDao;
import app.audiobook.data.AbPlaybackDao_Impl;
import app.audiobook.data.AbPlaybackReader;
import app.audiobook.data.AbStatisticDao;
import app.audiobook.data.AbStatisticDaoImpl;
import app.audiobook.data.AudiobookDaoImpl;
import app.audiobook.data.AudiobookStore;
import app.audiobook.data.BookmarkDao;
import app.audiobook.data.ChapterDao;
import app.audiobook.data.ChapterDaoImpl;
import app.audiobook.data.ChapterQueries;
import dao.FileLocationDao;
import app.audiobook.data.FileLocationDaoImpl;
import app.audiobook.data.PlayedSegmentDaoImpl;
import app.audiobook.data.UserDeviceDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete database class whose DAO getters, open helper, invalidation tracker and table wipe all
 * share one schema of eight tables; any table renamed here must change in createAllTables,
 * dropAllTables, the validator, the tracker and clearAllTables together.
 */
public final class AbDatabase_Impl extends AbDatabase {
  /**
   * Cached DAO returned by getTrackDao, built once as a BookmarkDao. Volatile so that a thread
   * taking the unlocked fast path sees a fully built object, not a half-published reference.
   */
  private volatile AbBookmarkDao bookmarkDao;

  /**
   * Cached result of getPlaylistDao, built once as a ChapterDaoImpl; the same lazy, locked pattern
   * applies to every field below.
   */
  private volatile ChapterQueries chapterDao;

  /**
   * Typed as ChapterDao but filled by getAlbumDao with an AudiobookDaoImpl.
   */
  private volatile ChapterDao fileLocationDao;

  /**
   * Typed as AudiobookStore and filled by getArtistDao with a PlayedSegmentDaoImpl.
   */
  private volatile AudiobookStore metadataDao;

  /**
   * Typed as FileLocationDao and filled by getProgressDao with a FileLocationDaoImpl.
   */
  private volatile FileLocationDao playbackDao;

  /**
   * Typed as AbPlaybackDao and filled by getSettingsDao with an AbPlaybackDao_Impl.
   */
  private volatile AbPlaybackDao playedSegmentDao;

  /**
   * Typed as AbPlaybackReader and filled by getHistoryDao with a UserDeviceDaoImpl.
   */
  private volatile AbPlaybackReader statisticDao;

  /**
   * Typed as AbStatisticDao and filled by getQueueDao with an AbStatisticDaoImpl.
   */
  private volatile AbStatisticDao deviceDao;

  @Override
  public AbBookmarkDao getTrackDao() {
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      // The lock is the database object itself, shared by all eight getters, so two threads that
      // first ask for different DAOs wait on each other briefly, but only until each field is set.
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO between the
        // unlocked read and entering the block; without this, two instances could be created and
        // one caller would keep a copy that is later replaced.
        if(bookmarkDao == null) {
          bookmarkDao = new BookmarkDao(this);
        }
        return bookmarkDao;
      }
    }
  }

  @Override
  public ChapterQueries getPlaylistDao() {
    if (chapterDao != null) {
      return chapterDao;
    } else {
      synchronized(this) {
        if(chapterDao == null) {
          chapterDao = new ChapterDaoImpl(this);
        }
        return chapterDao;
      }
    }
  }

  @Override
  public ChapterDao getAlbumDao() {
    if (fileLocationDao != null) {
      return fileLocationDao;
    } else {
      synchronized(this) {
        if(fileLocationDao == null) {
          fileLocationDao = new AudiobookDaoImpl(this);
        }
        return fileLocationDao;
      }
    }
  }

  @Override
  public AudiobookStore getArtistDao() {
    if (metadataDao != null) {
      return metadataDao;
    } else {
      synchronized(this) {
        if(metadataDao == null) {
          metadataDao = new PlayedSegmentDaoImpl(this);
        }
        return metadataDao;
      }
    }
  }

  @Override
  public FileLocationDao getProgressDao() {
    if (playbackDao != null) {
      return playbackDao;
    } else {
      synchronized(this) {
        if(playbackDao == null) {
          playbackDao = new FileLocationDaoImpl(this);
        }
        return playbackDao;
      }
    }
  }

  @Override
  public AbPlaybackDao getSettingsDao() {
    if (playedSegmentDao != null) {
      return playedSegmentDao;
    } else {
      synchronized(this) {
        if(playedSegmentDao == null) {
          playedSegmentDao = new AbPlaybackDao_Impl(this);
        }
        return playedSegmentDao;
      }
    }
  }

  @Override
  public AbPlaybackReader getHistoryDao() {
    if (statisticDao != null) {
      return statisticDao;
    } else {
      synchronized(this) {
        if(statisticDao == null) {
          statisticDao = new UserDeviceDaoImpl(this);
        }
        return statisticDao;
      }
    }
  }

  @Override
  public AbStatisticDao getQueueDao() {
    if (deviceDao != null) {
      return deviceDao;
    } else {
      synchronized(this) {
        if(deviceDao == null) {
          deviceDao = new AbStatisticDaoImpl(this);
        }
        return deviceDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views; a view
    // added later would need its underlying tables listed in the second map.
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // The names must match the CREATE TABLE statements exactly; a table left out here would still
    // work for queries, but writes to it would never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ab_bookmark","ab_chapter","ab_file_location","ab_metadata","ab_playback","ab_played_segment","ab_statistic","user_device");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 12 is the schema version the delegate reports. RoomOpenHelper compares it with the
    // version stored in the file to decide between creating, migrating or opening as is.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement uses IF NOT EXISTS so that re-running creation over a partly built file
        // does not fail. Columns marked NOT NULL here must also be marked not-null in the
        // validator below, or validation rejects the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ab_bookmark` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `title` TEXT, `playback_position` INTEGER NOT NULL, `playback_duration` INTEGER, `playback_export_filename` TEXT, `playback_transcript` TEXT, `playback_transcript_filename` TEXT, `note` TEXT, `note_filename` TEXT, `voice_memo_length` INTEGER, `voice_memo_filename` TEXT, `processed` INTEGER NOT NULL, `category` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ab_chapter` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `chapter_n` INTEGER NOT NULL, `chapter_position` INTEGER NOT NULL, `chapter_duration` INTEGER NOT NULL, `chapter_title` TEXT NOT NULL, `chapter_author` TEXT, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ab_file_location` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `window_n` INTEGER NOT NULL, `window_playtime` INTEGER NOT NULL, `window_uri` TEXT NOT NULL, `file_size` INTEGER, `window_title` TEXT, `window_author` TEXT, `device_guid` TEXT NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ab_metadata` (`ab_id` TEXT NOT NULL, `ab_title` TEXT NOT NULL, `ab_author` TEXT, `ab_genre` TEXT, `ab_cover_uri` TEXT, `n_files` INTEGER NOT NULL, `n_chapters` INTEGER NOT NULL, `total_duration` INTEGER NOT NULL, `progress` REAL NOT NULL, `category` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`ab_id`))");
        // Playback rows keep speed, gain and pitch as REAL, and skip-silence as INTEGER since
        // SQLite has no boolean type; the validator expects exactly these affinities.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ab_playback` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `playback_position` INTEGER NOT NULL, `ab_speed` REAL NOT NULL, `ab_volume_gain` REAL NOT NULL, `ab_pitch_factor` REAL NOT NULL, `ab_skip_silence` INTEGER NOT NULL, `ab_equalizer_levels` TEXT, `device_guid` TEXT NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ab_played_segment` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `segment_start` INTEGER NOT NULL, `segment_end` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The only table whose last column is ab_removed instead of delete_request; clearAllTables
        // and the tracker still treat it like the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ab_statistic` (`id` TEXT NOT NULL, `ab_id` TEXT NOT NULL, `device_guid` TEXT NOT NULL, `playback_time` INTEGER NOT NULL, `interval_bookmark_time` INTEGER NOT NULL, `voice_memo_time` INTEGER NOT NULL, `interval_export_time` INTEGER NOT NULL, `n_interval` INTEGER NOT NULL, `n_text` INTEGER NOT NULL, `n_voice_memo` INTEGER NOT NULL, `n_share_img` INTEGER NOT NULL, `n_share_audio` INTEGER NOT NULL, `n_share_voice_memo` INTEGER NOT NULL, `n_share_text` INTEGER NOT NULL, `n_share_video` INTEGER NOT NULL, `n_ig_story` INTEGER NOT NULL, `n_fb_story` INTEGER NOT NULL, `upload_date` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `ab_removed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_device` (`guid` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_manufacturer` TEXT NOT NULL, `device_name` TEXT, `device_api` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `last_sync` INTEGER NOT NULL, `delete_request` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        // Room keeps its own bookkeeping table holding a single row with the schema identity
        // string, which is compared with the expected one on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on the fixed id 42 keeps exactly one row, so running this again
        // overwrites the stored identity instead of adding a second row. The literal must stay
        // equal to the first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03a368c5bba645ad7896e929e3a42e2e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed even if an older schema never had one of these tables.
        _db.execSQL("DROP TABLE IF EXISTS `ab_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `ab_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `ab_file_location`");
        _db.execSQL("DROP TABLE IF EXISTS `ab_metadata`");
        _db.execSQL("DROP TABLE IF EXISTS `ab_playback`");
        _db.execSQL("DROP TABLE IF EXISTS `ab_played_segment`");
        _db.execSQL("DROP TABLE IF EXISTS `ab_statistic`");
        _db.execSQL("DROP TABLE IF EXISTS `user_device`");
        // Registered callbacks hear onDestructiveMigration only after every table is gone, so they
        // see the empty state. The null check covers a builder that registered no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = AbDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = AbDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored and the invalidation tracker is bound to it before any
        // callback runs. This order means a callback's onOpen can already issue queries and have
        // their changes tracked.
        AbDatabase_Impl.this.mDatabase = _db;
        AbDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = AbDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After migrations, any FTS sync triggers left in the file are removed so stale triggers
        // do not fire on later writes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity, 17, equals the number of columns that follow; it only presizes the
        // map, but a column added to ab_bookmark must also be added here.
        final HashMap<String, TableInfo.Column> _columnsBookmarkEntity = new HashMap<String, TableInfo.Column>(17);
        // Arguments are name, declared type, not-null flag, position in the primary key, default
        // value and origin. The id column has position 1 because it is the table's whole primary
        // key; every other column has 0, meaning it is not part of the key.
        _columnsBookmarkEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBookmarkEntity.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, 1));
        // Nullable columns pass false for not-null; title matches the TEXT column without NOT NULL
        // in the CREATE statement above.
        _columnsBookmarkEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBookmarkEntity.put("playback_position", new TableInfo.Column("playback_position", "INTEGER", true, 0, null, 1));
        _columnsBookmarkEntity.put("playback_duration", new TableInfo.Column("playback_duration", "INTEGER", false, 0, null, 1));
        _columnsBookmarkEntity.put("playback_export_filename", new TableInfo.Column("playback_export_filename", "TEXT", false, 0, null, 1));
        _columnsBookmarkEntity.put("playback_transcript", new TableInfo.Column("playback_transcript", "TEXT", false, 0, null, 1));
        _columnsBookmarkEntity.put("playback_transcript_filename", new TableInfo.Column("playback_transcript_filename", "TEXT", false, 0, null, 1));
        _columnsBookmarkEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsBookmarkEntity.put("note_filename", new TableInfo.Column("note_filename", "TEXT", false, 0, null, 1));
        _columnsBookmarkEntity.put("voice_memo_length", new TableInfo.Column("voice_memo_length", "INTEGER", false, 0, null, 1));
        _columnsBookmarkEntity.put("voice_memo_filename", new TableInfo.Column("voice_memo_filename", "TEXT", false, 0, null, 1));
        _columnsBookmarkEntity.put("processed", new TableInfo.Column("processed", "INTEGER", true, 0, null, 1));
        _columnsBookmarkEntity.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        _columnsBookmarkEntity.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
        _columnsBookmarkEntity.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsBookmarkEntity.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, 1));
        // Empty sets mean the expected table declares no foreign keys and no indices, so the live
        // table is compared with none.
        final HashSet _foreignKeysBookmarkEntity = new HashSet<>(0);
        final HashSet _indicesBookmarkEntity = new HashSet<>(0);
        final TableInfo _infoBookmarkEntity = new TableInfo("ab_bookmark", _columnsBookmarkEntity, _foreignKeysBookmarkEntity, _indicesBookmarkEntity);
        // Reads the live layout from the opened file so both descriptions can be compared field by
        // field.
        final TableInfo _existingBookmarkEntity = TableInfo.read(_db, "ab_bookmark");
        // Any difference in a column's name, type, nullability or key position, or in the foreign
        // keys or indices, fails validation here, before the remaining tables are checked.
        if (!_infoBookmarkEntity.equals(_existingBookmarkEntity)) {
          // The message names the table and an entity class, then prints the expected and found
          // layouts one after the other so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "ab_bookmark(eu.eltator.ab.player.data.database.entities.AbBookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarkEntity + "\n"
                  + " Found:\n" + _existingBookmarkEntity);
        }
        // Ten expected columns for ab_chapter. Here chapter_title is not null while chapter_author
        // may be null, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsChapterEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsChapterEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChapterEntity.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, 1));
        _columnsChapterEntity.put("chapter_n", new TableInfo.Column("chapter_n", "INTEGER", true, 0, null, 1));
        _columnsChapterEntity.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, 1));
        _columnsChapterEntity.put("chapter_duration", new TableInfo.Column("chapter_duration", "INTEGER", true, 0, null, 1));
        _columnsChapterEntity.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", true, 0, null, 1));
        _columnsChapterEntity.put("chapter_author", new TableInfo.Column("chapter_author", "TEXT", false, 0, null, 1));
        _columnsChapterEntity.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
        _columnsChapterEntity.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsChapterEntity.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChapterEntity = new HashSet<>(0);
        final HashSet _indicesChapterEntity = new HashSet<>(0);
        final TableInfo _infoChapterEntity = new TableInfo("ab_chapter", _columnsChapterEntity, _foreignKeysChapterEntity, _indicesChapterEntity);
        final TableInfo _existingChapterEntity = TableInfo.read(_db, "ab_chapter");
        if (!_infoChapterEntity.equals(_existingChapterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_chapter(eu.eltator.ab.player.data.database.entities.NorsaRaEntity).\n"
                  + " Expected:\n" + _infoChapterEntity + "\n"
                  + " Found:\n" + _existingChapterEntity);
        }
        // Twelve expected columns for ab_file_location. window_uri and device_guid must be not
        // null, while file_size, window_title and window_author may be null.
        final HashMap<String, TableInfo.Column> _columnsAppAbFileEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsAppAbFileEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAppAbFileEntity.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, 1));
        _columnsAppAbFileEntity.put("window_n", new TableInfo.Column("window_n", "INTEGER", true, 0, null, 1));
        _columnsAppAbFileEntity.put("window_playtime", new TableInfo.Column("window_playtime", "INTEGER", true, 0, null, 1));
        _columnsAppAbFileEntity.put("window_uri", new TableInfo.Column("window_uri", "TEXT", true, 0, null, 1));
        _columnsAppAbFileEntity.put("file_size", new TableInfo.Column("file_size", "INTEGER", false, 0, null, 1));
        _columnsAppAbFileEntity.put("window_title", new TableInfo.Column("window_title", "TEXT", false, 0, null, 1));
        _columnsAppAbFileEntity.put("window_author", new TableInfo.Column("window_author", "TEXT", false, 0, null, 1));
        _columnsAppAbFileEntity.put("device_guid", new TableInfo.Column("device_guid", "TEXT", true, 0, null, 1));
        _columnsAppAbFileEntity.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
        _columnsAppAbFileEntity.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsAppAbFileEntity.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppAbFileEntity = new HashSet<>(0);
        final HashSet _indicesAppAbFileEntity = new HashSet<>(0);
        final TableInfo _infoAppAbFileEntity = new TableInfo("ab_file_location", _columnsAppAbFileEntity, _foreignKeysAppAbFileEntity, _indicesAppAbFileEntity);
        final TableInfo _existingAppAbFileEntity = TableInfo.read(_db, "ab_file_location");
        if (!_infoAppAbFileEntity.equals(_existingAppAbFileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_file_location(eu.eltator.ab.player.data.database.entities.AppAbFileEntity).\n"
                  + " Expected:\n" + _infoAppAbFileEntity + "\n"
                  + " Found:\n" + _existingAppAbFileEntity);
        }
        // ab_metadata is keyed on ab_id rather than id, so ab_id carries primary-key position 1
        // here.
        final HashMap<String, TableInfo.Column> _columnsAbMetadataEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsAbMetadataEntity.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 1, null, 1));
        _columnsAbMetadataEntity.put("ab_title", new TableInfo.Column("ab_title", "TEXT", true, 0, null, 1));
        _columnsAbMetadataEntity.put("ab_author", new TableInfo.Column("ab_author", "TEXT", false, 0, null, 1));
        _columnsAbMetadataEntity.put("ab_genre", new TableInfo.Column("ab_genre", "TEXT", false, 0, null, 1));
        _columnsAbMetadataEntity.put("ab_cover_uri", new TableInfo.Column("ab_cover_uri", "TEXT", false, 0, null, 1));
        _columnsAbMetadataEntity.put("n_files", new TableInfo.Column("n_files", "INTEGER", true, 0, null, 1));
        _columnsAbMetadataEntity.put("n_chapters", new TableInfo.Column("n_chapters", "INTEGER", true, 0, null, 1));
        _columnsAbMetadataEntity.put("total_duration", new TableInfo.Column("total_duration", "INTEGER", true, 0, null, 1));
        // progress is the only REAL column in this table; declaring it INTEGER in either place
        // would make the two descriptions differ.
        _columnsAbMetadataEntity.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsAbMetadataEntity.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        _columnsAbMetadataEntity.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
        _columnsAbMetadataEntity.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsAbMetadataEntity.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAbMetadataEntity = new HashSet<>(0);
        final HashSet _indicesAbMetadataEntity = new HashSet<>(0);
        final TableInfo _infoAbMetadataEntity = new TableInfo("ab_metadata", _columnsAbMetadataEntity, _foreignKeysAbMetadataEntity, _indicesAbMetadataEntity);
        final TableInfo _existingAbMetadataEntity = TableInfo.read(_db, "ab_metadata");
        if (!_infoAbMetadataEntity.equals(_existingAbMetadataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_metadata(eu.eltator.ab.player.data.database.entities.AbMetadataEntity).\n"
                  + " Expected:\n" + _infoAbMetadataEntity + "\n"
                  + " Found:\n" + _existingAbMetadataEntity);
        }
        // Twelve expected columns for ab_playback, with ab_equalizer_levels as its only nullable
        // column.
        final HashMap<String, TableInfo.Column> _columnsAppAbPlaybackEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsAppAbPlaybackEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAppAbPlaybackEntity.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("playback_position", new TableInfo.Column("playback_position", "INTEGER", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("ab_speed", new TableInfo.Column("ab_speed", "REAL", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("ab_volume_gain", new TableInfo.Column("ab_volume_gain", "REAL", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("ab_pitch_factor", new TableInfo.Column("ab_pitch_factor", "REAL", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("ab_skip_silence", new TableInfo.Column("ab_skip_silence", "INTEGER", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("ab_equalizer_levels", new TableInfo.Column("ab_equalizer_levels", "TEXT", false, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("device_guid", new TableInfo.Column("device_guid", "TEXT", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsAppAbPlaybackEntity.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppAbPlaybackEntity = new HashSet<>(0);
        final HashSet _indicesAppAbPlaybackEntity = new HashSet<>(0);
        final TableInfo _infoAppAbPlaybackEntity = new TableInfo("ab_playback", _columnsAppAbPlaybackEntity, _foreignKeysAppAbPlaybackEntity, _indicesAppAbPlaybackEntity);
        final TableInfo _existingAppAbPlaybackEntity = TableInfo.read(_db, "ab_playback");
        if (!_infoAppAbPlaybackEntity.equals(_existingAppAbPlaybackEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_playback(eu.eltator.ab.player.data.database.entities.AppAbPlaybackEntity).\n"
                  + " Expected:\n" + _infoAppAbPlaybackEntity + "\n"
                  + " Found:\n" + _existingAppAbPlaybackEntity);
        }
        // Seven expected columns for ab_played_segment, all not null, with segment_start and
        // segment_end as integers.
        final HashMap<String, TableInfo.Column> _columnsAbPlayedSegmentEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsAbPlayedSegmentEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAbPlayedSegmentEntity.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, 1));
        _columnsAbPlayedSegmentEntity.put("segment_start", new TableInfo.Column("segment_start", "INTEGER", true, 0, null, 1));
        _columnsAbPlayedSegmentEntity.put("segment_end", new TableInfo.Column("segment_end", "INTEGER", true, 0, null, 1));
        _columnsAbPlayedSegmentEntity.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
        _columnsAbPlayedSegmentEntity.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsAbPlayedSegmentEntity.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAbPlayedSegmentEntity = new HashSet<>(0);
        final HashSet _indicesAbPlayedSegmentEntity = new HashSet<>(0);
        final TableInfo _infoAbPlayedSegmentEntity = new TableInfo("ab_played_segment", _columnsAbPlayedSegmentEntity, _foreignKeysAbPlayedSegmentEntity, _indicesAbPlayedSegmentEntity);
        final TableInfo _existingAbPlayedSegmentEntity = TableInfo.read(_db, "ab_played_segment");
        if (!_infoAbPlayedSegmentEntity.equals(_existingAbPlayedSegmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_played_segment(eu.eltator.ab.player.data.database.entities.AbPlayedSegmentEntity).\n"
                  + " Expected:\n" + _infoAbPlayedSegmentEntity + "\n"
                  + " Found:\n" + _existingAbPlayedSegmentEntity);
        }
        // Twenty-one expected columns for ab_statistic, all not null, including the per-kind
        // counters and upload_date.
        final HashMap<String, TableInfo.Column> _columnsAppStatisticEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsAppStatisticEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAppStatisticEntity.put("ab_id", new TableInfo.Column("ab_id", "TEXT", true, 0, null, 1));
        _columnsAppStatisticEntity.put("device_guid", new TableInfo.Column("device_guid", "TEXT", true, 0, null, 1));
        _columnsAppStatisticEntity.put("playback_time", new TableInfo.Column("playback_time", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("interval_bookmark_time", new TableInfo.Column("interval_bookmark_time", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("voice_memo_time", new TableInfo.Column("voice_memo_time", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("interval_export_time", new TableInfo.Column("interval_export_time", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_interval", new TableInfo.Column("n_interval", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_text", new TableInfo.Column("n_text", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_voice_memo", new TableInfo.Column("n_voice_memo", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_share_img", new TableInfo.Column("n_share_img", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_share_audio", new TableInfo.Column("n_share_audio", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_share_voice_memo", new TableInfo.Column("n_share_voice_memo", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_share_text", new TableInfo.Column("n_share_text", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_share_video", new TableInfo.Column("n_share_video", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_ig_story", new TableInfo.Column("n_ig_story", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("n_fb_story", new TableInfo.Column("n_fb_story", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("upload_date", new TableInfo.Column("upload_date", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsAppStatisticEntity.put("ab_removed", new TableInfo.Column("ab_removed", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppStatisticEntity = new HashSet<>(0);
        final HashSet _indicesAppStatisticEntity = new HashSet<>(0);
        final TableInfo _infoAppStatisticEntity = new TableInfo("ab_statistic", _columnsAppStatisticEntity, _foreignKeysAppStatisticEntity, _indicesAppStatisticEntity);
        final TableInfo _existingAppStatisticEntity = TableInfo.read(_db, "ab_statistic");
        if (!_infoAppStatisticEntity.equals(_existingAppStatisticEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_statistic(eu.eltator.ab.player.data.database.entities.AppStatisticEntity).\n"
                  + " Expected:\n" + _infoAppStatisticEntity + "\n"
                  + " Found:\n" + _existingAppStatisticEntity);
        }
        // user_device is keyed on guid, so guid has primary-key position 1 and no id column
        // exists.
        final HashMap<String, TableInfo.Column> _columnsAppDeviceEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsAppDeviceEntity.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsAppDeviceEntity.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, 1));
        _columnsAppDeviceEntity.put("device_manufacturer", new TableInfo.Column("device_manufacturer", "TEXT", true, 0, null, 1));
        _columnsAppDeviceEntity.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, 1));
        _columnsAppDeviceEntity.put("device_api", new TableInfo.Column("device_api", "INTEGER", true, 0, null, 1));
        _columnsAppDeviceEntity.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
        _columnsAppDeviceEntity.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", true, 0, null, 1));
        _columnsAppDeviceEntity.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppDeviceEntity = new HashSet<>(0);
        final HashSet _indicesAppDeviceEntity = new HashSet<>(0);
        final TableInfo _infoAppDeviceEntity = new TableInfo("user_device", _columnsAppDeviceEntity, _foreignKeysAppDeviceEntity, _indicesAppDeviceEntity);
        final TableInfo _existingAppDeviceEntity = TableInfo.read(_db, "user_device");
        if (!_infoAppDeviceEntity.equals(_existingAppDeviceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "user_device(eu.eltator.ab.player.data.database.entities.AppDeviceEntity).\n"
                  + " Expected:\n" + _infoAppDeviceEntity + "\n"
                  + " Found:\n" + _existingAppDeviceEntity);
        }
        // Reached only when all eight tables matched; the null message is unused on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "03a368c5bba645ad7896e929e3a42e2e", "b835e4d65cf9d26c57d3cd1b5be2208f");
    // The helper configuration carries the context and file name from the Room configuration, plus
    // the callback above, so every create, upgrade and open event passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen in the Room builder decides the concrete helper. Room wraps and returns
    // it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row of the eight tables in one transaction, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting every row and running VACUUM can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through the database, rather than directly on the SQLite handle,
      // keeps Room's own transaction bookkeeping and invalidation in step.
      super.beginTransaction();
      // Deletes rather than drops, so the schema and the identity row stay valid and no
      // revalidation is needed afterwards.
      _db.execSQL("DELETE FROM `ab_bookmark`");
      _db.execSQL("DELETE FROM `ab_chapter`");
      _db.execSQL("DELETE FROM `ab_file_location`");
      _db.execSQL("DELETE FROM `ab_metadata`");
      _db.execSQL("DELETE FROM `ab_playback`");
      _db.execSQL("DELETE FROM `ab_played_segment`");
      _db.execSQL("DELETE FROM `ab_statistic`");
      _db.execSQL("DELETE FROM `user_device`");
      // Marks the batch for commit only if all eight deletes ran; if any one throws,
      // endTransaction rolls them all back and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed before the cleanup
      // below.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file so the following VACUUM can
      // reclaim their space. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction. If the caller had already opened an
      // outer one, the connection is still in a transaction at this point and compaction is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(Map map) {
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap _typeConverters = new HashMap<>();
    // The key and the value's class are paired as the getters pair them; BookmarkDao is the class
    // getTrackDao builds for AbBookmarkDao.
    _typeConverters.put(AbBookmarkDao.class, BookmarkDao.emptyBookmarkList());
    _typeConverters.put(ChapterQueries.class, ChapterDaoImpl.emptyChapters());
    // ChapterDao is paired with AudiobookDaoImpl, the class getAlbumDao builds for that type.
    _typeConverters.put(ChapterDao.class, AudiobookDaoImpl.getRequiredConverters());
    _typeConverters.put(AudiobookStore.class, PlayedSegmentDaoImpl.emptyList());
    _typeConverters.put(FileLocationDao.class, FileLocationDaoImpl.getRequiredConverters());
    _typeConverters.put(AbPlaybackDao.class, AbPlaybackDao_Impl.emptyList());
    // AbPlaybackReader is paired with UserDeviceDaoImpl, the class getHistoryDao builds.
    _typeConverters.put(AbPlaybackReader.class, UserDeviceDaoImpl.getConverters());
    _typeConverters.put(AbStatisticDao.class, AbStatisticDaoImpl.getConverters());
    // A fresh mutable map is returned on every call, so callers may change it without affecting
    // later calls.
    return _typeConverters;
  }
}
