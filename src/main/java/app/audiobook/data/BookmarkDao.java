/*
 * Stores and reads audiobook bookmark rows in the SQLite table ab_bookmark through Room, exposing
 * coroutine methods that take a Continuation and Flow-returning observers. The constructor creates
 * one insertion adapter and a set of reusable UPDATE statements tied to the shared RoomDatabase.
 * Each write method acquires its statement, binds arguments, runs it inside a database transaction
 * and then releases the statement. Reads build a pooled RoomSQLiteQuery and map each cursor row to
 * an AbBookmarkEntity, either once per call or again whenever ab_bookmark changes. Deletion is
 * soft: rows get delete_request = 1, and every SELECT and UPDATE written in this class filters on
 * delete_request = 0, so marked rows become invisible to these queries and untouched by these
 * updates.
 */
package app.audiobook.data;

import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.miterex.CountHelperEntity;

import kotlin.coroutines.Continuation;

import app.database.entity.AbBookmarkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class BookmarkDao implements AbBookmarkDao {
   /**
    * The single database handle behind every statement, query and transaction in this class. Each
    * write callable begins and ends its transaction on this object inside the same call, so the
    * begin and end always pair up even when a statement throws.
    */
   private final RoomDatabase database;

   /**
    * Builds and binds the INSERT OR REPLACE used by insert. When the new row clashes with an
    * existing one on a unique or primary key constraint, SQLite removes the old row and writes all
    * 17 columns from the entity. A row earlier marked with delete_request = 1 therefore becomes
    * live again if the new entity carries false.
    */
   private final EntityInsertionAdapter insertionAdapter;

   /**
    * Each SharedSQLiteStatement field holds one reusable UPDATE for a single purpose. A write
    * method acquires it, binds the placeholders, executes it and releases it in a finally block so
    * the next call can reuse it. This one writes playback_position for one live row chosen by id.
    */
   private final SharedSQLiteStatement updatePlaybackPositionStatement;

   /**
    * Writes playback_duration for one live row chosen by id. A non-null duration also moves that
    * row from the text count to the interval count in getBookmarkCounts.
    */
   private final SharedSQLiteStatement updatePlaybackDurationStatement;

   /**
    * Writes the voice_memo_length column for one live row chosen by id. Queries read this column
    * back into the entity's GarviBexLength value.
    */
   private final SharedSQLiteStatement updateGarviBexLengthStatement;

   /**
    * Writes the voice_memo_filename column for one live row chosen by id. A non-null value makes
    * the row count toward n_voice in getBookmarkCounts.
    */
   private final SharedSQLiteStatement updateGarviBexFilenameStatement;

   /**
    * Writes title for one live row chosen by id, bound from updateTitle.
    */
   private final SharedSQLiteStatement updateTitleStatement;

   /**
    * Writes note for one live row chosen by id. updateNote binds SQL NULL here when its argument
    * is null.
    */
   private final SharedSQLiteStatement updateNoteStatement;

   /**
    * Writes playback_export_filename for one live row chosen by id. The paired
    * clearExportFilenameStatement is the only shown path that sets it back to NULL.
    */
   private final SharedSQLiteStatement updateExportFilenameStatement;

   /**
    * Writes the processed flag for one live row chosen by id, as 1 or 0.
    */
   private final SharedSQLiteStatement updateProcessedStatement;

   /**
    * Writes the integer category for one live row chosen by id.
    */
   private final SharedSQLiteStatement updateCategoryStatement;

   /**
    * Unlike the single-row updates, this one matches by ab_id and can change many rows at once,
    * turning every processed live bookmark of one ab_id back to unprocessed.
    */
   private final SharedSQLiteStatement resetProcessedStatement;

   /**
    * Sets playback_export_filename to NULL for one live row, with only the id as a bound
    * parameter.
    */
   private final SharedSQLiteStatement clearExportFilenameStatement;

   /**
    * Nulls four playback-related columns of one live row in a single statement, so they never end
    * up partly cleared.
    */
   private final SharedSQLiteStatement clearPlaybackFieldsStatement;

   /**
    * Nulls both voice_memo columns of one live row together.
    */
   private final SharedSQLiteStatement clearGarviBexStatement;

   /**
    * Soft-deletes one row by id by setting delete_request to 1; the row stays in the table.
    */
   private final SharedSQLiteStatement markDeletedByIdStatement;

   /**
    * Soft-deletes every live bookmark that shares one ab_id.
    */
   private final SharedSQLiteStatement markDeletedByAbIdStatement;

   /**
    * Soft-deletes only the processed live bookmarks of one ab_id.
    */
   private final SharedSQLiteStatement markProcessedDeletedStatement;

   /**
    * Soft-deletes the live bookmarks of one ab_id that have a given category.
    */
   private final SharedSQLiteStatement markDeletedByCategoryStatement;

   /**
    * Unlike the mark-deleted statements, this runs a real DELETE with no WHERE clause. It removes
    * every row, including rows already marked with delete_request = 1.
    */
   private final SharedSQLiteStatement deleteAllStatement;

   /**
    * Only wires objects to the given database. No SQL runs until a method acquires one of these
    * statements or the insertion adapter inserts.
    */
   public BookmarkDao(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // The 17 placeholders follow this column list, so bind index n below must write the
            // nth column. Adding or reordering a column means changing this string and every bind
            // index together.
            return "INSERT OR REPLACE INTO `ab_bookmark` (`id`,`ab_id`,`title`,`playback_position`,`playback_duration`,`playback_export_filename`,`playback_transcript`,`playback_transcript_filename`,`note`,`note_filename`,`voice_memo_length`,`voice_memo_filename`,`processed`,`category`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            // Room calls this untyped overload; the cast forwards to the typed binder below, so
            // passing anything other than an AbBookmarkEntity fails with ClassCastException.
            bind(statement, (AbBookmarkEntity) entity);
         }

         protected void bind(SupportSQLiteStatement statement, AbBookmarkEntity entity) {
            // id and ab_id are bound with no null check, unlike the optional columns below.
            // Callers must therefore supply both as non-null strings.
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getAbId());
            // Each nullable text column gets SQL NULL when the getter returns null, instead of a
            // string. Readers test isNull before getString, so a null survives a round trip
            // unchanged.
            if (entity.getTitle() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getTitle());
            }

            // playback_position is a primitive long, so a value is always written, zero included.
            statement.bindLong(4, entity.getPlaybackPosition());
            // A null duration is stored as SQL NULL. getBookmarkCounts depends on that NULL: a row
            // with both playback_duration and voice_memo_filename NULL counts as text.
            if (entity.getPlaybackDuration() == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, entity.getPlaybackDuration());
            }

            if (entity.getPlaybackExportFilename() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getPlaybackExportFilename());
            }

            if (entity.getPlaybackTranscript() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getPlaybackTranscript());
            }

            if (entity.getPlaybackTranscriptFilename() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getPlaybackTranscriptFilename());
            }

            if (entity.getNote() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getNote());
            }

            if (entity.getNoteFilename() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getNoteFilename());
            }

            // voice_memo_length comes from the entity's nullable GarviBexLength value and follows
            // the same null-to-NULL rule.
            if (entity.getGarviBexLength() == null) {
               statement.bindNull(11);
            } else {
               statement.bindLong(11, entity.getGarviBexLength());
            }

            if (entity.getGarviBexFilename() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getGarviBexFilename());
            }

            // Booleans are stored as the integers 1 and 0. The readers treat any non-zero integer
            // as true.
            statement.bindLong(13, entity.getProcessed() ? 1L : 0L);
            // category, date_added and last_update are copied from the entity. Unlike the UPDATE
            // statements, an insert does not stamp last_update from the database clock.
            statement.bindLong(14, entity.getCategory());
            statement.bindLong(15, entity.getAddedOn());
            statement.bindLong(16, entity.getLastUpdate());
            // Writing false here makes the inserted row visible to every query in this class;
            // writing true hides it straight away.
            statement.bindLong(17, entity.getDeleteRequest() ? 1L : 0L);
         }
      };
      this.updatePlaybackPositionStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // last_update becomes epoch milliseconds computed inside SQLite. julianday('now')
            // minus 2440587.5, the Julian day of 1970-01-01 00:00 UTC, gives days since the Unix
            // epoch, and multiplying by 86400000 gives milliseconds. For example, a Julian day of
            // 2440589.0 gives 1.5 days, which is 129600000 ms, and CAST drops any fraction.
            // Because of delete_request = 0, an update aimed at a soft-deleted id changes nothing.
            return "\n            UPDATE ab_bookmark\n            SET playback_position = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updatePlaybackDurationStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Same timestamp and live-row rules as the position update, with the bound value
            // written to playback_duration.
            return "\n            UPDATE ab_bookmark\n            SET playback_duration = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateGarviBexLengthStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The first placeholder receives the long from updateGarviBexLength; this statement
            // offers no way to write NULL.
            return "\n            UPDATE ab_bookmark\n            SET voice_memo_length = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateGarviBexFilenameStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The first placeholder may be NULL, since updateGarviBexFilename binds null when
            // given null.
            return "\n            UPDATE ab_bookmark\n            SET voice_memo_filename = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateTitleStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "\n            UPDATE ab_bookmark\n            SET title = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateNoteStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "\n            UPDATE ab_bookmark\n            SET note = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateExportFilenameStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "\n            UPDATE ab_bookmark\n            SET playback_export_filename = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateProcessedStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // processed receives 1 or 0 from updateProcessed.
            return "\n            UPDATE ab_bookmark\n            SET processed = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateCategoryStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "\n            UPDATE ab_bookmark\n            SET category = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.resetProcessedStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The extra processed = 1 condition means rows that are already unprocessed keep their
            // old last_update instead of being stamped again.
            return "\n            UPDATE ab_bookmark\n            SET processed = 0, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE ab_id = ? AND processed = 1 AND delete_request = 0\n        ";
         }
      };
      this.clearExportFilenameStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // NULL is a literal in the SQL, so the only bound value is the id in the WHERE clause.
            return "\n            UPDATE ab_bookmark\n            SET playback_export_filename = null, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.clearPlaybackFieldsStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // playback_position is not listed, so the bookmark keeps its position while its
            // duration, export and transcript values are cleared.
            return "\n        UPDATE ab_bookmark SET\n            playback_duration = null,\n            playback_export_filename = null,\n            playback_transcript = null,\n            playback_transcript_filename= null,\n            last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n        WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.clearGarviBexStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Clearing both columns in one UPDATE keeps a length from outliving its filename. When
            // playback_duration is also NULL, the row then counts as text in getBookmarkCounts.
            return "\n        UPDATE ab_bookmark SET\n            voice_memo_length = null,\n            voice_memo_filename = null,\n            last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n        WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.markDeletedByIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Matching only delete_request = 0 makes a repeated call a no-op, so last_update keeps
            // the time of the first mark.
            return "\n            UPDATE ab_bookmark\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.markDeletedByAbIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Marks every live bookmark of one ab_id in one UPDATE. Observers of that ab_id then
            // see an empty list.
            return "\n            UPDATE ab_bookmark\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE ab_id = ? AND delete_request = 0\n        ";
         }
      };
      this.markProcessedDeletedStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Rows with processed = 0 stay live, so unprocessed bookmarks of the same ab_id
            // survive this call.
            return "\n            UPDATE ab_bookmark\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE processed = 1 AND ab_id = ? AND delete_request = 0\n        ";
         }
      };
      this.markDeletedByCategoryStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Placeholder 1 is the category and placeholder 2 is the ab_id; deleteByCategory binds
            // them in that order.
            return "\n            UPDATE ab_bookmark\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE category = ? AND ab_id = ? AND delete_request = 0\n        ";
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM ab_bookmark";
         }
      };
   }

   /**
    * Collections.emptyList returns a shared immutable list, so adding to the result throws
    * UnsupportedOperationException.
    */
   public static List<?> emptyBookmarkList() {
      return Collections.emptyList();
   }

   /**
    * Forwards to the interface's default getByCategory, passing this DAO as the receiver. The
    * private wrapper gives the transactional method below a plain call to place inside its lambda.
    */
   private Object getByCategoryDefault(String abId, int category, Continuation $completion) {
      return AbBookmarkDao.DefaultImpls.getByCategory(this, abId, category, $completion);
   }

   /**
    * Forwards to the interface's default getById with this DAO as the receiver, for use inside
    * getByIdInTransaction.
    */
   private Object getByIdDefault(String id, Continuation $completion) {
      return AbBookmarkDao.DefaultImpls.getById(this, id, $completion);
   }

   @Override
   public Object getByIdInTransaction(String id, Continuation $completion) {
      // withTransaction suspends the caller and runs the lambda inside one Room transaction. Any
      // queries the default body issues on this database run within that transaction. The
      // continuation from withTransaction is passed through so the default body can suspend inside
      // it.
      return RoomDatabaseKt.withTransaction(database, continuation -> getByIdDefault(id, (Continuation) continuation), $completion);
   }

   @Override
   public Object getByCategoryInTransaction(String abId, int category, Continuation $completion) {
      // Same transactional wrapping as getByIdInTransaction, applied to the default category
      // lookup for one ab_id.
      return RoomDatabaseKt.withTransaction(database, continuation -> getByCategoryDefault(abId, category, (Continuation) continuation), $completion);
   }

   @Override
   public Object getProcessedByAbId(String abId, Continuation $completion) {
      // Selects live bookmarks of one ab_id whose processed flag is 1. The query has no ORDER BY,
      // so SQLite does not promise any row order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * from ab_bookmark\n            WHERE ab_id = ? AND delete_request = 0 AND processed = 1\n        ", 1);
      _statement.bindString(1, abId);
      // The cancellation signal lets Room cancel the running query when the calling coroutine is
      // cancelled.
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag means no transaction wraps this read. The caller suspends until the
      // callable's list is ready.
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<AbBookmarkEntity>>() {
         @Override
         public List<AbBookmarkEntity> call() {
            // Runs the bound query and returns a cursor that the finally block below must close.
            Cursor _cursor = DBUtil.query(BookmarkDao.this.database, _statement, false, null);

            List<AbBookmarkEntity> _result;
            try {
               // Column positions are looked up by name once, before the row loop, so the column
               // order of SELECT * does not matter. getColumnIndexOrThrow throws
               // IllegalArgumentException if the table lacks a column.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
               int _cursorIndexOfNoteFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
               int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
               int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
               // Presizing to the cursor's row count avoids regrowing the list while rows are
               // added.
               _result = new ArrayList<>(_cursor.getCount());

               // moveToNext starts before the first row, so a query with no matches returns an
               // empty list rather than null.
               while(_cursor.moveToNext()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
                  String _tmpTitle;
                  // isNull is checked before getString so that a stored NULL becomes Java null.
                  // The same pattern repeats for each optional column below.
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  long _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                  Long _tmpPlaybackDuration;
                  // The duration is boxed into a Long so NULL can stay null, while
                  // playback_position above is read straight into a primitive long.
                  if (_cursor.isNull(_cursorIndexOfPlaybackDuration)) {
                     _tmpPlaybackDuration = null;
                  } else {
                     _tmpPlaybackDuration = _cursor.getLong(_cursorIndexOfPlaybackDuration);
                  }

                  String _tmpPlaybackExportFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackExportFilename)) {
                     _tmpPlaybackExportFilename = null;
                  } else {
                     _tmpPlaybackExportFilename = _cursor.getString(_cursorIndexOfPlaybackExportFilename);
                  }

                  String _tmpPlaybackTranscript;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscript)) {
                     _tmpPlaybackTranscript = null;
                  } else {
                     _tmpPlaybackTranscript = _cursor.getString(_cursorIndexOfPlaybackTranscript);
                  }

                  String _tmpPlaybackTranscriptFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscriptFilename)) {
                     _tmpPlaybackTranscriptFilename = null;
                  } else {
                     _tmpPlaybackTranscriptFilename = _cursor.getString(_cursorIndexOfPlaybackTranscriptFilename);
                  }

                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  String _tmpNoteFilename;
                  if (_cursor.isNull(_cursorIndexOfNoteFilename)) {
                     _tmpNoteFilename = null;
                  } else {
                     _tmpNoteFilename = _cursor.getString(_cursorIndexOfNoteFilename);
                  }

                  Long _tmpGarviBexLength;
                  if (_cursor.isNull(_cursorIndexOfGarviBexLength)) {
                     _tmpGarviBexLength = null;
                  } else {
                     _tmpGarviBexLength = _cursor.getLong(_cursorIndexOfGarviBexLength);
                  }

                  String _tmpGarviBexFilename;
                  if (_cursor.isNull(_cursorIndexOfGarviBexFilename)) {
                     _tmpGarviBexFilename = null;
                  } else {
                     _tmpGarviBexFilename = _cursor.getString(_cursorIndexOfGarviBexFilename);
                  }

                  boolean _tmpProcessed;
                  // Any non-zero integer reads as true, which matches the 1 and 0 written by the
                  // insert binder and updateProcessed.
                  if (_cursor.getInt(_cursorIndexOfProcessed) != 0) {
                     _tmpProcessed = true;
                  } else {
                     _tmpProcessed = false;
                  }

                  int _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                  long _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                  long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                  boolean _tmpDeleteRequest;
                  if (_cursor.getInt(_cursorIndexOfDeleteRequest) != 0) {
                     _tmpDeleteRequest = true;
                  } else {
                     _tmpDeleteRequest = false;
                  }

                  // Constructor arguments follow the same 17-column order as the insert, so the
                  // entity built here mirrors the stored row.
                  AbBookmarkEntity _item = new AbBookmarkEntity(_tmpId, _tmpAbId, _tmpTitle, _tmpPlaybackPosition, _tmpPlaybackDuration, _tmpPlaybackExportFilename, _tmpPlaybackTranscript, _tmpPlaybackTranscriptFilename, _tmpNote, _tmpNoteFilename, _tmpGarviBexLength, _tmpGarviBexFilename, _tmpProcessed, _tmpCategory, _tmpAddedOn, _tmpLastUpdate, _tmpDeleteRequest);
                  _result.add(_item);
               }
            } finally {
               // The cursor is closed and the pooled query is released even if mapping throws.
               // Releasing right away is correct here because this query runs exactly once.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }), $completion);
   }

   @Override
   public Object getById(String id, Continuation $completion) {
      // Looks up one live bookmark by id. A missing id and a soft-deleted row both give null.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * from ab_bookmark\n            WHERE id = ? AND delete_request = 0\n        ", 1);
      _statement.bindString(1, id);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<AbBookmarkEntity>() {
         @Override
         public AbBookmarkEntity call() {
            Cursor _cursor = DBUtil.query(BookmarkDao.this.database, _statement, false, null);

            AbBookmarkEntity _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
               int _cursorIndexOfNoteFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
               int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
               int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
               // moveToFirst is false when nothing matched. If several rows matched, only the
               // first one is mapped.
               if (_cursor.moveToFirst()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  long _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                  Long _tmpPlaybackDuration;
                  if (_cursor.isNull(_cursorIndexOfPlaybackDuration)) {
                     _tmpPlaybackDuration = null;
                  } else {
                     _tmpPlaybackDuration = _cursor.getLong(_cursorIndexOfPlaybackDuration);
                  }

                  String _tmpPlaybackExportFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackExportFilename)) {
                     _tmpPlaybackExportFilename = null;
                  } else {
                     _tmpPlaybackExportFilename = _cursor.getString(_cursorIndexOfPlaybackExportFilename);
                  }

                  String _tmpPlaybackTranscript;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscript)) {
                     _tmpPlaybackTranscript = null;
                  } else {
                     _tmpPlaybackTranscript = _cursor.getString(_cursorIndexOfPlaybackTranscript);
                  }

                  String _tmpPlaybackTranscriptFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscriptFilename)) {
                     _tmpPlaybackTranscriptFilename = null;
                  } else {
                     _tmpPlaybackTranscriptFilename = _cursor.getString(_cursorIndexOfPlaybackTranscriptFilename);
                  }

                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  String _tmpNoteFilename;
                  if (_cursor.isNull(_cursorIndexOfNoteFilename)) {
                     _tmpNoteFilename = null;
                  } else {
                     _tmpNoteFilename = _cursor.getString(_cursorIndexOfNoteFilename);
                  }

                  Long _tmpGarviBexLength;
                  if (_cursor.isNull(_cursorIndexOfGarviBexLength)) {
                     _tmpGarviBexLength = null;
                  } else {
                     _tmpGarviBexLength = _cursor.getLong(_cursorIndexOfGarviBexLength);
                  }

                  String _tmpGarviBexFilename;
                  if (_cursor.isNull(_cursorIndexOfGarviBexFilename)) {
                     _tmpGarviBexFilename = null;
                  } else {
                     _tmpGarviBexFilename = _cursor.getString(_cursorIndexOfGarviBexFilename);
                  }

                  boolean _tmpProcessed;
                  if (_cursor.getInt(_cursorIndexOfProcessed) != 0) {
                     _tmpProcessed = true;
                  } else {
                     _tmpProcessed = false;
                  }

                  int _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                  long _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                  long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                  boolean _tmpDeleteRequest;
                  if (_cursor.getInt(_cursorIndexOfDeleteRequest) != 0) {
                     _tmpDeleteRequest = true;
                  } else {
                     _tmpDeleteRequest = false;
                  }

                  _result = new AbBookmarkEntity(_tmpId, _tmpAbId, _tmpTitle, _tmpPlaybackPosition, _tmpPlaybackDuration, _tmpPlaybackExportFilename, _tmpPlaybackTranscript, _tmpPlaybackTranscriptFilename, _tmpNote, _tmpNoteFilename, _tmpGarviBexLength, _tmpGarviBexFilename, _tmpProcessed, _tmpCategory, _tmpAddedOn, _tmpLastUpdate, _tmpDeleteRequest);
               } else {
                  // Null means no live row has this id; callers must handle it.
                  _result = null;
               }
            } finally {
               // Both cursor and statement are freed here, as in the list reads, since this read
               // is one-shot.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }), $completion);
   }

   @Override
   public Flow observeById(String id) {
      // Same query as getById, but wrapped in a Flow instead of run once.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * from ab_bookmark\n            WHERE id = ? AND delete_request = 0\n        ", 1);
      _statement.bindString(1, id);
      // The table list tells Room to run the callable again whenever ab_bookmark is invalidated by
      // a write. After deleteById marks this row, the next emission is null because the query then
      // matches nothing.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_bookmark"}, new Callable<AbBookmarkEntity>() {
         @Override
         public AbBookmarkEntity call() {
            Cursor _cursor = DBUtil.query(BookmarkDao.this.database, _statement, false, null);

            AbBookmarkEntity _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
               int _cursorIndexOfNoteFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
               int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
               int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
               if (_cursor.moveToFirst()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  long _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                  Long _tmpPlaybackDuration;
                  if (_cursor.isNull(_cursorIndexOfPlaybackDuration)) {
                     _tmpPlaybackDuration = null;
                  } else {
                     _tmpPlaybackDuration = _cursor.getLong(_cursorIndexOfPlaybackDuration);
                  }

                  String _tmpPlaybackExportFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackExportFilename)) {
                     _tmpPlaybackExportFilename = null;
                  } else {
                     _tmpPlaybackExportFilename = _cursor.getString(_cursorIndexOfPlaybackExportFilename);
                  }

                  String _tmpPlaybackTranscript;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscript)) {
                     _tmpPlaybackTranscript = null;
                  } else {
                     _tmpPlaybackTranscript = _cursor.getString(_cursorIndexOfPlaybackTranscript);
                  }

                  String _tmpPlaybackTranscriptFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscriptFilename)) {
                     _tmpPlaybackTranscriptFilename = null;
                  } else {
                     _tmpPlaybackTranscriptFilename = _cursor.getString(_cursorIndexOfPlaybackTranscriptFilename);
                  }

                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  String _tmpNoteFilename;
                  if (_cursor.isNull(_cursorIndexOfNoteFilename)) {
                     _tmpNoteFilename = null;
                  } else {
                     _tmpNoteFilename = _cursor.getString(_cursorIndexOfNoteFilename);
                  }

                  Long _tmpGarviBexLength;
                  if (_cursor.isNull(_cursorIndexOfGarviBexLength)) {
                     _tmpGarviBexLength = null;
                  } else {
                     _tmpGarviBexLength = _cursor.getLong(_cursorIndexOfGarviBexLength);
                  }

                  String _tmpGarviBexFilename;
                  if (_cursor.isNull(_cursorIndexOfGarviBexFilename)) {
                     _tmpGarviBexFilename = null;
                  } else {
                     _tmpGarviBexFilename = _cursor.getString(_cursorIndexOfGarviBexFilename);
                  }

                  // This one-expression form gives the same true-for-non-zero result as the
                  // if/else blocks in the other readers.
                  boolean _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed) != 0;
                  int _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                  long _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                  long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                  boolean _tmpDeleteRequest = _cursor.getInt(_cursorIndexOfDeleteRequest) != 0;
                  _result = new AbBookmarkEntity(_tmpId, _tmpAbId, _tmpTitle, _tmpPlaybackPosition, _tmpPlaybackDuration, _tmpPlaybackExportFilename, _tmpPlaybackTranscript, _tmpPlaybackTranscriptFilename, _tmpNote, _tmpNoteFilename, _tmpGarviBexLength, _tmpGarviBexFilename, _tmpProcessed, _tmpCategory, _tmpAddedOn, _tmpLastUpdate, _tmpDeleteRequest);
               } else {
                  _result = null;
               }
            } finally {
               // Only the cursor is closed here; the bound statement stays intact because the flow
               // runs this callable again after later table changes.
               _cursor.close();
            }

            return _result;
         }

         // The flow re-runs the query on every table change, so the statement is released only with the callable.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object getByAbId(String abId, Continuation $completion) {
      // Returns the live bookmarks of one ab_id sorted by playback_position ascending. For
      // example, stored positions 30000, 5000 and 12000 come back as 5000, 12000, 30000. SQL does
      // not fix the order of rows with equal positions.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * from ab_bookmark\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY playback_position ASC\n        ", 1);
      _statement.bindString(1, abId);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<AbBookmarkEntity>>() {
         @Override
         public List<AbBookmarkEntity> call() {
            Cursor _cursor = DBUtil.query(BookmarkDao.this.database, _statement, false, null);

            List<AbBookmarkEntity> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
               int _cursorIndexOfNoteFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
               int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
               int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
               // Sized to the row count, as in the other list readers.
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  long _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                  Long _tmpPlaybackDuration;
                  if (_cursor.isNull(_cursorIndexOfPlaybackDuration)) {
                     _tmpPlaybackDuration = null;
                  } else {
                     _tmpPlaybackDuration = _cursor.getLong(_cursorIndexOfPlaybackDuration);
                  }

                  String _tmpPlaybackExportFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackExportFilename)) {
                     _tmpPlaybackExportFilename = null;
                  } else {
                     _tmpPlaybackExportFilename = _cursor.getString(_cursorIndexOfPlaybackExportFilename);
                  }

                  String _tmpPlaybackTranscript;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscript)) {
                     _tmpPlaybackTranscript = null;
                  } else {
                     _tmpPlaybackTranscript = _cursor.getString(_cursorIndexOfPlaybackTranscript);
                  }

                  String _tmpPlaybackTranscriptFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscriptFilename)) {
                     _tmpPlaybackTranscriptFilename = null;
                  } else {
                     _tmpPlaybackTranscriptFilename = _cursor.getString(_cursorIndexOfPlaybackTranscriptFilename);
                  }

                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  String _tmpNoteFilename;
                  if (_cursor.isNull(_cursorIndexOfNoteFilename)) {
                     _tmpNoteFilename = null;
                  } else {
                     _tmpNoteFilename = _cursor.getString(_cursorIndexOfNoteFilename);
                  }

                  Long _tmpGarviBexLength;
                  if (_cursor.isNull(_cursorIndexOfGarviBexLength)) {
                     _tmpGarviBexLength = null;
                  } else {
                     _tmpGarviBexLength = _cursor.getLong(_cursorIndexOfGarviBexLength);
                  }

                  String _tmpGarviBexFilename;
                  if (_cursor.isNull(_cursorIndexOfGarviBexFilename)) {
                     _tmpGarviBexFilename = null;
                  } else {
                     _tmpGarviBexFilename = _cursor.getString(_cursorIndexOfGarviBexFilename);
                  }

                  boolean _tmpProcessed;
                  if (_cursor.getInt(_cursorIndexOfProcessed) != 0) {
                     _tmpProcessed = true;
                  } else {
                     _tmpProcessed = false;
                  }

                  int _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                  long _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                  long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                  boolean _tmpDeleteRequest;
                  if (_cursor.getInt(_cursorIndexOfDeleteRequest) != 0) {
                     _tmpDeleteRequest = true;
                  } else {
                     _tmpDeleteRequest = false;
                  }

                  AbBookmarkEntity _item = new AbBookmarkEntity(_tmpId, _tmpAbId, _tmpTitle, _tmpPlaybackPosition, _tmpPlaybackDuration, _tmpPlaybackExportFilename, _tmpPlaybackTranscript, _tmpPlaybackTranscriptFilename, _tmpNote, _tmpNoteFilename, _tmpGarviBexLength, _tmpGarviBexFilename, _tmpProcessed, _tmpCategory, _tmpAddedOn, _tmpLastUpdate, _tmpDeleteRequest);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               // Released after the single run, unlike the Flow variant below, which keeps its
               // statement.
               _statement.release();
            }

            return _result;
         }
      }), $completion);
   }

   @Override
   public Flow observeByAbId(String abId) {
      // Same sorted query as getByAbId, returned as a Flow. The flow emits an empty list once
      // every bookmark of the ab_id is soft-deleted.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * from ab_bookmark\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY playback_position ASC\n        ", 1);
      _statement.bindString(1, abId);
      // Each change to ab_bookmark reruns the callable and emits a freshly built list; no row
      // objects are shared between emissions.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_bookmark"}, new Callable<List<AbBookmarkEntity>>() {
         @Override
         public List<AbBookmarkEntity> call() {
            Cursor _cursor = DBUtil.query(BookmarkDao.this.database, _statement, false, null);

            List<AbBookmarkEntity> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
               int _cursorIndexOfNoteFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
               int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
               int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  long _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                  Long _tmpPlaybackDuration;
                  if (_cursor.isNull(_cursorIndexOfPlaybackDuration)) {
                     _tmpPlaybackDuration = null;
                  } else {
                     _tmpPlaybackDuration = _cursor.getLong(_cursorIndexOfPlaybackDuration);
                  }

                  String _tmpPlaybackExportFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackExportFilename)) {
                     _tmpPlaybackExportFilename = null;
                  } else {
                     _tmpPlaybackExportFilename = _cursor.getString(_cursorIndexOfPlaybackExportFilename);
                  }

                  String _tmpPlaybackTranscript;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscript)) {
                     _tmpPlaybackTranscript = null;
                  } else {
                     _tmpPlaybackTranscript = _cursor.getString(_cursorIndexOfPlaybackTranscript);
                  }

                  String _tmpPlaybackTranscriptFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscriptFilename)) {
                     _tmpPlaybackTranscriptFilename = null;
                  } else {
                     _tmpPlaybackTranscriptFilename = _cursor.getString(_cursorIndexOfPlaybackTranscriptFilename);
                  }

                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  String _tmpNoteFilename;
                  if (_cursor.isNull(_cursorIndexOfNoteFilename)) {
                     _tmpNoteFilename = null;
                  } else {
                     _tmpNoteFilename = _cursor.getString(_cursorIndexOfNoteFilename);
                  }

                  Long _tmpGarviBexLength;
                  if (_cursor.isNull(_cursorIndexOfGarviBexLength)) {
                     _tmpGarviBexLength = null;
                  } else {
                     _tmpGarviBexLength = _cursor.getLong(_cursorIndexOfGarviBexLength);
                  }

                  String _tmpGarviBexFilename;
                  if (_cursor.isNull(_cursorIndexOfGarviBexFilename)) {
                     _tmpGarviBexFilename = null;
                  } else {
                     _tmpGarviBexFilename = _cursor.getString(_cursorIndexOfGarviBexFilename);
                  }

                  boolean _tmpProcessed;
                  if (_cursor.getInt(_cursorIndexOfProcessed) != 0) {
                     _tmpProcessed = true;
                  } else {
                     _tmpProcessed = false;
                  }

                  int _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                  long _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                  long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                  boolean _tmpDeleteRequest;
                  if (_cursor.getInt(_cursorIndexOfDeleteRequest) != 0) {
                     _tmpDeleteRequest = true;
                  } else {
                     _tmpDeleteRequest = false;
                  }

                  AbBookmarkEntity _item = new AbBookmarkEntity(_tmpId, _tmpAbId, _tmpTitle, _tmpPlaybackPosition, _tmpPlaybackDuration, _tmpPlaybackExportFilename, _tmpPlaybackTranscript, _tmpPlaybackTranscriptFilename, _tmpNote, _tmpNoteFilename, _tmpGarviBexLength, _tmpGarviBexFilename, _tmpProcessed, _tmpCategory, _tmpAddedOn, _tmpLastUpdate, _tmpDeleteRequest);
                  _result.add(_item);
               }
            } finally {
               // The cursor from each rerun is closed here, while the statement and its ab_id
               // binding are kept for the next rerun.
               _cursor.close();
            }

            return _result;
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object getByAbIdAndCategory(String abId, int category, Continuation $completion) {
      // Two placeholders: ab_id first, then category.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * from ab_bookmark\n            WHERE ab_id = ? AND delete_request = 0 AND category = ?\n        ", 2);
      _statement.bindString(1, abId);
      // The int category widens to long for binding; SQLite compares it with the integer category
      // column.
      _statement.bindLong(2, (long)category);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<AbBookmarkEntity>>() {
         @Override
         public List<AbBookmarkEntity> call() {
            Cursor _cursor = DBUtil.query(BookmarkDao.this.database, _statement, false, null);

            List<AbBookmarkEntity> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfAbId = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
               int _cursorIndexOfNoteFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
               int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
               int _cursorIndexOfAddedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_request");
               // Rows come back in whatever order SQLite returns them, since this query has no
               // ORDER BY.
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpAbId = _cursor.getString(_cursorIndexOfAbId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  long _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                  Long _tmpPlaybackDuration;
                  if (_cursor.isNull(_cursorIndexOfPlaybackDuration)) {
                     _tmpPlaybackDuration = null;
                  } else {
                     _tmpPlaybackDuration = _cursor.getLong(_cursorIndexOfPlaybackDuration);
                  }

                  String _tmpPlaybackExportFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackExportFilename)) {
                     _tmpPlaybackExportFilename = null;
                  } else {
                     _tmpPlaybackExportFilename = _cursor.getString(_cursorIndexOfPlaybackExportFilename);
                  }

                  String _tmpPlaybackTranscript;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscript)) {
                     _tmpPlaybackTranscript = null;
                  } else {
                     _tmpPlaybackTranscript = _cursor.getString(_cursorIndexOfPlaybackTranscript);
                  }

                  String _tmpPlaybackTranscriptFilename;
                  if (_cursor.isNull(_cursorIndexOfPlaybackTranscriptFilename)) {
                     _tmpPlaybackTranscriptFilename = null;
                  } else {
                     _tmpPlaybackTranscriptFilename = _cursor.getString(_cursorIndexOfPlaybackTranscriptFilename);
                  }

                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  String _tmpNoteFilename;
                  if (_cursor.isNull(_cursorIndexOfNoteFilename)) {
                     _tmpNoteFilename = null;
                  } else {
                     _tmpNoteFilename = _cursor.getString(_cursorIndexOfNoteFilename);
                  }

                  Long _tmpGarviBexLength;
                  if (_cursor.isNull(_cursorIndexOfGarviBexLength)) {
                     _tmpGarviBexLength = null;
                  } else {
                     _tmpGarviBexLength = _cursor.getLong(_cursorIndexOfGarviBexLength);
                  }

                  String _tmpGarviBexFilename;
                  if (_cursor.isNull(_cursorIndexOfGarviBexFilename)) {
                     _tmpGarviBexFilename = null;
                  } else {
                     _tmpGarviBexFilename = _cursor.getString(_cursorIndexOfGarviBexFilename);
                  }

                  boolean _tmpProcessed;
                  if (_cursor.getInt(_cursorIndexOfProcessed) != 0) {
                     _tmpProcessed = true;
                  } else {
                     _tmpProcessed = false;
                  }

                  int _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                  long _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                  long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                  boolean _tmpDeleteRequest;
                  if (_cursor.getInt(_cursorIndexOfDeleteRequest) != 0) {
                     _tmpDeleteRequest = true;
                  } else {
                     _tmpDeleteRequest = false;
                  }

                  AbBookmarkEntity _item = new AbBookmarkEntity(_tmpId, _tmpAbId, _tmpTitle, _tmpPlaybackPosition, _tmpPlaybackDuration, _tmpPlaybackExportFilename, _tmpPlaybackTranscript, _tmpPlaybackTranscriptFilename, _tmpNote, _tmpNoteFilename, _tmpGarviBexLength, _tmpGarviBexFilename, _tmpProcessed, _tmpCategory, _tmpAddedOn, _tmpLastUpdate, _tmpDeleteRequest);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               // Cursor and statement are both freed, since this suspend read runs once per call.
               _statement.release();
            }

            return _result;
         }
      }), $completion);
   }

   @Override
   public Flow getBookmarkCounts() {
      // COUNT(expr) counts only non-NULL values, so each count follows the NULL state of two
      // columns. Example for one ab_id with rows (filename NULL, duration NULL), (filename set,
      // duration NULL) and (filename set, duration 5000): n_text = 1, n_voice = 2, n_interval = 1.
      // A row with both columns set counts in voice and interval, and the sum 4 orders ab_ids from
      // most to fewest.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT\n                ab_id,\n                COUNT(case when voice_memo_filename is null and playback_duration is null then 1 else null end) AS n_text,\n                COUNT(voice_memo_filename) AS n_voice,\n                COUNT(playback_duration) AS n_interval\n            FROM ab_bookmark\n            WHERE delete_request = 0\n            GROUP BY ab_id\n            ORDER BY n_text + n_voice + n_interval DESC", 0);
      // The Flow re-emits the whole grouped list after any change to ab_bookmark, so counts follow
      // inserts, updates and soft deletes.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_bookmark"}, new Callable<List<CountHelperEntity>>() {
         @Override
         public List<CountHelperEntity> call() {
            Cursor _cursor = DBUtil.query(BookmarkDao.this.database, _statement, false, null);

            List<CountHelperEntity> _result;
            try {
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // Columns are read by position, because the aggregates have no entity mapping: 0
                  // is ab_id, 1 is n_text, 2 is n_voice and 3 is n_interval, following the SELECT
                  // list.
                  String _tmpAbId = _cursor.getString(0);
                  int _tmpTextCount = _cursor.getInt(1);
                  int _tmpVoiceCount = _cursor.getInt(2);
                  int _tmpIntervalCount = _cursor.getInt(3);
                  // The counts reach the constructor in the order text, interval, voice, which
                  // differs from the column order read just above; any reordering has to keep this
                  // argument order.
                  CountHelperEntity _item = new CountHelperEntity(_tmpAbId, _tmpTextCount, _tmpIntervalCount, _tmpVoiceCount);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object updatePlaybackPosition(final String id, final long playbackPosition, Continuation $completion) {
      // Passing true marks this as a transactional write for Room. Unlike the reads, no
      // cancellation signal is passed.
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            // acquire hands out the shared compiled UPDATE. It must go back through release below,
            // or the shared statement stays held.
            SupportSQLiteStatement _stmt = BookmarkDao.this.updatePlaybackPositionStatement.acquire();
            // Index 1 is the SET value and index 2 is the id in the WHERE clause, matching the
            // placeholder order in the SQL.
            _stmt.bindLong(1, playbackPosition);
            _stmt.bindString(2, id);

            try {
               // Binding happens before the transaction begins; the transaction covers only the
               // execution.
               BookmarkDao.this.database.beginTransaction();

               try {
                  // The affected-row count is discarded. An unknown id or a soft-deleted row
                  // changes zero rows and raises no error.
                  _stmt.executeUpdateDelete();
                  // Marking success before the return lets endTransaction in the finally block
                  // commit. If executeUpdateDelete throws, this line is skipped and endTransaction
                  // rolls back.
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               // Release sits in the outer finally, so the statement goes back even if
               // beginTransaction itself throws.
               BookmarkDao.this.updatePlaybackPositionStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * The filename is bound with bindString and no null branch, unlike updateNote. Resetting the
    * column to NULL goes through clearExportFilename instead.
    */
   @Override
   public Object updateExportFilename(final String id, final String playbackExportFilename, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.updateExportFilenameStatement.acquire();
            _stmt.bindString(1, playbackExportFilename);
            _stmt.bindString(2, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.updateExportFilenameStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * Clears only playback_export_filename and refreshes last_update for a live row; the other
    * playback columns keep their values.
    */
   @Override
   public Object clearExportFilename(final String id, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.clearExportFilenameStatement.acquire();
            _stmt.bindString(1, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.clearExportFilenameStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * Clears voice_memo_length and voice_memo_filename together. The row's n_voice contribution in
    * getBookmarkCounts then drops to zero.
    */
   @Override
   public Object clearGarviBex(final String id, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.clearGarviBexStatement.acquire();
            _stmt.bindString(1, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.clearGarviBexStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * Nulls playback_duration, the export filename and both transcript columns together while
    * keeping playback_position. With voice_memo_filename also NULL, the row then counts as text in
    * getBookmarkCounts.
    */
   @Override
   public Object clearPlaybackFields(final String id, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.clearPlaybackFieldsStatement.acquire();
            _stmt.bindString(1, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.clearPlaybackFieldsStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * Setting any duration makes playback_duration non-NULL. A row that counted as text, for
    * example, now counts as interval, and the counts flow re-emits.
    */
   @Override
   public Object updatePlaybackDuration(final String id, final long playbackDuration, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.updatePlaybackDurationStatement.acquire();
            _stmt.bindLong(1, playbackDuration);
            _stmt.bindString(2, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.updatePlaybackDurationStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * The length is a primitive long, so this path always writes a number; clearGarviBex is the way
    * to set the column to NULL.
    */
   @Override
   public Object updateGarviBexLength(final String id, final long garviBexLength, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.updateGarviBexLengthStatement.acquire();
            _stmt.bindLong(1, garviBexLength);
            _stmt.bindString(2, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.updateGarviBexLengthStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * A non-null filename makes the row count toward n_voice in getBookmarkCounts, and the row
    * stops counting as text.
    */
   @Override
   public Object updateGarviBexFilename(final String id, final String garviBexFilename, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.updateGarviBexFilenameStatement.acquire();
            // A null filename is bound through d0(1). This leaves voice_memo_length as it was;
            // clearGarviBex clears both columns.
            if (garviBexFilename == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, garviBexFilename);
            }

            // The id always goes to placeholder 2, whichever branch bound placeholder 1.
            _stmt.bindString(2, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.updateGarviBexFilenameStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * The title is bound with bindString and no null branch, even though the insert binder allows a
    * null title, so this method expects a non-null title.
    */
   @Override
   public Object updateTitle(final String id, final String title, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.updateTitleStatement.acquire();
            _stmt.bindString(1, title);
            _stmt.bindString(2, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.updateTitleStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * Unlike updateTitle, a null note is accepted and stored as SQL NULL.
    */
   @Override
   public Object updateNote(final String id, final String note, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.updateNoteStatement.acquire();
            if (note == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, note);
            }

            _stmt.bindString(2, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.updateNoteStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * The boolean is stored as 1 or 0, matching how the readers decode it.
    */
   @Override
   public Object updateProcessed(final String id, final boolean processed, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.updateProcessedStatement.acquire();
            _stmt.bindLong(1, processed ? 1L : 0L);
            _stmt.bindString(2, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.updateProcessedStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * The int category is bound as a long into the category column; no range check is made here.
    */
   @Override
   public Object updateCategory(final String id, final int category, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.updateCategoryStatement.acquire();
            _stmt.bindLong(1, category);
            _stmt.bindString(2, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.updateCategoryStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * The transaction wraps the adapter's insert; on an exception setTransactionSuccessful is
    * skipped and endTransaction rolls the insert back.
    */
   @Override
   public Object insert(final AbBookmarkEntity entity, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            BookmarkDao.this.database.beginTransaction();

            try {
               // The adapter binds all 17 columns and runs INSERT OR REPLACE, so inserting an
               // entity whose key already exists overwrites that row, including its delete_request
               // and last_update.
               BookmarkDao.this.insertionAdapter.insert(entity);
               BookmarkDao.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BookmarkDao.this.database.endTransaction();
            }
         }
      }), $completion);
   }

   /**
    * Despite the method name, rows are only marked with delete_request = 1 through
    * markDeletedByAbIdStatement and stay in the table.
    */
   @Override
   public Object deleteByAbId(final String abId, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.markDeletedByAbIdStatement.acquire();
            _stmt.bindString(1, abId);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.markDeletedByAbIdStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * Soft-deletes processed live rows of one ab_id; rows with processed = 0 stay visible.
    */
   @Override
   public Object markProcessedDeletedByAbId(final String abId, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.markProcessedDeletedStatement.acquire();
            _stmt.bindString(1, abId);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.markProcessedDeletedStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * A soft delete limited to one category within one ab_id.
    */
   @Override
   public Object deleteByCategory(final String abId, final int category, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.markDeletedByCategoryStatement.acquire();
            // Category goes to placeholder 1 and ab_id to placeholder 2, matching the WHERE clause
            // order; swapping them would compare category with a string and match nothing.
            _stmt.bindLong(1, category);
            _stmt.bindString(2, abId);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.markDeletedByCategoryStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * Turns processed back to 0 for all processed live rows of one ab_id; rows already at 0 are not
    * touched.
    */
   @Override
   public Object resetProcessed(final String abId, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.resetProcessedStatement.acquire();
            _stmt.bindString(1, abId);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.resetProcessedStatement.release(_stmt);
            }
         }
      }), $completion);
   }

   /**
    * Soft-deletes one row by id; getById then returns null, and observeById emits null for it.
    */
   @Override
   public Object deleteById(final String id, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BookmarkDao.this.markDeletedByIdStatement.acquire();
            _stmt.bindString(1, id);

            try {
               BookmarkDao.this.database.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BookmarkDao.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BookmarkDao.this.database.endTransaction();
               }
            } finally {
               BookmarkDao.this.markDeletedByIdStatement.release(_stmt);
            }
         }
      }), $completion);
   }
}
