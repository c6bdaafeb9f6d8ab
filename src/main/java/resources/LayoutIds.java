package resources;

import eu.eltator.ab.player.R;

/**
 * Layouts of the list cards, as their view bindings inflate them.
 */
public final class LayoutIds {
    public static final int categoryCard = R.layout.category_card;
    public static final int bookmarkCard = R.layout.bookmark_card;

    private LayoutIds() {
    }
}
