/*
 * Reports the ab edit actions as analytics events, one fixed event name per callback. Most
 * callbacks call log$default with mask 2, which takes log's default for the parameter block. The
 * author, title and category-picker callbacks pass a block instead, and only the category-picker
 * block adds a value.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import abedit.AbEditCallbacks;

import tracking.LibraryAction;

public final class AbEditEvents extends LibraryAction implements AbEditCallbacks {
    // No extra parameters are added to this event.
    private static final Unit logAuthorEdit(Bundle bundle) {
        return Unit.INSTANCE;
    }

    /**
     * Records whether the picker was opened by a click on the box, as a boolean under
     * "ab_edit_click_on_box".
     */
    private static final Unit logCategoryPicker(boolean clickOnBox, Bundle bundle) {
        bundle.putBoolean("ab_edit_click_on_box", clickOnBox);
        return Unit.INSTANCE;
    }

    // No extra parameters are added to this event.
    private static final Unit logTitleEdit(Bundle bundle) {
        return Unit.INSTANCE;
    }

    @Override
    public void delete() {
        // Mask 2 marks the second argument as defaulted, so the null passed in its place is
        // ignored and this class adds no parameters to the event.
        LibraryAction.log$default(this, "ab_edit_delete", null, 2, null);
    }

    @Override
    public void deleteConfirmed() {
        LibraryAction.log$default(this, "ab_edit_delete_confirmed", null, 2, null);
    }

    @Override
    public void editAuthor(String oldAuthor, String newAuthor) {
        log("ab_edit_edit_author", bundle -> logAuthorEdit(bundle));
    }

    @Override
    public void editTitle(String oldTitle, String newTitle) {
        log("ab_edit_edit_title", bundle -> logTitleEdit(bundle));
    }

    @Override
    public void extractIntervals() {
        LibraryAction.log$default(this, "ab_edit_extract_intervals", null, 2, null);
    }

    @Override
    public void cancelExtractIntervals() {
        LibraryAction.log$default(this, "ab_edit_extract_intervals_cancel", null, 2, null);
    }

    @Override
    public void openCategoryPicker(boolean clickOnBox) {
        log("ab_edit_open_category_picker", bundle -> logCategoryPicker(clickOnBox, bundle));
    }

    @Override
    public void resetProgress() {
        LibraryAction.log$default(this, "ab_edit_reset_progress", null, 2, null);
    }

    @Override
    public void resetProgressConfirmed() {
        // Has its own event name, separate from resetProgress, so the two calls can be counted
        // apart. delete and deleteConfirmed are split the same way.
        LibraryAction.log$default(this, "ab_edit_reset_progress_confirmed", null, 2, null);
    }

    @Override
    public void openShareDialog() {
        LibraryAction.log$default(this, "ab_edit_open_share_dialog", null, 2, null);
    }

    @Override
    public void showBookmarkBulkExport() {
        LibraryAction.log$default(this, "ab_edit_show_bm_bulk_export", null, 2, null);
    }
}
