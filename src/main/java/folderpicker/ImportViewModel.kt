/*
 * A view model drives a folder-import dialog. On creation it checks the notification permission
 * and, if granted, scans the folder and publishes the name of each scanned group's first entry.
 * Button presses arrive as events, or as Actions wrapping them, and set boolean flows. uiState
 * combines the permission, the names and these flags into one ImportState. Confirming schedules
 * the folder import and closes the dialog.
 */
package folderpicker

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.importer.ImportScheduler
import app.media.importer.ImportSource
import app.permission.PermissionManager
import app.playback4.PlaybackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ImportViewModel(
    permissions: PermissionManager,
    private val bulkAbLoader: ImportSource,
    private val bulkAbLoaderRequest: ImportScheduler,
    private val analytics: PlaybackListener,
    private val initData: InitData
): ViewModel() {
	/**
	 * Null means not yet checked; filterNotNull holds uiState back until init stores the result.
	 */
	private val notificationGranted = MutableStateFlow<Boolean?>(null)
	/**
	 * Stays null while the scan runs, which uiState shows as Loading.
	 */
	private val abNames = MutableStateFlow<List<String>?>(null)

	private val showListDialog = MutableStateFlow(false)
	private val showBackgroundPrompt = MutableStateFlow(false)
	private val importConfirmed = MutableStateFlow(false)

	val uiState: StateFlow<ImportState> =
		combine(
			notificationGranted.filterNotNull(), abNames, showListDialog, showBackgroundPrompt, importConfirmed
		) { granted, names, showList, showBackground, confirmed ->
			when {
				!granted -> ImportState.Close
				names == null -> ImportState.Loading
				confirmed -> ImportState.Close
				showBackground -> ImportState.ShowContinueInBackgroundServicePrompt
				showList -> ImportState.ShowCandidates(names, initData.folderName)
				names.isNotEmpty() -> ImportState.ShowScanResultOverview(names.size, initData.folderName)
				else -> ImportState.NoCandidatesInFolder(initData.folderName)
			}
		}.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ImportState.Loading)

	init {
		// When the permission is denied no scan is started, and uiState goes straight to Close.
		val postNotificationGranted = permissions.hasPermission(PermissionManager.PermissionType.POST_NOTIFICATION)
		notificationGranted.value = postNotificationGranted
		if (postNotificationGranted) {
			analytics.onComplete()
			viewModelScope.launch {
				val scanned = bulkAbLoader.scanFolder(initData.folderUri)
				// Groups with no first entry, or whose first entry has a null name, are dropped.
				// The count sent to onProgress and shown in the overview can therefore be smaller
				// than the scan result.
				abNames.value = scanned.mapNotNull { it.firstOrNull()?.name }.also {
					analytics.onProgress(it.size)
				}
			}
		}
	}

	fun onEvent(event: ImportEvent) {
		when (event) {
			ImportEvent.OnShowListClicked -> {
				analytics.onPause()
				showListDialog.value = true
			}
			ImportEvent.OnContinueFromListClicked -> showBackgroundPrompt.value = true
			ImportEvent.OnConfirmImportClicked -> {
				val names = abNames.value
				// Sends -1 when the scan has not finished yet.
				analytics.onSeek(names?.size ?: -1)
				bulkAbLoaderRequest.schedule(initData.folderUri)
				importConfirmed.value = true
			}
		}
	}

	/** The dialog's buttons under the names FolderPickerFragment sends: each is one of the events above. */
	fun onAction(action: Action) = onEvent(action.event)

	/**
	 * Each object carries a fixed event, so onAction needs no mapping of its own.
	 */
	sealed class Action(val event: ImportEvent) {
		/** "Show the list" under the count of books found. */
		data object ScanOverviewConfirmed : Action(ImportEvent.OnShowListClicked)
		/** Continue after the list of books found. */
		data object CandidatesConfirmed : Action(ImportEvent.OnContinueFromListClicked)
		/** Import them in the background. */
		data object BackgroundPromptConfirmed : Action(ImportEvent.OnConfirmImportClicked)
	}

	sealed interface ImportEvent {
		data object OnConfirmImportClicked: ImportEvent { override fun toString() = "OnConfirmImportClicked" }
		data object OnShowListClicked: ImportEvent { override fun toString() = "OnShowListClicked" }
		data object OnContinueFromListClicked: ImportEvent { override fun toString() = "OnContinueFromListClicked" }
	}

	data class InitData(val folderName: String, val folderUri: Uri)

	sealed interface ImportState {
		data class ShowScanResultOverview(val abCount: Int, val folderName: String): ImportState
		data class NoCandidatesInFolder(val folderName: String): ImportState
		data class ShowCandidates(val abNames: List<String>, val folderName: String): ImportState
		data object Loading: ImportState { override fun toString() = "Loading" }
		data object Close: ImportState { override fun toString() = "Close" }
		data object ShowContinueInBackgroundServicePrompt: ImportState { override fun toString() = "ShowContinueInBackgroundServicePrompt" }
	}
}
