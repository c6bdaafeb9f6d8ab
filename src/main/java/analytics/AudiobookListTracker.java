/*
 * Turns RecordingCallbacks notifications into audiobook-list analytics events, each callback
 * mapped to one fixed event string. Three callbacks carry a single value, which a static helper
 * writes into the bundle handed to log. The rest log only an event name through
 * LibraryAction.logDefault. The class holds no fields, so calls are independent and may come in
 * any order.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.recording.listeners.RecordingCallbacks;

import tracking.LibraryAction;

public final class AudiobookListTracker extends tracking.LibraryAction implements RecordingCallbacks {
    @Override
    public void onProgressChanged(int newCategory) {
        // The int is written unchanged as "new_category"; what the numbers mean is decided by the
        // caller.
        log("ab_list_category_changed", (b) -> {
            return logNewCategory(newCategory, (Bundle) b);
        });
    }

    private static final Unit logNewCategory(int newCategory, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putInt("new_category", newCategory);
        return Unit.INSTANCE;
    }

    @Override
    public void onLockChanged(boolean showCategory) {
        // The boolean goes under "show_category", so true and false share one event name.
        log("ab_list_show_category_toggle", (b) -> {
            return logShowCategory(showCategory, (Bundle) b);
        });
    }

    private static final Unit logShowCategory(boolean showCategory, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putBoolean("show_category", showCategory);
        return Unit.INSTANCE;
    }

    @Override
    public void onTitleChanged(String sortMethod) {
        // A null sortMethod throws before logging; otherwise the string is stored as given under
        // "ab_sort".
        Intrinsics.checkNotNullParameter(sortMethod, "sortMethod");
        log("ab_list_sort_order", (b) -> {
            return logSort(sortMethod, (Bundle) b);
        });
    }

    private static final Unit logSort(String sortMethod, Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        it.putString("ab_sort", sortMethod);
        return Unit.INSTANCE;
    }

    @Override
    public void onRecordingStarted() {
        // Every parameterless callback from here down makes this same static call with this and
        // the trailing null, 2, null arguments; only the event name differs.
        LibraryAction.logDefault(this, "ab_list_find_missing_files", null, 2, null);
    }

    @Override
    public void onFinished() {
        // The delete and delete-confirmed steps use different callbacks and event names (see
        // onRecordingStopped), so each is counted on its own.
        LibraryAction.logDefault(this, "ab_list_delete_ab", null, 2, null);
    }

    @Override
    public void onError() {
        LibraryAction.logDefault(this, "ab_list_edit_ab", null, 2, null);
    }

    @Override
    public void onRecordingPaused() {
        LibraryAction.logDefault(this, "ab_list_show_bm_list", null, 2, null);
    }

    @Override
    public void onTimelineShown() {
        LibraryAction.logDefault(this, "ab_list_add", null, 2, null);
    }

    @Override
    public void onReset() {
        LibraryAction.logDefault(this, "ab_list_open_share_dialog", null, 2, null);
    }

    @Override
    public void onDismissed() {
        LibraryAction.logDefault(this, "ab_list_pick", null, 2, null);
    }

    @Override
    public void onRecordingResumed() {
        LibraryAction.logDefault(this, "ab_list_add_slots", null, 2, null);
    }

    @Override
    public void onTimelineHidden() {
        LibraryAction.logDefault(this, "ab_list_open_category_picker", null, 2, null);
    }

    @Override
    public void onCancel() {
        LibraryAction.logDefault(this, "ab_list_open_general_settings", null, 2, null);
    }

    @Override
    public void onRecordingStopped() {
        LibraryAction.logDefault(this, "ab_list_delete_ab_confirmed", null, 2, null);
    }
}
