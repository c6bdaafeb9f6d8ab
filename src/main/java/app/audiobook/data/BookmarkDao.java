package app.audiobook.data;

import Bb.f_2;
import B1.k_2;
import Ya.s_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.miterex.CountHelperEntity;

import app.coroutines.e_2;

import app.database.entity.AbBookmarkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import x1.j_2;
import x1.r_2;
import x1.u_2;
import x1.x_2;

import z1.a_2;
import z1.b_2;

/**
 * Room DAO for the ab_bookmark table. Deletion is soft: rows get delete_request = 1, and every
 * read and UPDATE here filters on delete_request = 0. Each statement field is built once in the
 * constructor and shared by all calls.
 */
public final class BookmarkDao implements AbBookmarkDao {
   private final r_2 database;

   private final j_2 insertionAdapter;

   private final x_2 updatePlaybackPositionStatement;

   private final x_2 updatePlaybackDurationStatement;

   private final x_2 updateGarviBexLengthStatement;

   private final x_2 updateGarviBexFilenameStatement;

   private final x_2 updateTitleStatement;

   private final x_2 updateNoteStatement;

   private final x_2 updateExportFilenameStatement;

   private final x_2 updateProcessedStatement;

   private final x_2 updateCategoryStatement;

   private final x_2 resetProcessedStatement;

   private final x_2 clearExportFilenameStatement;

   private final x_2 clearPlaybackFieldsStatement;

   private final x_2 clearGarviBexStatement;

   private final x_2 markDeletedByIdStatement;

   private final x_2 markDeletedByAbIdStatement;

   private final x_2 markProcessedDeletedStatement;

   private final x_2 markDeletedByCategoryStatement;

   private final x_2 deleteAllStatement;

