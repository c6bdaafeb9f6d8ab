/*
 * Implements EventLogger by logging three events: vm_start from logEvent, vm_end from logProgress
 * and vm_cancel from logTimedEvent. End and cancel record the given duration and a bluetooth flag;
 * start records nothing extra. abId must be non-null in every method. The ids and startTime are
 * not written to any event.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import app.analytics.EventLogger;

import kotlin.jvm.internal.Intrinsics;

import tracking.LibraryAction;

public final class GarviBexTracker extends LibraryAction implements EventLogger {
    private static final Unit logVmStart(Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        return Unit.INSTANCE;
    }

    private static final Unit logCancelDuration(long duration, boolean bluetooth, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // The duration is stored as passed in; it is not derived from startTime. The flag key is
        // the same one used by logEndDuration.
        it.putLong("vm_cancel_duration", duration);
        it.putBoolean("vm_bluetooth_used", bluetooth);
        return Unit.INSTANCE;
    }

    private static final Unit logEndDuration(long duration, boolean bluetooth, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        // The end event uses its own duration key, "vm_end_duration", so end and cancel durations
        // never share a key.
        it.putLong("vm_end_duration", duration);
        it.putBoolean("vm_bluetooth_used", bluetooth);
        return Unit.INSTANCE;
    }

    @Override
    public void logProgress(String abId, String bmId, long startTime, long duration, boolean bluetooth) {
       // Only abId is checked; a null bmId is accepted.
       Intrinsics.checkNotNullParameter(abId, "abId");

        log("vm_end", (b) -> {
            return logEndDuration(duration, bluetooth, (Bundle) b);
        });
    }

    @Override
    public void logEvent(String abId, String bmId, long startTime) {
        Intrinsics.checkNotNullParameter(abId, "abId");

        log("vm_start", (b) -> {
            return logVmStart((Bundle)b);
        });
    }

    @Override
    public void logTimedEvent(String abId, String bmId, long startTime, long duration, boolean bluetoothDevice) {
        Intrinsics.checkNotNullParameter(abId, "abId");

        log("vm_cancel", (b) -> {
            return logCancelDuration(duration, bluetoothDevice,(Bundle) b);
        });
    }
}
