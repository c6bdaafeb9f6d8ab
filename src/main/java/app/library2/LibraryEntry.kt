package app.library2

import java.io.File

/** The library list's row; the view model builds it under this name with its own argument names. */
typealias LibraryEntry = LibraryListEntry

// missingFiles comes first so that this does not clash with the constructor; callers name the arguments.
fun LibraryEntry(
    missingFiles: Boolean,
    abId: String,
    name: String,
    author: String?,
    progress: Float,
    category: Int?,
    addedOn: Long,
    lastUpdate: Long,
    nTextMemos: Int,
    nIntervalMemos: Int,
    nVoiceMemos: Int,
    artwork: File?,
): LibraryListEntry = LibraryListEntry(
    abId, name, author, progress, category, addedOn, lastUpdate, missingFiles,
    nTextMemos, nIntervalMemos, nVoiceMemos, artwork,
)

/** A copy with another category (null hides it). */
fun LibraryListEntry.copy(category: Int?): LibraryListEntry =
    copy(abId, title, author, progress, category, addedOn, lastUpdate, isMissingFiles, nTextMemo, nInterval, nGarviBex, artworkFile)
