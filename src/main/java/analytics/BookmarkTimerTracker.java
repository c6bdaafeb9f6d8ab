/*
 * Logs the start, cancel and end of a timed bookmark. Cancel and end record an elapsed value: the
 * time argument minus the bookmark's timestamp. Start logs only the event name. Nothing is stored
 * between calls; each duration comes entirely from that call's arguments.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import timer.BookmarkTimerListener;

import audio.AudioSource;

import tracking.LibraryAction;

public final class BookmarkTimerTracker extends LibraryAction implements BookmarkTimerListener {
    private static final Unit logTiDurationOnCancel(long time, AudioSource bookmark, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // A plain long subtraction in the caller's units: time 15000 and timestamp 12000 give
        // 3000. A time earlier than the timestamp gives a negative value.
        it.putLong("ti_duration", time - bookmark.getTimestamp());
        return Unit.INSTANCE;
    }

    private static final Unit logTiDuration(long time, AudioSource bookmark, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // Uses the same "ti_duration" key as the cancel helper; only the event name tells an end
        // from a cancel.
        it.putLong("ti_duration", time - bookmark.getTimestamp());
        return Unit.INSTANCE;
    }

    @Override
    public void onTiStart(AudioSource bookmark) {
        // The bookmark must be non-null even though nothing from it is logged for the start event.
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        LibraryAction.logDefault(this, "bm_ti_start", null, 2, null);
    }

    @Override
    public void onTiCancel(AudioSource bookmark, long time) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        log("bm_ti_cancel", (b) -> {
            return logTiDurationOnCancel(time, bookmark, (Bundle) b);
        });
    }

    @Override
    public void onTiEnd(AudioSource bookmark, long time) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        log("bm_ti_end", (b) -> {
            return logTiDuration(time, bookmark, (Bundle) b);
        });
    }
}
