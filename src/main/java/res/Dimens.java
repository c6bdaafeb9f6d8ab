package res;

import eu.eltator.ab.player.R;

/**
 * The multiple choice picker's option padding (pa/MultiChoiceDialogFragment).
 */
public final class Dimens {
    public static final int optionPaddingStart = R.dimen.settings_option_padding_start;
    public static final int optionPaddingVertical = R.dimen.settings_option_padding_vertical;

    private Dimens() {
    }
}
