/*
 * Gives ids declared for the player_controls layout the names the player controls binding reads.
 * Each name is bound to one id, and the names differ from the ids' own names. A missing id fails
 * the build here rather than at inflation. The private constructor keeps the class to constants.
 */
package controlsres;

import eu.eltator.ab.player.R;

/**
 * The view ids of layout player_controls, the bulk commands dialog's body
 * (app.bindings.player.PlayerControlsBinding, read there as DialogBulkCommandsBinding).
 */
public final class IdRes {
    /**
     * Renaming a field breaks its readers, while changing its right side points the binding at a
     * different view.
     */
    public static final int top_bar = R.id.bulk_command_box;
    public static final int bottom_bar = R.id.bulk_confirm_delete_by_category_box;
    public static final int play_button = R.id.bulk_mark_all_new;
    public static final int next_button = R.id.bulk_delete_checked;
    public static final int previous_button = R.id.bulk_delete_by_category;
    public static final int progress_row = R.id.bulk_confirm_other_box;
    public static final int controls_row = R.id.bulk_choose_category_box;
    public static final int title_text = R.id.bulk_title_text;
    public static final int shuffle_button = R.id.bulk_category_0;
    public static final int repeat_button = R.id.bulk_category_1;
    public static final int bookmark_button = R.id.bulk_category_2;
    public static final int speed_button = R.id.bulk_category_3;
    public static final int sleep_button = R.id.bulk_category_4;
    public static final int more_button = R.id.bulk_category_5;
    public static final int cover_image = R.id.bulk_category_image;
    public static final int close_button = R.id.bulk_export_all_bookmarks;
    public static final int save_button = R.id.bulk_extract_all_intervals;

    private IdRes() {
    }
}
