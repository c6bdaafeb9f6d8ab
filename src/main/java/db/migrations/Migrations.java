/*
 * Holds the Room schema migrations from version 1 to 12 as static Migration constants, each
 * exposed by a getter; the 6 to 7 step lives in MediaFolderMigration, so a full upgrade chain
 * combines both. Simple steps add nullable or defaulted columns, or rename a table, with ALTER
 * TABLE. Steps that drop, retype or rename a column rebuild the table instead: create
 * <name>_backup with the new layout, copy rows with INSERT ... SELECT, drop the old table, then
 * rename the backup. That order matters because the copy must read the old table before it is
 * gone, and the backup can only take the name once the old table is dropped.
 */
package db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

/**
 * It has only static members, so it groups the constants and getters rather than describing
 * objects.
 */
public abstract class Migrations {
    /**
     * Constants are built once at class initialization; the getters below return these same
     * instances on every call.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // A null db throws here, before any SQL runs; every migrate in this class starts with
            // the same check.
            Intrinsics.checkNotNullParameter(db, "db");
            // SQLite requires a default when adding a NOT NULL column, and here the default is the
            // migrating device's API level concatenated into the SQL. On an API 33 device the
            // column becomes DEFAULT 33, so every existing row gets 33, and that constant stays as
            // the column default afterwards.
            db.execSQL("ALTER TABLE user_device ADD COLUMN device_api INTEGER NOT NULL DEFAULT " + Build.VERSION.SDK_INT);
        }
    };
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // Existing statistic rows start the new counter at 0; the NOT NULL column is accepted
            // only because a default is given.
            db.execSQL("ALTER TABLE ab_statistic ADD COLUMN n_share_voice_memo INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * This is the only step here that gives an existing table a new name without copying it; every
     * other rename moves a _backup table onto the original name.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // Both new columns are nullable with no default, so existing folder rows get NULL for
            // them.
            db.execSQL("ALTER TABLE export_folders ADD COLUMN origin_uri TEXT");
            db.execSQL("ALTER TABLE export_folders ADD COLUMN root_uri TEXT");
            // The rename runs after the two ADD COLUMN statements, which therefore still target
            // export_folders; MediaFolderMigration later reads this table as ab_folders.
            db.execSQL("ALTER TABLE export_folders RENAME TO ab_folders");
        }
    };
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // The column is nullable with no default, so existing playback rows get NULL equalizer
            // levels.
            db.execSQL("ALTER TABLE ab_playback ADD COLUMN ab_equalizer_levels TEXT");
        }
    };
    /**
     * Rebuilds ab_bookmark through a backup table with exactly the listed columns, types and NOT
     * NULL rules, with id declared as the primary key.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The copy names every column on both sides, so it fails if the old ab_bookmark lacks
            // any of them, and any old column not named is lost when the table is dropped. All
            // rows are copied, including those with delete_request set; a NULL in a NOT NULL
            // column or a repeated id makes the INSERT fail.
            Intrinsics.checkNotNullParameter(db, "db");

            // Create new table
            db.execSQL("\n" +
                    "            CREATE TABLE ab_bookmark_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                title TEXT,\n" +
                    "                playback_position INTEGER NOT NULL,\n" +
                    "                playback_duration INTEGER,\n" +
                    "                playback_export_filename TEXT,\n" +
                    "                playback_transcript TEXT,\n" +
                    "                playback_transcript_filename TEXT,\n" +
                    "                note TEXT,\n" +
                    "                note_filename TEXT,\n" +
                    "                voice_memo_length INTEGER,\n" +
                    "                voice_memo_filename TEXT,\n" +
                    "                checked INTEGER NOT NULL,\n" +
                    "                locked INTEGER NOT NULL,\n" +
                    "                category INTEGER NOT NULL,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");
            // Copy the data
            db.execSQL("\n" +
                    "            INSERT INTO ab_bookmark_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                title,\n" +
                    "                playback_position,\n" +
                    "                playback_duration,\n" +
                    "                playback_export_filename,\n" +
                    "                playback_transcript,\n" +
                    "                playback_transcript_filename,\n" +
                    "                note,\n" +
                    "                note_filename,\n" +
                    "                voice_memo_length,\n" +
                    "                voice_memo_filename,\n" +
                    "                checked,\n" +
                    "                locked,\n" +
                    "                category,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                title,\n" +
                    "                playback_position,\n" +
                    "                playback_duration,\n" +
                    "                playback_export_filename,\n" +
                    "                playback_transcript,\n" +
                    "                playback_transcript_filename,\n" +
                    "                note,\n" +
                    "                note_filename,\n" +
                    "                voice_memo_length,\n" +
                    "                voice_memo_filename,\n" +
                    "                checked,\n" +
                    "                locked,\n" +
                    "                category,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_bookmark\n" +
                    "            ");
            // Remove old table
            db.execSQL("DROP TABLE ab_bookmark");
            // Rename the new table
            db.execSQL("ALTER TABLE ab_bookmark_backup RENAME TO ab_bookmark");
        }
    };
    /**
     * Bundles two rebuilds: ab_bookmark trades checked and locked for a single processed column,
     * and ab_chapter gets a TEXT id.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            // bm checked -> processed
            db.execSQL("\n" +
                    "            CREATE TABLE ab_bookmark_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                title TEXT,\n" +
                    "                playback_position INTEGER NOT NULL,\n" +
                    "                playback_duration INTEGER,\n" +
                    "                playback_export_filename TEXT,\n" +
                    "                playback_transcript TEXT,\n" +
                    "                playback_transcript_filename TEXT,\n" +
                    "                note TEXT,\n" +
                    "                note_filename TEXT,\n" +
                    "                voice_memo_length INTEGER,\n" +
                    "                voice_memo_filename TEXT,\n" +
                    "                processed INTEGER NOT NULL,\n" +
                    "                category INTEGER NOT NULL,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");

            // Columns are matched by position, not by name: the old checked value lands in
            // processed, so a bookmark with checked = 1 becomes processed = 1. locked has no
            // target, and its values are discarded.
            db.execSQL("\n" +
                    "            INSERT INTO ab_bookmark_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                title,\n" +
                    "                playback_position,\n" +
                    "                playback_duration,\n" +
                    "                playback_export_filename,\n" +
                    "                playback_transcript,\n" +
                    "                playback_transcript_filename,\n" +
                    "                note,\n" +
                    "                note_filename,\n" +
                    "                voice_memo_length,\n" +
                    "                voice_memo_filename,\n" +
                    "                processed,\n" +
                    "                category,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                title,\n" +
                    "                playback_position,\n" +
                    "                playback_duration,\n" +
                    "                playback_export_filename,\n" +
                    "                playback_transcript,\n" +
                    "                playback_transcript_filename,\n" +
                    "                note,\n" +
                    "                note_filename,\n" +
                    "                voice_memo_length,\n" +
                    "                voice_memo_filename,\n" +
                    "                checked,\n" +
                    "                category,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_bookmark\n" +
                    "            ");

            // The drop must come before the rename, because the name ab_bookmark stays taken until
            // the old table is gone.
            db.execSQL("DROP TABLE ab_bookmark");
            db.execSQL("ALTER TABLE ab_bookmark_backup RENAME TO ab_bookmark");

            // chapter id INTEGER -> TEXT
            db.execSQL("\n" +
                    "            CREATE TABLE ab_chapter_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                chapter_n INTEGER NOT NULL,\n" +
                    "                chapter_position INTEGER NOT NULL,\n" +
                    "                chapter_length INTEGER NOT NULL,\n" +
                    "                chapter_title TEXT NOT NULL,\n" +
                    "                chapter_author TEXT,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");

            // CAST(id AS TEXT) turns an integer id such as 42 into '42'; distinct integers give
            // distinct strings, so the new TEXT primary key stays unique.
            db.execSQL("\n" +
                    "            INSERT INTO ab_chapter_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                chapter_n,\n" +
                    "                chapter_position,\n" +
                    "                chapter_length,\n" +
                    "                chapter_title,\n" +
                    "                chapter_author,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                CAST(id as TEXT),\n" +
                    "                ab_id,\n" +
                    "                chapter_n,\n" +
                    "                chapter_position,\n" +
                    "                chapter_length,\n" +
                    "                chapter_title,\n" +
                    "                chapter_author,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_chapter\n" +
                    "            ");

            // Same drop-then-rename order as the bookmark rebuild above.
            db.execSQL("DROP TABLE ab_chapter");
            db.execSQL("ALTER TABLE ab_chapter_backup RENAME TO ab_chapter");
        }
    };
    /**
     * Rebuilds four tables in sequence: ab_metadata keeps its columns under ab_id as primary key,
     * ab_playback gets one row per book and device, ab_played_segment gets a TEXT id from rowid,
     * and ab_file_location gets a TEXT id.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            db.execSQL("\n" +
                    "            CREATE TABLE ab_metadata_backup (\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                ab_title TEXT NOT NULL,\n" +
                    "                ab_author TEXT,\n" +
                    "                ab_genre TEXT,\n" +
                    "                ab_cover_uri TEXT,\n" +
                    "                n_files INTEGER NOT NULL,\n" +
                    "                n_chapters INTEGER NOT NULL,\n" +
                    "                total_duration INTEGER NOT NULL,\n" +
                    "                progress REAL NOT NULL,\n" +
                    "                category INTEGER NOT NULL,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(ab_id)\n" +
                    "            )\n" +
                    "            ");

            // Every column is copied straight across; with ab_id declared the primary key, a
            // repeated ab_id in the old table would make this INSERT fail.
            db.execSQL("\n" +
                    "            INSERT INTO ab_metadata_backup (\n" +
                    "                ab_id,\n" +
                    "                ab_title,\n" +
                    "                ab_author,\n" +
                    "                ab_genre,\n" +
                    "                ab_cover_uri,\n" +
                    "                n_files,\n" +
                    "                n_chapters,\n" +
                    "                total_duration,\n" +
                    "                progress,\n" +
                    "                category,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                ab_id,\n" +
                    "                ab_title,\n" +
                    "                ab_author,\n" +
                    "                ab_genre,\n" +
                    "                ab_cover_uri,\n" +
                    "                n_files,\n" +
                    "                n_chapters,\n" +
                    "                total_duration,\n" +
                    "                progress,\n" +
                    "                category,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_metadata\n" +
                    "            ");

            // Dropping first frees the name ab_metadata for the rename on the next line; the same
            // pair closes every rebuild in this step.
            db.execSQL("DROP TABLE ab_metadata");
            db.execSQL("ALTER TABLE ab_metadata_backup RENAME TO ab_metadata");

            // ab_playback Add device_guid, pk 'id'
            db.execSQL("\n" +
                    "            CREATE TABLE ab_playback_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                playback_position INTEGER NOT NULL,\n" +
                    "                ab_speed REAL NOT NULL,\n" +
                    "                ab_volume_gain REAL NOT NULL,\n" +
                    "                ab_pitch_factor REAL NOT NULL,\n" +
                    "                ab_skip_silence INTEGER NOT NULL,\n" +
                    "                ab_equalizer_levels TEXT,\n" +
                    "                device_guid TEXT NOT NULL,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");

            // Builds one playback row per device: the DISTINCT subquery lists each (ab_id,
            // device_guid, delete_request) of ab_file_location, and the join pairs every playback
            // row with each device holding files of that book. The new id is ab_id followed
            // directly by device_guid, so b1 and devA give b1devA. A book with files on two
            // devices yields two rows with identical settings; delete_request is in the DISTINCT
            // list only so the WHERE clause can filter it.
            db.execSQL("\n" +
                    "            INSERT INTO ab_playback_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                playback_position,\n" +
                    "                ab_speed,\n" +
                    "                ab_volume_gain,\n" +
                    "                ab_pitch_factor,\n" +
                    "                ab_skip_silence,\n" +
                    "                ab_equalizer_levels,\n" +
                    "                device_guid,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                ab_playback.ab_id || device_guid AS id,\n" +
                    "                ab_playback.ab_id,\n" +
                    "                ab_playback.playback_position,\n" +
                    "                ab_playback.ab_speed,\n" +
                    "                ab_playback.ab_volume_gain,\n" +
                    "                ab_playback.ab_pitch_factor,\n" +
                    "                ab_playback.ab_skip_silence,\n" +
                    "                ab_playback.ab_equalizer_levels,\n" +
                    "                device_guid,\n" +
                    "                ab_playback.date_added,\n" +
                    "                ab_playback.last_update,\n" +
                    "                ab_playback.delete_request\n" +
                    "            FROM ab_playback\n" +
                    "            INNER JOIN\n" +
                    "                (SELECT DISTINCT ab_id, device_guid, delete_request FROM ab_file_location) ab_guid\n" +
                    "            ON ab_playback.ab_id = ab_guid.ab_id\n" +
                    "            WHERE ab_playback.delete_request = 0 AND ab_guid.delete_request = 0\n" +
                    "            ");

            // Only rows kept by the WHERE filter survive: playback rows marked deleted, and books
            // with no non-deleted file location, are absent from the backup and disappear with
            // this drop.
            db.execSQL("DROP TABLE ab_playback");
            // After the rename, the primary key is the concatenated id, which lets one book hold a
            // separate playback row for each device.
            db.execSQL("ALTER TABLE ab_playback_backup RENAME TO ab_playback");

            // played seg INTEGER rowid -> TEXT
            db.execSQL("\n" +
                    "            CREATE TABLE ab_played_segment_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                segment_start INTEGER NOT NULL,\n" +
                    "                segment_end INTEGER NOT NULL,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");

            // Each old row's rowid, which SQLite keeps unique within a table, becomes its id in
            // text form; rowid 7 gives '7'.
            db.execSQL("\n" +
                    "            INSERT INTO ab_played_segment_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                segment_start,\n" +
                    "                segment_end,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                CAST(rowid as TEXT),\n" +
                    "                ab_id,\n" +
                    "                segment_start,\n" +
                    "                segment_end,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_played_segment\n" +
                    "            ");

            db.execSQL("DROP TABLE ab_played_segment");
            db.execSQL("ALTER TABLE ab_played_segment_backup RENAME TO ab_played_segment");

            // ab_file_location id -> TEXT
            db.execSQL("\n" +
                    "            CREATE TABLE ab_file_location_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                window_n INTEGER NOT NULL,\n" +
                    "                window_playtime INTEGER NOT NULL,\n" +
                    "                window_uri TEXT NOT NULL,\n" +
                    "                file_size INTEGER,\n" +
                    "                origin_uri TEXT NOT NULL,\n" +
                    "                window_title TEXT,\n" +
                    "                window_author TEXT,\n" +
                    "                device_guid TEXT NOT NULL,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");

            // The playback copy above already read ab_file_location in its old form, needing only
            // ab_id, device_guid and delete_request, which this rebuild copies unchanged alongside
            // the id cast to TEXT.
            db.execSQL("\n" +
                    "            INSERT INTO ab_file_location_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                window_n,\n" +
                    "                window_playtime,\n" +
                    "                window_uri,\n" +
                    "                file_size,\n" +
                    "                origin_uri,\n" +
                    "                window_title,\n" +
                    "                window_author,\n" +
                    "                device_guid,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                CAST(id as TEXT),\n" +
                    "                ab_id,\n" +
                    "                window_n,\n" +
                    "                window_playtime,\n" +
                    "                window_uri,\n" +
                    "                file_size,\n" +
                    "                origin_uri,\n" +
                    "                window_title,\n" +
                    "                window_author,\n" +
                    "                device_guid,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_file_location\n" +
                    "            ");

            db.execSQL("DROP TABLE ab_file_location");
            // From here on, all four tables rebuilt in this step have TEXT primary keys under
            // their original names.
            db.execSQL("ALTER TABLE ab_file_location_backup RENAME TO ab_file_location");
        }
    };
    /**
     * origin_uri has no column in the new layout and is not copied, so its values vanish with the
     * old table.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            // Remove origin_uri
            db.execSQL("\n" +
                    "            CREATE TABLE ab_file_location_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                window_n INTEGER NOT NULL,\n" +
                    "                window_playtime INTEGER NOT NULL,\n" +
                    "                window_uri TEXT NOT NULL,\n" +
                    "                file_size INTEGER,\n" +
                    "                window_title TEXT,\n" +
                    "                window_author TEXT,\n" +
                    "                device_guid TEXT NOT NULL,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");

            // After the 8 to 9 rebuild the ids are already text, so CAST(id AS TEXT) leaves them
            // as they are.
            db.execSQL("\n" +
                    "            INSERT INTO ab_file_location_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                window_n,\n" +
                    "                window_playtime,\n" +
                    "                window_uri,\n" +
                    "                file_size,\n" +
                    "                window_title,\n" +
                    "                window_author,\n" +
                    "                device_guid,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                CAST(id as TEXT),\n" +
                    "                ab_id,\n" +
                    "                window_n,\n" +
                    "                window_playtime,\n" +
                    "                window_uri,\n" +
                    "                file_size,\n" +
                    "                window_title,\n" +
                    "                window_author,\n" +
                    "                device_guid,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_file_location\n" +
                    "            ");

            // As in every rebuild, the copy has finished before this drop, so the rows always
            // exist under one of the two table names.
            db.execSQL("DROP TABLE ab_file_location");
            db.execSQL("ALTER TABLE ab_file_location_backup RENAME TO ab_file_location");
        }
    };
    /**
     * chapter_length has no target column and is not copied; the 11 to 12 step later derives
     * chapter_duration from positions instead.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            // Remove chapter lenght
            db.execSQL("\n" +
                    "            CREATE TABLE ab_chapter_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                chapter_n INTEGER NOT NULL,\n" +
                    "                chapter_position INTEGER NOT NULL,\n" +
                    "                chapter_title TEXT NOT NULL,\n" +
                    "                chapter_author TEXT,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");

            // The cast is a no-op for ids that are already text since the 7 to 8 step.
            db.execSQL("\n" +
                    "            INSERT INTO ab_chapter_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                chapter_n,\n" +
                    "                chapter_position,\n" +
                    "                chapter_title,\n" +
                    "                chapter_author,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                CAST(id as TEXT),\n" +
                    "                ab_id,\n" +
                    "                chapter_n,\n" +
                    "                chapter_position,\n" +
                    "                chapter_title,\n" +
                    "                chapter_author,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_chapter\n" +
                    "            ");

            db.execSQL("DROP TABLE ab_chapter");
            db.execSQL("ALTER TABLE ab_chapter_backup RENAME TO ab_chapter");
        }
    };
    /**
     * Adds chapter_duration computed from existing data in two ordered stages: first refresh
     * ab_metadata.total_duration, then rebuild ab_chapter reading that refreshed total.
     */
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The UPDATE sums window_playtime per device_guid for the book and takes the first
            // group returned, since LIMIT 1 has no ORDER BY. Grouping keeps copies on several
            // devices from adding up: devices A and B each at 3000 give 3000, not 6000. A book
            // with no file location rows gets NULL from the subquery, and COALESCE keeps its old
            // total.
            Intrinsics.checkNotNullParameter(db, "db");

