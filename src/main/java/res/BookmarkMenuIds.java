package res;

import eu.eltator.ab.player.R;

/**
 * Items of the main screen's bottom navigation (menu main_bottom_nav).
 */
public final class BookmarkMenuIds {
    public static final int player = R.id.player;
    public static final int library = R.id.library;
    public static final int bookmarks = R.id.bookmarks;

    private BookmarkMenuIds() {
    }
}
