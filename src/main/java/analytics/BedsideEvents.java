/*
 * Logs bedside-mode controls as parameterless bedside_ events. Only close carries data: the
 * duration it receives, added through durationAction.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import bedside.BedsideCallbacks;

import tracking.LibraryAction;

public final class BedsideEvents extends LibraryAction implements BedsideCallbacks {
    /**
     * Stores durationMs as a long under the key "durationMS" with no rounding or unit change, so
     * an argument of 90000 is logged as 90000.
     */
    private static final Unit durationAction(long durationMs, Bundle logActionWithParams) {
        logActionWithParams.putLong("durationMS", durationMs);
        return Unit.INSTANCE;
    }

    @Override
    public void play() {
        LibraryAction.log$default(this, "bedside_play", null, 2, null);
    }

    @Override
    public void pause() {
        LibraryAction.log$default(this, "bedside_pause", null, 2, null);
    }

    @Override
    public void rewind() {
        LibraryAction.log$default(this, "bedside_rew", null, 2, null);
    }

    @Override
    public void startTimeInput() {
        LibraryAction.log$default(this, "bedside_ti", null, 2, null);
    }

    @Override
    public void endTimeInput() {
        LibraryAction.log$default(this, "bedside_ti_end", null, 2, null);
    }

    @Override
    public void close(long durationMs) {
        log("bedside_close", bundle -> durationAction(durationMs, bundle));
    }
}
