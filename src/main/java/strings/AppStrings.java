/*
 * Gives the bookmark share dialog's string ids short names from R.string. They cover the title,
 * the text and audio choices, share and send, three buttons, a hint and a note, and three progress
 * messages.
 */
package strings;

import eu.eltator.ab.player.R;

/**
 * The texts of the bookmark share dialog (app/share/ShareBmDialogFragment).
 */
public final class AppStrings {
    public static final int title = R.string.share_bm_title;
    public static final int text = R.string.share_bm_text;
    public static final int audio = R.string.share_bm_audio;
    public static final int share = R.string.share_bm_share;
    public static final int send = R.string.share_bm_send;
    /**
     * The button constants are named by dialog role, not by their text: positive is share_bm_next,
     * neutral is share_bm_close and cancel is share_bm_back.
     */
    public static final int positive = R.string.share_bm_next;
    public static final int neutral = R.string.share_bm_close;
    public static final int cancel = R.string.share_bm_back;
    public static final int hint = R.string.share_bm_hint;
    public static final int note = R.string.share_bm_note;
    public static final int working = R.string.share_bm_working;
    public static final int preparing = R.string.share_bm_preparing;
    public static final int finalizing = R.string.share_bm_finalizing;

    private AppStrings() {
    }
}
