package app.audiobook.data;

import Bb.f_2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import app.database.entity.AppAbFileEntity;

import B1.k_2;

import app.coroutines.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import Ya.s_2;

import x1.j_2;
import x1.r_2;
import x1.u_2;
import x1.x_2;

import z1.b_2;

/**
 * Room DAO over the ab_file_location table. Removal is soft: the mark methods set delete_request =
 * 1, and every SELECT here filters on delete_request = 0, so marked rows stay stored but drop out
 * of all reads and of the flow.
 */
public final class FileLocationDaoImpl implements FileLocationDao {
    private final r_2 database;
    private final j_2<AppAbFileEntity> insertionAdapter;
    private final x_2 markAbDeletedStatement;
    private final x_2 markDeviceDeletedStatement;
    private final x_2 deleteAllStatement;

    /**
     * The insert adapter and the write statements are built once per DAO and shared by every call.
     * Each call pairs b() with h(acquire) in a finally, so the pairing holds even when execution
     * throws.
     */
    public FileLocationDaoImpl(r_2 database) {
        this.database = database;
        this.insertionAdapter = new j_2<AppAbFileEntity>(database) {
            @Override
            protected String e() {
                // OR REPLACE makes this an upsert: a row that collides with an existing one on a
                // unique or primary key replaces it whole, so the same batch path serves both new
                // and changed segments. The twelve placeholders, in this column order, must match
                // the indexes used in i() below.
                return "INSERT OR REPLACE INTO `ab_file_location` (`id`,`ab_id`,`window_n`,`window_playtime`,`window_uri`,`file_size`,`window_title`,`window_author`,`device_guid`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(k_2 statement, AppAbFileEntity value) {
                // Indexes are 1-based and follow the INSERT column list: 1 is id, 2 is ab_id, and
                // so on up to 12 for delete_request. Adding or reordering a column means shifting
                // every index after it.
                statement.r(1, value.getId());
                statement.r(2, value.getAbId());
                statement.E(3, value.getAbWindow());
                statement.E(4, value.getWindowPlaytime());
                statement.r(5, value.getWindowUri());
                // file_size, window_title and window_author are the only nullable fields. Each
                // takes the d0 branch on null instead of being passed through, and the queries
                // below read each one back behind an isNull check.
                if (value.getFileSize() == null) {
                    statement.d0(6);
                } else {
                    statement.E(6, value.getFileSize().longValue());
                }
                if (value.getWindowTitle() == null) {
                    statement.d0(7);
                } else {
                    statement.r(7, value.getWindowTitle());
                }
                if (value.getWindowAuthor() == null) {
                    statement.d0(8);
                } else {
                    statement.r(8, value.getWindowAuthor());
                }
                statement.r(9, value.getDeviceGuid());
                statement.E(10, value.getAddedOn());
                statement.E(11, value.getLastUpdate());
                // The boolean is stored as 1 or 0. Readers turn it back with != 0, so any nonzero
                // value reads as true.
                statement.E(12, value.getDeleteRequest() ? 1L : 0L);
            }
        };
        this.markDeviceDeletedStatement = new x_2(database) {
            @Override
            public String e() {
                // julianday('now') minus 2440587.5, the Julian day of the Unix epoch, gives days
                // since 1970-01-01; multiplying by 86400000 gives epoch milliseconds. Example: a
                // julianday of 2440588.5 is 1 day, which becomes 86400000. The delete_request = 0
                // guard leaves rows that are already marked untouched, so their last_update is not
                // bumped again.
                return "\n            UPDATE ab_file_location\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE device_guid = ? AND delete_request = 0\n        ";
            }
        };
        this.markAbDeletedStatement = new x_2(database) {
            @Override
            public String e() {
                // Same timestamp and guard as the device-wide statement, but keyed on ab_id, so it
                // marks that audiobook's rows on every device.
                return "\n            UPDATE ab_file_location\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE ab_id = ? AND delete_request = 0\n        ";
            }
        };
        this.deleteAllStatement = new x_2(database) {
            @Override
            public String e() {
                return "DELETE FROM ab_file_location";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Soft-deletes every live row for deviceGuid through the device-wide UPDATE; no row is
     * removed. Zero matching rows is not an error, and the call still completes with s_2.a.
     */
    @Override
    public Object deleteSegments(final String deviceGuid, e_2<? super s_2> continuation) {
        // The true flag is Room's inTransaction argument for this callable.
        return CoroutinesRoom.execute(this.database, true, new Callable<s_2>() {
            @Override
            public s_2 call() {
                k_2 acquire = FileLocationDaoImpl.this.markDeviceDeletedStatement.b();
                acquire.r(1, deviceGuid);
                try {
                    // E() is reached only when t() returns normally. If t() throws, control goes
                    // straight to i() in the inner finally and then to h(acquire) in the outer
                    // one, skipping E().
                    FileLocationDaoImpl.this.database.e();
                    try {
                        acquire.t();
                        FileLocationDaoImpl.this.database.E();
                        return s_2.a;
                    } finally {
                        FileLocationDaoImpl.this.database.i();
                    }
                } finally {
                    // This outer finally runs whether or not the block above threw, so every b()
                    // is matched by h(acquire).
                    FileLocationDaoImpl.this.markDeviceDeletedStatement.h(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Marks every live row of abId, on all devices, with delete_request = 1 and a fresh
     * last_update. The step order is the same as in deleteSegments.
     */
    @Override
    public Object markAbDeleted(final String abId, e_2<? super s_2> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<s_2>() {
            @Override
            public s_2 call() {
                k_2 acquire = FileLocationDaoImpl.this.markAbDeletedStatement.b();
                acquire.r(1, abId);
                try {
                    FileLocationDaoImpl.this.database.e();
                    try {
                        acquire.t();
                        FileLocationDaoImpl.this.database.E();
                        return s_2.a;
                    } finally {
                        FileLocationDaoImpl.this.database.i();
                    }
                } finally {
                    FileLocationDaoImpl.this.markAbDeletedStatement.h(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Returns one device's live rows grouped by ab_id and, within each group, by window_n. Each
     * audiobook's segments therefore arrive contiguous and in window order. Returns an empty list
     * when nothing matches.
     */
    @Override
    public Object getAllForGuid(String deviceGuid, e_2<? super List<AppAbFileEntity>> continuation) {
        final u_2 acquire = u_2.e("\n            SELECT * FROM ab_file_location\n            WHERE delete_request = 0 AND device_guid = ?\n            ORDER BY ab_id, window_n\n        ", 1);
        acquire.r(1, deviceGuid);
        return CoroutinesRoom.execute(this.database, false, b_2.a(), new Callable<List<AppAbFileEntity>>() {
            @Override
            public List<AppAbFileEntity> call() {
                Cursor query = b_2.c(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = z1.a_2.d(query, "id");
                    int columnIndexOrThrow2 = z1.a_2.d(query, "ab_id");
                    int columnIndexOrThrow3 = z1.a_2.d(query, "window_n");
                    int columnIndexOrThrow4 = z1.a_2.d(query, "window_playtime");
                    int columnIndexOrThrow5 = z1.a_2.d(query, "window_uri");
                    int columnIndexOrThrow6 = z1.a_2.d(query, "file_size");
                    int columnIndexOrThrow7 = z1.a_2.d(query, "window_title");
                    int columnIndexOrThrow8 = z1.a_2.d(query, "window_author");
                    int columnIndexOrThrow9 = z1.a_2.d(query, "device_guid");
                    int columnIndexOrThrow10 = z1.a_2.d(query, "date_added");
                    int columnIndexOrThrow11 = z1.a_2.d(query, "last_update");
                    int columnIndexOrThrow12 = z1.a_2.d(query, "delete_request");
                    // getCount() presizes the list to the exact row count, which is also the
                    // number of loop iterations.
                    ArrayList<AppAbFileEntity> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Constructor arguments mirror the column order. The three nullable
                        // columns are checked with isNull first so that null survives, since
                        // getLong on a NULL column returns 0.
                        list.add(new AppAbFileEntity(query.getString(columnIndexOrThrow),
                            query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3),
                            query.getLong(columnIndexOrThrow4),
                            query.getString(columnIndexOrThrow5),
                            query.isNull(columnIndexOrThrow6) ? null :
                            Long.valueOf(query.getLong(columnIndexOrThrow6)),
                            query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7),
                            query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8),
                            query.getString(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10),
                            query.getLong(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12) != 0));
                    }
                    return list;
                } finally{
                    query.close();
                    // The query serves a single call, so h() follows close() in the same finally,
                    // on success and on throw alike.
                    acquire.h();
                }
            }
        }, continuation);
    }

    /**
     * Returns one audiobook's live segments on one device, ordered by window_n ascending. The list
     * is empty if the audiobook has no live rows there.
     */
    @Override
    public Object getForAb(String abId, String deviceGuid, e_2<? super List<AppAbFileEntity>> continuation) {
        final u_2 acquire = u_2.e("\n            SELECT * FROM ab_file_location\n            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n            ORDER BY window_n ASC\n        ", 2);
        acquire.r(1, abId);
        acquire.r(2, deviceGuid);
        return CoroutinesRoom.execute(this.database, false, b_2.a(), new Callable<List<AppAbFileEntity>>() {
            @Override
            public List<AppAbFileEntity> call() {
                Cursor query = b_2.c(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = z1.a_2.d(query, "id");
                    int columnIndexOrThrow2 = z1.a_2.d(query, "ab_id");
                    int columnIndexOrThrow3 = z1.a_2.d(query, "window_n");
                    int columnIndexOrThrow4 = z1.a_2.d(query, "window_playtime");
                    int columnIndexOrThrow5 = z1.a_2.d(query, "window_uri");
                    int columnIndexOrThrow6 = z1.a_2.d(query, "file_size");
                    int columnIndexOrThrow7 = z1.a_2.d(query, "window_title");
                    int columnIndexOrThrow8 = z1.a_2.d(query, "window_author");
                    int columnIndexOrThrow9 = z1.a_2.d(query, "device_guid");
                    int columnIndexOrThrow10 = z1.a_2.d(query, "date_added");
                    int columnIndexOrThrow11 = z1.a_2.d(query, "last_update");
                    int columnIndexOrThrow12 = z1.a_2.d(query, "delete_request");
                    ArrayList<AppAbFileEntity> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        list.add(new AppAbFileEntity(query.getString(columnIndexOrThrow),
                            query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3),
                            query.getLong(columnIndexOrThrow4),
                            query.getString(columnIndexOrThrow5),
                            query.isNull(columnIndexOrThrow6) ? null :
                                Long.valueOf(query.getLong(columnIndexOrThrow6)),
                            query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7),
                            query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8),
                            query.getString(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10),
                            query.getLong(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12) != 0));
                    }
                    return list;
                } finally{
                    query.close();
                    acquire.h();
                }
            }
        }, continuation);
    }

    /**
     * Reads only: returns the live rows of abId across all devices, ordered by device_guid then
     * window_n. No row is changed.
     */
    @Override
    public Object deleteById(String abId, e_2<? super List<AppAbFileEntity>> continuation) {
        final u_2 acquire = u_2.e("\n            SELECT * FROM ab_file_location\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY device_guid, window_n\n        ", 1);
        acquire.r(1, abId);
        return CoroutinesRoom.execute(this.database, false, b_2.a(), new Callable<List<AppAbFileEntity>>() {
            @Override
            public List<AppAbFileEntity> call() {
                Cursor query = b_2.c(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = z1.a_2.d(query, "id");
                    int columnIndexOrThrow2 = z1.a_2.d(query, "ab_id");
                    int columnIndexOrThrow3 = z1.a_2.d(query, "window_n");
                    int columnIndexOrThrow4 = z1.a_2.d(query, "window_playtime");
                    int columnIndexOrThrow5 = z1.a_2.d(query, "window_uri");
                    int columnIndexOrThrow6 = z1.a_2.d(query, "file_size");
                    int columnIndexOrThrow7 = z1.a_2.d(query, "window_title");
                    int columnIndexOrThrow8 = z1.a_2.d(query, "window_author");
                    int columnIndexOrThrow9 = z1.a_2.d(query, "device_guid");
                    int columnIndexOrThrow10 = z1.a_2.d(query, "date_added");
                    int columnIndexOrThrow11 = z1.a_2.d(query, "last_update");
                    int columnIndexOrThrow12 = z1.a_2.d(query, "delete_request");
                    ArrayList<AppAbFileEntity> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        list.add(new AppAbFileEntity(query.getString(columnIndexOrThrow),
                            query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3),
                            query.getLong(columnIndexOrThrow4),
                            query.getString(columnIndexOrThrow5),
                            query.isNull(columnIndexOrThrow6) ? null :
                                Long.valueOf(query.getLong(columnIndexOrThrow6)),
                            query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7),
                            query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8),
                            query.getString(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10),
                            query.getLong(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12) != 0));
                    }
                    return list;
                } finally{
                    query.close();
                    acquire.h();
                }
            }
        }, continuation);
    }

    /**
     * Returns window_uri for every live window_n = 0 row on the device. With no ORDER BY, the list
     * comes back in whatever order SQLite yields. An audiobook with more than one window_n = 0 row
     * contributes more than one entry.
     */
    @Override
    public Object getFirstFileForEachAb(String deviceGuid, e_2<? super List<String>> continuation) {
        final u_2 acquire = u_2.e("\n            SELECT window_uri FROM ab_file_location\n            WHERE delete_request = 0 AND device_guid = ? AND window_n = 0\n        ", 1);
        acquire.r(1, deviceGuid);
        return CoroutinesRoom.execute(this.database, false, b_2.a(), new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor query = b_2.c(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    ArrayList<String> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Index 0 works because window_uri is the only selected column.
                        list.add(query.getString(0));
                    }
                    return list;
                } finally{
                    query.close();
                    acquire.h();
                }
            }
        }, continuation);
    }

    /**
     * The whole list is written inside one e()/i() block, and E() is skipped if j() throws partway
     * through. An empty list still runs the block and completes with s_2.a.
     */
    @Override
    public Object updateSegmentsBatch(final List<AppAbFileEntity> segments, e_2<? super s_2> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<s_2>() {
            @Override
            public s_2 call() {
                FileLocationDaoImpl.this.database.e();
                try {
                    FileLocationDaoImpl.this.insertionAdapter.j(segments);
                    FileLocationDaoImpl.this.database.E();
                    return s_2.a;
                } finally {
                    FileLocationDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    /**
     * Emits the device's live rows newest first by last_update. The table-name array ties the flow
     * to ab_file_location, so Room re-runs the query after writes to that table, including the
     * soft-delete UPDATEs.
     */
    @Override
    public f_2 getFilePartLLD(String deviceGuid) {
        final u_2 acquire = u_2.e("\n            SELECT * FROM ab_file_location\n            WHERE delete_request = 0 AND device_guid = ?\n            ORDER BY last_update DESC\n        ", 1);
        acquire.r(1, deviceGuid);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_file_location"}, new Callable<List<AppAbFileEntity>>() {
            @Override
            public List<AppAbFileEntity> call() {
                Cursor query = b_2.c(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = z1.a_2.d(query, "id");
                    int columnIndexOrThrow2 = z1.a_2.d(query, "ab_id");
                    int columnIndexOrThrow3 = z1.a_2.d(query, "window_n");
                    int columnIndexOrThrow4 = z1.a_2.d(query, "window_playtime");
                    int columnIndexOrThrow5 = z1.a_2.d(query, "window_uri");
                    int columnIndexOrThrow6 = z1.a_2.d(query, "file_size");
                    int columnIndexOrThrow7 = z1.a_2.d(query, "window_title");
                    int columnIndexOrThrow8 = z1.a_2.d(query, "window_author");
                    int columnIndexOrThrow9 = z1.a_2.d(query, "device_guid");
                    int columnIndexOrThrow10 = z1.a_2.d(query, "date_added");
                    int columnIndexOrThrow11 = z1.a_2.d(query, "last_update");
                    int columnIndexOrThrow12 = z1.a_2.d(query, "delete_request");
                    ArrayList<AppAbFileEntity> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        list.add(new AppAbFileEntity(query.getString(columnIndexOrThrow),
                            query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3),
                            query.getLong(columnIndexOrThrow4),
                            query.getString(columnIndexOrThrow5),
                            query.isNull(columnIndexOrThrow6) ? null :
                            Long.valueOf(query.getLong(columnIndexOrThrow6)),
                            query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7),
                            query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8),
                            query.getString(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10),
                            query.getLong(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12) != 0));
                    }
                    return list;
                } finally{
                    // Only the cursor is closed per emission; the query itself is handled in
                    // finalize below.
                    query.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                acquire.h();
            }
        });
    }
}
