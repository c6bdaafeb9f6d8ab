package app.audiobook.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.entity.AppAbPlaybackEntity;

import B1.k_2;

import x1.u_2;
import x1.x_2;

import z1.a_2;
import z1.b_2;

/**
 * Data access for the ab_playback table. Rows are soft-deleted through delete_request. Every query
 * and update here except the full delete skips rows whose delete_request is not 0. Statement
 * holders are built once per instance and reused on every call.
 */
public final class AbPlaybackDao_Impl implements AbPlaybackDao {
  private final x1.r_2 __db;

  private final x1.j_2 __insertionAdapterOfAppAbPlaybackEntity;

  /**
   * Each holder below wraps one fixed SQL string. The calling method takes a statement with b()
   * and gives it back with h().
   */
  private final x_2 __preparedStmtOfUpdatePosition;

  private final x_2 __preparedStmtOfUpdateSpeed;

  private final x_2 __preparedStmtOfUpdateVolumeGain;

  private final x_2 __preparedStmtOfUpdatePitch;

  private final x_2 __preparedStmtOfUpdateSkipSilence;

  private final x_2 __preparedStmtOfUpdateEqualizer;

  private final x_2 __preparedStmtOfMarkAbDeleted;

  private final x_2 __preparedStmtOfMarkDeviceDeleted;

  private final x_2 __preparedStmtOfDeleteAll;

