package analytics;

import kotlin.Unit;

import android.os.Bundle;

import bmshare.ShareBmCallbacks;

import tracking.LibraryAction;

/**
 * Every callback accepts abId and bmId, but none writes them. The four events differ only by name.
 */
public final class ShareBmEvents extends LibraryAction implements ShareBmCallbacks {
    // No extra parameters are added to this event.
    private static final Unit logDialog(Bundle bundle) {
        return Unit.INSTANCE;
    }

    // No extra parameters are added to this event.
    private static final Unit logShareText(Bundle bundle) {
        return Unit.INSTANCE;
    }

    // No extra parameters are added to this event.
    private static final Unit logShareTi(Bundle bundle) {
        return Unit.INSTANCE;
    }

    // No extra parameters are added to this event.
    private static final Unit logShareVm(Bundle bundle) {
        return Unit.INSTANCE;
    }

    @Override
    public void shareText(String abId, String bmId) {
        log("share_bm_share_text", bundle -> logShareText(bundle));
    }

    @Override
    public void shareVm(String abId, String bmId) {
        log("share_bm_share_vm", bundle -> logShareVm(bundle));
    }

    @Override
    public void shareTi(String abId, String bmId) {
        log("share_bm_share_ti", bundle -> logShareTi(bundle));
    }

    @Override
    public void showDialog(String abId, String bmId) {
        // This event name is "share_bm_dialog", without the "show_" used in
        // "share_ab_show_dialog".
        log("share_bm_dialog", bundle -> logDialog(bundle));
    }
}
