package app.export

import export.Exporter
import java.io.File
import track.TrackItem

/** The interval exporter called by BookmarkExporter's names. */
internal suspend fun Exporter.export(
    chapters: List<TrackItem>,
    start: Long,
    end: Long,
    output: File,
    onProgress: (Exporter.ExportProgress) -> Unit,
    onStateChange: (Exporter.ExportState) -> Unit,
) {
    export(chapters, start, end, output, { onProgress(it as Exporter.ExportProgress) }, { onStateChange(it as Exporter.ExportState) })
}
