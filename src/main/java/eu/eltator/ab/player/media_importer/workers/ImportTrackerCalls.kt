package eu.eltator.ab.player.media_importer.workers

import importer.AudiobookImportListener

// The bulk import's analytics under the names BulkAbLoaderWorker calls (its tracker is the import
// analytics, analytics/AudiobookImportTracker).

/** Books found in the folder tree and their files. */
internal fun AudiobookImportListener.trackImportStarted(books: Int, files: Int) = onLoadBulkStart(books, files)

/** Books found, books imported and files imported. */
internal fun AudiobookImportListener.trackImportFinished(books: Int, imported: Int, files: Int) =
    onLoadBulkDone(imported, books, files)
