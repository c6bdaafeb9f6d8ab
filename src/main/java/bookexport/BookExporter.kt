package bookexport

/** app/export2/Exporter's name for the export use case. */
typealias BookExporter = usecases.AbExportUseCase
