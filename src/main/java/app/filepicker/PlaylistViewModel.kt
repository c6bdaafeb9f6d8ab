package app.filepicker

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.account.SlotPurchaser
import app.files.FileBrowser
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.logging.AppLogger
import prefs.UriSetStore
import session.RecordingSession

class PlaylistViewModel(
    private val  purchaseManager : SlotPurchaser,
    private val  mediaFinderExplorer : FileBrowser,
    private val  playlist : RecordingSession,
    private val  pref : UriSetStore,
    private val initData : InitData
): ItemListViewModel<Effect, ViewState, LibraryAction>() {

    /**
     * Browser failures are collected for the view model's lifetime and shown as messages.
     */
    init {
        viewModelScope.launch {
            mediaFinderExplorer.errorEvents.collect {
                when (it) {
                    is FileBrowser.Failure.AccessDenied -> whenAccessDeniedToFolder(it.folder)
                    is FileBrowser.Failure.NotFound -> whenFolderNotFound(it.folder)
                }
            }
        }
    }


    val state : StateFlow<ViewState> by lazy { buildState() }

    /**
     * Each event is logged before it is dispatched.
     */
    fun handleEvent(event: LibraryAction) = AppLogger.log("event: $event").let { when(event) {
        LibraryAction.ChooseRootFolder ->  whenChooseRootFolderIsPressed()
        is LibraryAction.SaveUri -> whenSaveUriIsPressed(event.uri)
        is LibraryAction.ReplaceRootFolder -> whenReplaceRootFolderIsPressed(event.uri, event.storedUri)
        is LibraryAction.RemoveUri -> whenRemoveUriPressed(event.uri)
        is LibraryAction.OpenFolder -> whenOpenFolderIsPressed(event.uri)
        is LibraryAction.AddFile -> whenAddFileIsPressed(event.uri)
        is LibraryAction.AddFolder ->  whenAddFolderIsPressed(event.uri)
        LibraryAction.NavigateUp ->  whenNavigateUpPressed()
    }}

    private fun whenAddFolderIsPressed(uri: Uri) {
        // A non-null existingAbId sends every audio file in the folder to that book; otherwise
        // they start a new one.
        val addAction = if(initData.existingAbId != null) Effect.AddFilesToExistingAb(
            audioBookName = mediaFinderExplorer.getRelPath(uri),
            audioFilesUris = mediaFinderExplorer.getAudioFiles(uri),
            abID = initData.existingAbId
        ) else Effect.AddNewAb(
            audioBookName = mediaFinderExplorer.getRelPath(uri),
            audioFilesUris = mediaFinderExplorer.getAudioFiles(uri),
        )
        addItem(addAction)
    }

    private fun whenAccessDeniedToFolder(uri: Uri) {
        addItem(Effect.ShowCannotAccessFolderMessage(uri))
    }
    private fun whenFolderNotFound(uri: Uri) {
        addItem(Effect.ShowFolderMissingMessage(uri))
    }

    private fun whenAddFileIsPressed(uri: Uri) {
        val addAction =  if(initData.existingAbId != null) Effect.AddFilesToExistingAb(
            audioBookName = mediaFinderExplorer.getRelPath(uri),
            audioFilesUris = listOf(uri),
            abID = initData.existingAbId
        ) else Effect.AddNewAb(
            audioBookName = mediaFinderExplorer.getRelPath(uri),
            audioFilesUris = listOf(uri),
        )
        addItem(addAction)
    }

    /**
     * combine emits nothing until both the search reason and the explorer state have produced a
     * value, so the state stays Initial until then.
     */
    private fun buildState() =
        searchReasons().combine(mediaFinderExplorer.getState()) { searchReason, explorerState ->
            ViewState.Ready(searchReason  = searchReason, explorerState = explorerState)
        }.onEach { AppLogger.log(it.toString()) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000),
            ViewState.Initial)


    private fun whenChooseRootFolderIsPressed() {
        addItem(Effect.ShowSelectNewRootFolderDialog)
    }

    private fun whenSaveUriIsPressed(uri: Uri) = pref.addUri(uri.toString())

    private fun whenReplaceRootFolderIsPressed(oldUri: Uri, newUri: Uri) = addItem(
        Effect.ShowRemoveRootFolderConfirmDialog(oldUri = oldUri, newUri = newUri)
    )
    private fun whenRemoveUriPressed(uri: Uri) = pref.removeUri(uri)


    private fun whenOpenFolderIsPressed(uri : Uri) = mediaFinderExplorer.openFolder(uri)
    private fun whenNavigateUpPressed() {
        // navigateUp returns false when it cannot go higher, and then the picker is dismissed.
        if (!mediaFinderExplorer.navigateUp()) {
            addItem(Effect.Dismiss)
        }
    }

    /**
     * Slot limits are looked up only when creating a new book; adding to an existing book uses a
     * fixed reason.
     */
    private fun searchReasons() = if(initData.existingAbId != null) {
        searchReasonExistingAb()
    } else {
        searchReasonNewAb()
    }

    private fun searchReasonNewAb() = purchaseFlow().map { ViewState.SearchReason.NewAb(it) }

    private fun searchReasonExistingAb() = flowOf(ViewState.SearchReason.FilesForExistingAb)


    private fun purchaseFlow(): Flow<ViewState.SlotLimit> {
        // transformLatest cancels the previous used-slots flow whenever the slot products change,
        // so the remaining count is always computed against the latest limit.
        return purchaseManager.getSlotProducts().transformLatest {
            emitAll( when (it) {
                is SlotPurchaser.SlotLimit.LimitedSlots -> {
                    // Remaining slots update each time usage changes, e.g. 10 available and 4 used
                    // gives Limited(6).
                    playlist.getSlotsUsed().map { usedSlots ->
                        ViewState.SlotLimit.Limited(slotsAvailable = it.slotsAvailable - usedSlots)
                    }
                }
                SlotPurchaser.SlotLimit.UnlimitedSlots -> {
                    flowOf(ViewState.SlotLimit.Unlimited)
                }
            })
        }
    }


    data class InitData(val existingAbId: String?)


}
