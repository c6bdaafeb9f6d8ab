/*
 * Moves bookmark audio files from the folders that the ab_folders table points to into one private
 * directory per book, then drops ab_folders, as the Room step from schema 6 to 7. migrate walks
 * each non-deleted ab_folders row, creates <files dir>/internal_media/<ab_id>, resolves the stored
 * voice-memo and export folder strings with resolveExistingFile, and moves each live bookmark's
 * files there with moveFile. On API level 30 and lower, files are also looked for under <first
 * external media dir>/<ab_id>. IOExceptions leave through sneakyThrow as unchecked throws and end
 * the migration.
 */
package db.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;

import androidx.room.migration.Migration;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class MediaFolderMigration extends Migration {
    private final Context context;

    public MediaFolderMigration(Context appContext) {
        // Room uses this object when an upgrade path crosses versions 6 to 7.
        super(6, 7);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.context = appContext;
    }

    // Returns the existing file for a path or URI, unless it is the target directory itself
    private static final File resolveExistingFile(File directory, String pathOrName) {
        Object obj;
        // Blank or whitespace-only values give null without touching the file system.
        if (StringsKt.isBlank(pathOrName)) {
            obj = null;
        } else {
            obj = pathOrName;
        }
        File candidate = null;
        if (obj != null) {
            File direct = new File(pathOrName);
            if (!direct.exists()) {
                direct = null;
            }
            if (direct == null) {
                String path = Uri.parse(pathOrName).getPath();
                if (path != null) {
                    direct = new File(path);
                    if (!direct.exists()) {
                        direct = null;
                    }
                }
            }
            // Compares getPath strings, not canonical paths; a folder equal to the book's
            // destination directory is rejected, so it is never used as a move source.
            if (direct != null && !Intrinsics.areEqual(direct.getPath(), directory.getPath())) {
                candidate = direct;
            }
        }
        return candidate;
    }

    private static final File ensureDirectory(File parent, String child) {
        File dir = new File(parent, child);
        dir.mkdirs();
        return dir;
    }

    private static final int getColumnIndexOrThrow(Cursor cursor, String name) {
        // getColumnIndex reports a missing column as -1, which becomes an IllegalStateException,
        // so a schema without the column stops the migration.
        Integer index = cursor.getColumnIndex(name);
        if (index.intValue() < 0) {
            index = null;
        }
        if (index == null) {
            throw new IllegalStateException("Column " + name + " missing!");
        }
        return index.intValue();
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        String externalMediaPath;
        // Above API level 30 externalMediaPath stays null, yet the bookmark lookups under it below
        // still run, with a null parent.
        if (Build.VERSION.SDK_INT <= 30) {
            try {
                externalMediaPath = this.context.getExternalMediaDirs()[0].getCanonicalPath();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        } else {
            externalMediaPath = null;
        }
        // Move bookmark files from the old export and voice memo folders into internal storage
        File fileFolderStorage = new File(this.context.getFilesDir(), "internal_media");
        fileFolderStorage.mkdirs();
        Cursor domainFileCursor = db.query("\n            SELECT ab_id, playback_export_folder, voice_memo_folder\n            FROM ab_folders WHERE delete_request = 0\n            ");
        try {
            if (domainFileCursor.moveToFirst()) {
                do {
                    String abId = domainFileCursor.getString(getColumnIndexOrThrow(domainFileCursor, "ab_id"));
                    String voiceFolder = domainFileCursor.getString(getColumnIndexOrThrow(domainFileCursor, "voice_memo_folder"));
                    String exportFolder = domainFileCursor.getString(getColumnIndexOrThrow(domainFileCursor, "playback_export_folder"));
                    // checkNotNull throws if ab_id or either folder column is NULL, ending the
                    // migration; an empty string passes and resolveExistingFile turns it into
                    // null.
                    Intrinsics.checkNotNull(abId);
                    File audioBookStorage = ensureDirectory(fileFolderStorage, abId);
                    Intrinsics.checkNotNull(voiceFolder);
                    File garviBexFolder = resolveExistingFile(audioBookStorage, voiceFolder);
                    Intrinsics.checkNotNull(exportFolder);
                    File exportFolderFile = resolveExistingFile(audioBookStorage, exportFolder);
                    // The bookmark query is skipped only when neither folder resolved and
                    // externalMediaPath is null, which happens only above API level 30.
                    if (exportFolderFile != null || garviBexFolder != null || externalMediaPath != null) {
                        // ab_id is inlined with each single quote doubled, so a'b becomes 'a''b'
                        // and stays one string literal; deleted bookmarks are left out.
                        Cursor fileCursor = db.query("\n                            SELECT playback_export_filename, voice_memo_filename\n                            FROM ab_bookmark WHERE ab_id = '"
                                + abId.replace("'", "''") + "' AND delete_request = 0\n                            ");
                        try {
                            if (fileCursor.moveToFirst()) {
                                do {
                                    String voiceFile = fileCursor.getString(getColumnIndexOrThrow(fileCursor, "voice_memo_filename"));
                                    String exportFile = fileCursor.getString(getColumnIndexOrThrow(fileCursor, "playback_export_filename"));
                                    // There are up to four sources per bookmark, in this order:
                                    // voice memo in its folder, export in its folder, then both
                                    // under the external media path; every target is the book
                                    // directory plus the bare file name.
                                    if (voiceFile != null) {
                                        // When the folder did not resolve, the parent is null and
                                        // the File constructor uses voiceFile alone as the path;
                                        // exists then decides whether anything moves.
                                        File fromVoiceFolder = new File(garviBexFolder, voiceFile);
                                        if (!fromVoiceFolder.exists()) {
                                            fromVoiceFolder = null;
                                        }
                                        if (fromVoiceFolder != null) {
                                            String fileName = voiceFile;
                                            moveFile(fromVoiceFolder, new File(audioBookStorage, fileName));
                                        }
                                    }
                                    if (exportFile != null) {
                                        File fromExportFolder = new File(exportFolderFile, exportFile);
                                        if (!fromExportFolder.exists()) {
                                            fromExportFolder = null;
                                        }
                                        if (fromExportFolder != null) {
                                            String fileName2 = exportFile;
                                            moveFile(fromExportFolder, new File(audioBookStorage, fileName2));
                                        }
                                    }
                                    if (voiceFile != null) {
                                        // The external layout is
                                        // <externalMediaPath>/<ab_id>/<name>; for example, book b1
                                        // and memo.m4a give <media>/b1/memo.m4a.
                                        File canonicalPath = new File(externalMediaPath, abId + "/" + voiceFile);
                                        if (!canonicalPath.exists()) {
                                            canonicalPath = null;
                                        }
                                        if (canonicalPath != null) {
                                            String fileName3 = voiceFile;
                                            moveFile(canonicalPath, new File(audioBookStorage, fileName3));
                                        }
                                    }
                                    if (exportFile != null) {
                                        File canonicalPath2 = new File(externalMediaPath, abId + "/" + exportFile);
                                        if (!canonicalPath2.exists()) {
                                            canonicalPath2 = null;
                                        }
                                        if (canonicalPath2 != null) {
                                            String fileName4 = exportFile;
                                            moveFile(canonicalPath2, new File(audioBookStorage, fileName4));
                                        }
                                    }
                                } while (fileCursor.moveToNext());
                            }
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable th) {
                            // closeFinally closes the cursor and attaches any close failure to th
                            // as suppressed before th is rethrown.
                            CloseableKt.closeFinally(fileCursor, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(fileCursor, null);
                    }
                } while (domainFileCursor.moveToNext());
            }
            Unit unit2 = Unit.INSTANCE;
        } catch (Throwable th2) {
            CloseableKt.closeFinally(domainFileCursor, th2);
            throw th2;
        }
        CloseableKt.closeFinally(domainFileCursor, null);
        // Reached only after both cursors are closed and every move has returned.
        db.execSQL("DROP TABLE ab_folders");
    }

    // Renames the file, or copies it and deletes the source when renaming is not possible
    private static void moveFile(File from, File to) {
        // renameTo returns false instead of throwing, for example across file systems, which falls
        // through to the copy.
        if (from.renameTo(to)) {
            return;
        }
        try (FileInputStream in = new FileInputStream(from); FileOutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // Runs only after a complete copy with both streams closed; if copying throws, the source
        // stays. The delete result is not checked.
        from.delete();
    }

    // Rethrows a checked exception without declaring it, as the Kotlin caller expects
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
