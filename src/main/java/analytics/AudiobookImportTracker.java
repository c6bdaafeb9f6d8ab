/*
 * Reports audiobook import activity as named analytics events, keeping no state between calls.
 * Each AudiobookImportListener callback calls the inherited log with an event name and a lambda.
 * The lambda casts its argument to Bundle and hands it to a static helper, which writes the
 * event's parameters and returns Unit.INSTANCE. Bulk-load start and end events pack their counts
 * into one slash-joined string. Add and candidate events write separate typed values, plus the
 * chapter mode as a short text label.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import app.audiobook3.AbCandidate;

import kotlin.jvm.internal.Intrinsics;

import importer.AudiobookImportListener;

import tracking.LibraryAction;

public final class AudiobookImportTracker extends LibraryAction implements AudiobookImportListener {
    private static final Unit logImportedAllFiles(int cFiles, int nFiles, int nChapters, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // Joins the three ints in parameter order, so the result depends on how the caller orders
        // its arguments; see onLoadBulkDone for a traced example.
        it.putString("n_imported_all_files", cFiles + "/" + nFiles + "/" + nChapters);
        return Unit.INSTANCE;
    }

    private static final Unit logAbNFiles(int nFiles, int cFiles, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putString("n_ab_n_files", nFiles + "/" + cFiles);
        return Unit.INSTANCE;
    }

    @Override
    public void onAbAdd(String abId, String title, String time, int count,
                                 long cFiles, int nFiles, int nChapters, AbCandidate.ChapterMode chapterMode, String coverImage,
                                 boolean b) {

        // A null abId, title or chapterMode throws here, before any event is logged; time and
        // coverImage are not checked.
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(chapterMode, "chapterMode");
        // Only title, time, nFiles, nChapters, chapterMode and the final flag reach the bundle;
        // abId, count, cFiles and coverImage are not written.
        this.log("ab_add", (bb) -> {
            return logAbAdd(title, time, nFiles, nChapters, chapterMode, b, (Bundle) bb);
        });
    }

    private static final Unit logAbAdd(String dbId, String time, int param3,
                                       int cFiles, AbCandidate.ChapterMode nChapters,
                                       boolean mode, Bundle b) {

        Intrinsics.checkNotNullParameter(b, "$this$log");
        // The first argument (title from onAbAdd) goes under "title" and the second (time) under
        // "author".
        b.putString("title", dbId);
        b.putString("author", time);
        b.putInt("n_files", param3);
        b.putInt("n_ch", cFiles);
        // METADATA becomes "metadata" and FILE becomes "files"; any other mode, NONE included,
        // becomes "none".
        b.putString("ch_base", nChapters == AbCandidate.ChapterMode.METADATA ? "metadata" : (nChapters == AbCandidate.ChapterMode.FILE ? "files" : "none"));
        b.putBoolean("updateExisting", mode);

        return Unit.INSTANCE;
    }

    @Override
    public void onLoadBulkDone(int cFiles, int nFiles, int nAudiobooks) {
        this.log("ma_ab_load_bulk_done", (b) -> {
           // The first two counts are swapped on the way into the helper, so onLoadBulkDone(4, 10,
           // 2) stores "10/4/2".
           return logImportedAllFiles(nFiles, cFiles, nAudiobooks, (Bundle) b);
        });
    }

    @Override
    public void onLoadBulkStart(int nFiles, int cFiles) {
        this.log("ma_ab_load_bulk_start", (b) -> {
            return logAbNFiles(nFiles, cFiles, (Bundle) b);
        });
    }

    @Override
    public void onAbAddCandidate(String abId, String title, String author, long param3,
                                 long nFiles, int cFiles, int chapters, AbCandidate.ChapterMode chapterMode,
                                 boolean coverImage) {

        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(chapterMode, "chapterMode");
        log("ab_add_candidate", (b) -> {
            // Only cFiles, chapters, chapterMode and coverImage are passed on, and coverImage ends
            // up under the "updateExisting" key.
            return logAbCandidate(cFiles, chapters, chapterMode, coverImage, (Bundle) b);
        });
    }

    private static final Unit logAbCandidate(int cFiles, int chapters, AbCandidate.ChapterMode c, boolean tTime, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putInt("files", cFiles);
        it.putInt("chapters", chapters);
        String engineType=null;
        // A mode constant not listed here leaves engineType null, and putString then stores null
        // under "ch_type". The switch cannot see a null mode, because it was checked earlier.
        switch(c){
            case NONE:
                engineType = "none";
                break;
            case FILE:
                engineType = "files";
                break;
            case METADATA:
                engineType= "metadata";
        }

        it.putString("ch_type", engineType);
        it.putBoolean("updateExisting", tTime);
        return Unit.INSTANCE;
    }
}
