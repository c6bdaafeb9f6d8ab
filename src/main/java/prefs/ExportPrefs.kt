package prefs

/** PelleBexViewModel's name for the bulk export's stored choices. */
typealias ExportPrefs = bulkexport.PairSource
