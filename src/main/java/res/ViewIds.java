/*
 * Gives the editor screen's view ids short Java names, each copied from the generated R.id table.
 * Callers read these constants instead of R.id directly.
 */
package res;

import eu.eltator.ab.player.R;

/**
 * The audiobook editor's views (layout df_edit_ab) that app.ui.binding.ScreenBinding looks up.
 */
public final class ViewIds {
    public static final int action = R.id.action;
    public static final int action_slot = R.id.action_slot;
    public static final int cancel_action = R.id.cancel_action;
    public static final int category = R.id.category;
    public static final int countTextView = R.id.countTextView;
    public static final int editSearch = R.id.editSearch;
    public static final int emptyTextView = R.id.emptyTextView;
    public static final int extraInfo = R.id.extraInfo;
    public static final int first_action = R.id.first_action;
    public static final int folderName = R.id.folderName;
    public static final int second_action = R.id.second_action;
    public static final int subTitleTextView = R.id.subTitleTextView;
    public static final int tab_one = R.id.tab_one;
    public static final int titleTextView = R.id.titleTextView;
    public static final int toolbar = R.id.toolbar;

    /**
     * The constructor is private so the class only ever serves its static ids and no instance is
     * made.
     */
    private ViewIds() {
    }
}
