package analytics

import bulkexport.AbBulkExportCallbacks
import bulkexport.BulkExportAnalytics

/**
 * The bulk export's analytics under the names its dialog (PelleBexViewModel) and its exporter
 * (app/export2/Exporter) call: the confirmation (BulkExportEvents) and the export's start and end
 * (AbBulkExportEvents).
 */
class ExportAnalytics(
    private val confirm: BulkExportAnalytics,
    private val export: AbBulkExportCallbacks,
) {
    fun logExportStarted(abId: String, withBookmarks: Boolean, withNotes: Boolean, withMedia: Boolean, destinationUnresolved: Boolean) =
        confirm.onBulkExportConfirm(abId, withBookmarks, withNotes, withMedia, destinationUnresolved)

    fun logStart(abId: String, text: Boolean, voiceMemos: Boolean, intervals: Boolean, toDirectory: Boolean) =
        export.exportStart(abId, text, voiceMemos, intervals, toDirectory)

    fun logExport(abId: String, texts: Int, voiceMemos: Int, intervals: Int, files: Int, size: Long, toDirectory: Boolean) =
        export.exportEnd(abId, texts, voiceMemos, intervals, files, size, toDirectory)
}
