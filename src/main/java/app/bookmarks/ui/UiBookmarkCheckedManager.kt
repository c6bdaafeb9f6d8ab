package app.bookmarks.ui

import app.settings3.GarviBexRepository

/**
 * Marks a bookmark as checked once it has been listened to: its interval, and its voice memo too
 * when it has one. Parts played in the list are remembered until [clear].
 */
class UiBookmarkCheckedManager(
    private val bookmarks: GarviBexRepository,
) {
    private val playedIntervals = mutableSetOf<String>()
    private val playedGarviBex = mutableSetOf<String>()

    /** The bookmark's interval was played to its end (from the audiobook or the exported file). */
    @Synchronized
    fun onIntervalPlayed(bookmarkId: String, hasCachedInterval: Boolean, hasGarviBex: Boolean) {
        if (hasCachedInterval) return
        playedIntervals += bookmarkId
        if (!hasGarviBex || bookmarkId in playedGarviBex) bookmarks.setChecked(bookmarkId, true)
    }

    /** The bookmark's voice memo was played to its end. */
    @Synchronized
    fun onVoiceRecordingPlayed(bookmarkId: String, hasCachedVoiceRecording: Boolean, hasExtractedInterval: Boolean) {
        if (hasCachedVoiceRecording) return
        playedGarviBex += bookmarkId
        if (!hasExtractedInterval || bookmarkId in playedIntervals) bookmarks.setChecked(bookmarkId, true)
    }

    fun markChecked(bmId: String, processed: Boolean, hasGarviBex: Boolean) =
        onIntervalPlayed(bmId, processed, hasGarviBex)

    @Synchronized
    fun clear() {
        playedIntervals.clear()
        playedGarviBex.clear()
    }
}
