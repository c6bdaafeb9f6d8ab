/*
 * Builds the voice-memo UI state by combining the recorder's state with the observed bookmark. It
 * reacts to UI events by starting or stopping the recorder, pausing playback, deleting the memo,
 * or emitting one-shot effects for the fragment. The state is a StateFlow that starts as Init and
 * is shared eagerly in viewModelScope once it is first read, while effects are queued with
 * addItem. A recording that is still running when the view model is cleared gets stopped.
 */
package ui.editbm

import bookmarkedit.BookmarkEditCallbacks as BookmarkAnalytics
import androidx.lifecycle.viewModelScope
import app.audiobook2.AudiobookActions
import app.logging.AppLogger
import app.settings3.GarviBexRepository
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import connector.MediaServiceConnector
import recording.AudioRecorder
import ui.editbm.GarviBexEvent.OnBackButtonPressed
import ui.editbm.GarviBexEvent.OnDeleteGarviBexClicked
import ui.editbm.GarviBexEvent.OnDeleteGarviBexConfirmed
import ui.editbm.GarviBexEvent.OnMissingGarviBexFileClicked
import ui.editbm.GarviBexEvent.OnPlayGarviBexClicked
import ui.editbm.GarviBexEvent.OnStartRecordingClicked
import ui.editbm.GarviBexEvent.OnStopRecordingClicked
import ui.editbm.GarviBexState.ExistingRecording
import ui.editbm.GarviBexState.Init
import ui.editbm.GarviBexState.MissingBmFileData
import ui.editbm.GarviBexState.NoRecording
import ui.editbm.GarviBexState.RecordingInProgress

/**
 * manages current voice recording as well as access to the recorded file
 */
class EditBmViewModel(
    private val uiNavigation: AudiobookActions,
    private val bookmarksManager: GarviBexRepository,
    private val player: MediaServiceConnector,
    private val analytics: BookmarkAnalytics,
    private val appVoiceRecording: AudioRecorder,
    private val initData: InitData
) : ItemListViewModel<EditBmEffect>() {

    /**
     * Book and bookmark ids from the fragment's arguments; bmId selects both the observed bookmark
     * and its audio file.
     */
    data class InitData(val abId: String, val bmId: String)

    /**
     * Lazy, so the combine only starts when the fragment first reads state, and then runs until
     * viewModelScope ends. A null bookmark maps to Init whatever the recorder is doing.
     */
    val state by lazy {
        appVoiceRecording.getRecordingState()
                .combine(bookmarksManager.observeGarviBex(initData.bmId)) { recordingState, bookmark ->
                    if (bookmark == null) Init
                    else when (recordingState) {
                        is AudioRecorder.RecordingState.Recording -> RecordingInProgress(recordingState.duration)
                        is AudioRecorder.RecordingState.Starting -> RecordingInProgress(null)
                        // When idle, the result depends on the file and the stored duration. A
                        // file with no duration gives NoRecording. A duration with an existing
                        // file gives ExistingRecording(null). A duration whose file is missing
                        // carries the ids and the file name so the user can report it.
                        AudioRecorder.RecordingState.Idle -> {
                            val file = bookmarksManager.getAudioFile(bookmark)
                            if (file == null) {
                                if (bookmark.garviBexDuration != null) {
                                    AppLogger.error("Duration for voice memo is defined, but file is missing!")
                                }
                                NoRecording(bookmark)
                            } else if (bookmark.garviBexDuration == null) NoRecording(bookmark)
                            else if (file.exists()) ExistingRecording(null)
                            else ExistingRecording(MissingBmFileData(bookmark.id, bookmark.abId, file.name))
                        }
                    }
                }
                .onEach { AppLogger.debug(it.toString()) }
                .stateIn(viewModelScope, SharingStarted.Eagerly, Init)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a recording that is left running when the screen goes away.
        if (appVoiceRecording.isRecording()) appVoiceRecording.stop()
    }

    fun handleEvent(event: GarviBexEvent) {
        AppLogger.debug("event: $event")
        when (event) {
            OnBackButtonPressed -> {
                // Back during a recording only stops it; a second press then emits Close, so the
                // subsection never closes in the middle of a recording.
                if (appVoiceRecording.isRecording()) appVoiceRecording.stop()
                else addItem(EditBmEffect.Close)
            }
            is OnStartRecordingClicked -> {
                // startRecording suspends, so it runs in viewModelScope; the bookmark comes from
                // the NoRecording state that the fragment was showing.
                viewModelScope.launch {
                    // The lambda is called once the recording has started.
                    val started = appVoiceRecording.startRecording(event.bookmark) {
                        analytics.trackPermissionDenied()
                    }
                    // Playback is paused only when startRecording returns true, so a failed start
                    // leaves the player as it was.
                    if (started) player.pause() // pause playback while recording
                }
            }
            OnStopRecordingClicked -> appVoiceRecording.stop()
            OnPlayGarviBexClicked -> {
                analytics.trackPlayGarviBex()
                viewModelScope.launch {
                    // Looks up the file by bookmark id; when there is none, no FileReady is
                    // emitted and no player opens.
                    val file = bookmarksManager.getAudioFile(initData.bmId) ?: return@launch
                    addItem(EditBmEffect.FileReady(file))
                }
            }
            is OnMissingGarviBexFileClicked -> {
                analytics.trackMissingGarviBexFileClicked(initData.abId, initData.bmId)
                // The report uses the ids captured in MissingBmFileData, while the analytics call
                // uses the InitData ids.
                event.data.apply { uiNavigation.reportMissingVoiceFile(bmId, abId, filename) }
            }
            OnDeleteGarviBexClicked -> {
                analytics.trackDeleteClicked()
                // Deletion waits for the dialog; the fragment sends OnDeleteGarviBexConfirmed from
                // its confirm action.
                addItem(EditBmEffect.ShowConfirmDialog)
            }
            OnDeleteGarviBexConfirmed -> {
                analytics.trackDeleteConfirmed()
                // No effect follows the delete, so the screen only changes when the combined state
                // flow emits again.
                bookmarksManager.deleteGarviBex(initData.bmId)
            }
        }
    }
}
