package resources;

import eu.eltator.ab.player.R;

/**
 * View ids of the list cards, as their view bindings look them up (app/binding/CategoryCardBinding:
 * the library list's row, layout category_card).
 */
public final class BookmarkMenuIds {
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

    private BookmarkMenuIds() {
    }
}
