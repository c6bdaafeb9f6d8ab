package app.artwork;

// Style resource id of the dialog theme.
public abstract class StyleRes {
    public static final int styleId;

    static {
        // Returned by BigArtworkDialog.getTheme; it is set at class initialization.
        styleId = 2131886082;
    }
}
