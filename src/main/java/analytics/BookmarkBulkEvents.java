/*
 * Logs bulk bookmark operations as bm_bulk_op_ events through the playback callback methods it
 * implements. Each method is tied to one operation name, and only onSeekTo carries a value.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import app.data2.PlaybackCallbacks;

import tracking.LibraryAction;

public final class BookmarkBulkEvents extends LibraryAction implements PlaybackCallbacks {
    /**
     * Puts the category as an int under "category". onSeekTo passes its argument here, so a call
     * with 2 logs bm_bulk_op_delete_by_category with category 2.
     */
    private static final Unit categoryAction(int category, Bundle logActionWithParams) {
        logActionWithParams.putInt("category", category);
        return Unit.INSTANCE;
    }

    @Override
    public void onPlayPause() {
        LibraryAction.log$default(this, "bm_bulk_op_mark_all_as_new", null, 2, null);
    }

    @Override
    public void onSeekTo(int category) {
        log("bm_bulk_op_delete_by_category", bundle -> categoryAction(category, bundle));
    }

    @Override
    public void onRewind() {
        LibraryAction.log$default(this, "bm_bulk_op_all_intervals_extracted", null, 2, null);
    }

    @Override
    public void onNext() {
        LibraryAction.log$default(this, "bm_bulk_op_extract_all_intervals", null, 2, null);
    }

    @Override
    public void onPrevious() {
        LibraryAction.log$default(this, "bm_bulk_op_delete_with_no_star", null, 2, null);
    }

    @Override
    public void onStop() {
        LibraryAction.log$default(this, "bm_bulk_op_export_all", null, 2, null);
    }
}
