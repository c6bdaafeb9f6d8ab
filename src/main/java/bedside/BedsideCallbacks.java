package bedside;

/** Analytics of the bedside mode (analytics.BedsideEvents). */
public interface BedsideCallbacks {
    void play();

    void pause();

    void rewind();

    void startTimeInput();

    void endTimeInput();

    void close(long durationMs);
}
