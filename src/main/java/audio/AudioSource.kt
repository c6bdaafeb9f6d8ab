package audio

/**
 * One bookmark as the bookmark repository (app.settings3.GarviBexRepository) hands it out. The
 * constructor takes the names app.bookmark.BookmarkManagerImpl passes when it maps an ab_bookmark
 * row: note = the row's title, garviBexTitle = the row's note, noteFilename = the exported
 * interval's file, playbackTranscriptFilename = the voice memo's file, garviBexPosition = the voice
 * memo's length, timestamp = the playback position, duration = the interval's length, scanned =
 * processed, type = category, timestampCreated = the date added.
 * Its readers use other names for the same fields; they are the members below.
 */
class AudioSource(
    bookmarkId: String,
    abId: String,
    note: String?,
    timestamp: Long,
    duration: Long?,
    noteFilename: String?,
    garviBexTitle: String?,
    garviBexPosition: Long?,
    playbackTranscriptFilename: String?,
    scanned: Boolean,
    type: Int,
    timestampCreated: Long,
) {
    val bmId: String = bookmarkId
    val abId: String = abId
    val title: String? = note
    val note: String? = garviBexTitle
    val playbackPosition: Long = timestamp
    val intervalDuration: Long? = duration
    val intervalFilename: String? = noteFilename
    val recordingDuration: Long? = garviBexPosition
    val recordingFilename: String? = playbackTranscriptFilename
    val processed: Boolean = scanned
    val category: Int = type
    val dateAdded: Long = timestampCreated

    // the repository (app.bookmark.BookmarkManagerImpl)
    val bookmarkId: String get() = bmId
    val noteFilename: String? get() = intervalFilename
    val playbackTranscriptFilename: String? get() = recordingFilename

    // the interval export (app.export.BookmarkExporter)
    val id: String get() = bmId
    val fileId: String get() = abId
    val start: Long get() = playbackPosition
    val duration: Long? get() = intervalDuration
    val exportedFile: String? get() = intervalFilename

    // the bookmark editors (app.audiobook.state, ui.editbm, bookmark.resume)
    val position: Long get() = playbackPosition
    val isRead: Boolean get() = processed
    /** The interval's length; null without an interval. */
    val exportedInterval: Long? get() = intervalDuration
    val garviBexDurationMs: Long? get() = recordingDuration
    val garviBexDuration: Long? get() = recordingDuration

    // the position subsection (bookmark.resume)
    val startPositionMs: Long get() = playbackPosition
    val endPositionMs: Long? get() = intervalDuration
    @Suppress("PropertyName")
    val ab_id: String get() = abId

    // the bulk export (app.export2.Exporter)
    val garviBexFileName: String? get() = recordingFilename
    val garviBexLength: Long? get() = recordingDuration
    val exportedIntervalFileName: String? get() = intervalFilename

    // the bulk commands: the bookmarks whose interval can be extracted
    fun isSelected(): Boolean = intervalDuration != null

    // analytics (timer events)
    val timestamp: Long get() = playbackPosition

    // the bookmark list (app.bookmarks.ui.AbBookmarkListProvider)
    fun bmId() = bmId
    fun abId() = abId
    fun title() = title
    fun note() = note
    fun playbackPosition() = playbackPosition
    fun category() = category
    fun dateAdded() = dateAdded
    fun processed() = processed
    fun intervalDuration() = intervalDuration
    fun intervalFilename() = intervalFilename
    fun recordingDuration() = recordingDuration
    fun recordingFilename() = recordingFilename

    override fun equals(other: Any?): Boolean =
        other is AudioSource && bmId == other.bmId && abId == other.abId && title == other.title &&
            note == other.note && playbackPosition == other.playbackPosition &&
            intervalDuration == other.intervalDuration && intervalFilename == other.intervalFilename &&
            recordingDuration == other.recordingDuration && recordingFilename == other.recordingFilename &&
            processed == other.processed && category == other.category && dateAdded == other.dateAdded

    override fun hashCode(): Int =
        listOf(bmId, abId, title, note, playbackPosition, intervalDuration, intervalFilename,
            recordingDuration, recordingFilename, processed, category, dateAdded).hashCode()

    override fun toString(): String =
        "AudioSource(bmId=$bmId, abId=$abId, title=$title, note=$note, playbackPosition=$playbackPosition, " +
            "intervalDuration=$intervalDuration, intervalFilename=$intervalFilename, " +
            "recordingDuration=$recordingDuration, recordingFilename=$recordingFilename, " +
            "processed=$processed, category=$category, dateAdded=$dateAdded)"
}
