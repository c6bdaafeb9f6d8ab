/*
 * Implements AbStatisticDao over the ab_statistic table with Room, keeping one row of time totals,
 * counters and a removed flag per book id and device guid. The constructor compiles the insert
 * adapter and the shared UPDATE and DELETE statements once, and every method then reuses them.
 * Each method hands a Callable to CoroutinesRoom.execute and returns its suspend result as Object.
 * Writes bind their arguments, run inside a begin/success/end transaction and release the
 * statement afterwards. Reads bind a pooled RoomSQLiteQuery, map cursor columns by name into
 * AppStatisticEntity, and close and release in a finally block.
 */
package app.audiobook.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.entity.AppStatisticEntity;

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

public final class AbStatisticDaoImpl implements AbStatisticDao {
    /**
     * Shared by the insert adapter, every statement below and each CoroutinesRoom.execute call;
     * all work in this DAO runs against this one database.
     */
    private final RoomDatabase database;

    /**
     * Owns the compiled INSERT for AppStatisticEntity and reuses it on every insert call.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Each SharedSQLiteStatement field holds one SQL string that is compiled lazily. acquire hands
     * out the cached statement, or a new one if it is already in use, and release must follow
     * every acquire so the cached one can be handed out again.
     */
    private final SharedSQLiteStatement updatePlaybackQuery;

    private final SharedSQLiteStatement updateIntervalBookmarkQuery;

    private final SharedSQLiteStatement updateGarviBexQuery;

    private final SharedSQLiteStatement updateExportQuery;

    private final SharedSQLiteStatement incrementIntervalQuery;

    private final SharedSQLiteStatement incrementTextQuery;

    private final SharedSQLiteStatement incrementGarviBexQuery;

    private final SharedSQLiteStatement incrementShareImgQuery;

    private final SharedSQLiteStatement incrementShareAudioQuery;

    private final SharedSQLiteStatement incrementShareGarviBexQuery;

    private final SharedSQLiteStatement incrementShareTextQuery;

    private final SharedSQLiteStatement incrementShareVideoQuery;

    private final SharedSQLiteStatement markRemovedQuery;

    private final SharedSQLiteStatement deleteByGuidQuery;

