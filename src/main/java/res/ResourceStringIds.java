/*
 * Maps the six altLine slots to the string resources with the default bookmark category names.
 */
package res;

import eu.eltator.ab.player.R;

/**
 * The default category names: altLine1..6 of the bookmark categories (app/observe/AltTextStore).
 */
public final class ResourceStringIds {
    /**
     * Slot numbers match the resource suffixes one to one, from 1 through 6.
     */
    public static final int altLine1 = R.string.bm_category_default_1;
    public static final int altLine2 = R.string.bm_category_default_2;
    public static final int altLine3 = R.string.bm_category_default_3;
    public static final int altLine4 = R.string.bm_category_default_4;
    public static final int altLine5 = R.string.bm_category_default_5;
    public static final int altLine6 = R.string.bm_category_default_6;

    private ResourceStringIds() {
    }
}