            // Recompute total_duration, then derive chapter_duration from the next chapter's position
            db.execSQL("\n" +
                    "            UPDATE ab_metadata\n" +
                    "            SET total_duration = COALESCE((\n" +
                    "                SELECT SUM(window_playtime)\n" +
                    "                FROM ab_file_location\n" +
                    "                WHERE ab_id = ab_metadata.ab_id\n" +
                    "                GROUP BY ab_file_location.device_guid\n" +
                    "                LIMIT 1\n" +
                    "            ), total_duration)\n" +
                    "        ");

            // chapter_duration is NOT NULL, so every copied chapter needs a non-NULL result from
            // the CASE expression in the copy.
            db.execSQL("\n" +
                    "            CREATE TABLE ab_chapter_backup (\n" +
                    "                id TEXT NOT NULL,\n" +
                    "                ab_id TEXT NOT NULL,\n" +
                    "                chapter_n INTEGER NOT NULL,\n" +
                    "                chapter_position INTEGER NOT NULL,\n" +
                    "                chapter_duration INTEGER NOT NULL,\n" +
                    "                chapter_title TEXT NOT NULL,\n" +
                    "                chapter_author TEXT,\n" +
                    "                date_added INTEGER NOT NULL,\n" +
                    "                last_update INTEGER NOT NULL,\n" +
                    "                delete_request INTEGER NOT NULL,\n" +
                    "                PRIMARY KEY(id)\n" +
                    "            )\n" +
                    "            ");

