package app.media.importer;

import android.net.Uri;

/**
 * Scheduler for importing from a root folder.
 */
public interface ImportScheduler {

    /** Starts a work request with reference to the root folder */
    void startImport(Uri rootFolder);

    /** The name the folder picker's view model starts the import by. */
    default void schedule(Uri rootFolder) {
        startImport(rootFolder);
    }
}
