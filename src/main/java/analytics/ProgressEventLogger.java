/*
 * Forwards each progress callback to the inherited log as one event carrying the float value under
 * "progress".
 */
package analytics;

import android.os.Bundle;

import kotlin.Unit;
import app.analytics.MediaProgressAnalytics;
import tracking.LibraryAction;

public final class ProgressEventLogger extends LibraryAction implements MediaProgressAnalytics {

    @Override
    public void trackProgress(float ref, String abId) {
        log("periodic_progress_report", given -> {
            Bundle bundle = (Bundle) given;
            bundle.putFloat("progress", ref);
            return Unit.INSTANCE;
        });
    }
}
