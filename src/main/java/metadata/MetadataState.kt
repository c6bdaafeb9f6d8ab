package metadata

import java.io.File

/** The loaded book as the Player tab shows it; artworkFile is null when no cover could be made. */
data class MetadataState(
    val abId: String,
    val title: String,
    val author: String?,
    val artworkFile: File?,
)
