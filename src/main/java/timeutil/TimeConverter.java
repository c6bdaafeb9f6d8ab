/*
 * Returns timing.Durations.toMillis of the input divided by 1000, as seconds.
 */
package timeutil;

public abstract class TimeConverter {
    public static final double toSeconds(long millis) {
        return timing.Durations.toMillis(millis) / 1000.0;
    }
}
