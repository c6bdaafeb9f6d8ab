/*
 * Logs two missing-files events through the inherited log, each putting the given abId into the
 * Bundle it receives.
 */
package analytics;

import android.os.Bundle;

import kotlin.Unit;
import missingfiles.MissingFilesSink;
import tracking.LibraryAction;

public final class MissingFilesEventLogger extends LibraryAction implements MissingFilesSink {

    @Override
    public void trackMissing(String abId) {
        log("missing_files_ab_missing", given -> {
            Bundle bundle = (Bundle) given;
            bundle.putString("missing_files_ab_id", abId);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void trackOpenFilePicker(String abId) {
        log("missing_files_ab_open_file_picker", given -> {
            Bundle bundle = (Bundle) given;
            // This event stores the id under a different key than the missing event does, so the
            // two events name it differently.
            bundle.putString("missing_files_find_files_ab_id", abId);
            return Unit.INSTANCE;
        });
    }
}
