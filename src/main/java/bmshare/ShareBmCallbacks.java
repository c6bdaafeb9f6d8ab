package bmshare;

/** Analytics of the share-bookmark dialog (analytics.ShareBmEvents). */
public interface ShareBmCallbacks {
    void shareText(String abId, String bmId);

    void shareVm(String abId, String bmId);

    void shareTi(String abId, String bmId);

    void showDialog(String abId, String bmId);
}
