package bulkexport;

/** Analytics of the bulk export confirmation (analytics.BulkExportEvents). */
public interface BulkExportAnalytics {
    void onBulkExportConfirm(String abId, boolean exportText, boolean exportVm, boolean exportEi, boolean share);
}
