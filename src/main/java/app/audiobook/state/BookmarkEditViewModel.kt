/*
 * Drives a bookmark editor screen. It merges the stored bookmark, its audiobook, the player's
 * current audiobook id, the category list, unsaved text edits, export progress and the open
 * subsection into one ScreenState flow, and turns UI events into repository calls, player seeks
 * and one-shot effects queued with addItem. Title and note edits stay in pendingChanges until the
 * back handler applies them. The open subsection lives in recordingState: position, duration and
 * voice events set it, and child close events clear it. The back handler reads the current state
 * value to choose which effect to queue.
 */
package app.audiobook.state

import androidx.lifecycle.viewModelScope
import app.analytics.EditorAnalytics
import app.audiobook.AbMetadata
import app.audiobook2.AudiobookActions
import audio.AudioSource
import app.coroutine.AppDispatchers
import app.export.ExportController
import app.session.RecordingSession
import app.logging.AppLogger
import connector.MediaServiceConnector
import app.prefs.EditorPrefs
import app.prefs5.CopyrightPrefs
import app.settings3.GarviBexRepository
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * initData fixes which bookmark and audiobook every repository, player and navigation call targets
 * for the whole life of the instance.
 */
class BookmarkEditViewModel(
    private val uiNavigation: AudiobookActions,
    private val libraryManager: RecordingSession,
    private val bookmarksManager: GarviBexRepository,
    private val player: MediaServiceConnector,
    private val pref: EditorPrefs,
    private val assertionPref: CopyrightPrefs,
    private val analytics: EditorAnalytics,
    private val mediaIntervalExtractor: ExportController,
    private val initData: InitData,
) : ItemListViewModel<EditorEffect>() {

    /**
     * Unsaved title and note text. Null means the field was not touched, so the stored value is
     * shown instead.
     */
    private val pendingChanges = MutableStateFlow(PendingChanges())
    /**
     * Selects the open subsection. Null means none is open, Start or End opens position
     * adjustment, and VoiceRecording opens the voice editor.
     */
    private val recordingState = MutableStateFlow<RecordingStatus?>(null)
    /**
     * Stays Idle except while an extraction reports progress. Idle lets the export state be
     * derived from the stored file.
     */
    private val loadState = MutableStateFlow<ScreenState.ExtractState>(ScreenState.ExtractState.IdleState)

    /**
     * Built on the first getState call. Because stateIn uses Eagerly, collection starts then and
     * runs until viewModelScope is cancelled.
     */
    private val stateFlow by lazy { buildUiState() }

    /**
     * Returns InitState until each of the seven combined sources has emitted at least once.
     */
    fun getState(): StateFlow<ScreenState> = stateFlow

    /**
     * autoplay is false, so the player moves to the spot without starting playback.
     */
    private fun seekTo(position: Long) {
        player.seekTo(
            abId = initData.abId,
            positionMillis = position,
            autoplay = false,
        )
    }

    /**
     * Integer division truncates: 1,500 bytes gives 1 and anything under 1,024 bytes gives 0.
     * File.length returns 0 for a file that does not exist, so Missing states carry 0.
     */
    private fun fileSizeKb(file: File) = file.length() / 1024

    /**
     * Each progress callback stores an ExtractingState with its percent, which the combined flow
     * shows as ExportInProgress.
     */
    private fun loadMediaIntervals() = viewModelScope.launch {
        mediaIntervalExtractor.extractInterval(initData.bmId, { status ->
            loadState.value = ScreenState.ExtractState.ExtractingState(status.percent)
        })
    }.invokeOnCompletion {
        // invokeOnCompletion fires on success, failure and cancellation alike, so the state
        // returns to Idle after every run.
        resetOnError(it)
    }

    /**
     * Every completion leads to the same reset, whatever e holds.
     */
    private fun resetOnError(e: Throwable?) {
        loadState.value = ScreenState.ExtractState.IdleState
    }

    /**
     * The vararg combineTransform passes an Array<Any?>, so each value is cast back by index. The
     * argument order below therefore fixes the indices 0 to 6 read in the lambda.
     */
    private fun buildUiState(): StateFlow<ScreenState> {
        // distinctUntilChanged drops repeated equal emissions, so an unchanged bookmark does not
        // rerun the transform.
        val externalState =
            bookmarksManager.observeGarviBex(initData.bmId)
                .distinctUntilChanged()
        val abState =
            libraryManager.observeAudiobook(initData.abId)
                .distinctUntilChanged()
        val isCurrentlyLoaded =
            player.getCurrentAbId()

        // Only the items list is used. Its position is what a bookmark's category number refers
        // to.
        val allCategories =
            pref.getSettings().map { it.items }
        return combineTransform(
            externalState,
            abState,
            isCurrentlyLoaded,
            pendingChanges,
            allCategories,
            loadState,
            recordingState
        ) {
            // These casts depend on the argument order above. Moving an argument without updating
            // the index makes the cast fail at runtime.
            val bookmark = it[0] as AudioSource
            val meta = it[1] as AbMetadata
            val currentAbId = it[2] as String?
            val edits = it[3] as PendingChanges
            val categories = it[4] as List<String>
            val extractState = it[5] as ScreenState.ExtractState
            val recording = it[6] as RecordingStatus?

            val playerViewModel = if (initData.isNewBm) {
                // isNewBm alone chooses the toolbar variant. The bookmark's content has no effect
                // on that choice.
                ScreenState.ToolbarState.NewToolbar(meta, bookmark)
            } else {
                ScreenState.ToolbarState.ExistingToolbar(meta, bookmark)
            }
            // A null current id, or an id for another audiobook, gives NotCurrentlyLoaded carrying
            // the title and author.
            val ab = if (currentAbId == meta.abId) {
                ScreenState.AbLoadState.CurrentlyLoaded
            } else {
                ScreenState.AbLoadState.NotCurrentlyLoaded(
                    meta.title,
                    meta.author,
                )
            }
            // Any non-null pending text wins, including an empty string. Clearing the field
            // therefore shows an empty title rather than the stored one.
            val newTitle = edits.title ?: bookmark.title
            val newNote = edits.note ?: bookmark.note
            // unread is simply the inverse of the stored isRead flag.
            val newUnread = !bookmark.isRead
            val categoryIndex = bookmark.category
            // The category number indexes the settings list. For example, category 2 with items
            // [a, b, c] gives the name c.
            val name = categories[bookmark.category]
            // While extraction runs, its progress takes precedence and no file lookups happen.
            val exportState = when (extractState) {
                is ScreenState.ExtractState.ExtractingState -> ScreenState.ExportState.ExportInProgress(
                    extractState.progressPercent
                )

                else -> {
                    // The checks run in order, so when exportedInterval is null the result is
                    // ExportNoInterval whatever this lookup returned.
                    val exportedIntervalFile = bookmarksManager.getGarviBexFile(bookmark)
                    when {
                        bookmark.exportedInterval == null -> ScreenState.ExportState.ExportNoInterval
                        exportedIntervalFile == null -> ScreenState.ExportState.ExportNotExported
                        // exists() is checked on disk each time any combined source changes.
                        exportedIntervalFile.exists() -> ScreenState.ExportState.ExportExists(
                            exportedIntervalFile, fileSizeKb(
                                exportedIntervalFile
                            )
                        )

                        else -> ScreenState.ExportState.ExportMissing(
                            exportedIntervalFile, fileSizeKb(
                                exportedIntervalFile
                            )
                        )
                    }
                }
            }

            val audioVm = resolveGarviBex(bookmark)

            val vm = MainSectionState(
                abInfo = ab,
                title = newTitle,
                note = newNote,
                unread = newUnread,
                bookmark = bookmark,
                category = categoryIndex,
                categoryName = name,
                position = bookmark.position,
                duration = bookmark.exportedInterval,
                exportedInterval = exportState,
                garviBex = audioVm,
            )
            // The End flag is true for the add and edit duration events and false for edit
            // position.
            val subSection = when (recording) {
                null -> ScreenState.SubsectionState.SubsectionNone
                RecordingStatus.VoiceRecording -> ScreenState.SubsectionState.EditGarviBex(
                    initData.abId, initData.bmId
                )

                is RecordingStatus.RecordingPhase -> ScreenState.SubsectionState.AdjustPlaybackPosition(
                    bookmark,
                    meta.abTotalDuration,
                    recording == RecordingStatus.RecordingPhase.End
                )
            }
            // One editing state is emitted per combined change. stateIn keeps only the latest one.
            emit(
                editingState(
                    toolbar = playerViewModel,
                    mainSection = vm,
                    subsectionState = subSection,
                )
            )
        }.onEach {
            // Every state is logged at debug level. flowOn runs this and the transform on the
            // default dispatcher, and stateIn collects in viewModelScope.
            AppLogger.instance.debug(it.toString())
        }.flowOn(AppDispatchers.instance.defaultDispatcher)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                ScreenState.InitState,
            )
    }

    /**
     * A file with no recorded duration is reported as GarviBexRecording, and a duration with no
     * file is only logged. Existence on disk decides between Exists and Missing.
     */
    private fun resolveGarviBex(bookmark: AudioSource): ScreenState.GarviBexState {
        // getAudioFile returning null is checked first, so a recorded duration alone never
        // produces Exists or Missing.
        val garviBexFile = bookmarksManager.getAudioFile(bookmark)
        val garviBexDuration = bookmark.garviBexDurationMs
        val audioVm = when {
            garviBexFile == null -> {
                if (garviBexDuration != null) {
                    AppLogger.instance.warn("Duration for voice memo is defined, but file is missing!")
                }
                ScreenState.GarviBexState.GarviBexNone
            }

            garviBexDuration == null -> {
                ScreenState.GarviBexState.GarviBexRecording
            }

            garviBexFile.exists() -> {
                ScreenState.GarviBexState.GarviBexExists(
                    garviBexFile, fileSizeKb(garviBexFile),
                    garviBexDuration,
                )
            }

            else -> {
                ScreenState.GarviBexState.GarviBexMissing(
                    garviBexFile, fileSizeKb(garviBexFile),
                    garviBexDuration,
                    bookmark
                )
            }
        }
        return audioVm
    }

    /**
     * Reads a snapshot and writes only the non-null fields: the title through setGarviBexTitle and
     * the note through renameGarviBex. pendingChanges is not reset afterwards, so the edits keep
     * overriding the stored values in the state.
     */
    private fun applyPendingChanges() {
        val edits = pendingChanges.value
        edits.title?.let {
            bookmarksManager.setGarviBexTitle(initData.bmId, it)
        }
        edits.note?.let {
            bookmarksManager.renameGarviBex(initData.bmId, it)
        }
    }

    private fun isPristine(): Boolean {
        // Returns false whenever the state is not Editing.
        val main = (getState().value as? ScreenState.Editing)?.mainSection
        // Returns true only for a bookmark with nothing entered: category 0, no duration, no voice
        // memo and blank pending text.
        return main != null &&
                main.title == null &&
                main.note == null &&
                main.category == 0 &&
                main.duration == null &&
                main.garviBex == ScreenState.GarviBexState.GarviBexNone &&
                pendingChanges.value.title.isNullOrBlank() &&
                pendingChanges.value.note.isNullOrBlank()
    }

    /**
     * Checks run in this order. InitState dismisses at once. An open subsection hands back to the
     * host. A focused text field commits and clears focus without leaving. A pristine new bookmark
     * asks for deletion. Anything else commits and dismisses.
     */
    private fun handleFinish(hasAnyTextFieldFocus: Boolean) {
        when (val v = getState().value) {
            ScreenState.InitState -> {
                addItem(EditorEffect.Dismiss)
            }

            is ScreenState.Editing -> when (v.subsectionState) {
                ScreenState.SubsectionState.SubsectionNone -> when {
                    hasAnyTextFieldFocus -> {
                        applyPendingChanges()
                        addItem(EditorEffect.ClearFocus)
                    }

                    // Only new bookmarks get the empty-bookmark dialog. An existing bookmark in
                    // the same condition falls through to commit and dismiss.
                    initData.isNewBm && isPristine() -> {
                        analytics.trackNewBookmarkNotificationShown()
                        addItem(EditorEffect.OpenEmptyBookmarkWillBeDeletedDialog)
                    }

                    else -> {
                        applyPendingChanges()
                        addItem(EditorEffect.Dismiss)
                    }
                }

                is ScreenState.SubsectionState.AdjustPlaybackPosition -> {
                    // Back goes to the host's default handling. recordingState is cleared only
                    // when onChildEvent later receives a close event.
                    addItem(EditorEffect.CallSuperOnBackPressed)
                }

                is ScreenState.SubsectionState.EditGarviBex -> {
                    addItem(EditorEffect.CallSuperOnBackPressed)
                }
            }
        }
    }

    /**
     * Both close events set recordingState to null. The next emission then shows SubsectionNone.
     */
    fun onChildEvent(event: CloseSubsection) {
        AppLogger.instance.debug("child event: $event")
        when (event) {
            CloseSubsection.OnCloseVmSubsection -> {
                recordingState.value = null
            }

            CloseSubsection.OnClosePositionSubsection -> {
                recordingState.value = null
            }
        }
    }

    /** The name the subsections close by. */
    fun onEvent(event: CloseSubsection) = onChildEvent(event)

    /**
     * Text events only change pendingChanges. Every other event calls analytics, the repository,
     * the player or navigation, or queues an effect.
     */
    fun onEvent(event: EditorEvent) {
        AppLogger.instance.debug("event: $event")
        when (event) {
            is EditorEvent.TitleTextChanged -> {
                // update applies the copy atomically, so a title change and a note change never
                // overwrite each other.
                pendingChanges.update { it.copy(title = event.text) }
            }

            is EditorEvent.NoteTextChanged -> {
                pendingChanges.update { it.copy(note = event.text) }
            }

            EditorEvent.CategoryClicked -> {
                analytics.trackCategoryPicker(fromButton = false)
                addItem(EditorEffect.OpenCategoryPickerDialog)
            }

            EditorEvent.CategoryBoxClicked -> {
                analytics.trackCategoryPicker(fromButton = true)
                addItem(EditorEffect.OpenCategoryPickerDialog)
            }

            is EditorEvent.CategoryPicked -> {
                // The picked category is passed to setPlaybackSpeed with the bookmark id.
                bookmarksManager.setPlaybackSpeed(initData.bmId, event.category)
            }

            is EditorEvent.EditPositionClicked -> {
                analytics.trackEditPosition()
                // The seek happens before the subsection opens, so the player already sits at the
                // position being edited.
                seekTo(event.playbackPosition)
                recordingState.value = RecordingStatus.RecordingPhase.Start
            }

            is EditorEvent.AddDurationClicked -> {
                analytics.trackAddDuration()
                seekTo(event.playbackPosition)
                recordingState.value = RecordingStatus.RecordingPhase.End
            }

            is EditorEvent.EditDurationClicked -> {
                analytics.trackEditDuration()
                // Seeks to the end of the interval. For example, position 60,000 plus duration
                // 15,000 seeks to 75,000 ms.
                seekTo(event.playbackPosition + event.durationMs)
                recordingState.value = RecordingStatus.RecordingPhase.End
            }

            EditorEvent.AddGarviBexClicked -> {
                analytics.trackAddGarviBex()
                recordingState.value = RecordingStatus.VoiceRecording
            }

            EditorEvent.EditGarviBexClicked -> {
                analytics.trackEditGarviBex()
                recordingState.value = RecordingStatus.VoiceRecording
            }

            EditorEvent.DeleteGarviBexClicked -> {
                analytics.trackDeleteGarviBex()
                addItem(EditorEffect.OpenConfirmDeleteGarviBexDialog)
            }

            EditorEvent.DeleteGarviBexConfirmed -> {
                analytics.trackDeleteGarviBexConfirmed()
                bookmarksManager.deleteGarviBex(initData.bmId)
            }

            EditorEvent.DeleteClicked -> {
                analytics.trackDelete()
                addItem(EditorEffect.OpenConfirmDeleteDialog)
            }

            EditorEvent.DeleteConfirmed -> {
                analytics.trackDeleteConfirmed()
                bookmarksManager.deleteBookmark(initData.bmId)
                addItem(EditorEffect.Dismiss)
            }

            EditorEvent.DeleteDurationClicked -> {
                analytics.trackDeleteDuration()
                addItem(EditorEffect.OpenConfirmDeleteDurationDialog)
            }

            EditorEvent.DeleteDurationConfirmed -> {
                analytics.trackDeleteDurationConfirmed()
                // Confirming duration deletion calls stopRecording for this bookmark.
                bookmarksManager.stopRecording(initData.bmId)
            }

            EditorEvent.DeleteEmptyBookmarkConfirmed -> {
                analytics.trackDeleteEmptyBookmarkConfirmed()
                // As with DeleteConfirmed, a Dismiss effect is added here.
                bookmarksManager.deleteBookmark(initData.bmId)
                addItem(EditorEffect.Dismiss)
            }

            EditorEvent.ExportIntervalClicked -> {
                analytics.trackExportInterval()
                viewModelScope.launch {
                    // first() reads the preference once. If acknowledged, export starts at once.
                    // Otherwise the warning dialog is shown, and its acknowledgement event starts
                    // the export.
                    when (assertionPref.prefsFlow.first().isAcknowledged) {
                        true -> loadMediaIntervals()
                        false -> addItem(EditorEffect.ShowExportIntervalCopyrightWarningDialog)
                    }
                }
            }

            EditorEvent.ExportIntervalCopyrightWarningAcknowledged -> {
                // Extraction starts right after the flag is set, without reading the preference
                // flow back.
                assertionPref.setCopyrightAcknowledged(true)
                loadMediaIntervals()
            }

            EditorEvent.ExportIntervalDeleteClicked -> {
                analytics.trackDeleteExportInterval()
                addItem(EditorEffect.OpenConfirmDeleteExtractedIntervalDialog)
            }

            EditorEvent.ExportIntervalDeleteConfirmed -> {
                analytics.trackDeleteExportIntervalConfirmed()
                // Confirming deletion of the exported interval calls pauseGarviBex for this
                // bookmark.
                bookmarksManager.pauseGarviBex(initData.bmId)
            }

            is EditorEvent.MissingExportIntervalDeleteClicked -> {
                analytics.trackMissingExportInterval(initData.abId, initData.bmId)
                // The filename comes from the event. Both ids come from initData.
                uiNavigation.reportMissingBmFile(
                    initData.bmId,
                    initData.abId,
                    event.filename,
                )
            }

            is EditorEvent.MissingGarviBexFileClicked -> {
                analytics.trackMissingGarviBex(initData.abId, initData.bmId)
                uiNavigation.reportMissingVoiceFile(
                    initData.bmId,
                    initData.abId,
                    event.filename,
                )
            }

            is EditorEvent.BackButtonPressed -> {
                handleFinish(event.hasAnyTextFieldFocus)
            }

            is EditorEvent.BookmarkEvent -> {
                when (event) {
                    is EditorEvent.BookmarkEvent.ShareClicked -> {
                        analytics.trackShare()
                        uiNavigation.shareBookmark(event.ab, event.bm)
                    }

                    EditorEvent.BookmarkEvent.BookmarkDeleteClicked -> {
                        analytics.trackDelete()
                        addItem(EditorEffect.OpenConfirmDeleteDialog)
                    }

                    is EditorEvent.BookmarkEvent.SetBookmarkAsProcessed -> {
                        // The flag is stored first. Unmarking also shows a notification, while
                        // marking only tracks analytics.
                        bookmarksManager.setFavorite(initData.bmId, event.processed)
                        if (event.processed) {
                            analytics.trackBookmarkProcessed()
                        } else {
                            analytics.trackBookmarkUnprocessed()
                            addItem(EditorEffect.ShowBookmarkMarkedAsNewNotification)
                        }
                    }
                }
            }
        }
    }

    /**
     * Identifies the bookmark and audiobook. isNewBm controls the toolbar variant and the
     * empty-bookmark check.
     */
    data class InitData(
        val bmId: String,
        val abId: String,
        val isNewBm: Boolean,
    )

    companion object {
        /** The fragment's name for the init data. */
        fun Params(bmId: String, abId: String, isNewBm: Boolean) = InitData(bmId, abId, isNewBm)
    }

    /**
     * Both fields default to null, meaning nothing has been typed yet.
     */
    private data class PendingChanges(
        val title: String? = null,
        val note: String? = null,
    )

    /**
     * Being sealed lets the subsection when cover null, VoiceRecording and both phases without an
     * else branch.
     */
    private sealed interface RecordingStatus {
        sealed interface RecordingPhase : RecordingStatus {
            data object Start : RecordingPhase
            data object End : RecordingPhase
        }

        data object VoiceRecording : RecordingStatus
    }
}
