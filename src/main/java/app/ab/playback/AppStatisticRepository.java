package app.ab.playback;

import app.callbacks.ResumeCallback;

/**
 * Both methods may return the suspension marker instead of a result.
 */
public interface AppStatisticRepository {
    Object deleteAppStatistic(String str, ResumeCallback continuation);

    Object insertAppStatistic(String str, ResumeCallback continuation);
}
