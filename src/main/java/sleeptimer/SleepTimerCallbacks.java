package sleeptimer;

/** Analytics of the sleep timer's start and cancel (analytics.SleepTimerEvents2). */
public interface SleepTimerCallbacks {
    void cancel();

    void start(long timeoutMs, boolean trackProgress);
}
