/*
 * Schedules a folder import as a one-time background job. The root folder URI, as a string,
 * becomes the input data of a BulkAbLoaderWorker request, which WorkManager then enqueues.
 */
package app.media.importer;

import android.content.Context;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import eu.eltator.ab.player.media_importer.workers.BulkAbLoaderWorker;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class WorkManagerImportScheduler implements ImportScheduler {
    private final Context appContext;

    public WorkManagerImportScheduler(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public void startImport(Uri rootFolder) {
        Intrinsics.checkNotNullParameter(rootFolder, "rootFolder");

        // The string key is the only link to the worker's input, so it must match the key the
        // worker reads.
        Pair[] inputPairs = {TuplesKt.to("KEY_ROOT_FOLDER", rootFolder.toString())};
        Data.Builder dataBuilder = new Data.Builder();
        Pair pair = inputPairs[0];
        dataBuilder.put((String) pair.getFirst(), pair.getSecond());

        OneTimeWorkRequest bulkImportRequest = (OneTimeWorkRequest)(
                new OneTimeWorkRequest.Builder(BulkAbLoaderWorker.class))
                        .setInputData(dataBuilder.build())
                        .build();

        // Each call enqueues a new independent request, so two calls for the same folder start two
        // jobs.
        WorkManager.getInstance(appContext).enqueue(bulkImportRequest);
    }
}
