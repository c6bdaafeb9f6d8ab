package categories;

import eu.eltator.ab.player.R;

/**
 * The drawable states of the category button, one per category 1 to 5.
 */
public final class CategoryResIds {
    public static final int stateCategory1 = R.attr.state_category_1;
    public static final int stateCategory2 = R.attr.state_category_2;
    public static final int stateCategory3 = R.attr.state_category_3;
    public static final int stateCategory4 = R.attr.state_category_4;
    public static final int stateCategory5 = R.attr.state_category_5;

    private CategoryResIds() {
    }
}
