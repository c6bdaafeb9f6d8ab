/*
 * Implements AbPlaybackReader over the user_device table with Room, recording devices and
 * soft-deleting them through a delete_request flag. The reads getByGuid and getAll only return
 * rows whose flag is 0. markDeleted sets the flag and leaves the row in place. insertUpdate
 * replaces a conflicting row, so writing a device again with the flag false makes it visible once
 * more. Every method runs through CoroutinesRoom.execute as a suspend call returning Object.
 * Writes run in transactions on shared statements built once in the constructor.
 */
package app.audiobook.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.entity.DeviceEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDeviceDaoImpl implements AbPlaybackReader {
    /**
     * Shared by the insert adapter, both statements and every execute call below.
     */
    private final RoomDatabase database;

    /**
     * Owns the compiled INSERT OR REPLACE for DeviceEntity and reuses it on every insertUpdate
     * call.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Compiled once and handed out by acquire; markDeleted must release it after each use so it
     * can be reused.
     */
    private final SharedSQLiteStatement updateDeleteRequestQuery;

    /**
     * Clears the whole user_device table when executed, including rows whose delete_request is
     * still 0.
     */
    private final SharedSQLiteStatement deleteAllQuery;

    public UserDeviceDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE deletes any conflicting row and writes this one in its place, so the
                // stored delete_request becomes whatever the entity carries.
                return "INSERT OR REPLACE INTO `user_device` (`guid`,`device_model`,`device_manufacturer`,`device_name`,`device_api`,`date_added`,`last_sync`,`delete_request`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
                bind(statement, (DeviceEntity) entity);
            }

            protected void bind(final SupportSQLiteStatement statement,
                    final DeviceEntity entity) {
                statement.bindString(1, entity.getGuid());
                statement.bindString(2, entity.getDeviceModel());
                statement.bindString(3, entity.getDeviceManufacturer());
                // device_name is the only nullable column bound here, so a null name is stored as
                // SQL NULL instead of being passed to bindString.
                if (entity.getDeviceName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDeviceName());
                }
                statement.bindLong(5, entity.getDeviceApi());
                statement.bindLong(6, entity.getDateAdded());
                statement.bindLong(7, entity.getLastSync());
                // Stored as 0 or 1, which matches the delete_request = 0 filters in the reads and
                // in the update.
                final int _tmp = entity.isDeleteRequest() ? 1 : 0;
                statement.bindLong(8, _tmp);
            }
        };
        this.updateDeleteRequestQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The delete_request = 0 condition means only a live device is flagged. A second
                // call, or an unknown guid, updates zero rows and raises no error.
                final String _query = "UPDATE user_device SET delete_request = 1 WHERE guid = ? AND delete_request = 0";
                return _query;
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_device";
                return _query;
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List getConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getByGuid(final String guid,
            final Continuation $completion) {
        // Flagged devices are filtered out, so a guid that was marked deleted returns null just
        // like an unknown one.
        final String _sql = "SELECT * FROM user_device WHERE guid = ? AND delete_request = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, guid);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DeviceEntity>() {
            @Override
            public DeviceEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
                    final int _cursorIndexOfDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "device_manufacturer");
                    final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
                    final int _cursorIndexOfDeviceApi = CursorUtil.getColumnIndexOrThrow(_cursor, "device_api");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
                    final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
                    final DeviceEntity _result;
                    // Only the first row is mapped. If there is no row, the result is null instead
                    // of an exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpGuid;
                        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                        final String _tmpDeviceModel;
                        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                        final String _tmpDeviceManufacturer;
                        _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
                        final String _tmpDeviceName;
                        // The isNull check mirrors the bindNull on insert, so a missing name comes
                        // back as null.
                        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                            _tmpDeviceName = null;
                        } else {
                            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                        }
                        final int _tmpDeviceApi;
                        _tmpDeviceApi = _cursor.getInt(_cursorIndexOfDeviceApi);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        final long _tmpLastSync;
                        _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
                        final boolean _tmpDeleteRequest;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
                        _tmpDeleteRequest = _tmp != 0;
                        _result = new DeviceEntity(_tmpGuid,_tmpDeviceModel,_tmpDeviceManufacturer,_tmpDeviceName,_tmpDeviceApi,_tmpDateAdded,_tmpLastSync,_tmpDeleteRequest);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation $completion) {
        // Only live devices are returned, oldest date_added first. Rows with the same date_added
        // have no defined order between them.
        final String _sql = "SELECT * FROM user_device WHERE delete_request = 0 ORDER BY date_added";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DeviceEntity>>() {
            @Override
            public List<DeviceEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
                    final int _cursorIndexOfDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "device_manufacturer");
                    final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
                    final int _cursorIndexOfDeviceApi = CursorUtil.getColumnIndexOrThrow(_cursor, "device_api");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
                    final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
                    // Sized from the row count. With no live devices the result is an empty list,
                    // never null.
                    final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceEntity _item;
                        final String _tmpGuid;
                        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                        final String _tmpDeviceModel;
                        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                        final String _tmpDeviceManufacturer;
                        _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
                        final String _tmpDeviceName;
                        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                            _tmpDeviceName = null;
                        } else {
                            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                        }
                        final int _tmpDeviceApi;
                        _tmpDeviceApi = _cursor.getInt(_cursorIndexOfDeviceApi);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        final long _tmpLastSync;
                        _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
                        final boolean _tmpDeleteRequest;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
                        _tmpDeleteRequest = _tmp != 0;
                        _item = new DeviceEntity(_tmpGuid,_tmpDeviceModel,_tmpDeviceManufacturer,_tmpDeviceName,_tmpDeviceApi,_tmpDateAdded,_tmpLastSync,_tmpDeleteRequest);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing in finally returns the pooled query even when mapping throws, so
                    // each call needs its own acquired query.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object markDeleted(final String guid,
            final Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens before the transaction, and the outer finally releases the
                // statement even if the update fails.
                final SupportSQLiteStatement _stmt = updateDeleteRequestQuery.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, guid);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // If executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the change back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateDeleteRequestQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertUpdate(final DeviceEntity entity,
            final Continuation $completion) {
        // Runs the replace inside a transaction, so the delete and insert that OR REPLACE can
        // perform either both apply or neither does.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
