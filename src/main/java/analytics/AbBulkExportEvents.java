/*
 * Turns the start and end of a bulk bookmark export into two analytics events, each built by
 * handing log a block that fills the event's Bundle through one of the two static helpers. Several
 * values are packed into one slash-separated string per event, and both events store the
 * destination flag under the same "dir" key.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import bulkexport.AbBulkExportCallbacks;

import tracking.LibraryAction;

public final class AbBulkExportEvents extends LibraryAction implements AbBulkExportCallbacks {
    /**
     * Joins the counts and byte total in this fixed order, so textCount 3, garviBexCount 1,
     * intervalCount 0, fileCount 4 and totalSize 2048 give "3/1/0/4/2048".
     */
    private static final Unit logExportFilesSize(int textCount, int garviBexCount, int intervalCount, int fileCount, long totalSize, boolean toDirectory, Bundle bundle) {
        bundle.putString("n_text_vm_ei_files_size", textCount + "/" + garviBexCount + "/" + intervalCount + "/" + fileCount + "/" + totalSize);
        bundle.putBoolean("dir", toDirectory);
        return Unit.INSTANCE;
    }

    private static final Unit logExportText(boolean exportText, boolean exportVoiceMemos, boolean exportIntervals, boolean toDirectory, Bundle bundle) {
        // The three flags are joined in the order text, voice memos, intervals, e.g.
        // "true/false/true".
        bundle.putString("export_text_vm_ei", exportText + "/" + exportVoiceMemos + "/" + exportIntervals);
        bundle.putBoolean("dir", toDirectory);
        return Unit.INSTANCE;
    }

    @Override
    public void exportEnd(String abId, int textCount, int garviBexCount, int intervalCount, int fileCount, long totalSize, boolean toDirectory) {
        log("ab_bulk_bm_export_end", bundle -> logExportFilesSize(textCount, garviBexCount, intervalCount, fileCount, totalSize, toDirectory, bundle));
    }

    @Override
    public void exportStart(String abId, boolean exportText, boolean exportVoiceMemos, boolean exportIntervals, boolean toDirectory) {
        log("ab_bulk_bm_export_start", bundle -> logExportText(exportText, exportVoiceMemos, exportIntervals, toDirectory, bundle));
    }
}
