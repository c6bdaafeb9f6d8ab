/*
 * Maps rows of the SQLite table ab_chapter to NorsaRaEntity objects and back through Room, serving
 * the ChapterQueries contract. Rows are soft-deleted: a delete_request flag is set to 1 instead of
 * removing the row, and every read query here filters on delete_request = 0, so flagged chapters
 * vanish from lookups, lists and flows. One-shot reads suspend through CoroutinesRoom.execute, the
 * observe methods return flows that re-run their query whenever ab_chapter changes, and writes
 * reuse precompiled statements that are acquired, bound, run in a transaction and released.
 * replaceChapters wraps the interface's default logic in one suspending transaction.
 */
package app.audiobook.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.NorsaRaEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChapterDaoImpl implements ChapterQueries {
    /**
     * Single database handle; every adapter, statement and query below is bound to it, and the
     * transaction calls in the write methods act on it.
     */
    private final RoomDatabase database;
    /**
     * Batch writer used by insertChapters; because of INSERT OR REPLACE, a row that collides with
     * an existing key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Writes every column of an entity back onto the row matching its id; the id is bound twice,
     * as the new value and as the WHERE key.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Precompiled statements are created once here and shared; each use must acquire one, bind it,
     * and hand it back with release, as the write methods do in finally blocks.
     */
    private final SharedSQLiteStatement updateTitleStatement;
    private final SharedSQLiteStatement markDeletedStatement;
    /**
     * Unlike the flagging statement, this removes every row outright, flagged or not.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public ChapterDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<NorsaRaEntity>(__db) { // from class: app.audiobook.data.ChapterDaoImpl.1
            @Override
            protected String createQuery() {
                // The column order in this SQL fixes the bind indexes below, from 1 for id through
                // 10 for delete_request, so the two must change together.
                return "INSERT OR REPLACE INTO `ab_chapter` (`id`,`ab_id`,`chapter_n`,`chapter_position`,`chapter_duration`,`chapter_title`,`chapter_author`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NorsaRaEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getAbId());
                statement.bindLong(3, entity.getChapterNumber());
                statement.bindLong(4, entity.getChapterPosition());
                statement.bindLong(5, entity.getChapterDuration());
                statement.bindString(6, entity.getChapterTitle());
                // chapter_author is the one column bound conditionally: a null author is stored as
                // SQL NULL through bindNull, and any other value is bound as a string.
                if (entity.getChapterAuthor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getChapterAuthor());
                }
                statement.bindLong(8, entity.getAbAddedOn());
                statement.bindLong(9, entity.getLastUpdate());
                // Booleans are stored as integers, true as 1 and false as 0, which matches the
                // delete_request = 0 filters and the non-zero decoding in the readers.
                statement.bindLong(10, entity.getDeleteRequest() ? 1 : 0);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NorsaRaEntity>(__db) { // from class: app.audiobook.data.ChapterDaoImpl.2
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `ab_chapter` SET `id` = ?,`ab_id` = ?,`chapter_n` = ?,`chapter_position` = ?,`chapter_duration` = ?,`chapter_title` = ?,`chapter_author` = ?,`date_added` = ?,`last_update` = ?,`delete_request` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NorsaRaEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getAbId());
                statement.bindLong(3, entity.getChapterNumber());
                statement.bindLong(4, entity.getChapterPosition());
                statement.bindLong(5, entity.getChapterDuration());
                statement.bindString(6, entity.getChapterTitle());
                if (entity.getChapterAuthor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getChapterAuthor());
                }
                statement.bindLong(8, entity.getAbAddedOn());
                statement.bindLong(9, entity.getLastUpdate());
                statement.bindLong(10, entity.getDeleteRequest() ? 1 : 0);
                // Parameter 11 is the WHERE key; because it is the same id as parameter 1, the row
                // keeps its id.
                statement.bindString(11, entity.getId());
            }
        };
        this.updateTitleStatement = new SharedSQLiteStatement(__db) { // from class: app.audiobook.data.ChapterDaoImpl.3
            @Override
            public String createQuery() {
                // last_update is stamped in Unix milliseconds: julianday('now') minus 2440587.5,
                // the Julian day of the Unix epoch, gives days since the epoch, times 86400000 ms
                // per day; one day after the epoch this is (2440588.5 - 2440587.5) * 86400000 =
                // 86400000. Flagged rows are left untouched.
                return "\n            UPDATE ab_chapter\n            SET chapter_title = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
            }
        };
        this.markDeletedStatement = new SharedSQLiteStatement(__db) { // from class: app.audiobook.data.ChapterDaoImpl.4
            @Override
            public String createQuery() {
                // Flags every live chapter of one ab_id in a single statement; rows already
                // flagged are excluded, so their last_update keeps the time they were first
                // flagged.
                return "\n            UPDATE ab_chapter\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE ab_id = ? AND delete_request = 0\n        ";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) { // from class: app.audiobook.data.ChapterDaoImpl.5
            @Override
            public String createQuery() {
                return "DELETE FROM ab_chapter";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so callers must not add to it.
     */
    public static List<NorsaRaEntity> emptyChapters() {
        return Collections.emptyList();
    }

    /** Runs the interface's default replace logic; called inside the transaction. */
    private Object replaceChaptersInTransaction(String internalId, List<NorsaRaEntity> chapters, Continuation<? super Unit> continuation) {
        return ChapterQueries.DefaultImpls.replaceChapters(this, internalId, chapters, continuation);
    }

    @Override // app.audiobook.data.ChapterQueries
    public Object getChapterById(String str, Continuation<? super NorsaRaEntity> continuation) {
        // Only rows whose delete_request is 0 match, so a flagged chapter reads as absent, exactly
        // like an unknown id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_chapter\n            WHERE id = ? AND delete_request = 0\n        ", 1);
        acquire.bindString(1, str);
        // false means no wrapping transaction is opened for this read; the cancellation signal
        // lets cancelling the calling coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<NorsaRaEntity>() {
            @Override
            public NorsaRaEntity call() {
                NorsaRaEntity norsaRaEntity;
                Cursor query = DBUtil.query(ChapterDaoImpl.this.database, acquire, false, null);
                try {
                    // Column indexes are resolved by name, so the column order of SELECT * does
                    // not matter, and a missing column throws instead of filling the wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ab_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chapter_n");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "chapter_position");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "chapter_duration");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "chapter_title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "chapter_author");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "delete_request");
                    // Only the first row is mapped; an empty cursor yields null, which the
                    // suspending call then returns to its caller.
                    if (query.moveToFirst()) {
                        String string = query.getString(columnIndexOrThrow);
                        String string2 = query.getString(columnIndexOrThrow2);
                        int i = query.getInt(columnIndexOrThrow3);
                        long j = query.getLong(columnIndexOrThrow4);
                        long j2 = query.getLong(columnIndexOrThrow5);
                        String string3 = query.getString(columnIndexOrThrow6);
                        // Author is the one column checked for NULL before it is read, mirroring
                        // the conditional bind in the adapters.
                        String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        long j3 = query.getLong(columnIndexOrThrow8);
                        long j4 = query.getLong(columnIndexOrThrow9);
                        boolean z = true;
                        // Any non-zero value would decode as true, but the WHERE filter admits
                        // only 0, so this is always false here.
                        if (query.getInt(columnIndexOrThrow10) == 0) {
                            z = false;
                        }
                        norsaRaEntity = new NorsaRaEntity(string, string2, i, j, j2, string3, string4, j3, j4, z);
                    } else {
                        norsaRaEntity = null;
                    }
                    return norsaRaEntity;
                } finally {
                    // The cursor is closed and the query handed back to Room's pool right after
                    // this single run, because this callable executes only once.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.audiobook.data.ChapterQueries
    public Object markChaptersDeleted(final String str, Continuation<? super Unit> continuation) {
        // true runs the callable inside a Room transaction, and the explicit begin and end below
        // nest within it; the update commits only if no exception escapes.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement acquire = ChapterDaoImpl.this.markDeletedStatement.acquire();
                // The ab_id fills the only placeholder; an ab_id with no live chapters updates
                // zero rows without error.
                acquire.bindString(1, str);
                try {
                    ChapterDaoImpl.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        ChapterDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ChapterDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    // Released in the outer finally, so the shared statement is returned even when
                    // beginning the transaction throws.
                    ChapterDaoImpl.this.markDeletedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.audiobook.data.ChapterQueries
    public Object replaceChapters(final String internalId, final List<NorsaRaEntity> chapters, Continuation<? super Unit> continuation) {
        // withTransaction runs the whole default replace under one suspending transaction, so its
        // steps commit together or roll back together if any of them throws.
        return RoomDatabaseKt.withTransaction(this.database, given -> replaceChaptersInTransaction(internalId, chapters, (Continuation) given), continuation);
    }

    @Override // app.audiobook.data.ChapterQueries
    public void insertChapters(List<NorsaRaEntity> list) {
        // Throws when called from a coroutine context inherited from a suspending transaction,
        // where this blocking call could not join that transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows are written in one transaction: an exception skips
            // setTransactionSuccessful, so endTransaction rolls back the whole batch; an empty
            // list writes nothing.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.audiobook.data.ChapterQueries
    public void updateChapterTitle(String str, String str2) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateTitleStatement.acquire();
        // The binds are swapped relative to the signature: the SQL takes the title first and the
        // id second, so str2 is the new title and str the chapter id.
        acquire.bindString(1, str2);
        acquire.bindString(2, str);
        try {
            this.database.beginTransaction();
            try {
                // Changes only rows with that id that are not flagged; an unknown or flagged id
                // updates nothing and raises no error.
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateTitleStatement.release(acquire);
        }
    }

    @Override // app.audiobook.data.ChapterQueries
    public Flow<NorsaRaEntity> observeChapter(String str) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_chapter\n            WHERE id = ? AND delete_request = 0\n        ", 1);
        acquire.bindString(1, str);
        // The flow re-runs the query each time Room reports a write to ab_chapter, including
        // writes to other chapters, and emits the mapped row, or null when the row is missing or
        // flagged.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_chapter"}, new Callable<NorsaRaEntity>() {
            @Override
            public NorsaRaEntity call() {
                NorsaRaEntity norsaRaEntity;
                Cursor query = DBUtil.query(ChapterDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ab_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chapter_n");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "chapter_position");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "chapter_duration");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "chapter_title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "chapter_author");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "delete_request");
                    if (query.moveToFirst()) {
                        String string = query.getString(columnIndexOrThrow);
                        String string2 = query.getString(columnIndexOrThrow2);
                        int i = query.getInt(columnIndexOrThrow3);
                        long j = query.getLong(columnIndexOrThrow4);
                        long j2 = query.getLong(columnIndexOrThrow5);
                        String string3 = query.getString(columnIndexOrThrow6);
                        String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        long j3 = query.getLong(columnIndexOrThrow8);
                        long j4 = query.getLong(columnIndexOrThrow9);
                        boolean z = true;
                        if (query.getInt(columnIndexOrThrow10) == 0) {
                            z = false;
                        }
                        norsaRaEntity = new NorsaRaEntity(string, string2, i, j, j2, string3, string4, j3, j4, z);
                    } else {
                        norsaRaEntity = null;
                    }
                    return norsaRaEntity;
                } finally {
                    // Only the cursor is closed on each run; the query must stay bound so that
                    // later emissions can execute it again.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query goes back to Room's pool only when this callable is
                // garbage-collected, since the flow may execute it again at any point before that.
                acquire.release();
            }
        });
    }

    @Override // app.audiobook.data.ChapterQueries
    public Flow<List<NorsaRaEntity>> observeChapters(String str) {
        // Lists the live chapters of one ab_id in ascending chapter_n order; stored numbers 3, 1,
        // 2 are emitted as 1, 2, 3.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_chapter\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY chapter_n ASC\n        ", 1);
        acquire.bindString(1, str);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_chapter"}, new Callable<List<NorsaRaEntity>>() {
            @Override
            public List<NorsaRaEntity> call() {
                List<NorsaRaEntity> list;
                Cursor query = DBUtil.query(ChapterDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ab_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chapter_n");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "chapter_position");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "chapter_duration");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "chapter_title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "chapter_author");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "delete_request");
                    // Presizing to the row count avoids regrowth; no matching rows give an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Constructor arguments follow the column order of the adapters' binds,
                        // and delete_request decodes as true for any non-zero value.
                        arrayList.add(new NorsaRaEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10) != 0));
                    }
                    list = arrayList;
                    return list;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    @Override // app.audiobook.data.ChapterQueries
    public Object getChapters(final String str, Continuation<? super List<NorsaRaEntity>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_chapter\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY chapter_n ASC\n        ", 1);
        acquire.bindString(1, str);
        // One-shot counterpart of observeChapters: the same query runs once, can be cancelled
        // through the signal, and the query is released right after in the finally block.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<NorsaRaEntity>>() {
            @Override
            public List<NorsaRaEntity> call() {
                List<NorsaRaEntity> list;
                Cursor query = DBUtil.query(ChapterDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ab_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chapter_n");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "chapter_position");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "chapter_duration");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "chapter_title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "chapter_author");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_update");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "delete_request");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new NorsaRaEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10) != 0));
                    }
                    list = arrayList;
                    return list;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
