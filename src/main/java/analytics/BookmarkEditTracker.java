/*
 * Maps BookmarkEditCallbacks to analytics events, one fixed name per callback. Most callbacks log
 * just a name through LibraryAction.logDefault. The two missing-file callbacks write both ids into
 * the bundle, and onEditCategory writes one boolean. Most names start with "bm_edit_", but several
 * Vm callbacks use "vm_edit_". No state is kept.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import bookmarkedit.BookmarkEditCallbacks;

import tracking.LibraryAction;

public final class BookmarkEditTracker extends LibraryAction implements BookmarkEditCallbacks {
    @Override
    public void onTiDeleteConfirmed() {
        // Parameterless callbacks all follow this shape: the static logDefault with this, the
        // event name and the same trailing null, 2, null.
        LibraryAction.logDefault(this, "bm_edit_ti_delete_confirmed", null, 2, null);
    }

    @Override
    public void onVmMissingFile(String abId, String bmId) {
        // Both ids must be non-null or the call throws before logging.
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        log("edit_bm_vm_missing_file", (b) -> {
            return logVmMissingFile(abId, bmId, (Bundle) b);
        });
    }

    /**
     * Writes both ids under vm_missing_file_* keys. The helper returns Unit.INSTANCE as the lambda's
     * result, like every helper here.
     */
    private static final Unit logVmMissingFile(String abId, String bmId, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putString("vm_missing_file_ab_id", abId);
        it.putString("vm_missing_file_bm_id", bmId);
        return Unit.INSTANCE;
    }

    @Override
    public void onBmVmMissingFile(String abId, String bmId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        // Uses the same event name as onVmMissingFile. The two can be told apart only by the
        // bundle keys: the "ti_missing_file_" prefix here, "vm_missing_file_" there.
        log("edit_bm_vm_missing_file", (b) -> {
            return logTiMissingFile(abId, bmId, (Bundle) b);
        });
    }

    /**
     * Same shape as logVmMissingFile, but with the ti_ key prefix.
     */
    private static final Unit logTiMissingFile(String abId, String bmId, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putString("ti_missing_file_ab_id", abId);
        it.putString("ti_missing_file_bm_id", bmId);
        return Unit.INSTANCE;
    }

    @Override
    public void onEiExtract() {
        LibraryAction.logDefault(this, "bm_edit_ei_extract", null, 2, null);
    }

    @Override
    public void onVmPlay() {
        // Unlike most callbacks in this class, this one logs under the "vm_edit_" prefix, as do
        // onVmRecord, onVmDelete and onVmDeleteConfirmed, so filtering on one prefix misses the
        // others.
        LibraryAction.logDefault(this, "vm_edit_play", null, 2, null);
    }

    @Override
    public void onDeleteEmpty() {
        LibraryAction.logDefault(this, "bm_edit_delete_empty", null, 2, null);
    }

    @Override
    public void onVmEdit() {
        LibraryAction.logDefault(this, "bm_edit_vm_edit", null, 2, null);
    }

    @Override
    public void onStarOff() {
        LibraryAction.logDefault(this, "bm_edit_star_off", null, 2, null);
    }

    @Override
    public void onDelete() {
        LibraryAction.logDefault(this, "bm_edit_delete", null, 2, null);
    }

    @Override
    public void onDeleteConfirmed() {
        // Three separate delete-confirmed events exist: plain, bm_edit_vm_ (onBmVmDeleteConfirmed)
        // and vm_edit_ (onVmDeleteConfirmed).
        LibraryAction.logDefault(this, "bm_edit_delete_confirmed", null, 2, null);
    }

    @Override
    public void onBmVmDeleteConfirmed() {
        LibraryAction.logDefault(this, "bm_edit_vm_delete_confirmed", null, 2, null);
    }

    @Override
    public void onEditPosition() {
        LibraryAction.logDefault(this, "bm_edit_edit_position", null, 2, null);
    }

    @Override
    public void onStarOn() {
        LibraryAction.logDefault(this, "bm_edit_star_on", null, 2, null);
    }

    @Override
    public void onEiDeleteConfirmed() {
        LibraryAction.logDefault(this, "bm_edit_ei_delete_confirmed", null, 2, null);
    }

    @Override
    public void onBmVmDelete() {
        LibraryAction.logDefault(this, "bm_edit_vm_delete", null, 2, null);
    }

    @Override
    public void onShare() {
        LibraryAction.logDefault(this, "bm_edit_share", null, 2, null);
    }

    @Override
    public void onEiDelete() {
        LibraryAction.logDefault(this, "bm_edit_ei_delete", null, 2, null);
    }

    @Override
    public void onVmRecord() {
        LibraryAction.logDefault(this, "vm_edit_record", null, 2, null);
    }

    @Override
    public void onTiEdit() {
        LibraryAction.logDefault(this, "bm_edit_ti_edit", null, 2, null);
    }

    @Override
    public void onEditCategory(boolean clickOnBox) {
        // The flag is written under "bm_edit_click_on_box", so both click paths share one event
        // name.
        log("bm_edit_edit_category", (b) -> {
            return logEditClickOnBox(clickOnBox, (Bundle) b);
        });
    }

    private static final Unit logEditClickOnBox(boolean clickOnBox, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putBoolean("bm_edit_click_on_box", clickOnBox);
        return Unit.INSTANCE;
    }

    @Override
    public void onVmAdd() {
        LibraryAction.logDefault(this, "bm_edit_vm_add", null, 2, null);
    }

    @Override
    public void onDeleteEmptyConfirmed() {
        // Pairs with onDeleteEmpty; request and confirmation are separate events.
        LibraryAction.logDefault(this, "bm_edit_delete_empty_confirmed", null, 2, null);
    }

    @Override
    public void onTiAdd() {
        LibraryAction.logDefault(this, "bm_edit_ti_add", null, 2, null);
    }

    @Override
    public void onVmDeleteConfirmed() {
        LibraryAction.logDefault(this, "vm_edit_delete_confirmed", null, 2, null);
    }

    @Override
    public void onVmDelete() {
        LibraryAction.logDefault(this, "vm_edit_delete", null, 2, null);
    }

    @Override
    public void onTiDelete() {
        LibraryAction.logDefault(this, "bm_edit_ti_delete", null, 2, null);
    }
}
