package analytics;

import player.SleepTimerAnalytics;

import Ya.s_2;

import app.lang.m_2;

import tracking.LibraryAction;

/**
 * The "tracking" key carries a different flag per event: autoSleep on end,
 * sleepTimerWasWithTracking on postpone, and userPressedResumeTracking on set and cancel. "timer"
 * is the replay duration in milliseconds, sent as passed.
 */
public final class SleepTimerEvents extends LibraryAction implements SleepTimerAnalytics {
    @Override
    public void onSleepTimerEnded(boolean autoSleep) {
        track("sleep_timer_ended", (bundle) -> {
            m_2.e(bundle, "$this$log");
            bundle.putBoolean("tracking", autoSleep);
            return s_2.a;
        });
    }

    @Override
    public void onSleepTimerPostpone(long replayDurationMs, boolean sleepTimerWasWithTracking) {
        track("sleep_timer_postpone", (bundle) -> {
            m_2.e(bundle, "$this$log");
            bundle.putLong("timer", replayDurationMs);
            bundle.putBoolean("tracking", sleepTimerWasWithTracking);
            return s_2.a;
        });
    }

    @Override
    public void onSleepTimerSet(long replayDurationMs, boolean userPressedResumeTracking) {
        track("sleep_timer_set", (bundle) -> {
            m_2.e(bundle, "$this$log");
            bundle.putLong("timer", replayDurationMs);
            bundle.putBoolean("tracking", userPressedResumeTracking);
            return s_2.a;
        });
    }

    @Override
    public void onSleepTimerCancel(long replayDurationMs, boolean userPressedResumeTracking) {
        track("sleep_timer_cancel", (bundle) -> {
            m_2.e(bundle, "$this$log");
            bundle.putLong("timer", replayDurationMs);
            bundle.putBoolean("tracking", userPressedResumeTracking);
            return s_2.a;
        });
    }
}
