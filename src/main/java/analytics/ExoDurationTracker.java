/*
 * Reports a duration-extraction run over a set of files as four events. Start records the file
 * count, end records an audio/total ratio, and cancel records processed/total/audio counts. Error
 * records a failure key, plus any extra entries from a function the caller supplies. Each callback
 * passes log a lambda that hands the Bundle to a static helper.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import extractor.ExtractorListener;

import kotlin.jvm.functions.Function1;

import tracking.LibraryAction;

public final class ExoDurationTracker extends LibraryAction implements ExtractorListener {
    private static final Unit logFiles(int files, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putInt("n_files", files);
        return Unit.INSTANCE;
    }

    private static final Unit logAudioFiles(int audioFiles, int files, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // Audio count first: onPositionChanged(10, 7) stores "7/10".
        it.putString("n_audio_files", audioFiles + "/" + files);
        return Unit.INSTANCE;
    }

    private static final Unit logCheckCancel(int audiofiles, int files, int nProcessedFiles, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // Processed count first, then total, then audio: onDurationChanged(8, 10, 5) stores
        // "5/10/8".
        it.putString("n_audio_processed_files", nProcessedFiles + "/" + files + "/" + audiofiles);
        return Unit.INSTANCE;
    }

    private static final Unit logDurationError(ExtractorListener.ExtractorFailure event, Function1 param, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // The failure's key is written before the caller's function runs, so that function may add
        // entries or overwrite "desc".
        it.putString("desc", event.getKey());
        // With a null function only "desc" is logged. Otherwise the function gets the same bundle,
        // and its return value is ignored.
        if (param != null) {
            param.invoke(it);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onPositionChanged(int nFiles, int nAudioFiles){
        log("exo_duration_end", (bundle) -> logAudioFiles(nAudioFiles, nFiles, (Bundle) bundle));
    }

    @Override
    public void onDurationChanged(int audioFiles, int files, int processedFiles) {
        log("exo_duration_check_cancel", (bundle) -> logCheckCancel(audioFiles, files, processedFiles, (Bundle)bundle));
    }

    @Override
    public void onError(ExtractorFailure event, Function1 param) {
        // Only event is null-checked; a null param is allowed and handled in the helper.
        Intrinsics.checkNotNullParameter(event, "event");

        log("exo_duration_error", (bundle) -> {
            return logDurationError(event, param, (Bundle) bundle);
        });
    }

    @Override
    public void onStatusChanged(int files) {
        log("exo_duration_start", (bundle) -> logFiles(files,(Bundle) bundle));
    }
}
