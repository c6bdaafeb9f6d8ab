/*
 * Maps R.string.ab_category_default_1 to 6 onto ordinal names, one constant per resource. The
 * private constructor prevents instances.
 */
package app.resources;

import eu.eltator.ab.player.R;

/**
 * The default names of the six audiobook categories (app/observe/StringResourceRepository).
 */
public final class ResourceStringIds {
    /**
     * The ordinal names follow the resource numbers one to one.
     */
    public static final int firstCategoryDefault = R.string.ab_category_default_1;
    public static final int secondCategoryDefault = R.string.ab_category_default_2;
    public static final int thirdCategoryDefault = R.string.ab_category_default_3;
    public static final int fourthCategoryDefault = R.string.ab_category_default_4;
    public static final int fifthCategoryDefault = R.string.ab_category_default_5;
    public static final int sixthCategoryDefault = R.string.ab_category_default_6;

    private ResourceStringIds() {
    }
}
