package connector

/** The book [abId], loaded through the connector, is no longer loaded. */
data class AbUnloaded(val abId: String)