            // For the chapter with the highest chapter_n of its book, the duration is
            // total_duration minus its position; for any other chapter, it is the position of
            // chapter_n + 1 minus its own. Positions 0, 60000 and 150000 with a total of 200000
            // give 60000, 90000 and 50000. The subqueries read the old ab_chapter, through the
            // alias ch, which stays unchanged while the backup fills.
            db.execSQL("\n" +
                    "            INSERT INTO ab_chapter_backup (\n" +
                    "                id,\n" +
                    "                ab_id,\n" +
                    "                chapter_n,\n" +
                    "                chapter_position,\n" +
                    "                chapter_duration,\n" +
                    "                chapter_title,\n" +
                    "                chapter_author,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            ) SELECT\n" +
                    "                CAST(id as TEXT),\n" +
                    "                ab_id,\n" +
                    "                chapter_n,\n" +
                    "                chapter_position,\n" +
                    "                CASE\n" +
                    "                    WHEN chapter_n = (\n" +
                    "                        SELECT MAX(chapter_n)\n" +
                    "                        FROM ab_chapter\n" +
                    "                        WHERE ab_id = ch.ab_id\n" +
                    "                    )\n" +
                    "                    THEN (\n" +
                    "                        SELECT total_duration   \n" +
                    "                        FROM ab_metadata\n" +
                    "                        WHERE ab_id = ch.ab_id\n" +
                    "                    ) - chapter_position\n" +
                    "                    ELSE (SELECT chapter_position\n" +
                    "                        FROM ab_chapter\n" +
                    "                        WHERE ab_id = ch.ab_id AND chapter_n = ch.chapter_n + 1\n" +
                    "                    ) - chapter_position\n" +
                    "                    END,\n" +
                    "                chapter_title,\n" +
                    "                chapter_author,\n" +
                    "                date_added,\n" +
                    "                last_update,\n" +
                    "                delete_request\n" +
                    "            FROM ab_chapter AS ch\n" +
                    "            ");