  /**
   * All SQL text is fixed here at construction, and only the bound values change between calls.
   * The placeholder count in each string must match the values bound in the matching method.
   */
  public AbPlaybackDao_Impl(final x1.r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppAbPlaybackEntity = new x1.j_2(__db) {
      @Override
      protected String e() {
        // With INSERT OR REPLACE, SQLite deletes a row that clashes on a unique or primary key and
        // then inserts the new one. Every column, including date_added, takes the entity's value
        // rather than keeping the stored one.
        return "INSERT OR REPLACE INTO `ab_playback` (`id`,`ab_id`,`playback_position`,`ab_speed`,`ab_volume_gain`,`ab_pitch_factor`,`ab_skip_silence`,`ab_equalizer_levels`,`device_guid`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final k_2 statement, final Object entity) {
        bind(statement, (AppAbPlaybackEntity) entity);
      }

      // Bind positions are 1-based and follow the column list in the INSERT. Adding or reordering
      // a column means renumbering every bind below.
      protected void bind(final k_2 statement, final AppAbPlaybackEntity entity) {
        statement.r(1, entity.getId());
        statement.r(2, entity.getAbId());
        statement.E(3, entity.getPlaybackPosition());
        statement.v(4, entity.getAbSpeed());
        statement.v(5, entity.getAbVolumeGain());
        statement.v(6, entity.getAbPitchFactor());
        // SQLite has no boolean type, so flags are written as 1 or 0 and read back as "not 0".
        final int _tmp = entity.getAbSkipSilence() ? 1 : 0;
        statement.E(7, _tmp);
        // The equalizer levels are the only column here that may be null; a null is bound as SQL
        // NULL rather than as a string.
        if (entity.getAbEqualizerLevels() == null) {
          statement.d0(8);
        } else {
          statement.r(8, entity.getAbEqualizerLevels());
        }
        statement.r(9, entity.getDeviceGuid());
        statement.E(10, entity.getDateAdded());
        statement.E(11, entity.getLastUpdate());
        final int _tmp_1 = entity.getDeleteRequest() ? 1 : 0;
        statement.E(12, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdatePosition = new x_2(__db) {
      @Override
      public String e() {
        // last_update is computed by SQLite, not passed in. julianday('now') minus 2440587.5, the
        // Julian day of the Unix epoch, gives days since 1970, and multiplying by 86,400,000 gives
        // epoch milliseconds. For example, half a day past the epoch gives 0.5 × 86,400,000 =
        // 43,200,000. This update has no device_guid filter, so it moves the position on every
        // live row for the ab, on all devices.
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET playback_position = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSpeed = new x_2(__db) {
      @Override
      public String e() {
        // The speed, volume gain, pitch, skip silence and equalizer updates all match on both
        // ab_id and device_guid, so they change only one device's row. A call with no matching
        // live row changes nothing and raises no error.
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_speed = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVolumeGain = new x_2(__db) {
      @Override
      public String e() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_volume_gain = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePitch = new x_2(__db) {
      @Override
      public String e() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_pitch_factor = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSkipSilence = new x_2(__db) {
      @Override
      public String e() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_skip_silence = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEqualizer = new x_2(__db) {
      @Override
      public String e() {
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET ab_equalizer_levels = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAbDeleted = new x_2(__db) {
      @Override
      public String e() {
        // Rows already marked do not match delete_request = 0, so repeating the call leaves their
        // last_update unchanged.
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeviceDeleted = new x_2(__db) {
      @Override
      public String e() {
        // Marks every live row of one device, across all ab ids, with the same timestamp
        // expression used by the updates.
        final String _query = "\n"
                + "            UPDATE ab_playback\n"
                + "            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE device_guid = ? AND delete_request = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new x_2(__db) {
      @Override
      public String e() {
        // Removes rows outright, including ones already marked with delete_request = 1.
        final String _query = "DELETE FROM ab_playback";
        return _query;
      }
    };
  }

  /**
   * Writes one entity through the insertion adapter and returns Ya.s_2.a once E() has been
   * reached.
   */
  @Override
  public Object insert(final AppAbPlaybackEntity entity, final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        // E() is reached only if k() returns without throwing; i() in the finally runs either way.
        __db.e();
        try {
          __insertionAdapterOfAppAbPlaybackEntity.k(entity);
          __db.E();
          return Ya.s_2.a;
        } finally {
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePlaytime(final String abId, final long position,
      final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        // Values are bound before the try, in placeholder order: the position first, then the ab
        // id.
        final k_2 _stmt = __preparedStmtOfUpdatePosition.b();
        _stmt.E(1, position);
        _stmt.r(2, abId);
        // The outer finally hands the statement back with h() after the inner finally has run,
        // whether t() returned or threw.
        try {
          __db.e();
          try {
            // If t() throws, E() is skipped and only i() runs.
            _stmt.t();
            __db.E();
            return Ya.s_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfUpdatePosition.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSpeed(final String abId, final float speed, final String deviceGuid,
      final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfUpdateSpeed.b();
        // Placeholder order is value, ab_id, device_guid. Swapping the two strings would silently
        // match the wrong row or none rather than fail.
        _stmt.v(1, speed);
        _stmt.r(2, abId);
        _stmt.r(3, deviceGuid);
        try {
          __db.e();
          try {
            _stmt.t();
            __db.E();
            return Ya.s_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfUpdateSpeed.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateVolumeGain(final String abId, final float volumeGain,
      final String deviceGuid, final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfUpdateVolumeGain.b();
        _stmt.v(1, volumeGain);
        _stmt.r(2, abId);
        _stmt.r(3, deviceGuid);
        try {
          __db.e();
          try {
            _stmt.t();
            __db.E();
            return Ya.s_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfUpdateVolumeGain.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePitch(final String abId, final float pitchFactor, final String deviceGuid,
      final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfUpdatePitch.b();
        _stmt.v(1, pitchFactor);
        _stmt.r(2, abId);
        _stmt.r(3, deviceGuid);
        try {
          __db.e();
          try {
            _stmt.t();
            __db.E();
            return Ya.s_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfUpdatePitch.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSkipSilence(final String abId, final boolean skipSilence,
      final String deviceGuid, final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfUpdateSkipSilence.b();
        // The column holds an integer, so the flag is converted to 1 or 0 before binding.
        final int _tmp = skipSilence ? 1 : 0;
        _stmt.E(1, _tmp);
        _stmt.r(2, abId);
        _stmt.r(3, deviceGuid);
        try {
          __db.e();
          try {
            _stmt.t();
            __db.E();
            return Ya.s_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfUpdateSkipSilence.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEqualizerLevels(final String abId, final String levelsJson,
      final String deviceGuid, final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfUpdateEqualizer.b();
        // The levels are stored as one text value; nothing in this DAO parses it.
        _stmt.r(1, levelsJson);
        _stmt.r(2, abId);
        _stmt.r(3, deviceGuid);
        try {
          __db.e();
          try {
            _stmt.t();
            __db.E();
            return Ya.s_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfUpdateEqualizer.h(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Soft delete of one ab across all devices: the rows stay in the table with delete_request = 1.
   */
  @Override
  public Object markAbDeleted(final String abId, final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfMarkAbDeleted.b();
        _stmt.r(1, abId);
        try {
          __db.e();
          try {
            _stmt.t();
            __db.E();
            return Ya.s_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfMarkAbDeleted.h(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Soft delete of every live row for one device guid, whatever its ab id.
   */
  @Override
  public Object markDeviceDeleted(final String guid, final cb.e_2 continuation) {
    return androidx.room.a_2.c(__db, true, new Callable<Ya.s_2>() {
      @Override
      public Ya.s_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfMarkDeviceDeleted.b();
        _stmt.r(1, guid);
        try {
          __db.e();
          try {
            _stmt.t();
            __db.E();
            return Ya.s_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfMarkDeviceDeleted.h(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the live row for one ab on one device, or null when none matches.
   */
  @Override
  public Object getForAb(final String abId, final String deviceGuid,
      final cb.e_2 continuation) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_playback\n"
            + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
            + "        ";
    // The statement and its bound values are built before the Callable, so each call gets its own
    // statement.
    final u_2 _statement = u_2.e(_sql, 2);
    _statement.r(1, abId);
    _statement.r(2, deviceGuid);
    final CancellationSignal _cancellationSignal = b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<AppAbPlaybackEntity>() {
      @Override
      public AppAbPlaybackEntity call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Each column index is fetched once by name before any row is read, so the column order
          // SELECT * returns does not matter.
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
          final int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
          final int _cursorIndexOfAbSpeed = a_2.d(_cursor, "ab_speed");
          final int _cursorIndexOfAbVolumeGain = a_2.d(_cursor, "ab_volume_gain");
          final int _cursorIndexOfAbPitchFactor = a_2.d(_cursor, "ab_pitch_factor");
          final int _cursorIndexOfAbSkipSilence = a_2.d(_cursor, "ab_skip_silence");
          final int _cursorIndexOfAbEqualizerLevels = a_2.d(_cursor, "ab_equalizer_levels");
          final int _cursorIndexOfDeviceGuid = a_2.d(_cursor, "device_guid");
          final int _cursorIndexOfDateAdded = a_2.d(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
          final AppAbPlaybackEntity _result;
          // Only the first row is mapped. If several live rows share this ab_id and device_guid,
          // the rest are ignored.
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
            // Any nonzero value reads as true, not only 1.
            _tmpAbSkipSilence = _tmp != 0;
            final String _tmpAbEqualizerLevels;
            // The null check keeps a SQL NULL as a Java null instead of relying on getString for a
            // NULL column.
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
          // The cursor is closed before the statement is released, on both the normal and the
          // exception path.
          _cursor.close();
          _statement.h();
        }
      }
    }, continuation);
  }

  /**
   * Returns every live row for one ab, ordered by device_guid. The result is an empty list, never
   * null, when none match.
   */
  @Override
  public Object getByAbId(final String abId, final cb.e_2 continuation) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_playback\n"
            + "            WHERE ab_id = ? AND delete_request = 0\n"
            + "            ORDER BY device_guid\n"
            + "        ";
    final u_2 _statement = u_2.e(_sql, 1);
    _statement.r(1, abId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<List<AppAbPlaybackEntity>>() {
      @Override
      public List<AppAbPlaybackEntity> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
          final int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
          final int _cursorIndexOfAbSpeed = a_2.d(_cursor, "ab_speed");
          final int _cursorIndexOfAbVolumeGain = a_2.d(_cursor, "ab_volume_gain");
          final int _cursorIndexOfAbPitchFactor = a_2.d(_cursor, "ab_pitch_factor");
          final int _cursorIndexOfAbSkipSilence = a_2.d(_cursor, "ab_skip_silence");
          final int _cursorIndexOfAbEqualizerLevels = a_2.d(_cursor, "ab_equalizer_levels");
          final int _cursorIndexOfDeviceGuid = a_2.d(_cursor, "device_guid");
          final int _cursorIndexOfDateAdded = a_2.d(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
          // getCount() only sizes the list up front; rows are added as moveToNext() walks them.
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
          _statement.h();
        }
      }
    }, continuation);
  }

  /**
   * Returns every live row for one device, ordered by ab_id, or an empty list when the device has
   * none.
   */
  @Override
  public Object getAllForGuid(final String guid, final cb.e_2 continuation) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_playback\n"
            + "            WHERE delete_request = 0 AND device_guid = ?\n"
            + "            ORDER BY ab_id\n"
            + "        ";
    final u_2 _statement = u_2.e(_sql, 1);
    _statement.r(1, guid);
    final CancellationSignal _cancellationSignal = b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<List<AppAbPlaybackEntity>>() {
      @Override
      public List<AppAbPlaybackEntity> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
          final int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
          final int _cursorIndexOfAbSpeed = a_2.d(_cursor, "ab_speed");
          final int _cursorIndexOfAbVolumeGain = a_2.d(_cursor, "ab_volume_gain");
          final int _cursorIndexOfAbPitchFactor = a_2.d(_cursor, "ab_pitch_factor");
          final int _cursorIndexOfAbSkipSilence = a_2.d(_cursor, "ab_skip_silence");
          final int _cursorIndexOfAbEqualizerLevels = a_2.d(_cursor, "ab_equalizer_levels");
          final int _cursorIndexOfDeviceGuid = a_2.d(_cursor, "device_guid");
          final int _cursorIndexOfDateAdded = a_2.d(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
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
          _statement.h();
        }
      }
    }, continuation);
  }

  /**
   * Returns the ab id of the device's most recently updated live row, or null when it has none.
   */
  @Override
  public Object getLastActiveAbId(final String deviceGuid, final cb.e_2 continuation) {
    // ORDER BY last_update DESC with LIMIT 1 picks the newest row; rows with equal last_update
    // have no set order between them.
    final String _sql = "\n"
            + "            SELECT ab_id\n"
            + "            FROM ab_playback\n"
            + "            WHERE delete_request = 0 AND device_guid = ?\n"
            + "            ORDER BY last_update DESC LIMIT 1\n"
            + "        ";
    final u_2 _statement = u_2.e(_sql, 1);
    _statement.r(1, deviceGuid);
    final CancellationSignal _cancellationSignal = b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is ab_id, the only column selected.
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
          _statement.h();
        }
      }
    }, continuation);
  }

  /**
   * Same filter and order as getLastActiveAbId but without LIMIT, so it yields every live ab id
   * for the device, newest first.
   */
  @Override
  public Bb.f_2 getLastActiveLLD(final String deviceGuid) {
    final String _sql = "\n"
            + "        SELECT ab_id\n"
            + "        FROM ab_playback\n"
            + "        WHERE delete_request = 0 AND device_guid = ?\n"
            + "        ORDER BY last_update DESC\n"
            + "        ";
    final u_2 _statement = u_2.e(_sql, 1);
    _statement.r(1, deviceGuid);
    // ab_playback is the only table named here, which matches the only table the SQL reads.
    return androidx.room.a_2.a(__db, false, new String[] {"ab_playback"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Read by position 0 because ab_id is the single selected column.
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
        _statement.h();
      }
    });
  }

  /**
   * Observable form of getForAb: same query and same mapping, yielding null when no live row
   * matches.
   */
  @Override
  public Bb.f_2 observeForAb(final String abId, final String deviceGuid) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_playback\n"
            + "            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n"
            + "        ";
    final u_2 _statement = u_2.e(_sql, 2);
    _statement.r(1, abId);
    _statement.r(2, deviceGuid);
    return androidx.room.a_2.a(__db, false, new String[] {"ab_playback"}, new Callable<AppAbPlaybackEntity>() {
      @Override
      public AppAbPlaybackEntity call() throws Exception {
        // The cursor is closed after each run, but the statement is kept, since this finally does
        // not release it.
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
          final int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
          final int _cursorIndexOfAbSpeed = a_2.d(_cursor, "ab_speed");
          final int _cursorIndexOfAbVolumeGain = a_2.d(_cursor, "ab_volume_gain");
          final int _cursorIndexOfAbPitchFactor = a_2.d(_cursor, "ab_pitch_factor");
          final int _cursorIndexOfAbSkipSilence = a_2.d(_cursor, "ab_skip_silence");
          final int _cursorIndexOfAbEqualizerLevels = a_2.d(_cursor, "ab_equalizer_levels");
          final int _cursorIndexOfDeviceGuid = a_2.d(_cursor, "device_guid");
          final int _cursorIndexOfDateAdded = a_2.d(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
          final AppAbPlaybackEntity _result;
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
        _statement.h();
      }
    });
  }

  /**
   * Returns an immutable empty list of classes.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
