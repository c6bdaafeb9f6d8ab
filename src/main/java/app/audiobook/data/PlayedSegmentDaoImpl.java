/*
 * Stores and reads audiobook played-segment rows in the ab_played_segment table through Room, with
 * each DAO call turned into a suspending Room call. The constructor builds one insert adapter and
 * five shared SQL statements once. The update methods each acquire a statement, bind its
 * arguments, run it inside a transaction and release it. The shown updates never remove rows: they
 * set delete_request = 1 and refresh last_update. Both reads skip such rows and return live ones
 * ordered by segment_start. The SQL computes last_update in Unix milliseconds, while an inserted
 * row keeps the times its entity carries.
 */
package app.audiobook.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.AbPlayedSegmentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PlayedSegmentDaoImpl implements PlayedSegmentDao {
   private final RoomDatabase __db;
   /**
    * Writes whole entities with INSERT OR IGNORE, binding the seven columns in the order the query
    * lists them.
    */
   private final EntityInsertionAdapter<AbPlayedSegmentEntity> __insertAdapterOfAbPlayedSegmentEntity;
   /**
    * Each shared statement is paired as acquire then release in a finally block, so it goes back
    * to its slot even when the update throws.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final SharedSQLiteStatement __preparedStmtOfMarkAbDeleted;
   private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;
   private final SharedSQLiteStatement __preparedStmtOfUpdateSegmentEnd;
   private final SharedSQLiteStatement __preparedStmtOfUpdateSegments;

   public PlayedSegmentDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfAbPlayedSegmentEntity = (EntityInsertionAdapter)(new EntityInsertionAdapter<AbPlayedSegmentEntity>(__db) {
         @Override
         protected String createQuery() {
            // OR IGNORE makes SQLite skip, without an error, a row that conflicts with a
            // uniqueness constraint on an existing row, so an insert never changes a stored row.
            return "INSERT OR IGNORE INTO `ab_played_segment` (`id`,`ab_id`,`segment_start`,`segment_end`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, AbPlayedSegmentEntity entity) {
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getAbId());
            statement.bindLong(3, entity.getSegmentStart());
            statement.bindLong(4, entity.getSegmentEnd());
            statement.bindLong(5, entity.getAddedOn());
            statement.bindLong(6, entity.getLastUpdate());
            // The boolean is stored as 1 or 0; the query mappers read any nonzero value back as
            // true.
            statement.bindLong(7, entity.getDeleteRequest() ? 1L : 0L);
         }
      });
      this.__preparedStmtOfUpdateSegments = (SharedSQLiteStatement)(new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // julianday('now') minus 2440587.5, the Julian day number of the Unix epoch, gives
            // days since that epoch, and times 86400000 gives milliseconds. For example, a
            // julianday of 2440588.5 gives 1.0 day, which is 86400000. Rows with delete_request =
            // 1 are left unchanged.
            return "\n            UPDATE ab_played_segment\n            SET segment_start = ?, segment_end = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      });
      this.__preparedStmtOfUpdateSegmentEnd = (SharedSQLiteStatement)(new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // This only raises segment_end: a row whose end is already at or past the third
            // parameter is not matched, so its last_update stays as it was.
            return "\n            UPDATE ab_played_segment\n            SET segment_end = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0 AND segment_end < ?\n        ";
         }
      });
      this.__preparedStmtOfMarkDeleted = (SharedSQLiteStatement)(new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Because of the delete_request = 0 guard, marking the same row a second time matches
            // nothing and keeps the last_update from the first mark.
            return "\n            UPDATE ab_played_segment\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      });
      this.__preparedStmtOfMarkAbDeleted = (SharedSQLiteStatement)(new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Same mark as the previous statement, but it applies to every live row that shares
            // one ab_id in a single statement.
            return "\n            UPDATE ab_played_segment\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE ab_id = ? AND delete_request = 0\n        ";
         }
      });
      this.__preparedStmtOfDeleteAll = (SharedSQLiteStatement)(new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Deletes with no filter, removing marked and live rows alike.
            return "DELETE FROM ab_played_segment";
         }
      });
   }

   /**
    * Inserts the entity in its own transaction, and the true flag makes CoroutinesRoom run the
    * callable as a transaction. Because of OR IGNORE, an existing conflicting row keeps all its
    * stored fields.
    */
   @Override
   public Object applyUpdate(final AbPlayedSegmentEntity updatedSegment, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, (Callable)(new Callable() {
         @Override
         public Unit call() {
            PlayedSegmentDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               PlayedSegmentDaoImpl.this.__insertAdapterOfAbPlayedSegmentEntity.insert(updatedSegment);
               // setTransactionSuccessful must come before endTransaction for the insert to
               // commit; if insert throws, endTransaction runs without it and the transaction
               // rolls back.
               PlayedSegmentDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               PlayedSegmentDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }), $completion);
   }

   /**
    * Runs the segment-end update, not a query: the row whose id equals guid has its segment_end
    * raised to minTimestamp if it is lower. For example, an end of 5000 with a minTimestamp of
    * 8000 becomes 8000 and last_update is refreshed, while a minTimestamp of 3000 changes nothing.
    */
   @Override
   public Object getRecordsSince(final String guid, final long minTimestamp, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, (Callable)(new Callable() {
         @Override
         public Unit call() {
            // The statement is acquired and bound before the transaction opens, and it is released
            // in the outer finally only after endTransaction.
            SupportSQLiteStatement _stmt = PlayedSegmentDaoImpl.this.__preparedStmtOfUpdateSegmentEnd.acquire();
            _stmt.bindLong(1, minTimestamp);
            _stmt.bindString(2, guid);
            // The same value is bound again as the threshold, so the new end is always at least
            // the old one.
            _stmt.bindLong(3, minTimestamp);

            Unit result;
            try {
               PlayedSegmentDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  PlayedSegmentDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  PlayedSegmentDaoImpl.this.__db.endTransaction();
               }
            } finally {
               PlayedSegmentDaoImpl.this.__preparedStmtOfUpdateSegmentEnd.release(_stmt);
            }

            return result;
         }
      }), $completion);
   }

   /**
    * Marks every live segment whose ab_id equals guid; when none match, zero rows change and no
    * error is raised.
    */
   @Override
   public Object markFinished(final String guid, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, (Callable)(new Callable() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = PlayedSegmentDaoImpl.this.__preparedStmtOfMarkAbDeleted.acquire();
            _stmt.bindString(1, guid);

            Unit result;
            try {
               PlayedSegmentDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  PlayedSegmentDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  PlayedSegmentDaoImpl.this.__db.endTransaction();
               }
            } finally {
               PlayedSegmentDaoImpl.this.__preparedStmtOfMarkAbDeleted.release(_stmt);
            }

            return result;
         }
      }), $completion);
   }

   /**
    * Marks the single segment whose id equals guid; an id that is unknown or already marked
    * updates zero rows without an error.
    */
   @Override
   public Object removeById(final String guid, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, (Callable)(new Callable() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = PlayedSegmentDaoImpl.this.__preparedStmtOfMarkDeleted.acquire();
            _stmt.bindString(1, guid);

            Unit result;
            try {
               PlayedSegmentDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  PlayedSegmentDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  PlayedSegmentDaoImpl.this.__db.endTransaction();
               }
            } finally {
               PlayedSegmentDaoImpl.this.__preparedStmtOfMarkDeleted.release(_stmt);
            }

            return result;
         }
      }), $completion);
   }

   /**
    * Only reads: it returns the live segments whose ab_id equals category, ordered by
    * segment_start, and the list is empty when none match.
    */
   @Override
   public Object clearCategory(final String category, Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_played_segment\n            WHERE ab_id = ? AND delete_request = 0 ORDER BY segment_start\n        ", 1);
      _statement.bindString(1, category);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag runs this read outside a transaction, and the cancellation signal is handed
      // to CoroutinesRoom with the callable.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, (Callable)(new Callable() {
         @Override
         public List call() {
            Cursor _cursor = DBUtil.query(PlayedSegmentDaoImpl.this.__db, _statement, false, (CancellationSignal)null);
            Cursor cursor = _cursor;

            try {
               // Each column index is looked up once before the loop; getColumnIndexOrThrow throws
               // if the result has no such column.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int abIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ab_id");
               int segmentStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "segment_start");
               int segmentEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "segment_end");
               int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
               int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int deleteRequestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delete_request");
               // The list is presized from getCount, so adding rows does not grow it.
               ArrayList result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  String id = cursor.getString(idIndex);
                  String abId = cursor.getString(abIdIndex);
                  long segmentStart = cursor.getLong(segmentStartIndex);
                  long segmentEnd = cursor.getLong(segmentEndIndex);
                  long dateAdded = cursor.getLong(dateAddedIndex);
                  long lastUpdate = cursor.getLong(lastUpdateIndex);
                  boolean deleteRequest;
                  // Any nonzero value counts as a delete request, matching the 1 or 0 written by
                  // bind and by the UPDATE statements.
                  if (cursor.getInt(deleteRequestIndex) != 0) {
                     deleteRequest = true;
                  } else {
                     deleteRequest = false;
                  }

                  result.add(new AbPlayedSegmentEntity(id, abId, segmentStart, segmentEnd, dateAdded, lastUpdate, deleteRequest));
               }

               return result;
            } finally {
               cursor.close();
               // This query runs only once, so its statement is released right after the cursor
               // closes.
               _statement.release();
            }
         }
      }), $completion);
   }

   /**
    * Uses the same filter and order as clearCategory, but as a Flow: createFlow runs the callable
    * again each time ab_played_segment changes. So an update or a mark makes the Flow emit a fresh
    * list, which leaves out newly marked rows.
    */
   @Override
   public Flow observeRecord(String guid) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM ab_played_segment\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY segment_start\n        ", 1);
      _statement.bindString(1, guid);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ab_played_segment"}, (Callable)(new Callable() {
         @Override
         public List call() {
            Cursor _cursor = DBUtil.query(PlayedSegmentDaoImpl.this.__db, _statement, false, (CancellationSignal)null);
            Cursor cursor = _cursor;

            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int abIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ab_id");
               int segmentStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "segment_start");
               int segmentEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "segment_end");
               int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
               int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int deleteRequestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delete_request");
               ArrayList result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  String id = cursor.getString(idIndex);
                  String abId = cursor.getString(abIdIndex);
                  long segmentStart = cursor.getLong(segmentStartIndex);
                  long segmentEnd = cursor.getLong(segmentEndIndex);
                  long dateAdded = cursor.getLong(dateAddedIndex);
                  long lastUpdate = cursor.getLong(lastUpdateIndex);
                  boolean deleteRequest;
                  if (cursor.getInt(deleteRequestIndex) != 0) {
                     deleteRequest = true;
                  } else {
                     deleteRequest = false;
                  }

                  result.add(new AbPlayedSegmentEntity(id, abId, segmentStart, segmentEnd, dateAdded, lastUpdate, deleteRequest));
               }

               return result;
            } finally {
               // Only the cursor is closed on each run; the bound statement stays open for the
               // next emission.
               cursor.close();
            }
         }

         // The query is reused on every emission, so it is released only when the callable is collected.
         @Override
         protected void finalize() {
            _statement.release();
         }
      }));
   }

   /**
    * Sets both bounds exactly as passed, with no order check between them, on the live row with
    * this id; a marked row keeps its old range.
    */
   @Override
   public Object updateTimeRange(final String segmentId, final long newStart, final long newEnd, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, (Callable)(new Callable() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = PlayedSegmentDaoImpl.this.__preparedStmtOfUpdateSegments.acquire();
            _stmt.bindLong(1, newStart);
            _stmt.bindLong(2, newEnd);
            _stmt.bindString(3, segmentId);

            Unit result;
            try {
               PlayedSegmentDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  PlayedSegmentDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  PlayedSegmentDaoImpl.this.__db.endTransaction();
               }
            } finally {
               PlayedSegmentDaoImpl.this.__preparedStmtOfUpdateSegments.release(_stmt);
            }

            return result;
         }
      }), $completion);
   }

   /**
    * Returns the shared immutable empty list from Collections, so calling add on it throws
    * UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }
}
