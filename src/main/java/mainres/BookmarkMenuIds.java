/*
 * Gathers view ids of the home, player, library and detail layouts under one class of static int
 * fields, grouped by layout. Each field is initialized from its R.id entry, so its value always
 * equals the resource id, and a view found through this class is the same view found through R.id.
 * Nothing here is computed or changed at run time. If an id is renamed or removed in a layout, its
 * R.id reference here no longer compiles, so this class must change along with the layouts.
 */
package mainres;

import eu.eltator.ab.player.R;

/**
 * View ids of the main screen's layouts (home_screen, player_screen), as the view bindings in
 * app/binding look them up.
 */
public final class BookmarkMenuIds {
    /**
     * home_screen layout: the divider, bottom navigation, pager, guideline and fragment container.
     */
    public static final int home_divider = R.id.home_divider;
    public static final int home_bottom_nav = R.id.home_bottom_nav;
    public static final int home_pager = R.id.home_pager;
    public static final int home_guideline = R.id.home_guideline;
    public static final int home_fragment_container = R.id.home_fragment_container;

    /**
     * player_screen's eight guidelines are numbered 1 to 8 and are looked up separately; their
     * order in the layout is not implied by these numbers here.
     */
    public static final int player_guideline1 = R.id.player_guideline1;
    public static final int player_guideline2 = R.id.player_guideline2;
    public static final int player_guideline3 = R.id.player_guideline3;
    public static final int player_guideline4 = R.id.player_guideline4;
    public static final int player_guideline5 = R.id.player_guideline5;
    public static final int player_guideline6 = R.id.player_guideline6;
    public static final int player_guideline7 = R.id.player_guideline7;
    public static final int player_guideline8 = R.id.player_guideline8;
    /**
     * Artwork, time, seek bar, chapter, bookmark, volume, info and transport controls of the
     * player screen follow.
     */
    public static final int player_cover_image = R.id.player_cover_image;
    public static final int player_thumb_image = R.id.player_thumb_image;
    public static final int player_art_group = R.id.player_art_group;
    public static final int player_time_text = R.id.player_time_text;
    public static final int player_seek_bar = R.id.player_seek_bar;
    public static final int player_chapter_icon = R.id.player_chapter_icon;
    public static final int player_chapter_text = R.id.player_chapter_text;
    public static final int player_bookmark_group = R.id.player_bookmark_group;
    public static final int player_volume_seek_bar = R.id.player_volume_seek_bar;
    public static final int player_volume_text = R.id.player_volume_text;
    public static final int player_bookmark_button = R.id.player_bookmark_button;
    public static final int player_bookmark_button_large = R.id.player_bookmark_button_large;
    public static final int player_bookmark_button_small = R.id.player_bookmark_button_small;
    public static final int player_info_card = R.id.player_info_card;
    public static final int player_info_text = R.id.player_info_text;
    public static final int player_loading_animation = R.id.player_loading_animation;
    public static final int player_play_pause_button = R.id.player_play_pause_button;
    public static final int player_speed_text = R.id.player_speed_text;
    public static final int player_speed_button = R.id.player_speed_button;
    public static final int player_sleep_text = R.id.player_sleep_text;
    public static final int player_sleep_button = R.id.player_sleep_button;
    public static final int player_repeat_text = R.id.player_repeat_text;
    public static final int player_repeat_button = R.id.player_repeat_button;
    public static final int player_shuffle_text = R.id.player_shuffle_text;
    public static final int player_shuffle_button = R.id.player_shuffle_button;
    public static final int player_queue_text = R.id.player_queue_text;
    public static final int player_queue_button = R.id.player_queue_button;
    public static final int player_toolbar = R.id.player_toolbar;
    /**
     * app_bar carries no player_ prefix but is listed with the player_screen ids.
     */
    public static final int app_bar = R.id.app_bar;
    public static final int player_controls_group = R.id.player_controls_group;
    public static final int player_close_button = R.id.player_close_button;
    public static final int player_spacer = R.id.player_spacer;

    // library_screen: the Bookmarks tab (app/binding/LibraryScreenBinding).
    public static final int library_group = R.id.library_group;
    public static final int library_title_text = R.id.library_title_text;
    public static final int library_subtitle_text = R.id.library_subtitle_text;
    public static final int library_list = R.id.library_list;
    public static final int library_toolbar = R.id.library_toolbar;

    // detail_screen: the Library tab (app/binding/DetailScreenBinding).
    public static final int detail_group = R.id.detail_group;
    /**
     * detail_screen adds an action button and a secondary button that library_screen does not
     * have.
     */
    public static final int detail_title_text = R.id.detail_title_text;
    public static final int detail_subtitle_text = R.id.detail_subtitle_text;
    public static final int detail_list = R.id.detail_list;
    public static final int detail_action_button = R.id.detail_action_button;
    public static final int detail_toolbar = R.id.detail_toolbar;
    public static final int detail_secondary_button = R.id.detail_secondary_button;

    /**
     * The private constructor prevents instances; only the static fields are used.
     */
    private BookmarkMenuIds() {
    }
}
