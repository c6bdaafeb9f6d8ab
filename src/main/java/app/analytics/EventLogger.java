/*
 * Declares three logging calls: a plain tagged event, a timed event with start, duration and
 * success flag, and a progress report.
 */
package app.analytics;

public interface EventLogger {

  void logEvent(
      String tag,
      String name,
      long timestampMs);

  void logTimedEvent(
      String category,
      String name,
      long startTimestampMs,
      long durationMs,
      boolean success);

  void logProgress(
      String tag,
      String type,
      long timestamp,
      long percent,
      boolean status);
}
