/*
 * Logs fixed-name events for adding and editing a chapter in the chapter list, each through
 * LibraryAction.logDefault with no parameters.
 */
package analytics;

import tracking.LibraryAction;

import chapterlist.ChapterListListener;

public final class ChapterListTracker extends LibraryAction implements ChapterListListener {
    @Override
    public void onAddCh() {
        LibraryAction.logDefault(this, "ch_list_add_ch", null, 2, null);
    }

    @Override
    public void onEditCh() {
        LibraryAction.logDefault(this, "ch_list_edit_ch", null, 2, null);
    }
}