            // Dropped only after the copy, since the CASE subqueries need the old chapter rows.
            db.execSQL("DROP TABLE ab_chapter");
            // After the rename, chapters carry chapter_duration, and ab_metadata holds the
            // recomputed total used for each book's last chapter.
            db.execSQL("ALTER TABLE ab_chapter_backup RENAME TO ab_chapter");
        }
    };

    /**
     * Each getter returns the shared constant, not a new object.
     */
    public final static Migration getMigration1To2() {
        return MIGRATION_1_2;
    }

    public final static Migration getMigration2To3() {
        return MIGRATION_2_3;
    }

    public final static Migration getMigration3To4() {
        return MIGRATION_3_4;
    }

    public final static Migration getMigration4To5() {
        return MIGRATION_4_5;
    }

    public final static Migration getMigration5To6() {
        return MIGRATION_5_6;
    }

    // Migration 6 to 7 in separate class

    public final static Migration getMigration7To8() {
        // Numbering resumes at 7 to 8; the step between takes a Context in its constructor, unlike
        // these static constants.
        return MIGRATION_7_8;
    }

    public final static Migration getMigration8To9() {
        return MIGRATION_8_9;
    }

    public final static Migration getMigration9To10() {
        return MIGRATION_9_10;
    }

    public final static Migration getMigration10To11() {
        return MIGRATION_10_11;
    }

    public final static Migration getMigration11To12() {
        // 11 to 12 is the last step here, so 12 is the highest schema version these migrations
        // reach.
        return MIGRATION_11_12;
    }
}
