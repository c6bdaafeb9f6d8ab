package analytics;

import Ya.s_2;

import android.os.Bundle;

import app.analytics.EventLogger;

import app.lang.m_2;

import tracking.LibraryAction;

/**
 * Voice memo session events. logEvent logs vm_start, logProgress logs vm_end and logTimedEvent
 * logs vm_cancel.
 */
public final class GarviBexTracker extends LibraryAction implements EventLogger {
    /**
     * vm_start carries no extras. This helper only checks the bundle and returns.
     */
    private static final s_2 logVmStart(Bundle it) {
        m_2.e(it, "$this$log");
        return s_2.a;
    }

    /**
     * Cancel and end use separate duration keys but share vm_bluetooth_used, so the flag lines up
     * across both outcomes.
     */
    private static final s_2 logCancelDuration(long duration, boolean bluetooth, Bundle it) {
        m_2.e(it, "$this$log");
        it.putLong("vm_cancel_duration", duration);
        it.putBoolean("vm_bluetooth_used", bluetooth);
        return s_2.a;
    }

    private static final s_2 logEndDuration(long duration, boolean bluetooth, Bundle it) {
        m_2.e(it, "$this$log");
        it.putLong("vm_end_duration", duration);
        it.putBoolean("vm_bluetooth_used", bluetooth);
        return s_2.a;
    }

    @Override
    public void logProgress(String abId, String bmId, long startTime, long duration, boolean bluetooth) {
       m_2.e(abId, "abId");

        log("vm_end", (b) -> {
            return logEndDuration(duration, bluetooth, (Bundle) b);
        });
    }

    @Override
    public void logEvent(String abId, String bmId, long startTime) {
        m_2.e(abId, "abId");

        log("vm_start", (b) -> {
            return logVmStart((Bundle)b);
        });
    }

    @Override
    public void logTimedEvent(String abId, String bmId, long startTime, long duration, boolean bluetoothDevice) {
        m_2.e(abId, "abId");

        log("vm_cancel", (b) -> {
            return logCancelDuration(duration, bluetoothDevice,(Bundle) b);
        });
    }
}
