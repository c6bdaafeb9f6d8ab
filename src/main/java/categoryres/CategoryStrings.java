/*
 * Gathers the category picker's string resource ids as constants so callers refer to them by these
 * names. The class holds only constants, and its private constructor keeps it from being
 * instantiated.
 */
package categoryres;

import eu.eltator.ab.player.R;

/**
 * The texts of the bookmark category picker (app/categories/CategoryPickerDialog).
 */
public final class CategoryStrings {
    public static final int chooseTitle = R.string.category_picker_choose_title;
    public static final int editTitle = R.string.category_picker_edit_title;
    public static final int cancel = R.string.category_picker_cancel;
    public static final int showSelector = R.string.category_picker_close;
    public static final int save = R.string.category_picker_save;
    public static final int edit = R.string.category_picker_edit;

    private CategoryStrings() {
    }
}
