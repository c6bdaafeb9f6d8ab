/*
 * Turns the current abId into a stream of display-ready bookmark lists, passing data through three
 * stages. First the id is resolved to an AbInfo. Then that id's bookmarks are sorted by the
 * preferred order. Finally they are mapped to UiBookmark items with the category and note display
 * settings applied. Each stage uses transformLatest or mapLatest, so a new upstream value cancels
 * the work still running for the old one. One-shot AtomicBoolean flags give each list its
 * ChangeReason: a stage's first emission passes on the reason from the stage above, and its later
 * emissions report that stage's own reason.
 */
package app.bookmarks.ui

import audio.AudioSource
import app.bookmark.model.ChangeReason
import app.bookmark.model.UiBookmark
import app.bookmark.model.UiBookmarkList
import app.bookmarks.ui.UiBookmarkExpandNoteManager.ExpandNoteState
import connector.MediaServiceConnector
import audio.playback.abIdFlow
import app.preferences.BookmarkPreferences
import app.preferences.BookmarkPreferences.BookmarkSort
import app.settings3.GarviBexRepository
import missingfiles.MissingFilesUseCase
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.transformLatest

class AbBookmarkListProvider(
    private val mediaServiceConnector: MediaServiceConnector,
    private val bookmarksManager: GarviBexRepository,
    private val missingFilesUseCase: MissingFilesUseCase,
    private val uiBookmarkExpandNoteManager: UiBookmarkExpandNoteManager,
    private val pref: BookmarkPreferences,
) {
    fun observeAbInfo(customAbId: Flow<String?>): Flow<UiBookmarkList?> {
        // Whichever source emitted last supplies the id. distinctUntilChanged drops a repeat, so
        // if the connector and the custom flow both emit "a", the chain restarts only once.
        val abIdFlow = listOf(customAbId, mediaServiceConnector.abIdFlow()).merge().distinctUntilChanged()
        // A null id, or a null AbInfo, yields a single null list instead of a bookmark list.
        return abIdFlow
            .transformLatest { abId -> if (abId == null) emit(null) else emitAll(abInfoFlow(abId)) }
            .transformLatest { abInfo -> if (abInfo == null) emit(null) else emitAll(observeBookmarks(abInfo)) }
    }

    private fun abInfoFlow(abId: String): Flow<AbInfo> {
        // The missing-files check runs once when the flow is collected, so its result is not
        // refreshed until the abId changes and this flow is rebuilt.
        val missingFileFlow = flow {emit(missingFilesUseCase.isMissing(abId))}.onEmpty { emit(false) }.distinctUntilChanged()
        return missingFileFlow.map { isMissingFiles -> AbInfo(abId = abId, isMissingFiles = isMissingFiles) }
    }

    private fun observeBookmarks(abInfo: AbInfo): Flow<UiBookmarkList> {
        // A new flag is made on each call, so the first list after an id change reports AB_CHANGED
        // and every later repository update for the same id reports BM_CHANGED.
        val abAction = AtomicBoolean(true)
        return bookmarksManager
            .observeBookmarks(abInfo.abId)
            .transformLatest { list -> emitAll(sortBookmarkFlow(list, if (abAction.getAndSet(false)) ChangeReason.AB_CHANGED else ChangeReason.BM_CHANGED)) }
            .transformLatest { abList -> emitAll(combineBookmarkList(abInfo, abList)) }
    }

    private fun combineBookmarkList(
        abInfo: AbInfo,
        abList: AbBookmarkList
    ): Flow<UiBookmarkList> {
        // A new flag is made for each sorted list, so the first combined result keeps that list's
        // reason. Later results, caused only by a showCategory or expand-note change, report
        // DISPLAY_FEATURE_CHANGED. combine emits nothing until both flows have emitted once.
        val abAction = AtomicBoolean(true)
        val showCategoryFlow = pref.prefsFlow.map { it.bmShowCategory }.distinctUntilChanged()
        return combine(showCategoryFlow, uiBookmarkExpandNoteManager.observeExpandNoteState()) { showCategory, expandNoteState ->
            val list = abList.list.map {
                val itemShowNote = shouldShowNote(it, expandNoteState)
                buildBookmarkItem(it, showCategory , itemShowNote, abInfo.isMissingFiles)
            }
            val changeReason = if (abAction.getAndSet(false)) abList.changeReason else ChangeReason.DISPLAY_FEATURE_CHANGED
            UiBookmarkList(
                list = list,
                bmSort = abList.bmSort,
                changeReason = changeReason,
                expandNoteDisabled = expandNoteState is ExpandNoteState.ExpandNoteDisabled,
                showCategory = showCategory
            )
        }
    }

    private fun sortBookmarkFlow(list: List<AudioSource>, changeReason: ChangeReason): Flow<AbBookmarkList> {
        // The first sort emission carries the given reason and later preference changes report
        // SORT_CHANGED. For example, after a new id the chain yields AB_CHANGED, then
        // DISPLAY_FEATURE_CHANGED once the category toggle is flipped.
        val firstPass = AtomicBoolean(true)
        return pref.prefsFlow.map { it.bmSort }.distinctUntilChanged()
            .mapLatest { sort ->
                AbBookmarkList(
                    sortBookmarkList(list, sort),
                    sort,
                    if (firstPass.getAndSet(false)) changeReason else ChangeReason.SORT_CHANGED
                )
            }
    }


    /**
     * Returns a new list and leaves the input untouched; bookmarks with equal keys keep their
     * repository order.
     */
    private fun sortBookmarkList(list: List<AudioSource>, bmSort:  BookmarkSort): List<AudioSource> =
        when(bmSort) {
            BookmarkSort.POSITION_ASC -> list.sortedBy { it.playbackPosition() }
            BookmarkSort.POSITION_DSC -> list.sortedByDescending { it.playbackPosition() }
            BookmarkSort.CATEGORY_ASC -> list.sortedBy { it.category() }
            BookmarkSort.CATEGORY_DSC -> list.sortedByDescending { it.category() }
            BookmarkSort.DATE_ADDED_ASC -> list.sortedBy { it.dateAdded() }
            BookmarkSort.DATE_ADDED_DSC -> list.sortedByDescending { it.dateAdded() }
        }

    private fun shouldShowNote(
        source: AudioSource,
        state: ExpandNoteState
    ): Boolean {
        // A null or blank note is never shown, whatever the expand state.
        val note = source.note()
        if (note == null || note.isBlank())
            return false

        // In per-item mode only the bookmark whose bmId equals the state's abId shows its note. In
        // disabled mode every non-blank note shows.
        return when (state) {
            is ExpandNoteState.ExpandNoteAbId -> source.bmId() == state.abId
            ExpandNoteState.ExpandNoteDisabled -> true
        }
    }

    private fun buildBookmarkItem(
        source: AudioSource,
        showCategory: Boolean,
        showNote: Boolean,
        missingFiles: Boolean
    ): UiBookmark {
        // Without an interval duration there is no interval. Without a filename the interval plays
        // from the bookmark position. Otherwise the exported file is looked up, and when it is not
        // found the item is marked MissingExportedFile.
        val intervalPlayback = source.intervalDuration()?.let{ intervalDuration ->
            val filename = source.intervalFilename()
            if (filename == null) UiBookmark.IntervalSource.AbSource(source.playbackPosition(), intervalDuration)
            else when (val file = bookmarksManager.getGarviBexFile(source)) {
                null -> UiBookmark.IntervalSource.MissingExportedFile(filename, intervalDuration)
                else -> UiBookmark.IntervalSource.ExportedFile(file, intervalDuration)
            }
        }

        // A found file gives RecordedFile. Without a file, a known filename gives MissingFile and
        // an unknown one gives no recording at all.
        val recordingPlayback = source.recordingDuration()?.let{ recordingDuration ->
            when (val file = bookmarksManager.getAudioFile(source)) {
                null -> {
                    val filename = source.recordingFilename()
                    if (filename != null) UiBookmark.RecordingSource.MissingFile(filename, recordingDuration)
                    else null
                }
                else -> UiBookmark.RecordingSource.RecordedFile(file, recordingDuration)
            }
        }

        // hasFiles is the inverse of the single missing-files flag of the abId, so all items in
        // one list share it.
        return UiBookmark(
            bmId = source.bmId(),
            abId = source.abId(),
            title = source.title(),
            note = source.note(),
            playbackPosition = source.playbackPosition(),
            isProcessed = source.processed(),
            interval = intervalPlayback,
            garviBex = recordingPlayback,
            showNote = showNote && !source.note().isNullOrBlank(),
            category = source.category(),
            showCategory = showCategory,
            hasFiles = !missingFiles
        )
    }

    /**
     * Carries the sorted list to the combine stage, together with the sort used and the reason for
     * the change.
     */
    private data class AbBookmarkList(
        val list: List<AudioSource>,
        val bmSort: BookmarkSort,
        val changeReason: ChangeReason
    )

    /**
     * Holds the per-id missing-files result, fixed when the id is resolved.
     */
    private data class AbInfo(
        val abId: String,
        val isMissingFiles: Boolean
    )
}
