/*
 * Implements FileLocationDao on Room for the ab_file_location table, whose rows carry an audiobook
 * id, a window number, a file uri and a device guid. Rows are written through one INSERT OR
 * REPLACE adapter and soft-deleted by two shared UPDATE statements that set delete_request to 1
 * and stamp last_update. Every query here keeps only rows with delete_request = 0, so a flagged
 * row drops out of all reads. One-shot reads and writes run through CoroutinesRoom.execute, and
 * writes open their own begin/end transaction. getFilePartLLD is the one observable query, re-run
 * when the table changes.
 */
package app.audiobook.data;

import dao.FileLocationDao;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import app.database.entity.AppAbFileEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Statements are built once in the constructor; a shared statement is acquired for one call and
 * released in a finally block so the next call can reuse it.
 */
public final class FileLocationDaoImpl implements FileLocationDao {
    private final RoomDatabase database;
    /**
     * Writes AppAbFileEntity rows with the INSERT OR REPLACE query below; in this class only
     * updateSegmentsBatch uses it.
     */
    private final EntityInsertionAdapter<AppAbFileEntity> insertionAdapter;
    private final SharedSQLiteStatement markAbDeletedStatement;
    private final SharedSQLiteStatement markDeviceDeletedStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public FileLocationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AppAbFileEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that collides with an existing one on a primary key or
                // unique constraint replaces it instead of failing, so re-sending a segment
                // overwrites it. The twelve placeholders follow the column list and are filled by
                // bind in the same order.
                return "INSERT OR REPLACE INTO `ab_file_location` (`id`,`ab_id`,`window_n`,`window_playtime`,`window_uri`,`file_size`,`window_title`,`window_author`,`device_guid`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AppAbFileEntity value) {
                // Indexes 1 to 12 match the INSERT column order; id, ab_id, window_uri and
                // device_guid go through bindString with no null check, unlike the three nullable
                // columns below.
                statement.bindString(1, value.getId());
                statement.bindString(2, value.getAbId());
                statement.bindLong(3, value.getAbWindow());
                statement.bindLong(4, value.getWindowPlaytime());
                statement.bindString(5, value.getWindowUri());
                // file_size, window_title and window_author may be null on the entity and are
                // stored as SQL NULL; the readers map NULL back to null through isNull.
                if (value.getFileSize() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getFileSize().longValue());
                }
                if (value.getWindowTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getWindowTitle());
                }
                if (value.getWindowAuthor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getWindowAuthor());
                }
                statement.bindString(9, value.getDeviceGuid());
                statement.bindLong(10, value.getAddedOn());
                statement.bindLong(11, value.getLastUpdate());
                // The boolean is stored as 1 or 0, and the readers turn any non-zero value back
                // into true.
                statement.bindLong(12, value.getDeleteRequest() ? 1L : 0L);
            }
        };
        this.markDeviceDeletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // julianday('now') minus 2440587.5, the Julian day of the Unix epoch, gives days
                // since the epoch, and multiplying by 86400000 gives milliseconds; for example
                // 2440588.5 gives 1.0 day, which is 86400000 ms. The delete_request = 0 guard
                // leaves rows that are already flagged, and their last_update, untouched, so a
                // repeat call changes nothing.
                return "\n            UPDATE ab_file_location\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE device_guid = ? AND delete_request = 0\n        ";
            }
        };
        this.markAbDeletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same soft delete as the device-wide statement, but scoped to one ab_id across
                // every device; the rows stay in the table with delete_request = 1.
                return "\n            UPDATE ab_file_location\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE ab_id = ? AND delete_request = 0\n        ";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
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
     * removed. Zero matching rows is not an error, and the call still completes with Unit.INSTANCE.
     */
    @Override
    public Object deleteSegments(final String deviceGuid, Continuation<? super Unit> continuation) {
        // inTransaction true sends the callable down Room's transaction path; the callable still
        // opens its own transaction around the single update.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction starts, and the outer
                // finally releases it even if beginTransaction or the update throws.
                SupportSQLiteStatement acquire = FileLocationDaoImpl.this.markDeviceDeletedStatement.acquire();
                acquire.bindString(1, deviceGuid);
                try {
                    FileLocationDaoImpl.this.database.beginTransaction();
                    try {
                        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and
                        // endTransaction in the inner finally rolls the update back.
                        acquire.executeUpdateDelete();
                        FileLocationDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FileLocationDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    FileLocationDaoImpl.this.markDeviceDeletedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Soft-deletes every live row with this abId on any device and stamps last_update with the
     * current epoch millisecond; matching no rows is not an error. It follows the same acquire,
     * bind, transaction and release order as deleteSegments.
     */
    @Override
    public Object markAbDeleted(final String abId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement acquire = FileLocationDaoImpl.this.markAbDeletedStatement.acquire();
                acquire.bindString(1, abId);
                try {
                    FileLocationDaoImpl.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        FileLocationDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FileLocationDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    FileLocationDaoImpl.this.markAbDeletedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Returns the live rows of one device ordered by ab_id and then window_n, so each audiobook's
     * windows come together in window order; no match gives an empty list.
     */
    @Override
    public Object getAllForGuid(String deviceGuid, Continuation<? super List<AppAbFileEntity>> continuation) {
        // The query is acquired and bound on the calling thread before execute; the callable's
        // finally releases it, so this query object serves exactly one run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_file_location\n            WHERE delete_request = 0 AND device_guid = ?\n            ORDER BY ab_id, window_n\n        ", 1);
        acquire.bindString(1, deviceGuid);
        // inTransaction is false, and the cancellation signal lets the read stop when the calling
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AppAbFileEntity>>() {
            @Override
            public List<AppAbFileEntity> call() {
                // The false argument tells DBUtil.query not to copy the cursor into memory, so the
                // cursor stays open until the finally below closes it.
                Cursor query = DBUtil.query(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    // Column indexes are looked up by name once per query, so the SELECT * column
                    // order need not match the constructor order; a missing column throws instead
                    // of reading the wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ab_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "window_n");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "window_playtime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "window_uri");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "file_size");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "window_title");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "window_author");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "device_guid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "delete_request");
                    // Sized from getCount so the list does not regrow; an empty cursor yields an
                    // empty list, never null.
                    ArrayList<AppAbFileEntity> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Arguments follow the entity constructor: id, ab_id, window_n read as
                        // int, window_playtime, window_uri, the three nullable columns,
                        // device_guid, date_added, last_update, and a non-zero test on
                        // delete_request.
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
                    // The cursor is closed before the query object is returned to Room's pool.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the live windows of one audiobook on one device in ascending window_n order; for
     * example, rows with window_n 2, 0 and 1 come back as 0, 1, 2.
     */
    @Override
    public Object getForAb(String abId, String deviceGuid, Continuation<? super List<AppAbFileEntity>> continuation) {
        // abId binds to index 1 and deviceGuid to index 2, matching their order in the WHERE
        // clause.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_file_location\n            WHERE ab_id = ? AND delete_request = 0 AND device_guid = ?\n            ORDER BY window_n ASC\n        ", 2);
        acquire.bindString(1, abId);
        acquire.bindString(2, deviceGuid);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AppAbFileEntity>>() {
            @Override
            public List<AppAbFileEntity> call() {
                Cursor query = DBUtil.query(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ab_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "window_n");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "window_playtime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "window_uri");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "file_size");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "window_title");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "window_author");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "device_guid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "delete_request");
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
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Only reads; nothing is changed. It returns the live rows for abId across all devices,
     * ordered by device_guid and then window_n, so each device's windows are grouped in window
     * order.
     */
    @Override
    public Object deleteById(String abId, Continuation<? super List<AppAbFileEntity>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_file_location\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY device_guid, window_n\n        ", 1);
        acquire.bindString(1, abId);
        // Runs with inTransaction false, like the other plain SELECTs here.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AppAbFileEntity>>() {
            @Override
            public List<AppAbFileEntity> call() {
                Cursor query = DBUtil.query(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ab_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "window_n");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "window_playtime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "window_uri");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "file_size");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "window_title");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "window_author");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "device_guid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "delete_request");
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
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the window_uri of every live row with window_n = 0 for the device; with no ORDER BY,
     * SQLite decides the order of the uris.
     */
    @Override
    public Object getFirstFileForEachAb(String deviceGuid, Continuation<? super List<String>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT window_uri FROM ab_file_location\n            WHERE delete_request = 0 AND device_guid = ? AND window_n = 0\n        ", 1);
        acquire.bindString(1, deviceGuid);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor query = DBUtil.query(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    ArrayList<String> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Index 0 works because the SELECT names only window_uri.
                        list.add(query.getString(0));
                    }
                    return list;
                } finally{
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * The whole list is written inside one e()/i() block, and E() is skipped if j() throws partway
     * through. An empty list still runs the block and completes with Unit.INSTANCE.
     */
    @Override
    public Object updateSegmentsBatch(final List<AppAbFileEntity> segments, Continuation<? super Unit> continuation) {
        // Runs on Room's transaction path with inTransaction true, the same as the two soft-delete
        // methods.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FileLocationDaoImpl.this.database.beginTransaction();
                try {
                    // insert binds and runs the INSERT OR REPLACE once per entity, in list order,
                    // so if two entities collide on a key the later one wins. An entity whose
                    // deleteRequest is true is stored with delete_request = 1 and is then hidden
                    // from every read in this class.
                    FileLocationDaoImpl.this.insertionAdapter.insert(segments);
                    FileLocationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FileLocationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow of the device's live rows, most recently updated first; for last_update
     * values 900 and 500, the 900 row comes first. A soft delete writes ab_file_location, so the
     * Flow then emits a list without the flagged rows.
     */
    @Override
    public Flow getFilePartLLD(String deviceGuid) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_file_location\n            WHERE delete_request = 0 AND device_guid = ?\n            ORDER BY last_update DESC\n        ", 1);
        acquire.bindString(1, deviceGuid);
        // Watching the ab_file_location table makes Room re-run call() and emit a new list after
        // writes to that table, including the inserts and soft deletes in this class.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_file_location"}, new Callable<List<AppAbFileEntity>>() {
            @Override
            public List<AppAbFileEntity> call() {
                Cursor query = DBUtil.query(FileLocationDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ab_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "window_n");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "window_playtime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "window_uri");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "file_size");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "window_title");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "window_author");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "device_guid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "delete_request");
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
                    // Each emission closes its own cursor but leaves acquire bound for the next
                    // run.
                    query.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }
}
