package resources;

import eu.eltator.ab.player.R;

/** The texts of the audiobook share dialog (share/ab/dialog/ShareAbDialogFragment). */
public final class InAppCommandExecutor {
    /** The preset text after "author - title". */
    public static final int descriptionText = R.string.share_ab_description;
    /** The line added when the text is first edited. */
    public static final int descriptionExtraLine = R.string.share_ab_extra_line;
    public static final int shareButton = R.string.share_ab_share;
    public static final int dismissButton = R.string.share_ab_dismiss;

    private InAppCommandExecutor() {
    }
}
