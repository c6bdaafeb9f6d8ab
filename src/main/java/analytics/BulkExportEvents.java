/*
 * Records confirmation of a bulk export as the analytics event bm_bulk_export_confirm, handing
 * track a lambda that writes the chosen export options into the event's bundle.
 */
package analytics;

import bulkexport.BulkExportAnalytics;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import tracking.LibraryAction;

public final class BulkExportEvents extends LibraryAction implements BulkExportAnalytics {

    @Override
    public void onBulkExportConfirm(String abId, boolean exportText, boolean exportVm, boolean exportEi, boolean share) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        track("bm_bulk_export_confirm", (bundle) -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            // The three flags are packed into one string in text/vm/ei order, so true, false, true
            // becomes "true/false/true".
            bundle.putString("bulk_export_text_vm_ei", exportText + "/" + exportVm + "/" + exportEi);
            bundle.putBoolean("bulk_export_share_zip", share);
            return Unit.INSTANCE;
        });
    }
}
