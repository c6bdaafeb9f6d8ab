package usecase

/** PelleBexViewModel's package for the export use case. */
typealias AbExportUseCase = usecases.AbExportUseCase
