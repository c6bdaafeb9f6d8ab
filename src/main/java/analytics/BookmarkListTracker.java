/*
 * Maps IntervalCallbacks to bookmark-list analytics events. Four callbacks take a bmId, throw if
 * it is null, and log a "bm_list_play_*" event through a helper. Those helpers write nothing into
 * the bundle, so none of these events carries the id. The remaining callbacks log a fixed name
 * through LibraryAction.logDefault, and the class keeps no state.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.recording.listeners.IntervalCallbacks;

import tracking.LibraryAction;

public final class BookmarkListTracker extends LibraryAction implements IntervalCallbacks {
    /**
     * Each of these four helpers only checks the bundle argument and returns, so the event carries
     * no parameters.
     */
    private static final Unit logPlayBmPosition(Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        return Unit.INSTANCE;
    }

    private static final Unit logPlayTi(Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        return Unit.INSTANCE;
    }

    private static final Unit logPlayEi(Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        return Unit.INSTANCE;
    }

    private static final Unit logPlayVm(Bundle it) {
        Intrinsics.checkNotNullParameter(it, "$this$log");
        return Unit.INSTANCE;
    }

    @Override
    public void onIntervalStarted() {
        LibraryAction.logDefault(this, "bm_list_open_bulk_commands_dialog", null, 2, null);
    }

    @Override
    public void onIntervalLockChanged(boolean expanded) {
        // The expanded flag is not recorded, so expanding and collapsing produce the same event.
        LibraryAction.logDefault(this, "bm_list_expand_note", null, 2, null);
    }

    @Override
    public void onIntervalError(String bmId) {
        // The null check runs even though bmId is not written to the event, so a null id still
        // throws here.
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        this.log("bm_list_play_bm_position", (b) -> {
            return logPlayBmPosition((Bundle) b);
        });
    }

    @Override
    public void onIntervalDismissed() {
        LibraryAction.logDefault(this, "bm_list_edit_bm", null, 2, null);
    }

    @Override
    public void onIntervalCancel() {
        LibraryAction.logDefault(this, "bm_list_open_general_settings", null, 2, null);
    }

    @Override
    public void onIntervalReset() {
     LibraryAction.logDefault(this, "bm_list_mark_as_read", null, 2, null);
    }

    @Override
    public void onIntervalTitleChanged(String bmId) {
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        this.log("bm_list_play_ti", (b) -> {
            return logPlayTi((Bundle) b);
        });
    }

    @Override
    public void onIntervalNamed(String bmId) {
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        this.log("bm_list_play_ei", (b) -> {
            return logPlayEi((Bundle) b);
        });
    }

    @Override
    public void onIntervalEnded() {
        LibraryAction.logDefault(this, "bm_list_show_category_picker", null, 2, null);
    }

    @Override
    public void onIntervalAdded(String bmId) {
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        this.log("bm_list_play_vm", (b) -> {
            return logPlayVm((Bundle) b);
        });
    }
}
