package app.audiobook.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.entity.DeviceEntity;

import x1.u_2;
import x1.x_2;

import z1.b_2;

/**
 * Data access for the user_device table. Every read here filters on delete_request = 0, so a
 * device marked for deletion keeps its row but is no longer returned by either query.
 */
public final class UserDeviceDaoImpl implements AbPlaybackReader {
    private final x1.r_2 database;

    private final x1.j_2 insertAdapter;

    private final x_2 updateDeleteRequestQuery;

    private final x_2 deleteAllQuery;

    public UserDeviceDaoImpl(final x1.r_2 database) {
        this.database = database;
        this.insertAdapter = new x1.j_2(database) {
            @Override
            protected String e() {
                // With INSERT OR REPLACE, a row whose key conflicts with an existing one replaces
                // it whole. Every column, delete_request included, then takes the new entity's
                // value, so a marked device becomes visible again if its entity carries false. The
                // placeholder order must match the bind indexes below.
                return "INSERT OR REPLACE INTO `user_device` (`guid`,`device_model`,`device_manufacturer`,`device_name`,`device_api`,`date_added`,`last_sync`,`delete_request`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(final B1.k_2 statement, final Object entity) {
                bind(statement, (DeviceEntity) entity);
            }

            protected void bind(final B1.k_2 statement,
                    final DeviceEntity entity) {
                statement.r(1, entity.getGuid());
                statement.r(2, entity.getDeviceModel());
                statement.r(3, entity.getDeviceManufacturer());
                // device_name is the only column bound with a null check. A null name is stored as
                // SQL NULL, and the readers map it back to null.
                if (entity.getDeviceName() == null) {
                    statement.d0(4);
                } else {
                    statement.r(4, entity.getDeviceName());
                }
                statement.E(5, entity.getDeviceApi());
                statement.E(6, entity.getDateAdded());
                statement.E(7, entity.getLastSync());
                // The flag is stored as an integer, 1 for true and 0 for false. The delete_request
                // = 0 filters in the queries compare against that 0.
                final int _tmp = entity.isDeleteRequest() ? 1 : 0;
                statement.E(8, _tmp);
            }
        };
        this.updateDeleteRequestQuery = new x_2(database) {
            @Override
            public String e() {
                // The delete_request = 0 condition makes repeat calls harmless: a second call for
                // the same guid matches no row. An unknown guid also matches nothing and raises no
                // error.
                final String _query = "UPDATE user_device SET delete_request = 1 WHERE guid = ? AND delete_request = 0";
                return _query;
            }
        };
        this.deleteAllQuery = new x_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM user_device";
                return _query;
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List getConverters() {
        return Collections.emptyList();
    }

    /**
     * Reads only. It returns the non-deleted device with the given guid, or null when none
     * matches.
     */
    @Override
    public Object deleteByDevice(final String guid,
            final cb.e_2 $completion) {
        final String _sql = "SELECT * FROM user_device WHERE guid = ? AND delete_request = 0";
        final u_2 _statement = u_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.r(_argIndex, guid);
        final CancellationSignal _cancellationSignal = b_2.a();
        return androidx.room.a_2.b(database, false, _cancellationSignal, new Callable<DeviceEntity>() {
            @Override
            public DeviceEntity call() throws Exception {
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfGuid = z1.a_2.d(_cursor, "guid");
                    final int _cursorIndexOfDeviceModel = z1.a_2.d(_cursor, "device_model");
                    final int _cursorIndexOfDeviceManufacturer = z1.a_2.d(_cursor, "device_manufacturer");
                    final int _cursorIndexOfDeviceName = z1.a_2.d(_cursor, "device_name");
                    final int _cursorIndexOfDeviceApi = z1.a_2.d(_cursor, "device_api");
                    final int _cursorIndexOfDateAdded = z1.a_2.d(_cursor, "date_added");
                    final int _cursorIndexOfLastSync = z1.a_2.d(_cursor, "last_sync");
                    final int _cursorIndexOfDeleteRequest = z1.a_2.d(_cursor, "delete_request");
                    final DeviceEntity _result;
                    // An empty cursor gives null instead of throwing. If several rows match, only
                    // the first is used.
                    if (_cursor.moveToFirst()) {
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
                        // Any nonzero stored value reads as true, not only 1.
                        _tmpDeleteRequest = _tmp != 0;
                        _result = new DeviceEntity(_tmpGuid,_tmpDeviceModel,_tmpDeviceManufacturer,_tmpDeviceName,_tmpDeviceApi,_tmpDateAdded,_tmpLastSync,_tmpDeleteRequest);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.h();
                }
            }
        }, $completion);
    }

    /**
     * Reads only. It returns every device not marked for deletion, ordered by date_added
     * ascending, so the oldest comes first. With no matches the result is an empty list, never
     * null.
     */
    @Override
    public Object deleteAll(final cb.e_2 $completion) {
        final String _sql = "SELECT * FROM user_device WHERE delete_request = 0 ORDER BY date_added";
        final u_2 _statement = u_2.e(_sql, 0);
        final CancellationSignal _cancellationSignal = b_2.a();
        return androidx.room.a_2.b(database, false, _cancellationSignal, new Callable<List<DeviceEntity>>() {
            @Override
            public List<DeviceEntity> call() throws Exception {
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfGuid = z1.a_2.d(_cursor, "guid");
                    final int _cursorIndexOfDeviceModel = z1.a_2.d(_cursor, "device_model");
                    final int _cursorIndexOfDeviceManufacturer = z1.a_2.d(_cursor, "device_manufacturer");
                    final int _cursorIndexOfDeviceName = z1.a_2.d(_cursor, "device_name");
                    final int _cursorIndexOfDeviceApi = z1.a_2.d(_cursor, "device_api");
                    final int _cursorIndexOfDateAdded = z1.a_2.d(_cursor, "date_added");
                    final int _cursorIndexOfLastSync = z1.a_2.d(_cursor, "last_sync");
                    final int _cursorIndexOfDeleteRequest = z1.a_2.d(_cursor, "delete_request");
                    // The column indexes are resolved once before the loop. getCount only presizes
                    // the list.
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
                    _statement.h();
                }
            }
        }, $completion);
    }

    /**
     * Marks the device with the given guid for deletion rather than removing its row, so both
     * readers above skip it from then on.
     */
    @Override
    public Object getAllByDevice(final String guid,
            final cb.e_2 $completion) {
        return androidx.room.a_2.c(database, true, new Callable<Ya.s_2>() {
            @Override
            public Ya.s_2 call() throws Exception {
                // The outer finally hands the statement back to updateDeleteRequestQuery even when
                // binding succeeds but execution throws.
                final B1.k_2 _stmt = updateDeleteRequestQuery.b();
                int _argIndex = 1;
                _stmt.r(_argIndex, guid);
                try {
                    database.e();
                    try {
                        _stmt.t();
                        // Reached only when _stmt.t() returns normally. The inner finally runs
                        // database.i() on both outcomes.
                        database.E();
                        return Ya.s_2.a;
                    } finally {
                        database.i();
                    }
                } finally {
                    updateDeleteRequestQuery.h(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Inserts the device, or replaces an existing row with the same key completely. See the
     * conflict rule on the insert SQL.
     */
    @Override
    public Object insertUpdate(final DeviceEntity entity,
            final cb.e_2 $completion) {
        return androidx.room.a_2.c(database, true, new Callable<Ya.s_2>() {
            @Override
            public Ya.s_2 call() throws Exception {
                database.e();
                try {
                    insertAdapter.k(entity);
                    database.E();
                    return Ya.s_2.a;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }
}
