/*
 * Runs a background bulk import of the folder whose URI arrives in the input data. It scans the
 * folder, reports the start to the tracker, and imports the scanned files. On each progress
 * callback it refreshes a foreground notification and the work progress data. It reports the
 * finish to the tracker and always returns success once the folder URI has been parsed.
 */
package eu.eltator.ab.player.media_importer.workers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.media.importer.ImportSource
import app.media.importer.importFiles
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.resources.DimenRes
import app.ui.resources.StringRes
import importer.AudiobookImportListener as ImportTracker

class BulkAbLoaderWorker(
    context: Context, parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    private val notificationManager: NotificationManager =
        context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

    /**
     * Both dependencies are resolved lazily through Koin on first use inside doWork.
     */
    private val importer by inject<ImportSource>()
    private val tracker by inject<ImportTracker>()

    private fun createForegroundInfo(progress: String): ForegroundInfo {

        // Create a Notification channel
        val id = applicationContext.getString(StringRes.messageRes)
        val title = applicationContext.getString(StringRes.positiveRes)
        val cancel = applicationContext.getString(StringRes.titleRes)
        // This PendingIntent can be used to cancel the worker
        val intent =
            WorkManager.getInstance(applicationContext).createCancelPendingIntent(this.id)

        val notificationChannel = NotificationChannel(
            id, title, NotificationManager.IMPORTANCE_LOW
        )
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        // This runs on every progress update, and re-creating a channel with an existing id does
        // not add a second channel.
        notificationManager.createNotificationChannel(notificationChannel)
        val nc = NotificationCompat.Builder(applicationContext, id)
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(progress)
            .setSmallIcon(DimenRes.largePaddingRes)
            .setOngoing(true)
            .addAction(DimenRes.smallPaddingRes, cancel, intent)
            .build()

        // The notification id is fixed at 1, so each update replaces the same notification instead
        // of adding new ones.
        return ForegroundInfo(
            1, nc,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                // Pre-Android 15 behavior
                ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE
            }
        )
    }

    private suspend fun showProgress(total: Int, progress: Int) {
        val msg = applicationContext.getString(
            StringRes.negativeRes,
            progress,
            total
        )
        // Calling setForeground on every update both keeps the worker running as a foreground
        // service and refreshes its notification text.
        setForeground(createForegroundInfo(msg))
        // Report the progress information as part of the work progress
        setProgress(workDataOf("KEY_PROGRESS_STR" to msg))

    }

    override suspend fun doWork(): Result {
        // If the input lacks a root-folder string, the work fails before any scanning or tracking
        // happens.
        val files = inputData.getString("KEY_ROOT_FOLDER")?.let { Uri.parse(it) } ?: return Result.failure()

        val importFiles = importer.scanFolder(files)
        // The start is reported with the number of scanned items and the sum of their size values.
        tracker.trackImportStarted(importFiles.size, importFiles.sumOf { it.size })
        var importedCount = 0
        val fileCount = importer.importFiles(importFiles) { bookCount, currentBook, current ->
            importedCount += current
            showProgress(bookCount, currentBook)
        }
        // The finish reports the scanned count, the count returned by importFiles, and the
        // accumulated current values.
        tracker.trackImportFinished(importFiles.size, fileCount, importedCount)
        return Result.success()
    }

    companion object
}
