/*
 * Declares the events the audiobook edit screen reports: deletion and progress reset each in two
 * steps (request, then confirmation), title and author edits with old and new values, and dialogs
 * opened.
 */
package abedit;

/** Analytics of the audiobook edit screen (analytics.AbEditEvents). */
public interface AbEditCallbacks {
    void delete();

    void deleteConfirmed();

    void editAuthor(String oldAuthor, String newAuthor);

    void editTitle(String oldTitle, String newTitle);

    void extractIntervals();

    void cancelExtractIntervals();

    void openCategoryPicker(boolean clickOnBox);

    void resetProgress();

    void resetProgressConfirmed();

    void openShareDialog();

    void showBookmarkBulkExport();
}
