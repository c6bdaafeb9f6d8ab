/*
 * Runs a file-picker screen that browses stored root folders and hands the chosen files or folders
 * back as one-shot effects. Each user action goes through handleEvent to a private handler. A
 * handler either moves the browser, edits the stored set of root URIs, or queues an Effect with
 * addItem. The screen state combines a search reason with the browser's own state. Browser errors
 * are collected from construction onward and turned into message effects.
 */
package app.filepicker

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.account.SlotPurchaser
import app.entry.Entry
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
import app.uris.UriSetStore
import app.session.RecordingSession

class PlaylistViewModel(
    private val  purchaseManager : SlotPurchaser,
    private val  mediaFinderExplorer : FileBrowser,
    private val  playlist : RecordingSession,
    private val  pref : UriSetStore,
    private val initData : InitData
): ItemListViewModel<Effect>() {

    /**
     * The collection is started in viewModelScope, so it runs until the view model is cleared, and
     * it catches errors raised before any screen subscribes to state.
     */
    init {
        viewModelScope.launch {
            mediaFinderExplorer.error.collect {
                when (it) {
                    is FileBrowser.Error.AppCannotAccessTheFolder -> whenAccessDeniedToFolder(it.folder)
                    is FileBrowser.Error.FolderNotFound -> whenFolderNotFound(it.folder)
                }
            }
        }
    }


    /**
     * The flow is built lazily, on first access, after all constructor properties are set. It
     * stays active for 5000 ms after its last subscriber leaves, and it shows Initial until both
     * combined sources have emitted.
     */
    val state : StateFlow<ViewState> by lazy { buildState() }

    /**
     * Every event is logged before it is routed, so the log also holds events whose handler does
     * nothing visible.
     */
    fun handleEvent(event: LibraryAction) = AppLogger.log("event: $event").let { when(event) {
        LibraryAction.FooterClicked ->  whenChooseRootFolderIsPressed()
        is LibraryAction.RootFolderSelected -> whenSaveUriIsPressed(event.uri)
        is LibraryAction.EntryLongClicked -> whenReplaceRootFolderIsPressed(event.entry, event.storedUri)
        is LibraryAction.RemoveRootFolder -> whenRemoveUriPressed(event.storedUri)
        is LibraryAction.EntryClicked -> whenOpenFolderIsPressed(event.entry)
        is LibraryAction.EntryPrimaryClicked -> whenAddFileIsPressed(event.entry)
        is LibraryAction.EntryAddClicked ->  whenAddFolderIsPressed(event.entry)
        LibraryAction.BackPressed ->  whenNavigateUpPressed()
    }}

    /** The name the picker screen sends its actions by. */
    fun dispatch(event: LibraryAction) = handleEvent(event)

    /**
     * The whole folder is sent as one batch. A non-null existingAbId adds the files to that item;
     * otherwise a new one is created.
     */
    private fun whenAddFolderIsPressed(uri: Entry) {
        val addAction = if(initData.existingAbId != null) Effect.AddFilesToExistingAb(
            mediaFinderExplorer.namesWithFolder(uri),
            mediaFinderExplorer.collectFiles(uri),
            initData.existingAbId
        ) else Effect.AddNewAb(
            mediaFinderExplorer.namesWithFolder(uri),
            mediaFinderExplorer.collectFiles(uri),
        )
        addItem(addAction)
    }

    private fun whenAccessDeniedToFolder(uri: String) {
        addItem(Effect.ShowCannotAccessFolderMessage(uri))
    }
    private fun whenFolderNotFound(uri: String) {
        addItem(Effect.ShowFolderMissingMessage(uri))
    }

    /**
     * A single file is wrapped in a one-element list so it produces the same effect shape as a
     * folder.
     */
    private fun whenAddFileIsPressed(uri: Entry) {
        val addAction =  if(initData.existingAbId != null) Effect.AddFilesToExistingAb(
            mediaFinderExplorer.namesWithFolder(uri),
            listOf(uri),
            initData.existingAbId
        ) else Effect.AddNewAb(
            mediaFinderExplorer.namesWithFolder(uri),
            listOf(uri),
        )
        addItem(addAction)
    }

    private fun buildState() =
        searchReasons().combine(mediaFinderExplorer.getState()) { searchReason, explorerState ->
            ViewState.Ready(searchReason, explorerState)
        }.onEach { AppLogger.log(it.toString()) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000),
            ViewState.Initial.INSTANCE)


    private fun whenChooseRootFolderIsPressed() {
        addItem(Effect.ShowSelectNewRootFolderDialog.INSTANCE)
    }

    private fun whenSaveUriIsPressed(uri: Uri) = pref.addUri(uri.toString())

    private fun whenReplaceRootFolderIsPressed(oldUri: Entry, newUri: String) = addItem(
        Effect.ShowRemoveRootFolderConfirmDialog(oldUri, newUri)
    )
    private fun whenRemoveUriPressed(uri: String) = pref.removeUri(uri)


    private fun whenOpenFolderIsPressed(uri : Entry) = mediaFinderExplorer.enterFolder(uri)
    /**
     * When navigateUp returns false, the screen is dismissed instead of moving up a level.
     */
    private fun whenNavigateUpPressed() {
        if (!mediaFinderExplorer.navigateUp()) {
            addItem(Effect.Dismiss.INSTANCE)
        }
    }

    /**
     * The choice is made once, when state is first built, because initData never changes.
     */
    private fun searchReasons() = if(initData.existingAbId != null) {
        searchReasonExistingAb()
    } else {
        searchReasonNewAb()
    }

    private fun searchReasonNewAb() = purchaseFlow().map { ViewState.SearchReason.NewAb(it) }

    private fun searchReasonExistingAb() = flowOf(ViewState.SearchReason.FilesForExistingAb.INSTANCE)


    /**
     * transformLatest cancels the previous used-slot subscription whenever the purchase status
     * changes. With LimitedSlots of 5 available and 3 used, the result is Limited(2), and it
     * updates each time the used count emits.
     */
    private fun purchaseFlow(): Flow<ViewState.SlotLimit> {
        return purchaseManager.getSlotProducts().transformLatest {
            emitAll( when (it) {
                is SlotPurchaser.SlotLimit.LimitedSlots -> {
                    playlist.getSlotsUsed().map { usedSlots ->
                        ViewState.SlotLimit.Limited(it.slotsAvailable - usedSlots)
                    }
                }
                is SlotPurchaser.SlotLimit.UnlimitedSlots -> {
                    flowOf(ViewState.SlotLimit.Unlimited.INSTANCE)
                }
            })
        }
    }


    /**
     * A null existingAbId means the picked files start a new item; a non-null one names the item
     * they are added to.
     */
    data class InitData(val existingAbId: String?)


}
