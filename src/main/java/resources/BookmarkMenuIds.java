/*
 * Names the view ids of two list cards, each copied from R.id. The first block serves the category
 * card and the second serves the bookmark card. Constant names describe a view's role and often
 * differ from its id. To find a view in a layout, go by the id on the right, not by the field
 * name.
 */
package resources;

import eu.eltator.ab.player.R;

/**
 * View ids of the list cards, as their view bindings look them up (app/binding/CategoryCardBinding:
 * the library list's row, layout category_card).
 */
public final class BookmarkMenuIds {
    /**
     * Category card ids are mostly ab_ ids. Its title, detail and count texts use the bm_ count
     * ids.
     */
    public static final int categoryButton = R.id.ab_category;
    public static final int barrier = R.id.ab_card_barrier;
    public static final int imageView = R.id.ab_search_iv;
    public static final int titleText = R.id.bm_garvi_bex_count_tw;
    public static final int detailText = R.id.bm_note_count_tw;
    public static final int countText = R.id.bm_tracking_interval_note_count;
    public static final int iconImage = R.id.ab_menu_button;
    public static final int timeText = R.id.ab_author;
    public static final int labelText = R.id.ab_title;
    public static final int contentLayout = R.id.ab_card_content;
    public static final int durationText = R.id.ab_progress;
    public static final int thumbnailImage = R.id.ab_artwork;


    // The bookmark card (app.binding.BookmarkCardBinding, layout bookmark_card). Its field names
    // differ from the ids: each id is named by the list's use of the view.
    public static final int playImageButton = R.id.bm_base_pp;
    public static final int bookmarkCategoryButton = R.id.bm_category;
    public static final int bookmarkTitleText = R.id.bookmark_note;
    /**
     * The interval player's views are the bm_interval_ ids: group, play, repeat, seek bar and
     * position, plus the duration further down. The voice memo player uses the bm_vm_ ids together
     * with the bm_voice_memo_ play and duration ids.
     */
    public static final int bookmarkGroup = R.id.bm_interval_player_group;
    public static final int playBookmarkButton = R.id.bm_interval_pp;
    public static final int toggleIconButton = R.id.bm_interval_repeat;
    public static final int progressBar = R.id.bm_interval_seek_bar;
    public static final int bookmarkTimeText = R.id.bm_interval_position_tw;
    public static final int skipImageButton = R.id.bm_new_icon;
    public static final int subtitleText = R.id.bm_position_tw;
    public static final int controlsGroup = R.id.bm_vm_player_group;
    public static final int toggleIconButtonSecondary = R.id.bm_vm_repeat;
    public static final int seekBar = R.id.bm_vm_seek_bar;
    public static final int elapsedText = R.id.bm_vm_position_tw;
    public static final int totalText = R.id.bm_interval_duration_tw;
    public static final int playBookmarkButtonSecondary = R.id.bm_voice_memo_pp;
    public static final int statusText = R.id.bm_voice_memo_duration_tw;
    public static final int infoText = R.id.bm_title;
    /**
     * The top and bottom barriers frame the bm_edit_area view held in dividerView.
     */
    public static final int topBarrier = R.id.bm_top_barrier;
    public static final int dividerView = R.id.bm_edit_area;
    public static final int bottomBarrier = R.id.bm_bottom_barrier;

    /**
     * A private constructor keeps this a holder of static ids only.
     */
    private BookmarkMenuIds() {
    }
}
