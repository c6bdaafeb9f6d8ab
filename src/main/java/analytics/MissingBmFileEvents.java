/*
 * Reports the choices made for a bookmark whose file is missing, as analytics events named
 * missing_bm_file_*. Each handler null-checks both ids first, so a null id throws before any event
 * is built. It then passes track a lambda that adds no keys, so the event name is the only data
 * each call supplies.
 */
package analytics;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import bookmarks.MissingBmFileAnalytics;

import tracking.LibraryAction;

public final class MissingBmFileEvents extends LibraryAction implements MissingBmFileAnalytics {
    @Override
    public void onMissingBmDeleteVm(String abId, String bmId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");

        // The lambda only checks the bundle it is given and returns; it writes nothing into it.
        track("missing_bm_file_delete_vm", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onMissingBmDeleteVmAlternate(String abId, String bmId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");

        // Sends the same event name as onMissingBmDeleteVm with the same empty bundle, so the
        // recorded events do not show which of the two methods produced them.
        track("missing_bm_file_delete_vm", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onMissingBmVm(String abId, String bmId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");

        // Same pattern as the delete handlers: ids checked, event name only.
        track("missing_bm_file_vm", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onMissingBmEi(String abId, String bmId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");

        track("missing_bm_file_ei", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onMissingBmDeleteBm(String abId, String bmId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");

        // Distinct name from missing_bm_file_delete_vm, so deleting the bookmark is counted
        // separately from deleting its vm.
        track("missing_bm_file_delete_bm", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            return Unit.INSTANCE;
        });
    }
}
