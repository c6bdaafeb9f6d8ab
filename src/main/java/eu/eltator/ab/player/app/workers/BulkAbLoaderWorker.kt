package eu.eltator.ab.player.app.workers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.stats.importing.ImportStats
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * Background work that scans a root folder and imports the ABs found in it
 */
class BulkAbLoaderWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    private val scope: Scope = getKoin().scopeRegistry.rootScope
    /**
     * Resolved from scope on first use, not at construction.
     */
    private val service: FolderScanner by lazy {
        scope.get<FolderScanner>(FolderScanner::class, null, null)
    }
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        const val NOTIFICATION_ID = 1919
        const val KEY_PROGRESS_STR = "KEY_PROGRESS_STR"
        const val KEY_ROOT_FOLDER = "KEY_ROOT_FOLDER"
    }

    /**
     * Creates a notification for the worker to present
     * @param progress [String] to display what's happening non-technically
     */
    private fun buildNotification(progress: String): ForegroundInfo {
        val channelId =
            applicationContext.getString(R.string.bulk_ab_load_notification_channel_id)
        val title = applicationContext.getString(R.string.bulk_ab_load_notification_title)
        val cancel = applicationContext.getString(R.string.cancel)

        // This PendingIntent can be used to cancel the Worker.
        val intent: PendingIntent = WorkManager.getInstance(applicationContext)
            .createCancelPendingIntent(getId())

        // Channels exist only from Android O. Creating a channel that already exists with the same
        // values does nothing, so repeating this on each update is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a Channel for the notifications
            val channel = NotificationChannel(
                channelId,
                title,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(channel)
        }

        val notification =
            NotificationCompat.Builder(applicationContext, channelId).run {
                setContentTitle(title)
                setTicker(title)
                setContentText(progress)
                setSmallIcon(R.drawable.ic_baseline_save_alt_24)
                // Ongoing, so the user cannot swipe it away while the import runs; the cancel
                // action is the way to stop it.
                setOngoing(true)
                // Add the cancel action to the notification which can
                // be used to cancel the worker
                addAction(R.drawable.ic_cancel_32dp, cancel, intent)
                build()
            }
        return ForegroundInfo(NOTIFICATION_ID, notification)
    }

    private fun getImportService(): FolderScanner {
        return service
    }

    override suspend fun doWork(): Result {
        val result: Result

        // A missing or unparsable root folder ends the work as a failure before any scan, so
        // nothing is recorded in ImportStats.
        val baseUri = inputData.getString(KEY_ROOT_FOLDER)?.toUri() ?: return Result.failure()
        val parsed = getImportService().scan(baseUri)

        val stats = ImportStats
        // Records the number of parsed entries and the sum of their sizes; e.g. entries of size 3
        // and 5 record 2 and 8.
        stats.recordParsed(parsed.size, parsed.sumOf { it.size })

        // Process the parsed tracks
        var totalSegmentsIgnored = 0
        val totalAbs = parsed.size
        // The progress callback adds each report's segmentsFound to totalSegmentsIgnored, so that
        // total is only complete once importAll returns.
        val absImported = getImportService().importAll(
            parsed,
            progressFn = { totAbRawEntriesToImport, totAbEntriesImported, segmentsFound ->
                totalSegmentsIgnored += segmentsFound
                reportProgress(totAbRawEntriesToImport, totAbEntriesImported)
            })

        // Recorded only after every import finishes. totalAbs counts everything parsed, and
        // absImported may be lower.
        stats.recordImported(totalAbs, absImported, totalSegmentsIgnored)

        // Always success once scan and importAll return; an exception from either is not caught
        // here.
        result = Result.success()
        return result
    }

    /**
     * Reports current progress to Android
     * This is a suspending function that sets the progress of this worker via
     * `setProgress`. It also updates the notification that shows to the users.
     *
     * @param totAbRawEntriesToImport [Int] total number of ABs to import
     * @param totAbEntriesImported    [Int] the number of ABs that are imported so far
     */
    private suspend fun reportProgress(
        totAbRawEntriesToImport: Int,
        totAbEntriesImported: Int
    ) {
        // The argument order (imported, then total) must match the placeholders in
        // bulk_ab_load_progress.
        val progress: String =
            applicationContext.getString(
                R.string.bulk_ab_load_progress,
                totAbEntriesImported,
                totAbRawEntriesToImport
            )

        // Called on every progress report so the notification text stays current. Each call reuses
        // NOTIFICATION_ID, which replaces the notification rather than adding another.
        setForeground(buildNotification(progress))

        setProgress(workDataOf(KEY_PROGRESS_STR to progress))
    }
}
