/*
 * Maps export-flow actions to PlaybackCallbacks calls, making at most one call per action. track
 * handles ExportAllAction first. It then narrows the action to one of four families and compares
 * it against each family's singleton INSTANCE objects. Actions that carry data
 * (ProgressConfirmAction, CategoryPickedAction, ConfirmWithCategoryAction) are matched by type
 * instead. Actions marked "no analytics" are no-ops, and an action outside every listed case
 * throws NoWhenBranchMatchedException instead of being dropped.
 */
package app.analytics4;

import app.dralerix.ExportAction;

import app.data2.PlaybackCallbacks;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    /**
     * Set once in the constructor; track is the only place it is called.
     */
    private final PlaybackCallbacks analytics;

    public AnalyticsTracker(PlaybackCallbacks analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    /**
     * For example, ConfirmWithCategoryAction passes its category to onSeekTo, while
     * CategoryPickedAction, in the same family, triggers nothing.
     */
    public final void track(ExportAction event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // ExportAllAction is tested before the family checks, and the return keeps it out of them.
        if (Intrinsics.areEqual(event, ExportAction.ExportAllAction.INSTANCE)) {
            analytics.onStop();
            return;
        }

        if (event instanceof ExportAction.CancelAction) {
            ExportAction.CancelAction cancel = (ExportAction.CancelAction) event;

            if (Intrinsics.areEqual(cancel, ExportAction.CancelAction.RequestCancelAction.INSTANCE)) {
                // no analytics
            } else if (Intrinsics.areEqual(cancel, ExportAction.CancelAction.CancelPickerAction.INSTANCE)) {
                // no analytics
            } else if (Intrinsics.areEqual(cancel, ExportAction.CancelAction.ConfirmCancelAction.INSTANCE)) {
                analytics.onPlayPause();
            } else {
                // Reached only when a CancelAction is none of the three singletons listed above.
                throw new NoWhenBranchMatchedException();
            }

        } else if (event instanceof ExportAction.PickerAction) {
            ExportAction.PickerAction picker = (ExportAction.PickerAction) event;

            if (Intrinsics.areEqual(picker, ExportAction.PickerAction.PickerRequest.INSTANCE)) {
                // no analytics
            } else if (Intrinsics.areEqual(picker, ExportAction.PickerAction.PickerBack.INSTANCE)) {
                // no analytics
            } else if (Intrinsics.areEqual(picker, ExportAction.PickerAction.PickerConfirm.INSTANCE)) {
                analytics.onPrevious();
            } else {
                throw new NoWhenBranchMatchedException();
            }

        } else if (event instanceof ExportAction.ProgressAction) {
            // In this family, two cases trigger a callback: ProgressConfirmAction calls onNext and
            // CloseOnSuccessAction calls onRewind.
            ExportAction.ProgressAction progress = (ExportAction.ProgressAction) event;

            if (Intrinsics.areEqual(progress, ExportAction.ProgressAction.ProgressRequestAction.INSTANCE)) {
                // no analytics
            } else if (Intrinsics.areEqual(progress, ExportAction.ProgressAction.ProgressBackAction.INSTANCE)) {
                // no analytics
            } else if (progress instanceof ExportAction.ProgressAction.ProgressConfirmAction) {
                // Matched by type, so every ProgressConfirmAction reaches onNext, whatever data it
                // carries.
                analytics.onNext();
            } else if (Intrinsics.areEqual(progress, ExportAction.ProgressAction.CancelProgressAction.INSTANCE)) {
                // no analytics
            } else if (Intrinsics.areEqual(progress, ExportAction.ProgressAction.CloseOnSuccessAction.INSTANCE)) {
                analytics.onRewind();
            } else {
                throw new NoWhenBranchMatchedException();
            }

        } else if (event instanceof ExportAction.ConfirmAction) {
            ExportAction.ConfirmAction confirm = (ExportAction.ConfirmAction) event;

            if (Intrinsics.areEqual(confirm, ExportAction.ConfirmAction.RequestConfirmAction.INSTANCE)) {
                // no analytics
            } else if (Intrinsics.areEqual(confirm, ExportAction.ConfirmAction.BackOnPickerAction.INSTANCE)) {
                // no analytics
            } else if (confirm instanceof ExportAction.ConfirmAction.CategoryPickedAction) {
                // no analytics
            } else if (Intrinsics.areEqual(confirm, ExportAction.ConfirmAction.BackOnConfirmationAction.INSTANCE)) {
                // no analytics
            } else if (confirm instanceof ExportAction.ConfirmAction.ConfirmWithCategoryAction) {
                // The cast is applied to event rather than confirm. Both refer to the same object,
                // and the instanceof test above has already proved its type.
                analytics.onSeekTo(((ExportAction.ConfirmAction.ConfirmWithCategoryAction) event).getCategory());
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            // Any ExportAction other than ExportAllAction that belongs to none of the four
            // families ends here.
            throw new NoWhenBranchMatchedException();
        }
    }
}
