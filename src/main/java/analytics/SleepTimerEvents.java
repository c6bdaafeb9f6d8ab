/*
 * Logs sleep-timer lifecycle events: set, postponed, cancelled and ended. Every event carries a
 * tracking boolean, and all but the ended event also carry the replay duration under the key
 * timer, passed through in milliseconds without conversion.
 */
package analytics;

import app.analytics.SleepTimerAnalytics;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import tracking.LibraryAction;

public final class SleepTimerEvents extends LibraryAction implements SleepTimerAnalytics {
    @Override
    public void onSleepTimerEnded(boolean autoSleep) {
        track("sleep_timer_ended", (bundle) -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            // Here the key tracking holds autoSleep, while the other handlers fill it from other
            // flags, so its meaning depends on the event name.
            bundle.putBoolean("tracking", autoSleep);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSleepTimerPostpone(long replayDurationMs, boolean sleepTimerWasWithTracking) {
        track("sleep_timer_postpone", (bundle) -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            // replayDurationMs goes out unchanged as a long; for example, 900000 stays 900000 and
            // is not converted to minutes.
            bundle.putLong("timer", replayDurationMs);
            bundle.putBoolean("tracking", sleepTimerWasWithTracking);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSleepTimerSet(long replayDurationMs, boolean userPressedResumeTracking) {
        track("sleep_timer_set", (bundle) -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            // Set and cancel share the same two keys, so only the event name tells them apart.
            bundle.putLong("timer", replayDurationMs);
            bundle.putBoolean("tracking", userPressedResumeTracking);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSleepTimerCancel(long replayDurationMs, boolean userPressedResumeTracking) {
        track("sleep_timer_cancel", (bundle) -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            bundle.putLong("timer", replayDurationMs);
            bundle.putBoolean("tracking", userPressedResumeTracking);
            return Unit.INSTANCE;
        });
    }
}
