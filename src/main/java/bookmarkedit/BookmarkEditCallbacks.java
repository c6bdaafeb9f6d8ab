/*
 * Declares one callback per user action on the bookmark edit screen. Most take no arguments. The
 * two missing-file callbacks carry the book and bookmark ids, and onEditCategory carries a flag.
 * Several actions come paired with a Confirmed variant for the same action.
 */
package bookmarkedit;

/** Analytics of the bookmark edit screen (analytics.BookmarkEditTracker). */
public interface BookmarkEditCallbacks {
    void onTiDeleteConfirmed();
    void onVmMissingFile(String abId, String bmId);
    void onBmVmMissingFile(String abId, String bmId);
    void onEiExtract();
    void onVmPlay();
    void onDeleteEmpty();
    void onVmEdit();
    void onStarOff();
    void onDelete();
    void onDeleteConfirmed();
    void onBmVmDeleteConfirmed();
    void onEditPosition();
    void onStarOn();
    void onEiDeleteConfirmed();
    void onBmVmDelete();
    void onShare();
    void onEiDelete();
    void onVmRecord();
    void onTiEdit();
    void onEditCategory(boolean clickOnBox);
    void onVmAdd();
    void onDeleteEmptyConfirmed();
    void onTiAdd();
    void onVmDeleteConfirmed();
    void onVmDelete();
    void onTiDelete();
}
