/*
 * Logs a sleep timer cancel with no parameters, and a sleep timer start with its timeout and
 * whether progress is tracked.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import sleeptimer.SleepTimerCallbacks;

import tracking.LibraryAction;

public final class SleepTimerEvents2 extends LibraryAction implements SleepTimerCallbacks {
    /**
     * The timeout is stored as a long exactly as given, with no unit conversion here, next to the
     * boolean flag.
     */
    private static final Unit logStart(long timeoutMs, boolean trackProgress, Bundle bundle) {
        bundle.putLong("sleep_timer_timeout_ms", timeoutMs);
        bundle.putBoolean("sleep_timer_track_progress", trackProgress);
        return Unit.INSTANCE;
    }

    @Override
    public void cancel() {
        LibraryAction.log$default(this, "sleep_timer_cancel", null, 2, null);
    }

    @Override
    public void start(long timeoutMs, boolean trackProgress) {
        log("sleep_timer_start", bundle -> logStart(timeoutMs, trackProgress, bundle));
    }
}
