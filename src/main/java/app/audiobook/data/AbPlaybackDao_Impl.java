/*
 * Stores and reads per-audiobook playback settings (position, speed, volume gain, pitch,
 * skip-silence, equalizer levels) in the ab_playback table and converts rows to and from
 * AppAbPlaybackEntity. The constructor builds one insertion adapter and a set of reusable
 * UPDATE/DELETE statements kept in fields. Each write method acquires one of them, binds its
 * arguments, runs it inside a transaction and releases it. One-shot reads bind a pooled query and
 * copy each cursor row column by column into a new entity, while the two Flow methods keep their
 * query and rerun it whenever ab_playback changes. The mark methods set delete_request to 1
 * instead of removing rows, and every SELECT and UPDATE here skips rows where delete_request is
 * not 0.
 */
package app.audiobook.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.entity.AppAbPlaybackEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements AbPlaybackDao on top of one RoomDatabase. All statement fields are built once in the
 * constructor, and every public method returns either a suspend result through the Continuation or
 * a cold Flow.
 */
public final class AbPlaybackDao_Impl implements AbPlaybackDao {
  /**
   * Database behind every transaction, cursor query and Flow in this class; each statement object
   * below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole AppAbPlaybackEntity in a single statement; a row that conflicts on a unique key
   * is replaced rather than rejected.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppAbPlaybackEntity;

  /**
   * Position update, the only settings update whose WHERE clause does not include device_guid, so
   * it changes the live row of that ab_id on every device.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  /**
   * This statement and the next four (volume gain, pitch, skip silence, equalizer) change one
   * column for a single ab_id and device_guid pair and also refresh last_update.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSpeed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVolumeGain;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePitch;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSkipSilence;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEqualizer;

  /**
   * Soft delete of every live row for one ab_id, whatever its device.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAbDeleted;

  /**
   * Soft delete of every live row that belongs to one device guid.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDeviceDeleted;

  /**
   * Physical delete of every row in the table, flagged or not.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AbPlaybackDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies its SQL through createQuery and copies an entity's values into the
    // statement through bind.
    this.__insertionAdapterOfAppAbPlaybackEntity = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // The twelve placeholders are numbered 1 to 12 in this column order; the bindX indices in
        // the typed bind below must stay in step with it.
        return "INSERT OR REPLACE INTO `ab_playback` (`id`,`ab_id`,`playback_position`,`ab_speed`,`ab_volume_gain`,`ab_pitch_factor`,`ab_skip_silence`,`ab_equalizer_levels`,`device_guid`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter passes its entity as Object, so this override casts it and forwards to the
      // typed overload.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (AppAbPlaybackEntity) entity);
      }

      protected void bind(final SupportSQLiteStatement statement, final AppAbPlaybackEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getAbId());
        statement.bindLong(3, entity.getPlaybackPosition());
        statement.bindDouble(4, entity.getAbSpeed());
        statement.bindDouble(5, entity.getAbVolumeGain());
        statement.bindDouble(6, entity.getAbPitchFactor());
        // SQLite has no boolean type, so flags are stored as 1 or 0, and the read paths turn any
        // nonzero value back into true.
        final int _tmp = entity.getAbSkipSilence() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // ab_equalizer_levels is the only column given a null branch here; every other string is
        // bound with bindString directly.
        if (entity.getAbEqualizerLevels() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAbEqualizerLevels());
        }
        statement.bindString(9, entity.getDeviceGuid());
        statement.bindLong(10, entity.getDateAdded());
        statement.bindLong(11, entity.getLastUpdate());
        final int _tmp_1 = entity.getDeleteRequest() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // last_update is stamped by SQLite as milliseconds since the Unix epoch. julianday('now')
        // counts days, and subtracting 2440587.5 gives days since the epoch. For example,
        // 2440588.5 − 2440587.5 = 1.0 day, and 1.0 × 86400000 = 86400000 ms. The CAST to INTEGER
        // then drops any fractional millisecond. The same expression appears in every UPDATE
        // below, so all timestamps share one clock.
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET playback_position = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSpeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_speed = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVolumeGain = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_volume_gain = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePitch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_pitch_factor = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSkipSilence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_skip_silence = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEqualizer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_equalizer_levels = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAbDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at delete_request = 0 match, so a row that is already flagged keeps its
        // earlier last_update.
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeviceDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE device_guid = ? AND delete_request = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so flagged and live rows alike are removed.
        final String _query = "DELETE FROM ab_playback";
        return _query;
      }
    };
  }

  /**
   * Writes one entity through the insertion adapter and returns Unit.INSTANCE once setTransactionSuccessful() has been
   * reached.
   */
  @Override
  public Object insert(final AppAbPlaybackEntity entity, final Continuation continuation) {
    // Runs the write as a transactional Room suspend call. If the adapter throws,
    // setTransactionSuccessful is skipped, endTransaction rolls the write back, and the exception
    // reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppAbPlaybackEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets the position for abId on every device that still has a live row for it, because no device
   * guid is bound. If no row matches, nothing happens and no error is raised.
   */
  @Override
  public Object updatePlaytime(final String abId, final long position,
      final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins. The outer finally
        // releases it even when the update or the transaction fails, so the shared statement can
        // be handed out again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.acquire();
        _stmt.bindLong(1, position);
        _stmt.bindString(2, abId);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is discarded, so callers cannot tell an updated row from
            // an abId that had no live row.
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction in the finally block would roll the update back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePosition.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Changes only the row for this abId and deviceGuid; rows of the same audiobook on other devices
   * keep their own speed.
   */
  @Override
  public Object updateSpeed(final String abId, final float speed, final String deviceGuid,
      final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpeed.acquire();
        // The float is widened to double for binding, and getFloat narrows it back on read. A
        // value such as 1.25f survives the round trip unchanged.
        _stmt.bindDouble(1, speed);
        _stmt.bindString(2, abId);
        _stmt.bindString(3, deviceGuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSpeed.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same acquire, bind, transaction and release sequence as updateSpeed, writing ab_volume_gain
   * instead.
   */
  @Override
  public Object updateVolumeGain(final String abId, final float volumeGain,
      final String deviceGuid, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVolumeGain.acquire();
        _stmt.bindDouble(1, volumeGain);
        _stmt.bindString(2, abId);
        _stmt.bindString(3, deviceGuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateVolumeGain.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same device-scoped sequence as updateSpeed, writing ab_pitch_factor.
   */
  @Override
  public Object updatePitch(final String abId, final float pitchFactor, final String deviceGuid,
      final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePitch.acquire();
        _stmt.bindDouble(1, pitchFactor);
        _stmt.bindString(2, abId);
        _stmt.bindString(3, deviceGuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePitch.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSkipSilence(final String abId, final boolean skipSilence,
      final String deviceGuid, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSkipSilence.acquire();
        // true is stored as 1 and false as 0, the same encoding the insertion adapter uses.
        final int _tmp = skipSilence ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        _stmt.bindString(2, abId);
        _stmt.bindString(3, deviceGuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSkipSilence.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEqualizerLevels(final String abId, final String levelsJson,
      final String deviceGuid, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEqualizer.acquire();
        // Unlike the insertion adapter, this path has no null branch: levelsJson always goes
        // through bindString.
        _stmt.bindString(1, levelsJson);
        _stmt.bindString(2, abId);
        _stmt.bindString(3, deviceGuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateEqualizer.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object markAbDeleted(final String abId, final Continuation continuation) {
    // Flags the audiobook as deleted on every device in one statement. Its rows then disappear
    // from every read method here, because each of them filters on delete_request = 0.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAbDeleted.acquire();
        _stmt.bindString(1, abId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAbDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object markDeviceDeleted(final String guid, final Continuation continuation) {
    // Flags all live rows for one device guid. Rows belonging to other devices are untouched, even
    // those for the same audiobooks.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeviceDeleted.acquire();
        _stmt.bindString(1, guid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkDeviceDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the single live row for abId on deviceGuid, or null when there is none.
   */
  @Override
  public Object getForAb(final String abId, final String deviceGuid,
      final Continuation continuation) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_playback\n"
            + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
            + "        ";
    // The 2 is the number of ? placeholders; the query object is pooled and must be released after
    // use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, abId);
    _statement.bindString(2, deviceGuid);
    // The signal is passed with the query so that cancelling the calling coroutine can abort a
    // query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction; a single SELECT needs none.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppAbPlaybackEntity>() {
      @Override
      public AppAbPlaybackEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, so a missing column fails here with an
          // exception instead of yielding a wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
          final int _cursorIndexOfAbSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_speed");
          final int _cursorIndexOfAbVolumeGain = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_volume_gain");
          final int _cursorIndexOfAbPitchFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_pitch_factor");
          final int _cursorIndexOfAbSkipSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_skip_silence");
          final int _cursorIndexOfAbEqualizerLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_equalizer_levels");
          final int _cursorIndexOfDeviceGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_guid");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
          final AppAbPlaybackEntity _result;
          // Only the first row is read. If several rows match, any later ones are ignored, and
          // because the query has no ORDER BY, which one comes first is up to SQLite.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAbId;
            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final float _tmpAbSpeed;
            _tmpAbSpeed = _cursor.getFloat(_cursorIndexOfAbSpeed);
            final float _tmpAbVolumeGain;
            _tmpAbVolumeGain = _cursor.getFloat(_cursorIndexOfAbVolumeGain);
            final float _tmpAbPitchFactor;
            _tmpAbPitchFactor = _cursor.getFloat(_cursorIndexOfAbPitchFactor);
            final boolean _tmpAbSkipSilence;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAbSkipSilence);
            _tmpAbSkipSilence = _tmp != 0;
            final String _tmpAbEqualizerLevels;
            // The null check comes first because a stored NULL must map to a null string, the same
            // case the insertion adapter writes with bindNull.
            if (_cursor.isNull(_cursorIndexOfAbEqualizerLevels)) {
              _tmpAbEqualizerLevels = null;
            } else {
              _tmpAbEqualizerLevels = _cursor.getString(_cursorIndexOfAbEqualizerLevels);
            }
            final String _tmpDeviceGuid;
            _tmpDeviceGuid = _cursor.getString(_cursorIndexOfDeviceGuid);
            final long _tmpDateAdded;
            _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpDeleteRequest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteRequest);
            _tmpDeleteRequest = _tmp_1 != 0;
            _result = new AppAbPlaybackEntity(_tmpId,_tmpAbId,_tmpPlaybackPosition,_tmpAbSpeed,_tmpAbVolumeGain,_tmpAbPitchFactor,_tmpAbSkipSilence,_tmpAbEqualizerLevels,_tmpDeviceGuid,_tmpDateAdded,_tmpLastUpdate,_tmpDeleteRequest);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen even if mapping throws. This query
          // is used once, so it is released as soon as the result is built.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists every device's live row for one audiobook, sorted by device_guid; returns an empty list,
   * not null, when none match.
   */
  @Override
  public Object getByAbId(final String abId, final Continuation continuation) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_playback\n"
            + "            WHERE ab_id = ? AND delete_request = 0\n"
            + "            ORDER BY device_guid\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, abId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppAbPlaybackEntity>>() {
      @Override
      public List<AppAbPlaybackEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
          final int _cursorIndexOfAbSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_speed");
          final int _cursorIndexOfAbVolumeGain = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_volume_gain");
          final int _cursorIndexOfAbPitchFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_pitch_factor");
          final int _cursorIndexOfAbSkipSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_skip_silence");
          final int _cursorIndexOfAbEqualizerLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_equalizer_levels");
          final int _cursorIndexOfDeviceGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_guid");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
          // getCount is used only to presize the list; an empty cursor gives an empty list.
          final List<AppAbPlaybackEntity> _result = new ArrayList<AppAbPlaybackEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop stops after the last.
          while (_cursor.moveToNext()) {
            final AppAbPlaybackEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAbId;
            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final float _tmpAbSpeed;
            _tmpAbSpeed = _cursor.getFloat(_cursorIndexOfAbSpeed);
            final float _tmpAbVolumeGain;
            _tmpAbVolumeGain = _cursor.getFloat(_cursorIndexOfAbVolumeGain);
            final float _tmpAbPitchFactor;
            _tmpAbPitchFactor = _cursor.getFloat(_cursorIndexOfAbPitchFactor);
            final boolean _tmpAbSkipSilence;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAbSkipSilence);
            _tmpAbSkipSilence = _tmp != 0;
            final String _tmpAbEqualizerLevels;
            if (_cursor.isNull(_cursorIndexOfAbEqualizerLevels)) {
              _tmpAbEqualizerLevels = null;
            } else {
              _tmpAbEqualizerLevels = _cursor.getString(_cursorIndexOfAbEqualizerLevels);
            }
            final String _tmpDeviceGuid;
            _tmpDeviceGuid = _cursor.getString(_cursorIndexOfDeviceGuid);
            final long _tmpDateAdded;
            _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpDeleteRequest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteRequest);
            _tmpDeleteRequest = _tmp_1 != 0;
            _item = new AppAbPlaybackEntity(_tmpId,_tmpAbId,_tmpPlaybackPosition,_tmpAbSpeed,_tmpAbVolumeGain,_tmpAbPitchFactor,_tmpAbSkipSilence,_tmpAbEqualizerLevels,_tmpDeviceGuid,_tmpDateAdded,_tmpLastUpdate,_tmpDeleteRequest);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists all live rows of one device, one entity per row, sorted by ab_id; returns an empty list
   * when the device has none.
   */
  @Override
  public Object getAllForGuid(final String guid, final Continuation continuation) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_playback\n"
            + "            WHERE delete_request = 0 AND device_guid = ?\n"
            + "            ORDER BY ab_id\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, guid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppAbPlaybackEntity>>() {
      @Override
      public List<AppAbPlaybackEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
          final int _cursorIndexOfAbSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_speed");
          final int _cursorIndexOfAbVolumeGain = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_volume_gain");
          final int _cursorIndexOfAbPitchFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_pitch_factor");
          final int _cursorIndexOfAbSkipSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_skip_silence");
          final int _cursorIndexOfAbEqualizerLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_equalizer_levels");
          final int _cursorIndexOfDeviceGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_guid");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
          final List<AppAbPlaybackEntity> _result = new ArrayList<AppAbPlaybackEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppAbPlaybackEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAbId;
            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final float _tmpAbSpeed;
            _tmpAbSpeed = _cursor.getFloat(_cursorIndexOfAbSpeed);
            final float _tmpAbVolumeGain;
            _tmpAbVolumeGain = _cursor.getFloat(_cursorIndexOfAbVolumeGain);
            final float _tmpAbPitchFactor;
            _tmpAbPitchFactor = _cursor.getFloat(_cursorIndexOfAbPitchFactor);
            final boolean _tmpAbSkipSilence;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAbSkipSilence);
            _tmpAbSkipSilence = _tmp != 0;
            final String _tmpAbEqualizerLevels;
            if (_cursor.isNull(_cursorIndexOfAbEqualizerLevels)) {
              _tmpAbEqualizerLevels = null;
            } else {
              _tmpAbEqualizerLevels = _cursor.getString(_cursorIndexOfAbEqualizerLevels);
            }
            final String _tmpDeviceGuid;
            _tmpDeviceGuid = _cursor.getString(_cursorIndexOfDeviceGuid);
            final long _tmpDateAdded;
            _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpDeleteRequest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteRequest);
            _tmpDeleteRequest = _tmp_1 != 0;
            _item = new AppAbPlaybackEntity(_tmpId,_tmpAbId,_tmpPlaybackPosition,_tmpAbSpeed,_tmpAbVolumeGain,_tmpAbPitchFactor,_tmpAbSkipSilence,_tmpAbEqualizerLevels,_tmpDeviceGuid,_tmpDateAdded,_tmpLastUpdate,_tmpDeleteRequest);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the ab_id of the device's live row with the greatest last_update, or null. Because the
   * update statements stamp last_update, this is the audiobook whose row was changed most
   * recently. Ties between equal stamps are not ordered.
   */
  @Override
  public Object getLastActiveAbId(final String deviceGuid, final Continuation continuation) {
    final String _sql = "\n"
            + "            SELECT ab_id\n"
            + "            FROM ab_playback\n"
            + "            WHERE delete_request = 0 AND device_guid = ?\n"
            + "            ORDER BY last_update DESC LIMIT 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, deviceGuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Null is returned both when no row matches and when the ab_id column itself is NULL.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Emits the device's live ab_id values, newest last_update first and without a limit, and emits
   * again each time ab_playback changes.
   */
  @Override
  public Flow getLastActiveLLD(final String deviceGuid) {
    final String _sql = "\n"
            + "        SELECT ab_id\n"
            + "        FROM ab_playback\n"
            + "        WHERE delete_request = 0 AND device_guid = ?\n"
            + "        ORDER BY last_update DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, deviceGuid);
    // Naming ab_playback makes any write to that table, for any row or device, rerun the query and
    // emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ab_playback"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the live row for abId on deviceGuid, or null when there is none. It reruns and emits
   * again after any write to ab_playback, not only after writes to this row.
   */
  @Override
  public Flow observeForAb(final String abId, final String deviceGuid) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_playback\n"
            + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, abId);
    _statement.bindString(2, deviceGuid);
    // Unlike getForAb, no cancellation signal is passed; the Flow's collector controls how long
    // the query stays in use.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ab_playback"}, new Callable<AppAbPlaybackEntity>() {
      @Override
      public AppAbPlaybackEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
          final int _cursorIndexOfAbSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_speed");
          final int _cursorIndexOfAbVolumeGain = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_volume_gain");
          final int _cursorIndexOfAbPitchFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_pitch_factor");
          final int _cursorIndexOfAbSkipSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_skip_silence");
          final int _cursorIndexOfAbEqualizerLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_equalizer_levels");
          final int _cursorIndexOfDeviceGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_guid");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
          final AppAbPlaybackEntity _result;
          // If no row matches, for example after markAbDeleted, the Flow emits null rather than
          // completing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAbId;
            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final float _tmpAbSpeed;
            _tmpAbSpeed = _cursor.getFloat(_cursorIndexOfAbSpeed);
            final float _tmpAbVolumeGain;
            _tmpAbVolumeGain = _cursor.getFloat(_cursorIndexOfAbVolumeGain);
            final float _tmpAbPitchFactor;
            _tmpAbPitchFactor = _cursor.getFloat(_cursorIndexOfAbPitchFactor);
            final boolean _tmpAbSkipSilence;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAbSkipSilence);
            _tmpAbSkipSilence = _tmp != 0;
            final String _tmpAbEqualizerLevels;
            if (_cursor.isNull(_cursorIndexOfAbEqualizerLevels)) {
              _tmpAbEqualizerLevels = null;
            } else {
              _tmpAbEqualizerLevels = _cursor.getString(_cursorIndexOfAbEqualizerLevels);
            }
            final String _tmpDeviceGuid;
            _tmpDeviceGuid = _cursor.getString(_cursorIndexOfDeviceGuid);
            final long _tmpDateAdded;
            _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpDeleteRequest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteRequest);
            _tmpDeleteRequest = _tmp_1 != 0;
            _result = new AppAbPlaybackEntity(_tmpId,_tmpAbId,_tmpPlaybackPosition,_tmpAbSpeed,_tmpAbVolumeGain,_tmpAbPitchFactor,_tmpAbSkipSilence,_tmpAbEqualizerLevels,_tmpDeviceGuid,_tmpDateAdded,_tmpLastUpdate,_tmpDeleteRequest);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an immutable empty list of classes; nothing in this class adds to it.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
