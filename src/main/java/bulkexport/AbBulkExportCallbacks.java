package bulkexport;

/** Analytics of an audiobook's bulk bookmark export (analytics.AbBulkExportEvents). */
public interface AbBulkExportCallbacks {
    void exportEnd(String abId, int textCount, int garviBexCount, int intervalCount, int fileCount, long totalSize, boolean toDirectory);

    void exportStart(String abId, boolean exportText, boolean exportVoiceMemos, boolean exportIntervals, boolean toDirectory);
}
