/*
 * Logs chapter-edit events through LibraryAction.logDefault, one fixed name per SourceConfig
 * callback and no parameters. The delete request and its confirmation are separate events.
 */
package analytics;

import tracking.LibraryAction;

import mimenia.SourceConfig;

public final class MimeNiaTracker extends LibraryAction implements SourceConfig {
    @Override
    public void onChapterDelete() {
        LibraryAction.logDefault(this, "ch_edit_delete", null, 2, null);
    }

    @Override
    public void onMimeNiaPosition() {
        LibraryAction.logDefault(this, "ch_edit_edit_position", null, 2, null);
    }

    @Override
    public void onChapterDeleteConfirmed() {
        LibraryAction.logDefault(this, "ch_edit_delete_confirmed", null, 2, null);
    }
}
