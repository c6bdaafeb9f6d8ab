/*
 * Stores and reads audiobook metadata rows in the SQLite table ab_metadata through Room. It offers
 * suspending writes and reads, plus Flows that re-query whenever the table changes. Rows are
 * soft-deleted: loadChapters sets delete_request to 1, and from then on every read here and every
 * column-targeted update skips that row. The whole-entity insert and update still reach a flagged
 * row, and clearChapters wipes every row. Each write runs inside a transaction using an adapter or
 * shared prepared statement built once in the constructor, and each targeted update stamps
 * last_update with the current time in epoch milliseconds, computed by SQLite itself.
 */
package app.audiobook.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.AbMetadataEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudiobookDaoImpl implements ChapterDao {
  // The Room database that every statement, transaction and Flow here runs against; it is set once
  // in the constructor.
  private final RoomDatabase __db;

  // Binds all thirteen columns of an AbMetadataEntity into a single INSERT OR REPLACE; only
  // saveChapter uses it.
  private final EntityInsertionAdapter<AbMetadataEntity> __insertionAdapterOfAbMetadataEntity;

  // Binds the same thirteen columns plus the entity's ab_id a second time for the WHERE clause;
  // only updateChapter uses it.
  private final EntityDeletionOrUpdateAdapter<AbMetadataEntity> __updateAdapterOfAbMetadataEntity;

  // Shared compiled statement for updateChapterDetails; each use must acquire it, bind, execute
  // and then release it so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  // Shared statement for setChapterNumber, following the same acquire and release rule.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCategory;

  // Shared statement for updateChapterPosition, following the same acquire and release rule.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Shared statement for loadChapters, which flags a row for deletion.
  private final SharedSQLiteStatement __preparedStmtOfSetDeletionRequest;

  // Shared statement for clearChapters, which takes no bind arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearChapters;

  // Builds each adapter and shared statement once, so later calls reuse them instead of preparing
  // SQL on every call.
  public AudiobookDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbMetadataEntity = new EntityInsertionAdapter<AbMetadataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a unique or primary key
        // replaces that row instead of failing. Every column is then overwritten, including
        // delete_request, so saving an entity can clear an earlier deletion flag.
        return "INSERT OR REPLACE INTO `ab_metadata` (`ab_id`,`ab_title`,`ab_author`,`ab_genre`,`ab_cover_uri`,`n_files`,`n_chapters`,`total_duration`,`progress`,`category`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AbMetadataEntity entity) {
        // Placeholders are 1-based and follow the column order of the INSERT above. Id and title
        // are bound as text with no null branch, unlike author, genre and cover URI.
        statement.bindString(1, entity.getAbId());
        statement.bindString(2, entity.getTitle());
        // Author, genre and cover URI may be absent, so each is bound as SQL NULL rather than as
        // text; the reads turn NULL back into Java null.
        if (entity.getAuthor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAuthor());
        }
        if (entity.getAbGenre() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAbGenre());
        }
        if (entity.getAbCoverUri() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAbCoverUri());
        }
        // The counts, duration, category and both timestamps all go in as 64-bit integers; int
        // values widen without loss.
        statement.bindLong(6, entity.getAbNumberOfFiles());
        statement.bindLong(7, entity.getAbNumberOfChapters());
        statement.bindLong(8, entity.getAbTotalDuration());
        // The float progress is widened to double for binding. Every float is exactly
        // representable as a double, so reading it back with getFloat gives the same value.
        statement.bindDouble(9, entity.getProgress());
        statement.bindLong(10, entity.getCategory());
        statement.bindLong(11, entity.getAddedOn());
        statement.bindLong(12, entity.getLastUpdate());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reads turn any non-zero
        // value back into true.
        final int _tmp = entity.getDeleteRequest() ? 1 : 0;
        statement.bindLong(13, _tmp);
      }
    };
    // Writes a whole entity over the row that has its ab_id; the count of changed rows is computed
    // but not used by updateChapter.
    this.__updateAdapterOfAbMetadataEntity = new EntityDeletionOrUpdateAdapter<AbMetadataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT undoes only this statement and raises an error if it would break a constraint.
        // The WHERE clause matches the entity's own ab_id, so an id with no row changes nothing
        // and raises nothing.
        return "UPDATE OR ABORT `ab_metadata` SET `ab_id` = ?,`ab_title` = ?,`ab_author` = ?,`ab_genre` = ?,`ab_cover_uri` = ?,`n_files` = ?,`n_chapters` = ?,`total_duration` = ?,`progress` = ?,`category` = ?,`date_added` = ?,`last_update` = ?,`delete_request` = ? WHERE `ab_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AbMetadataEntity entity) {
        statement.bindString(1, entity.getAbId());
        statement.bindString(2, entity.getTitle());
        if (entity.getAuthor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAuthor());
        }
        if (entity.getAbGenre() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAbGenre());
        }
        if (entity.getAbCoverUri() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAbCoverUri());
        }
        statement.bindLong(6, entity.getAbNumberOfFiles());
        statement.bindLong(7, entity.getAbNumberOfChapters());
        statement.bindLong(8, entity.getAbTotalDuration());
        statement.bindDouble(9, entity.getProgress());
        statement.bindLong(10, entity.getCategory());
        statement.bindLong(11, entity.getAddedOn());
        statement.bindLong(12, entity.getLastUpdate());
        final int _tmp = entity.getDeleteRequest() ? 1 : 0;
        statement.bindLong(13, _tmp);
        // Placeholder 14 feeds the WHERE clause with the same id bound at placeholder 1, so this
        // update never changes a row's ab_id.
        statement.bindString(14, entity.getAbId());
      }
    };
    // Sets title and author on one row whose delete_request is 0, and refreshes last_update.
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The CAST turns julianday('now'), a fractional Julian day count, into milliseconds since
        // 1970-01-01 UTC. Subtracting 2440587.5, the Julian day of that instant, gives days, and
        // multiplying by 86400000 gives milliseconds. For example, 2440588.5 gives 1.0 × 86400000
        // = 86400000.
        final String _query = "\n"
                + "            UPDATE ab_metadata\n"
                + "            SET ab_title = ?, ab_author = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0\n"
                + "        ";
        return _query;
      }
    };
    // Sets the category on one non-flagged row and refreshes last_update with the same millisecond
    // expression.
    this.__preparedStmtOfUpdateCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE ab_metadata\n"
                + "            SET category = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0\n"
                + "        ";
        return _query;
      }
    };
    // Sets progress on one non-flagged row and refreshes last_update with the same millisecond
    // expression.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE ab_metadata\n"
                + "            SET progress = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0\n"
                + "        ";
        return _query;
      }
    };
    // Flags one row for deletion instead of removing it, so the reads below stop returning it.
    this.__preparedStmtOfSetDeletionRequest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The delete_request = 0 guard turns a second call for the same id into a no-op, so
        // last_update keeps the time of the first flag.
        final String _query = "\n"
                + "            UPDATE ab_metadata\n"
                + "            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n"
                + "            WHERE ab_id = ? AND delete_request = 0\n"
                + "        ";
        return _query;
      }
    };
    // Removes every row, flagged or not, in a single statement.
    this.__preparedStmtOfClearChapters = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ab_metadata";
        return _query;
      }
    };
  }

  // Inserts or replaces one entity as a suspending call; the returned Object is what
  // CoroutinesRoom.execute hands back for the Continuation.
  @Override
  public Object saveChapter(final AbMetadataEntity entity,
      final Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable on the dispatcher it reserves for transactional
    // work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert counts only if setTransactionSuccessful runs before endTransaction; if insert
        // throws, the transaction is rolled back and the table is left as it was.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbMetadataEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs even when the insert throws, so the transaction is always closed; the exception
          // still reaches the awaiting coroutine.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites every column of the row with the entity's ab_id. Unlike the targeted updates, it
  // neither checks delete_request nor sets last_update itself; it writes whatever timestamp the
  // entity holds.
  @Override
  public Object updateChapter(final AbMetadataEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds and executes the UPDATE; the affected-row count it returns is dropped
          // here.
          __updateAdapterOfAbMetadataEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Changes title and author of one non-flagged row; an unknown id or a flagged row changes
  // nothing and raises nothing.
  @Override
  public Object updateChapterDetails(final String abId, final String title, final String author,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, title);
        _argIndex = 2;
        // Author may be null and is then stored as SQL NULL; title and abId are always bound as
        // text.
        if (author == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, author);
        }
        _argIndex = 3;
        _stmt.bindString(_argIndex, abId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows changed, 0 or 1 for a single id, but the
            // count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in a finally block hands the shared statement back even when execution
          // throws, so the next call can acquire it again.
          __preparedStmtOfUpdateTitle.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the given int into the category column of one non-flagged row and refreshes
  // last_update.
  @Override
  public Object setChapterNumber(final String abId, final int category,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategory.acquire();
        int _argIndex = 1;
        // The int category is bound as a long, which holds any int value unchanged.
        _stmt.bindLong(_argIndex, category);
        _argIndex = 2;
        _stmt.bindString(_argIndex, abId);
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
          __preparedStmtOfUpdateCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores progress for one non-flagged row exactly as given; the code makes no range check, so
  // any finite float is written.
  @Override
  public Object updateChapterPosition(final String abId, final float progress,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindString(_argIndex, abId);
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
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets delete_request to 1 on the row with this id and stamps last_update. After that, every
  // read here hides the row. It completes with Unit and loads nothing.
  @Override
  public Object loadChapters(final String abId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeletionRequest.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, abId);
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
          __preparedStmtOfSetDeletionRequest.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties ab_metadata, flagged rows included.
  @Override
  public Object clearChapters(final Continuation $completion) {
    // Runs in a transaction like the other writes. Afterwards each open Flow on ab_metadata
    // re-queries and emits an empty list, a count of 0, or null for a single row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChapters.acquire();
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
          __preparedStmtOfClearChapters.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the ids of non-flagged rows, oldest date_added first. An empty table gives an empty
  // list, and rows with equal date_added come back in no set order.
  @Override
  public Object getAllChapterIds(final Continuation<? super List<String>> $completion) {
    final String _sql = "\n"
            + "            SELECT ab_id FROM ab_metadata\n"
            + "            WHERE delete_request = 0\n"
            + "            ORDER BY date_added ASC\n"
            + "        ";
    // The 0 is the number of bind arguments. The acquired query is released in the callable's
    // finally block once the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal goes to CoroutinesRoom.execute, which uses it to cancel the running query when
    // the coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing to the cursor's row count avoids growing the list while rows are copied.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is ab_id, the only column the query selects.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the RoomSQLiteQuery to Room's shared pool, so it must not be touched
          // after this line.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads full entities for every non-flagged row in the same date_added order as
  // getAllChapterIds.
  @Override
  public Object getAllChapters(final Continuation<? super List<AbMetadataEntity>> $completion) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_metadata\n"
            + "            WHERE delete_request = 0\n"
            + "            ORDER BY date_added ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbMetadataEntity>>() {
      @Override
      @NonNull
      public List<AbMetadataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop, so the mapping does not
          // depend on the column order of SELECT *. A missing column throws straight away.
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_author");
          final int _cursorIndexOfAbGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_genre");
          final int _cursorIndexOfAbCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_cover_uri");
          final int _cursorIndexOfAbNumberOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "n_files");
          final int _cursorIndexOfAbNumberOfChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "n_chapters");
          final int _cursorIndexOfAbTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
          // Presized to the row count, so an empty table returns an empty, non-null list.
          final List<AbMetadataEntity> _result = new ArrayList<AbMetadataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AbMetadataEntity _item;
            final String _tmpAbId;
            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            // Nullable text columns are checked with isNull, so absent values come back as Java
            // null.
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpAbGenre;
            if (_cursor.isNull(_cursorIndexOfAbGenre)) {
              _tmpAbGenre = null;
            } else {
              _tmpAbGenre = _cursor.getString(_cursorIndexOfAbGenre);
            }
            final String _tmpAbCoverUri;
            if (_cursor.isNull(_cursorIndexOfAbCoverUri)) {
              _tmpAbCoverUri = null;
            } else {
              _tmpAbCoverUri = _cursor.getString(_cursorIndexOfAbCoverUri);
            }
            final int _tmpAbNumberOfFiles;
            _tmpAbNumberOfFiles = _cursor.getInt(_cursorIndexOfAbNumberOfFiles);
            final int _tmpAbNumberOfChapters;
            _tmpAbNumberOfChapters = _cursor.getInt(_cursorIndexOfAbNumberOfChapters);
            final long _tmpAbTotalDuration;
            _tmpAbTotalDuration = _cursor.getLong(_cursorIndexOfAbTotalDuration);
            final float _tmpProgress;
            // Progress is read back as float to match the entity field it was written from.
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpDeleteRequest;
            final int _tmp;
            // This is always 0 here because the WHERE clause admits only delete_request = 0, so
            // every returned entity has its flag false.
            _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
            _tmpDeleteRequest = _tmp != 0;
            _item = new AbMetadataEntity(_tmpAbId,_tmpTitle,_tmpAuthor,_tmpAbGenre,_tmpAbCoverUri,_tmpAbNumberOfFiles,_tmpAbNumberOfChapters,_tmpAbTotalDuration,_tmpProgress,_tmpCategory,_tmpAddedOn,_tmpLastUpdate,_tmpDeleteRequest);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the non-flagged row with this id, or null when no row has the id or that row is
  // flagged.
  @Override
  public Object findChapter(final String abId,
      final Continuation<? super AbMetadataEntity> $completion) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_metadata\n"
            + "            WHERE ab_id = ? AND delete_request = 0\n"
            + "        ";
    // One bind argument, filled below with abId before the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, abId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction is used, and the cancellation signal lets coroutine cancellation stop the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AbMetadataEntity>() {
      @Override
      @Nullable
      public AbMetadataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_author");
          final int _cursorIndexOfAbGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_genre");
          final int _cursorIndexOfAbCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_cover_uri");
          final int _cursorIndexOfAbNumberOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "n_files");
          final int _cursorIndexOfAbNumberOfChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "n_chapters");
          final int _cursorIndexOfAbTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
          final AbMetadataEntity _result;
          // moveToFirst is false on an empty result, which leads to the null branch; if several
          // rows matched, only the first would be mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpAbId;
            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpAbGenre;
            if (_cursor.isNull(_cursorIndexOfAbGenre)) {
              _tmpAbGenre = null;
            } else {
              _tmpAbGenre = _cursor.getString(_cursorIndexOfAbGenre);
            }
            final String _tmpAbCoverUri;
            if (_cursor.isNull(_cursorIndexOfAbCoverUri)) {
              _tmpAbCoverUri = null;
            } else {
              _tmpAbCoverUri = _cursor.getString(_cursorIndexOfAbCoverUri);
            }
            final int _tmpAbNumberOfFiles;
            _tmpAbNumberOfFiles = _cursor.getInt(_cursorIndexOfAbNumberOfFiles);
            final int _tmpAbNumberOfChapters;
            _tmpAbNumberOfChapters = _cursor.getInt(_cursorIndexOfAbNumberOfChapters);
            final long _tmpAbTotalDuration;
            _tmpAbTotalDuration = _cursor.getLong(_cursorIndexOfAbTotalDuration);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpDeleteRequest;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
            _tmpDeleteRequest = _tmp != 0;
            _result = new AbMetadataEntity(_tmpAbId,_tmpTitle,_tmpAuthor,_tmpAbGenre,_tmpAbCoverUri,_tmpAbNumberOfFiles,_tmpAbNumberOfChapters,_tmpAbTotalDuration,_tmpProgress,_tmpCategory,_tmpAddedOn,_tmpLastUpdate,_tmpDeleteRequest);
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

  // Emits the row, or null, when collected and again after each change Room sees to ab_metadata.
  // Any write to that table triggers a re-query, even one touching other rows.
  @Override
  public Flow<AbMetadataEntity> observeChapter(final String abId) {
    final String _sql = "\n"
            + "            SELECT * FROM ab_metadata\n"
            + "            WHERE ab_id = ? AND delete_request = 0\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, abId);
    // The table-name array is what Room watches to decide when to re-run the query; false means
    // each re-query runs without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ab_metadata"}, new Callable<AbMetadataEntity>() {
      @Override
      @Nullable
      public AbMetadataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_author");
          final int _cursorIndexOfAbGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_genre");
          final int _cursorIndexOfAbCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_cover_uri");
          final int _cursorIndexOfAbNumberOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "n_files");
          final int _cursorIndexOfAbNumberOfChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "n_chapters");
          final int _cursorIndexOfAbTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
          final AbMetadataEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAbId;
            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpAbGenre;
            if (_cursor.isNull(_cursorIndexOfAbGenre)) {
              _tmpAbGenre = null;
            } else {
              _tmpAbGenre = _cursor.getString(_cursorIndexOfAbGenre);
            }
            final String _tmpAbCoverUri;
            if (_cursor.isNull(_cursorIndexOfAbCoverUri)) {
              _tmpAbCoverUri = null;
            } else {
              _tmpAbCoverUri = _cursor.getString(_cursorIndexOfAbCoverUri);
            }
            final int _tmpAbNumberOfFiles;
            _tmpAbNumberOfFiles = _cursor.getInt(_cursorIndexOfAbNumberOfFiles);
            final int _tmpAbNumberOfChapters;
            _tmpAbNumberOfChapters = _cursor.getInt(_cursorIndexOfAbNumberOfChapters);
            final long _tmpAbTotalDuration;
            _tmpAbTotalDuration = _cursor.getLong(_cursorIndexOfAbTotalDuration);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpDeleteRequest;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
            _tmpDeleteRequest = _tmp != 0;
            _result = new AbMetadataEntity(_tmpAbId,_tmpTitle,_tmpAuthor,_tmpAbGenre,_tmpAbCoverUri,_tmpAbNumberOfFiles,_tmpAbNumberOfChapters,_tmpAbTotalDuration,_tmpProgress,_tmpCategory,_tmpAddedOn,_tmpLastUpdate,_tmpDeleteRequest);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each emission; the bound query stays alive because
          // every later re-query reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Because the query is reused across emissions, it is released only when the callable
        // object is finalized, not in the finally block.
        _statement.release();
      }
    });
  }

  // Emits every non-flagged row, oldest date_added first, and emits again after each change to
  // ab_metadata.
  @Override
  public Flow<List<AbMetadataEntity>> observeAllChapters() {
    final String _sql = "\n"
            + "            SELECT * FROM ab_metadata\n"
            + "            WHERE delete_request = 0\n"
            + "            ORDER BY date_added ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ab_metadata"}, new Callable<List<AbMetadataEntity>>() {
      @Override
      @NonNull
      public List<AbMetadataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_author");
          final int _cursorIndexOfAbGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_genre");
          final int _cursorIndexOfAbCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_cover_uri");
          final int _cursorIndexOfAbNumberOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "n_files");
          final int _cursorIndexOfAbNumberOfChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "n_chapters");
          final int _cursorIndexOfAbTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
          final List<AbMetadataEntity> _result = new ArrayList<AbMetadataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AbMetadataEntity _item;
            final String _tmpAbId;
            _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpAbGenre;
            if (_cursor.isNull(_cursorIndexOfAbGenre)) {
              _tmpAbGenre = null;
            } else {
              _tmpAbGenre = _cursor.getString(_cursorIndexOfAbGenre);
            }
            final String _tmpAbCoverUri;
            if (_cursor.isNull(_cursorIndexOfAbCoverUri)) {
              _tmpAbCoverUri = null;
            } else {
              _tmpAbCoverUri = _cursor.getString(_cursorIndexOfAbCoverUri);
            }
            final int _tmpAbNumberOfFiles;
            _tmpAbNumberOfFiles = _cursor.getInt(_cursorIndexOfAbNumberOfFiles);
            final int _tmpAbNumberOfChapters;
            _tmpAbNumberOfChapters = _cursor.getInt(_cursorIndexOfAbNumberOfChapters);
            final long _tmpAbTotalDuration;
            _tmpAbTotalDuration = _cursor.getLong(_cursorIndexOfAbTotalDuration);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpDeleteRequest;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
            _tmpDeleteRequest = _tmp != 0;
            _item = new AbMetadataEntity(_tmpAbId,_tmpTitle,_tmpAuthor,_tmpAbGenre,_tmpAbCoverUri,_tmpAbNumberOfFiles,_tmpAbNumberOfChapters,_tmpAbTotalDuration,_tmpProgress,_tmpCategory,_tmpAddedOn,_tmpLastUpdate,_tmpDeleteRequest);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release timing as in observeChapter: the query outlives each emission and is
        // returned to the pool only on finalization.
        _statement.release();
      }
    });
  }

  // Emits the number of non-flagged rows, and emits again after each change to ab_metadata.
  @Override
  public Flow<Integer> observeBookChapters() {
    final String _sql = "\n"
            + "            SELECT COUNT(*) FROM ab_metadata\n"
            + "            WHERE delete_request = 0\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ab_metadata"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) with no GROUP BY always yields exactly one row, so the else branch that gives
          // 0 is a guard that this query never reaches.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalization for the same reason as the other Flows here: every re-query
        // shares this one bound query.
        _statement.release();
      }
    });
  }

  // Lists the type converters this DAO needs. The list is empty because every column maps directly
  // to a String, int, long, float or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
