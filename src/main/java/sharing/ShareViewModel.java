package sharing;

/**
 * Analytics of the share-audiobook dialog (analytics.ShareAbEvents). ShareAbDialogFragment
 * reports under the on* names.
 */
public interface ShareViewModel {
    void share(String abId);

    void showDialog(String abId);

    default void onShareClicked(String abId) {
        share(abId);
    }

    default void onShareDialogShown(String abId) {
        showDialog(abId);
    }
}
