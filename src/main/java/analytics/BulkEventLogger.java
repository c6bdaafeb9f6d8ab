/*
 * Reports bulk-operation progress as analytics events: each EventSink callback calls the inherited
 * log with a fixed event name and a lambda that copies the call's numbers into the Bundle it is
 * handed. The logger holds no fields, so callbacks carry nothing over from one call to the next.
 */
package analytics;

import android.os.Bundle;

import app.analytics3.EventSink;
import kotlin.Unit;
import tracking.LibraryAction;

public final class BulkEventLogger extends LibraryAction implements EventSink {

    @Override
    public void trackValue(String abId, int count, long totalSize) {
        // The lambda receives its Bundle as a plain Object, hence the cast, and returns Kotlin's
        // Unit to satisfy the function type.
        log("ei_bulk_start", given -> {
            Bundle bundle = (Bundle) given;
            bundle.putInt("bm_count", count);
            bundle.putLong("total_duration", totalSize);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void trackCount(String abId, int totalCount, int doneCount) {
        log("ei_bulk_cancel", given -> {
            Bundle bundle = (Bundle) given;
            // Both counts share one string with the done count first, so 3 of 10 finished is
            // stored as "3/10".
            bundle.putString("bm_done_count", doneCount + "/" + totalCount);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void trackDuration(String abId, int size, long totalDuration) {
        log("ei_bulk_done", given -> {
            Bundle bundle = (Bundle) given;
            bundle.putInt("bm_count", size);
            bundle.putLong("total_duration", totalDuration);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void trackRange(String id, String abId, long offset, long duration) {
        log("ei_single_done", given -> {
            Bundle bundle = (Bundle) given;
            bundle.putLong("duration", duration);
            return Unit.INSTANCE;
        });
    }
}
