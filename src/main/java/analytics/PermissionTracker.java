/*
 * Implements PlayerViewModel by logging permission results and voice-command events. The four
 * permission callbacks each log an event with the retry count passed in. The Ar pair stores the
 * count under "n_retries" and the Sn pair under "sn_n_retries". The voice-command callbacks log
 * only a name through LibraryAction.logDefault.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import tracking.LibraryAction;

import permissions.PlayerViewModel;

public final class PermissionTracker extends LibraryAction implements PlayerViewModel {
    @Override
    public void onArGranted(int retries) {
        // Granted and rejected are separate events, and both carry the retry count.
        log("permissions_ar_granted", (bundle) -> {
            return logArGranted(retries, (Bundle) bundle);
        });
    }

    private static final Unit logArGranted(int retries, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // The count is stored unchanged, so 0 is logged as 0 and nothing is clamped.
        it.putInt("n_retries", retries);
        return Unit.INSTANCE;
    }

    @Override
    public void onArRejected(int retries) {
        log("permissions_ar_rejected", (bundle) -> {
           return logArRejected(retries, (Bundle) bundle);
        });
    }

    private static final Unit logArRejected(int retries, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putInt("n_retries", retries);
        return Unit.INSTANCE;
    }

    @Override
    public void onSnGranted(int retries) {
        log("permissions_sn_granted", (b) -> {
            return logSnGranted(retries, (Bundle) b);
        });
    }

    private static final Unit logSnGranted(int retries, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // The key has an "sn_" prefix, unlike the Ar helpers, so Ar and Sn counts never share a
        // key.
        it.putInt("sn_n_retries", retries);
        return Unit.INSTANCE;
    }

    @Override
    public void onSnRejected(int retries) {
        log("permissions_sn_rejected", (b) -> {
            return logSnRejected(retries, (Bundle) b);
        });
    }

    private static final Unit logSnRejected(int retries, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putInt("sn_n_retries", retries);
        return Unit.INSTANCE;
    }

    @Override
    public void onVoiceCommandReceived() {
        // The three voice-command callbacks are parameterless and differ only in their event name.
        LibraryAction.logDefault(this, "voice_command_received", null, 2, null);
    }

    @Override
    public void onVoiceCommandVmEnd() {
        LibraryAction.logDefault(this, "voice_command_vm_end", null, 2, null);
    }

    @Override
    public void onVoiceCommandVmStart() {
        LibraryAction.logDefault(this, "voice_command_vm_start", null, 2, null);
    }
}