    public AbStatisticDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE means a row that conflicts with an existing one is skipped without
                // error, so insert never overwrites counters already stored. The 21 placeholders
                // line up, in order, with the 21 columns listed.
                return "INSERT OR IGNORE INTO `ab_statistic` (`id`,`ab_id`,`device_guid`,`playback_time`,`interval_bookmark_time`,`voice_memo_time`,`interval_export_time`,`n_interval`,`n_text`,`n_voice_memo`,`n_share_img`,`n_share_audio`,`n_share_voice_memo`,`n_share_text`,`n_share_video`,`n_ig_story`,`n_fb_story`,`upload_date`,`date_added`,`last_update`,`ab_removed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
                bind(statement, (AppStatisticEntity) entity);
            }

            // Positions must follow the column list exactly. Position 6 (voice_memo_time) takes
            // getAbGarviBexTime and position 7 (interval_export_time) takes getNShareScreenShot.
            // Because these are all longs, a swapped index would store data in the wrong column
            // without any error.
            protected void bind(final SupportSQLiteStatement statement,
                    final AppStatisticEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getAbId());
                statement.bindString(3, entity.getDeviceGuid());
                statement.bindLong(4, entity.getAbPlaybackTime());
                statement.bindLong(5, entity.getAbIntervalBookmarkTime());
                statement.bindLong(6, entity.getAbGarviBexTime());
                statement.bindLong(7, entity.getNShareScreenShot());
                statement.bindLong(8, entity.getNInterval());
                statement.bindLong(9, entity.getNText());
                statement.bindLong(10, entity.getNGarviBex());
                statement.bindLong(11, entity.getNShareImg());
                statement.bindLong(12, entity.getNShareAudio());
                statement.bindLong(13, entity.getNShareGarviBex());
                statement.bindLong(14, entity.getNShareText());
                statement.bindLong(15, entity.getNShareVideo());
                statement.bindLong(16, entity.getNIgStory());
                statement.bindLong(17, entity.getNFbStory());
                statement.bindLong(18, entity.getUploadDate());
                statement.bindLong(19, entity.getAddedOn());
                statement.bindLong(20, entity.getLastUpdate());
                // The boolean is stored as 0 or 1. The read side in getAllForGuid treats any
                // non-zero value as true.
                final int _tmp = entity.isAbRemoved() ? 1 : 0;
                statement.bindLong(21, _tmp);
            }
        };
        this.updatePlaybackQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // julianday('now') minus 2440587.5, the Julian day of the Unix epoch, gives days
                // since 1970, and multiplying by 86400000 converts that to milliseconds. For
                // example, a julianday of 2440588.5 gives 1 day, which is 86400000 ms. CAST
                // truncates the result to an integer.
                final String _query = "UPDATE ab_statistic SET playback_time = playback_time + ?,\n                    last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER) WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.updateIntervalBookmarkQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET playback_time = interval_bookmark_time + ?,\n                    last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER) WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.updateGarviBexQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET playback_time = voice_memo_time + ?,\n                    last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER) WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.updateExportQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Adds the bound amount to interval_export_time for the matching ab_id and
                // device_guid. If no row matches, nothing changes and no row is created, so insert
                // has to have created the row first.
                final String _query = "UPDATE ab_statistic SET interval_export_time = interval_export_time + ?,\n                    last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER) WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.incrementIntervalQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Adds exactly one per execution and stamps last_update. Like every update here,
                // it touches only an existing row for the book and device pair.
                final String _query = "UPDATE ab_statistic SET n_interval = n_interval + 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.incrementTextQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET n_text = n_text + 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.incrementGarviBexQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET n_voice_memo = n_voice_memo + 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.incrementShareImgQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET n_share_img = n_share_img + 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.incrementShareAudioQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET n_share_audio = n_share_audio + 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.incrementShareGarviBexQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET n_share_voice_memo = n_share_voice_memo + 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.incrementShareTextQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET n_share_text = n_share_text + 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.incrementShareVideoQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ab_statistic SET n_share_video = n_share_video + 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.markRemovedQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Flags the row instead of deleting it, so getAllForGuid still returns it with
                // isAbRemoved true. Running it again leaves the flag at 1 but refreshes
                // last_update.
                final String _query = "UPDATE ab_statistic SET ab_removed = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n                    WHERE ab_id = ? AND device_guid = ?";
                return _query;
            }
        };
        this.deleteByGuidQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row for one device, whatever its ab_id or removed flag.
                final String _query = "DELETE FROM ab_statistic WHERE device_guid = ?";
                return _query;
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List getConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteByGuid(final String guid,
            final Continuation $completion) {
        // Passing true runs the Callable in Room's transaction context. The returned Object is the
        // suspend result that the Continuation receives.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByGuidQuery.acquire();
                // Binding happens before the try, and the release in the outer finally returns the
                // statement for reuse even if the transaction throws.
                int _argIndex = 1;
                _stmt.bindString(_argIndex, guid);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // If executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the delete back. Only a successful run commits.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByGuidQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final AppStatisticEntity appStatisticEntity,
            final Continuation $completion) {
        // Runs the adapter inside its own transaction, so a failed insert leaves the table
        // unchanged.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(appStatisticEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllForGuid(final String deviceGuid,
            final Continuation $completion) {
        // The query is acquired and bound on the caller's side before execute, and false runs it
        // outside a transaction. The cancellation signal lets Room abort the query when the
        // coroutine is cancelled.
        final String _sql = "SELECT * FROM ab_statistic WHERE device_guid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, deviceGuid);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AppStatisticEntity>>() {
            @Override
            public List<AppStatisticEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop, so the column
                    // order of SELECT * does not matter. A missing column throws here rather than
                    // reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
                    final int _cursorIndexOfDeviceGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_guid");
                    final int _cursorIndexOfAbPlaybackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_time");
                    final int _cursorIndexOfAbIntervalBookmarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_bookmark_time");
                    final int _cursorIndexOfAbGarviBexTime = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_time");
                    final int _cursorIndexOfNShareScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_export_time");
                    final int _cursorIndexOfNInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "n_interval");
                    final int _cursorIndexOfNText = CursorUtil.getColumnIndexOrThrow(_cursor, "n_text");
                    final int _cursorIndexOfNGarviBex = CursorUtil.getColumnIndexOrThrow(_cursor, "n_voice_memo");
                    final int _cursorIndexOfNShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "n_share_img");
                    final int _cursorIndexOfNShareAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "n_share_audio");
                    final int _cursorIndexOfNShareGarviBex = CursorUtil.getColumnIndexOrThrow(_cursor, "n_share_voice_memo");
                    final int _cursorIndexOfNShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "n_share_text");
                    final int _cursorIndexOfNShareVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "n_share_video");
                    final int _cursorIndexOfNIgStory = CursorUtil.getColumnIndexOrThrow(_cursor, "n_ig_story");
                    final int _cursorIndexOfNFbStory = CursorUtil.getColumnIndexOrThrow(_cursor, "n_fb_story");
                    final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_date");
                    final int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
                    final int _cursorIndexOfAbRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_removed");
                    // Sized from the row count. A device with no rows gives an empty list, never
                    // null.
                    final List<AppStatisticEntity> _result = new ArrayList<AppStatisticEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AppStatisticEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAbId;
                        _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
                        final String _tmpDeviceGuid;
                        _tmpDeviceGuid = _cursor.getString(_cursorIndexOfDeviceGuid);
                        final long _tmpAbPlaybackTime;
                        _tmpAbPlaybackTime = _cursor.getLong(_cursorIndexOfAbPlaybackTime);
                        final long _tmpAbIntervalBookmarkTime;
                        _tmpAbIntervalBookmarkTime = _cursor.getLong(_cursorIndexOfAbIntervalBookmarkTime);
                        final long _tmpAbGarviBexTime;
                        _tmpAbGarviBexTime = _cursor.getLong(_cursorIndexOfAbGarviBexTime);
                        final long _tmpNShareScreenShot;
                        _tmpNShareScreenShot = _cursor.getLong(_cursorIndexOfNShareScreenShot);
                        final int _tmpNInterval;
                        // Counter columns are read as int, while time and date columns are read as
                        // long. These types must match the AppStatisticEntity constructor
                        // parameters.
                        _tmpNInterval = _cursor.getInt(_cursorIndexOfNInterval);
                        final int _tmpNText;
                        _tmpNText = _cursor.getInt(_cursorIndexOfNText);
                        final int _tmpNGarviBex;
                        _tmpNGarviBex = _cursor.getInt(_cursorIndexOfNGarviBex);
                        final int _tmpNShareImg;
                        _tmpNShareImg = _cursor.getInt(_cursorIndexOfNShareImg);
                        final int _tmpNShareAudio;
                        _tmpNShareAudio = _cursor.getInt(_cursorIndexOfNShareAudio);
                        final int _tmpNShareGarviBex;
                        _tmpNShareGarviBex = _cursor.getInt(_cursorIndexOfNShareGarviBex);
                        final int _tmpNShareText;
                        _tmpNShareText = _cursor.getInt(_cursorIndexOfNShareText);
                        final int _tmpNShareVideo;
                        _tmpNShareVideo = _cursor.getInt(_cursorIndexOfNShareVideo);
                        final int _tmpNIgStory;
                        _tmpNIgStory = _cursor.getInt(_cursorIndexOfNIgStory);
                        final int _tmpNFbStory;
                        _tmpNFbStory = _cursor.getInt(_cursorIndexOfNFbStory);
                        final long _tmpUploadDate;
                        _tmpUploadDate = _cursor.getLong(_cursorIndexOfUploadDate);
                        final long _tmpAddedOn;
                        _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                        final long _tmpLastUpdate;
                        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                        final boolean _tmpAbRemoved;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAbRemoved);
                        _tmpAbRemoved = _tmp != 0;
                        // Arguments follow the constructor's parameter order, which matches the
                        // insert's column order, including interval_export_time going into the
                        // NShareScreenShot slot.
                        _item = new AppStatisticEntity(_tmpId,_tmpAbId,_tmpDeviceGuid,_tmpAbPlaybackTime,_tmpAbIntervalBookmarkTime,_tmpAbGarviBexTime,_tmpNShareScreenShot,_tmpNInterval,_tmpNText,_tmpNGarviBex,_tmpNShareImg,_tmpNShareAudio,_tmpNShareGarviBex,_tmpNShareText,_tmpNShareVideo,_tmpNIgStory,_tmpNFbStory,_tmpUploadDate,_tmpAddedOn,_tmpLastUpdate,_tmpAbRemoved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query in finally returns them
                    // even when mapping throws. The released _statement must not be used again,
                    // which is why every call acquires its own.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object abRemoved(final String abId, final String deviceGuid,
            final Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // abId fills the first placeholder (ab_id) and deviceGuid fills the second
                // (device_guid). Swapping them would match no row and silently update nothing.
                final SupportSQLiteStatement _stmt = markRemovedQuery.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, abId);
                _argIndex = 2;
                _stmt.bindString(_argIndex, deviceGuid);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    markRemovedQuery.release(_stmt);
                }
            }
        }, $completion);
    }
}
