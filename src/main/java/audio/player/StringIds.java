package audio.player;

/**
 * Abstract so it cannot be instantiated. It only holds four static string ids.
 */
public abstract class StringIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;
    public static final int fourthId;

    // Assigned in a static block, so the values are not inlined as compile-time constants.
    static {
        firstId = 2131820756;
        secondId = 2131820784;
        thirdId = 2131820785;
        fourthId = 2131820913;
    }

    // The mini player's names for them (the ids are in name order: close, pause, play, title).
    public static final int negativeButtonLabel = firstId;
    public static final int pauseLabel = secondId;
    public static final int playLabel = thirdId;
    public static final int dialogTitle = fourthId;
}
