package resources;

import eu.eltator.ab.player.R;

/**
 * The layouts of the list cards.
 */
public final class LayoutIds {
    public static final int bookmarkCard = R.layout.bookmark_card;

    private LayoutIds() {
    }
}
