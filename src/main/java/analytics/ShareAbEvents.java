package analytics;

import kotlin.Unit;

import android.os.Bundle;

import sharing.ShareViewModel;

import tracking.LibraryAction;

/**
 * Neither event writes abId; the id is accepted and dropped, so the two events differ only by
 * name.
 */
public final class ShareAbEvents extends LibraryAction implements ShareViewModel {
    // No extra parameters are added to this event.
    private static final Unit logShareEvent(Bundle bundle) {
        return Unit.INSTANCE;
    }

    // No extra parameters are added to this event.
    private static final Unit logShowDialog(Bundle bundle) {
        return Unit.INSTANCE;
    }

    @Override
    public void share(String abId) {
        log("share_ab_share", bundle -> logShareEvent(bundle));
    }

    @Override
    public void showDialog(String abId) {
        log("share_ab_show_dialog", bundle -> logShowDialog(bundle));
    }
}
