package app.media.importer;

import android.net.Uri;

/**
 * Scheduler for importing from a root folder.
 */
public interface ImportScheduler {

    /** Starts a work request with reference to the root folder */
    void startImport(Uri rootFolder);
}