   public BookmarkDao(r_2 __db) {
      this.database = __db;
      this.insertionAdapter = new j_2(__db) {
         @Override
         protected String e() {
            // Placeholders 1 to 17 are filled by position in bind(), so this column list and
            // bind() must change together. With OR REPLACE, SQLite removes any row that conflicts
            // on a unique or primary key and then inserts the new one. Every column is
            // overwritten, including delete_request, so this can bring back a row that was marked
            // deleted.
            return "INSERT OR REPLACE INTO `ab_bookmark` (`id`,`ab_id`,`title`,`playback_position`,`playback_duration`,`playback_export_filename`,`playback_transcript`,`playback_transcript_filename`,`note`,`note_filename`,`voice_memo_length`,`voice_memo_filename`,`processed`,`category`,`date_added`,`last_update`,`delete_request`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void i(k_2 statement, Object entity) {
            bind(statement, (AbBookmarkEntity) entity);
         }

         // Nullable columns go through d0 when the getter returns null. Primitive columns and
         // id/ab_id are bound without a null check.
         protected void bind(k_2 statement, AbBookmarkEntity entity) {
            statement.r(1, entity.getId());
            statement.r(2, entity.getAbId());
            if (entity.getTitle() == null) {
               statement.d0(3);
            } else {
               statement.r(3, entity.getTitle());
            }

            statement.E(4, entity.getPlaybackPosition());
            if (entity.getPlaybackDuration() == null) {
               statement.d0(5);
            } else {
               statement.E(5, entity.getPlaybackDuration());
            }

            if (entity.getPlaybackExportFilename() == null) {
               statement.d0(6);
            } else {
               statement.r(6, entity.getPlaybackExportFilename());
            }

            if (entity.getPlaybackTranscript() == null) {
               statement.d0(7);
            } else {
               statement.r(7, entity.getPlaybackTranscript());
            }

            if (entity.getPlaybackTranscriptFilename() == null) {
               statement.d0(8);
            } else {
               statement.r(8, entity.getPlaybackTranscriptFilename());
            }

            if (entity.getNote() == null) {
               statement.d0(9);
            } else {
               statement.r(9, entity.getNote());
            }

            if (entity.getNoteFilename() == null) {
               statement.d0(10);
            } else {
               statement.r(10, entity.getNoteFilename());
            }

            if (entity.getGarviBexLength() == null) {
               statement.d0(11);
            } else {
               statement.E(11, entity.getGarviBexLength());
            }

            if (entity.getGarviBexFilename() == null) {
               statement.d0(12);
            } else {
               statement.r(12, entity.getGarviBexFilename());
            }

            // Booleans are stored as 1/0. On read, any nonzero value counts as true.
            statement.E(13, entity.getProcessed() ? 1L : 0L);
            statement.E(14, entity.getCategory());
            // date_added is filled from getAddedOn(). The column name and the property name
            // differ.
            statement.E(15, entity.getAddedOn());
            // Inserts store the entity's own lastUpdate. Only the UPDATE statements stamp
            // last_update from the SQLite clock, so both must stay in epoch milliseconds to
            // compare correctly.
            statement.E(16, entity.getLastUpdate());
            statement.E(17, entity.getDeleteRequest() ? 1L : 0L);
         }
      };
      this.updatePlaybackPositionStatement = new x_2(__db) {
         @Override
         public String e() {
            // Every UPDATE in this class stamps last_update with the same SQLite expression,
            // giving Unix-epoch milliseconds from the database clock. 2440587.5 is the Julian day
            // of the Unix epoch. For example, julianday('now') = 2440588.0 gives (0.5) * 86400000
            // = 43200000. CAST truncates any fractional millisecond.
            return "\n            UPDATE ab_bookmark\n            SET playback_position = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updatePlaybackDurationStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET playback_duration = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateGarviBexLengthStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET voice_memo_length = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateGarviBexFilenameStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET voice_memo_filename = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateTitleStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET title = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateNoteStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET note = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateExportFilenameStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET playback_export_filename = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateProcessedStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET processed = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.updateCategoryStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET category = ?, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.resetProcessedStatement = new x_2(__db) {
         @Override
         public String e() {
            // Because processed = 1 is in the WHERE, rows that are already 0 keep their old
            // last_update. Only rows actually flipped get a new timestamp.
            return "\n            UPDATE ab_bookmark\n            SET processed = 0, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE ab_id = ? AND processed = 1 AND delete_request = 0\n        ";
         }
      };
      this.clearExportFilenameStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET playback_export_filename = null, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.clearPlaybackFieldsStatement = new x_2(__db) {
         @Override
         public String e() {
            // playback_position, title and note are not cleared. Only the duration, export name
            // and transcript fields are set to null.
            return "\n        UPDATE ab_bookmark SET\n            playback_duration = null,\n            playback_export_filename = null,\n            playback_transcript = null,\n            playback_transcript_filename= null,\n            last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n        WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.clearGarviBexStatement = new x_2(__db) {
         @Override
         public String e() {
            // Clears both voice memo columns together, so n_voice in getBookmarkCounts drops for
            // this row.
            return "\n        UPDATE ab_bookmark SET\n            voice_memo_length = null,\n            voice_memo_filename = null,\n            last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n        WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.markDeletedByIdStatement = new x_2(__db) {
         @Override
         public String e() {
            // The row is marked, not removed. The delete_request = 0 condition keeps a second call
            // from moving last_update forward on an already-marked row.
            return "\n            UPDATE ab_bookmark\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE id = ? AND delete_request = 0\n        ";
         }
      };
      this.markDeletedByAbIdStatement = new x_2(__db) {
         @Override
         public String e() {
            // Marks every live bookmark of the ab_id in one statement. An ab_id with no live rows
            // changes nothing.
            return "\n            UPDATE ab_bookmark\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE ab_id = ? AND delete_request = 0\n        ";
         }
      };
      this.markProcessedDeletedStatement = new x_2(__db) {
         @Override
         public String e() {
            // Only processed rows of the ab_id are marked. Unprocessed ones stay visible.
            return "\n            UPDATE ab_bookmark\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE processed = 1 AND ab_id = ? AND delete_request = 0\n        ";
         }
      };
      this.markDeletedByCategoryStatement = new x_2(__db) {
         @Override
         public String e() {
            return "\n            UPDATE ab_bookmark\n            SET delete_request = 1, last_update = CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)\n            WHERE category = ? AND ab_id = ? AND delete_request = 0\n        ";
         }
      };
      this.deleteAllStatement = new x_2(__db) {
         @Override
         public String e() {
            return "DELETE FROM ab_bookmark";
         }
      };
   }

   /**
    * Collections.emptyList() is immutable and shared, so callers must not add to the returned
    * list.
    */
   public static List<?> emptyBookmarkList() {
      return Collections.emptyList();
   }

   private Object getByCategoryDefault(String abId, int category, e_2 $completion) {
      return AbBookmarkDao.DefaultImpls.getByCategory(this, abId, category, $completion);
   }

   private Object getByIdDefault(String id, e_2 $completion) {
      return AbBookmarkDao.DefaultImpls.getById(this, id, $completion);
   }

   @Override
   public Object getByIdInTransaction(String id, e_2 $completion) {
      // withTransaction runs the interface's default getById body in one Room transaction. All its
      // queries then see the same data, and any writes it makes commit together or not at all.
      return RoomDatabaseKt.withTransaction(database, continuation -> getByIdDefault(id, (e_2) continuation), $completion);
   }

   @Override
   public Object getByCategoryInTransaction(String abId, int category, e_2 $completion) {
      // Same wrapping as getByIdInTransaction, for the default getByCategory body.
      return RoomDatabaseKt.withTransaction(database, continuation -> getByCategoryDefault(abId, category, (e_2) continuation), $completion);
   }

   @Override
   public Object getProcessedByAbId(String abId, e_2 $completion) {
      // There is no ORDER BY, so callers must not rely on the order of the list.
      final u_2 _statement = u_2.e("\n            SELECT * from ab_bookmark\n            WHERE ab_id = ? AND delete_request = 0 AND processed = 1\n        ", 1);
      _statement.r(1, abId);
      CancellationSignal cancellationSignal = b_2.a();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<AbBookmarkEntity>>() {
         @Override
         public List<AbBookmarkEntity> call() {
            Cursor _cursor = b_2.c(BookmarkDao.this.database, _statement, false, null);

            List<AbBookmarkEntity> _result;
            try {
               // These indices are looked up once per query and reused for every row in the loop
               // below.
               int _cursorIndexOfId = a_2.d(_cursor, "id");
               int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
               int _cursorIndexOfTitle = a_2.d(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = a_2.d(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = a_2.d(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = a_2.d(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = a_2.d(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = a_2.d(_cursor, "note");
               int _cursorIndexOfNoteFilename = a_2.d(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = a_2.d(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = a_2.d(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = a_2.d(_cursor, "processed");
               int _cursorIndexOfCategory = a_2.d(_cursor, "category");
               int _cursorIndexOfAddedOn = a_2.d(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
               // getCount() sizes the list up front. A query with no live rows yields an empty
               // list, never null.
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
                  // Rows are filtered on delete_request = 0 in SQL, yet the flag is still read so
                  // the entity mirrors the stored row.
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
               _statement.h();
            }

            return _result;
         }
      }), $completion);
   }

   @Override
   public Object getById(String id, e_2 $completion) {
      final u_2 _statement = u_2.e("\n            SELECT * from ab_bookmark\n            WHERE id = ? AND delete_request = 0\n        ", 1);
      _statement.r(1, id);
      CancellationSignal cancellationSignal = b_2.a();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<AbBookmarkEntity>() {
         @Override
         public AbBookmarkEntity call() {
            Cursor _cursor = b_2.c(BookmarkDao.this.database, _statement, false, null);

            AbBookmarkEntity _result;
            try {
               int _cursorIndexOfId = a_2.d(_cursor, "id");
               int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
               int _cursorIndexOfTitle = a_2.d(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = a_2.d(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = a_2.d(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = a_2.d(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = a_2.d(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = a_2.d(_cursor, "note");
               int _cursorIndexOfNoteFilename = a_2.d(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = a_2.d(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = a_2.d(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = a_2.d(_cursor, "processed");
               int _cursorIndexOfCategory = a_2.d(_cursor, "category");
               int _cursorIndexOfAddedOn = a_2.d(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
               // Only the first matching row is used. With no live row, or only marked rows for
               // the id, the result is null.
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
                  _result = null;
               }
            } finally {
               _cursor.close();
               _statement.h();
            }

            return _result;
         }
      }), $completion);
   }

   @Override
   public f_2 observeById(String id) {
      final u_2 _statement = u_2.e("\n            SELECT * from ab_bookmark\n            WHERE id = ? AND delete_request = 0\n        ", 1);
      _statement.r(1, id);
      // The flow emits the current row or null each time ab_bookmark changes. Any write to the
      // table triggers it, not only writes to this id.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_bookmark"}, new Callable<AbBookmarkEntity>() {
         @Override
         public AbBookmarkEntity call() {
            Cursor _cursor = b_2.c(BookmarkDao.this.database, _statement, false, null);

            AbBookmarkEntity _result;
            try {
               int _cursorIndexOfId = a_2.d(_cursor, "id");
               int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
               int _cursorIndexOfTitle = a_2.d(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = a_2.d(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = a_2.d(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = a_2.d(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = a_2.d(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = a_2.d(_cursor, "note");
               int _cursorIndexOfNoteFilename = a_2.d(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = a_2.d(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = a_2.d(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = a_2.d(_cursor, "processed");
               int _cursorIndexOfCategory = a_2.d(_cursor, "category");
               int _cursorIndexOfAddedOn = a_2.d(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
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
               _cursor.close();
            }

            return _result;
         }

         // The flow re-runs the query on every table change, so the statement is released only with the callable.
         @Override
         protected void finalize() {
            _statement.h();
         }
      });
   }

   @Override
   public Object getByAbId(String abId, e_2 $completion) {
      // Rows come in ascending playback_position. Rows with equal positions have no defined order
      // among themselves.
      final u_2 _statement = u_2.e("\n            SELECT * from ab_bookmark\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY playback_position ASC\n        ", 1);
      _statement.r(1, abId);
      CancellationSignal cancellationSignal = b_2.a();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<AbBookmarkEntity>>() {
         @Override
         public List<AbBookmarkEntity> call() {
            Cursor _cursor = b_2.c(BookmarkDao.this.database, _statement, false, null);

            List<AbBookmarkEntity> _result;
            try {
               int _cursorIndexOfId = a_2.d(_cursor, "id");
               int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
               int _cursorIndexOfTitle = a_2.d(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = a_2.d(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = a_2.d(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = a_2.d(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = a_2.d(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = a_2.d(_cursor, "note");
               int _cursorIndexOfNoteFilename = a_2.d(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = a_2.d(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = a_2.d(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = a_2.d(_cursor, "processed");
               int _cursorIndexOfCategory = a_2.d(_cursor, "category");
               int _cursorIndexOfAddedOn = a_2.d(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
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
               _statement.h();
            }

            return _result;
         }
      }), $completion);
   }

   @Override
   public f_2 observeByAbId(String abId) {
      final u_2 _statement = u_2.e("\n            SELECT * from ab_bookmark\n            WHERE ab_id = ? AND delete_request = 0\n            ORDER BY playback_position ASC\n        ", 1);
      _statement.r(1, abId);
      // The list is re-emitted on any change to ab_bookmark, including rows of other ab_ids.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_bookmark"}, new Callable<List<AbBookmarkEntity>>() {
         @Override
         public List<AbBookmarkEntity> call() {
            Cursor _cursor = b_2.c(BookmarkDao.this.database, _statement, false, null);

            List<AbBookmarkEntity> _result;
            try {
               int _cursorIndexOfId = a_2.d(_cursor, "id");
               int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
               int _cursorIndexOfTitle = a_2.d(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = a_2.d(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = a_2.d(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = a_2.d(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = a_2.d(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = a_2.d(_cursor, "note");
               int _cursorIndexOfNoteFilename = a_2.d(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = a_2.d(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = a_2.d(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = a_2.d(_cursor, "processed");
               int _cursorIndexOfCategory = a_2.d(_cursor, "category");
               int _cursorIndexOfAddedOn = a_2.d(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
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
               // Only the cursor is closed here. The statement is left bound because the flow
               // calls this callable again on later table changes.
               _cursor.close();
            }

            return _result;
         }

         @Override
         protected void finalize() {
            _statement.h();
         }
      });
   }

   @Override
   public Object getByAbIdAndCategory(String abId, int category, e_2 $completion) {
      // There is no ORDER BY here either, unlike getByAbId.
      final u_2 _statement = u_2.e("\n            SELECT * from ab_bookmark\n            WHERE ab_id = ? AND delete_request = 0 AND category = ?\n        ", 2);
      _statement.r(1, abId);
      // The int category is widened to long for binding. Its value is unchanged.
      _statement.E(2, (long)category);
      CancellationSignal cancellationSignal = b_2.a();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<AbBookmarkEntity>>() {
         @Override
         public List<AbBookmarkEntity> call() {
            Cursor _cursor = b_2.c(BookmarkDao.this.database, _statement, false, null);

            List<AbBookmarkEntity> _result;
            try {
               int _cursorIndexOfId = a_2.d(_cursor, "id");
               int _cursorIndexOfAbId = a_2.d(_cursor, "ab_id");
               int _cursorIndexOfTitle = a_2.d(_cursor, "title");
               int _cursorIndexOfPlaybackPosition = a_2.d(_cursor, "playback_position");
               int _cursorIndexOfPlaybackDuration = a_2.d(_cursor, "playback_duration");
               int _cursorIndexOfPlaybackExportFilename = a_2.d(_cursor, "playback_export_filename");
               int _cursorIndexOfPlaybackTranscript = a_2.d(_cursor, "playback_transcript");
               int _cursorIndexOfPlaybackTranscriptFilename = a_2.d(_cursor, "playback_transcript_filename");
               int _cursorIndexOfNote = a_2.d(_cursor, "note");
               int _cursorIndexOfNoteFilename = a_2.d(_cursor, "note_filename");
               int _cursorIndexOfGarviBexLength = a_2.d(_cursor, "voice_memo_length");
               int _cursorIndexOfGarviBexFilename = a_2.d(_cursor, "voice_memo_filename");
               int _cursorIndexOfProcessed = a_2.d(_cursor, "processed");
               int _cursorIndexOfCategory = a_2.d(_cursor, "category");
               int _cursorIndexOfAddedOn = a_2.d(_cursor, "date_added");
               int _cursorIndexOfLastUpdate = a_2.d(_cursor, "last_update");
               int _cursorIndexOfDeleteRequest = a_2.d(_cursor, "delete_request");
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
               _statement.h();
            }

            return _result;
         }
      }), $completion);
   }

   @Override
   public f_2 getBookmarkCounts() {
      // COUNT(expr) skips NULLs, so n_voice and n_interval count rows where that column is set.
      // n_text counts rows where both are NULL. A row with both a voice memo and a duration is
      // counted in n_voice and in n_interval, so the sum can exceed the row count. Example: rows
      // (memo, no duration), (no memo, 5000), (no memo, no duration) give 1, 1, 1.
      final u_2 _statement = u_2.e("\n            SELECT\n                ab_id,\n                COUNT(case when voice_memo_filename is null and playback_duration is null then 1 else null end) AS n_text,\n                COUNT(voice_memo_filename) AS n_voice,\n                COUNT(playback_duration) AS n_interval\n            FROM ab_bookmark\n            WHERE delete_request = 0\n            GROUP BY ab_id\n            ORDER BY n_text + n_voice + n_interval DESC", 0);
      // Room's flow runs this query again whenever ab_bookmark changes. Soft-deleted rows drop out
      // of the counts, and an ab_id whose rows are all marked disappears from the list.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ab_bookmark"}, new Callable<List<CountHelperEntity>>() {
         @Override
         public List<CountHelperEntity> call() {
            Cursor _cursor = b_2.c(BookmarkDao.this.database, _statement, false, null);

            List<CountHelperEntity> _result;
            try {
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // Columns are read by position, so these indices depend on the order of the
                  // SELECT list: ab_id, n_text, n_voice, n_interval.
                  String _tmpAbId = _cursor.getString(0);
                  int _tmpTextCount = _cursor.getInt(1);
                  int _tmpVoiceCount = _cursor.getInt(2);
                  int _tmpIntervalCount = _cursor.getInt(3);
                  // The constructor receives column 3 (n_interval) before column 2 (n_voice). The
                  // order of arguments here, not the order of the SELECT list, decides which count
                  // lands in which field.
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
            _statement.h();
         }
      });
   }

   @Override
   public Object updatePlaybackPosition(final String id, final long playbackPosition, e_2 $completion) {
      // Each write runs inside CoroutinesRoom.execute with inTransaction = true. The e()/E()/i()
      // calls inside form the same nested pattern in every method below.
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            // b() is called per invocation. Parameters are bound before e(), so a failure while
            // binding skips the inner try entirely.
            k_2 _stmt = BookmarkDao.this.updatePlaybackPositionStatement.b();
            _stmt.E(1, playbackPosition);
            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  // E() comes after t(), so it is reached only if t() returns normally. The inner
                  // finally runs i() on every path, including when t() throws.
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  // The method returns the same value whether or not any row matched. An unknown
                  // id or a marked row changes nothing, and the caller gets no sign of it.
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               // This finally wraps the whole e()/t()/E() sequence, so h(_stmt) runs even when e()
               // itself throws.
               BookmarkDao.this.updatePlaybackPositionStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object updateExportFilename(final String id, final String playbackExportFilename, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.updateExportFilenameStatement.b();
            _stmt.r(1, playbackExportFilename);
            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.updateExportFilenameStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object clearExportFilename(final String id, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.clearExportFilenameStatement.b();
            _stmt.r(1, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.clearExportFilenameStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object clearGarviBex(final String id, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.clearGarviBexStatement.b();
            _stmt.r(1, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.clearGarviBexStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object clearPlaybackFields(final String id, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.clearPlaybackFieldsStatement.b();
            _stmt.r(1, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.clearPlaybackFieldsStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object updatePlaybackDuration(final String id, final long playbackDuration, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.updatePlaybackDurationStatement.b();
            _stmt.E(1, playbackDuration);
            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.updatePlaybackDurationStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object updateGarviBexLength(final String id, final long garviBexLength, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.updateGarviBexLengthStatement.b();
            _stmt.E(1, garviBexLength);
            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.updateGarviBexLengthStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object updateGarviBexFilename(final String id, final String garviBexFilename, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.updateGarviBexFilenameStatement.b();
            // A null filename is bound through d0(1). This leaves voice_memo_length as it was;
            // clearGarviBex clears both columns.
            if (garviBexFilename == null) {
               _stmt.d0(1);
            } else {
               _stmt.r(1, garviBexFilename);
            }

            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.updateGarviBexFilenameStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object updateTitle(final String id, final String title, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.updateTitleStatement.b();
            _stmt.r(1, title);
            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.updateTitleStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object updateNote(final String id, final String note, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.updateNoteStatement.b();
            // A null note goes through d0(1), the same path bind() uses for null columns, so the
            // note column is set to NULL.
            if (note == null) {
               _stmt.d0(1);
            } else {
               _stmt.r(1, note);
            }

            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.updateNoteStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object updateProcessed(final String id, final boolean processed, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.updateProcessedStatement.b();
            // Stored as 1/0 to match the processed = 1 tests in resetProcessed and
            // markProcessedDeletedByAbId.
            _stmt.E(1, processed ? 1L : 0L);
            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.updateProcessedStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object updateCategory(final String id, final int category, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.updateCategoryStatement.b();
            // category is bound as a long. This method writes the value without checking it
            // against any known set.
            _stmt.E(1, category);
            _stmt.r(2, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.updateCategoryStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object insert(final AbBookmarkEntity entity, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            // Unlike the UPDATE methods, this path does not check delete_request. Through OR
            // REPLACE it can overwrite a marked row with the same key.
            BookmarkDao.this.database.e();

            try {
               // The entity is written through bind() above. Its lastUpdate is stored as given,
               // not stamped by SQLite.
               BookmarkDao.this.insertionAdapter.k(entity);
               BookmarkDao.this.database.E();
               return s_2.a;
            } finally {
               BookmarkDao.this.database.i();
            }
         }
      }), $completion);
   }

   @Override
   public Object deleteByAbId(final String abId, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            // Uses the soft-delete statement. Rows stay in the table with delete_request = 1.
            k_2 _stmt = BookmarkDao.this.markDeletedByAbIdStatement.b();
            _stmt.r(1, abId);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.markDeletedByAbIdStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object markProcessedDeletedByAbId(final String abId, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.markProcessedDeletedStatement.b();
            _stmt.r(1, abId);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.markProcessedDeletedStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object deleteByCategory(final String abId, final int category, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            // Only rows that match both the category and the ab_id are marked. The same category
            // under another ab_id is left alone.
            k_2 _stmt = BookmarkDao.this.markDeletedByCategoryStatement.b();
            // Binding follows the placeholders in the SQL (category = ? AND ab_id = ?), which is
            // the reverse of this method's parameter order.
            _stmt.E(1, category);
            _stmt.r(2, abId);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.markDeletedByCategoryStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object resetProcessed(final String abId, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            k_2 _stmt = BookmarkDao.this.resetProcessedStatement.b();
            // Affects all processed live rows of the ab_id at once.
            _stmt.r(1, abId);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.resetProcessedStatement.h(_stmt);
            }
         }
      }), $completion);
   }

   @Override
   public Object deleteById(final String id, e_2 $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            // The row is marked by id only. Other rows of its ab_id are untouched.
            k_2 _stmt = BookmarkDao.this.markDeletedByIdStatement.b();
            _stmt.r(1, id);

            try {
               BookmarkDao.this.database.e();

               try {
                  _stmt.t();
                  BookmarkDao.this.database.E();
                  return s_2.a;
               } finally {
                  BookmarkDao.this.database.i();
               }
            } finally {
               BookmarkDao.this.markDeletedByIdStatement.h(_stmt);
            }
         }
      }), $completion);
   }
}
