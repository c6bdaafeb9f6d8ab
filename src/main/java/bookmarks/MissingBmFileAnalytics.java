package bookmarks;

/** Analytics of a bookmark whose audio file is missing (analytics.MissingBmFileEvents). */
public interface MissingBmFileAnalytics {
    void onMissingBmDeleteVm(String abId, String bmId);

    void onMissingBmDeleteVmAlternate(String abId, String bmId);

    void onMissingBmVm(String abId, String bmId);

    void onMissingBmEi(String abId, String bmId);

    void onMissingBmDeleteBm(String abId, String bmId);
}
