/*
 * Declares a sink for analytics events: counts, millisecond durations, start-to-end ranges and
 * plain values, each keyed by category and id.
 */
package app.analytics3;

public interface EventSink {
    void trackCount(String category, int id, int count);

    void trackDuration(String category, int id, long durationMs);

    void trackRange(String category, String id, long start, long end);

    void trackValue(String category, int id, long value);
}
