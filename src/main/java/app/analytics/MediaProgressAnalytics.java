package app.analytics;

/**
 * Analytics of the periodic playback progress report (analytics.ProgressEventLogger).
 * PlaybackProgressReporter reports under recordSpeed.
 */
public interface MediaProgressAnalytics {
    void trackProgress(float ref, String abId);

    default void recordSpeed(float progress, String mediaId) {
        trackProgress(progress, mediaId);
    }
}
