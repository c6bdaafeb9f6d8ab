package app.analytics;

/**
 * Analytics of the sleep timer (analytics.SleepTimerEvents). The timer's TrackingCallback
 * (app.periodic.SleepTimerAnalyticsListener) reports start, shake (postpone), reset (cancel) and
 * finish under the on<Step> names.
 */
public interface SleepTimerAnalytics {
    void onSleepTimerEnded(boolean autoSleep);

    void onSleepTimerPostpone(long replayDurationMs, boolean sleepTimerWasWithTracking);

    void onSleepTimerSet(long replayDurationMs, boolean userPressedResumeTracking);

    void onSleepTimerCancel(long replayDurationMs, boolean userPressedResumeTracking);

    default void onStart(long timeLeftMs, boolean trackingEnabled) {
        onSleepTimerSet(timeLeftMs, trackingEnabled);
    }

    default void onTick(long timeLeftMs, boolean trackingEnabled) {
        onSleepTimerPostpone(timeLeftMs, trackingEnabled);
    }

    default void onUpdate(long timeLeftMs, boolean trackingEnabled) {
        onSleepTimerCancel(timeLeftMs, trackingEnabled);
    }

    default void onFinish(boolean trackingEnabled) {
        onSleepTimerEnded(trackingEnabled);
    }
}
