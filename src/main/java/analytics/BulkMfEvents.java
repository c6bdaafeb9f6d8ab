/*
 * Logs bulk_mf_ events through the listener methods it implements, each method tied to one event
 * name. The results count and the confirmed-import count are sent as int parameters by two small
 * helpers.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import app.playback4.PlaybackListener;

import tracking.LibraryAction;

public final class BulkMfEvents extends LibraryAction implements PlaybackListener {
    private static final Unit logImportConfirmedCount(int confirmedCount, Bundle bundle) {
        bundle.putInt("bulk_mf_import_confirmed_count", confirmedCount);
        return Unit.INSTANCE;
    }

    private static final Unit logResultsCount(int resultsCount, Bundle bundle) {
        bundle.putInt("bulk_mf_results_count", resultsCount);
        return Unit.INSTANCE;
    }

    @Override
    public void onComplete() {
        LibraryAction.log$default(this, "bulk_mf_dialog_shown", null, 2, null);
    }

    @Override
    public void onProgress(int resultsCount) {
        // A zero count is logged as its own parameterless bulk_mf_no_results event, not as
        // bulk_mf_results with 0. So every bulk_mf_results event carries a non-zero count; for
        // example, 5 logs bulk_mf_results_count 5.
        if (resultsCount == 0) {
            LibraryAction.log$default(this, "bulk_mf_no_results", null, 2, null);
        } else {
            log("bulk_mf_results", bundle -> logResultsCount(resultsCount, bundle));
        }
    }

    @Override
    public void onSeek(int confirmedCount) {
        log("bulk_mf_import_confirmed", bundle -> logImportConfirmedCount(confirmedCount, bundle));
    }

    @Override
    public void onPause() {
        LibraryAction.log$default(this, "bulk_mf_show_list_clicked", null, 2, null);
    }
}
