/*
 * Collects the string ids the bulk import dialog shows, named by the place each text takes in the
 * dialog rather than by the resource name.
 */
package res;

import eu.eltator.ab.player.R;

/**
 * Texts of the bulk import dialog (folderpicker/FolderPickerFragment).
 */
public final class StringRes {
    public static final int title = R.string.folder_picker_title;
    /**
     * The negative and default positive button texts are plain ids, like every other field here.
     */
    public static final int negativeButton = R.string.folder_picker_cancel;
    public static final int defaultPositiveButton = R.string.folder_picker_ok;
    public static final int loadingMessage = R.string.folder_picker_loading;
    public static final int noCandidatesMessage = R.string.folder_picker_no_candidates;
    public static final int closeButton = R.string.folder_picker_close;
    /**
     * Three further buttons follow: close, scan overview and candidates.
     */
    public static final int scanOverviewButton = R.string.folder_picker_show_list;
    public static final int candidatesButton = R.string.folder_picker_continue;
    /**
     * The background prompt has its own message and button pair.
     */
    public static final int backgroundPromptMessage = R.string.folder_picker_background_prompt;
    public static final int backgroundPromptButton = R.string.folder_picker_import;

    /**
     * The private constructor keeps the holder from being created; callers only read the static
     * ids.
     */
    private StringRes() {
    }
}
