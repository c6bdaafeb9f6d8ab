/*
 * Drives a screen for the single audiobook named by initData.abId. The repository's metadata
 * stream becomes a private load state, and that state is combined with category prefs, unsaved
 * title and author edits and a bulk-export status into one ExportState for the UI. User actions
 * arrive through onEvent. It stages edits, writes to the recording session, stops the player,
 * starts or cancels the bulk bookmark export, navigates, or emits one-shot UiEvent effects through
 * sendEffect. Staged edits are stored only on SaveClick.
 */
package app.bookmarks

import androidx.lifecycle.viewModelScope
import app.account.SlotPurchaser
import app.analytics.Analytics
import app.audiobook.AbMetadata
import app.audiobook2.AudiobookActions
import app.export.ExportJob
import app.prefs.BookmarkPrefs
import app.prefs5.CopyrightPrefs
import app.session.RecordingSession
import app.settings3.GarviBexRepository
import app.coroutine.AppDispatchers
import connector.MediaServiceConnector
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlaylistViewModel(
    private val uiNavigation: AudiobookActions,
    private val playlist: RecordingSession,
    private val player: MediaServiceConnector,
    private val bookmark: GarviBexRepository,
    private val purchaseManager: SlotPurchaser,
    private val pref: BookmarkPrefs,
    private val analytics: Analytics,
    private val assertionPref: CopyrightPrefs,
    private val bulkAudioExtractor: ExportJob,
    private val initData: InitData,
) : ItemListViewModel<UiEvent>() {


    /**
     * Unsaved title and author edits. A null field means no edit, so stateFlow and SaveClick fall
     * back to the stored metadata value.
     */
    private val uiState = MutableStateFlow(ExportState.PendingChanges())

    private sealed interface UiState {

        data object Loading : UiState
        data class Loaded(
            val abMetadata: AbMetadata,
        ) : UiState

        data object Deleted : UiState
    }

    /**
     * Because of lazy, Eagerly sharing starts on first access, from stateFlow or from onEvent
     * reading value, not at construction. The state stays Loading until the first metadata
     * emission, and null metadata maps to Deleted.
     */
    private val playlistFlow: StateFlow<UiState> by lazy {
        playlist.observeMetadata(initData.abId)
            .map { abMetadata ->
                when (abMetadata) {
                    null -> UiState.Deleted
                    else -> UiState.Loaded(abMetadata)
                }
            }
            .flowOn(AppDispatchers.io)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                UiState.Loading,
            )
    }

    /**
     * Lazily sharing waits for the first collector and shows Init until then. Displayed title and
     * author prefer the pending edit. Progress is scaled by 100, so 0.25 is shown as 25.
     */
    val stateFlow: StateFlow<ExportState> by lazy {
        combine(
            playlistFlow,
            pref.prefsFlow().map { it.categories },
            uiState,
            buildContentFlow(),
        ) { state, categories, pendingChanges, bulkExport ->
            when (state) {
                UiState.Loading -> ExportState.Init
                is UiState.Loaded -> ExportState.Ready(
                    state.abMetadata,
                    pendingChanges,
                    pendingChanges.title ?: state.abMetadata.title,
                    pendingChanges.author ?: state.abMetadata.author,
                    state.abMetadata.category,
                    categories[state.abMetadata.category],
                    state.abMetadata.durationMs,
                    state.abMetadata.progress * 100,
                    bulkExport,
                )
                UiState.Deleted -> ExportState.Unloaded
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            ExportState.Init
        )
    }

    data class InitData(val abId: String)

    /**
     * The status is computed from purchase state, the export job and this audiobook's bookmarks,
     * and it recomputes whenever any of them emits.
     */
    private fun buildContentFlow(): Flow<ExportState.BulkExportState> {
        return combine(
            purchaseManager.slotProducts.map {
                // Only UnlimitedSlots counts as having slot products. Any other SlotLimit yields
                // Disabled unless an export is already running.
                it is SlotPurchaser.SlotLimit.UnlimitedSlots
            },
            bulkAudioExtractor.observeState(),
            bookmark.observeBookmarks(initData.abId),
        ) { hasSlotProducts, bulkExport, bookmarks ->
            // A running export wins over everything else, then the purchase, then the bookmarks
            when {
                // The first argument is true when the running export belongs to a different
                // audiobook than this screen's.
                bulkExport is ExportJob.ExportState.ExportInProgress -> ExportState.BulkExportState.InProgress(
                    bulkExport.abId != initData.abId,
                    bulkExport.nBookmarksToExport,
                    bulkExport.nBookmarksLeftToExport,
                    bulkExport.currentBookmarkPercentage,
                )
                !hasSlotProducts -> ExportState.BulkExportState.Disabled
                // Enabled bookmarks outrank exported ones. One enabled plus one exported bookmark
                // gives HasBookmarksToExport.
                bookmarks.any { it.isEnabled() } -> ExportState.BulkExportState.HasBookmarksToExport
                bookmarks.any { it.isExported() } -> ExportState.BulkExportState.AllBookmarksExported
                else -> ExportState.BulkExportState.NoIntervalBookmarks
            }
        }
    }

    internal fun onEvent(event: PlaylistEvent) {
        when (event) {

            is PlaylistEvent.TitleChanged -> {
                // This only stages the edit. Nothing is persisted until SaveClick.
                uiState.update { it.copy(title = event.title) }
            }

            is PlaylistEvent.AuthorChanged -> {
                uiState.update { it.copy(author = event.author) }
            }

            is PlaylistEvent.VoiceClick ->  {
                 playlist.setCategory(
                     initData.abId,
                     event.id)
            }

            // Only resets this audiobook's progress. Removal happens under CheckChanged.
            PlaylistEvent.DeleteClick -> {
                playlist.resetProgress(initData.abId)
            }


            PlaylistEvent.TypeChecked -> {
                sendEffect(UiEvent.ShowConfirmDeleteDialog)
            }

            PlaylistEvent.CheckChanged -> {
                // Playback stops first if the player's current item is this audiobook. The
                // audiobook is then deleted and the screen asked to close.
                if (player.current().value == initData.abId) {
                    player.stop()
                }
                playlist.delete(initData.abId)
                sendEffect(UiEvent.CloseUi)
            }

            PlaylistEvent.PlayClick -> {
                // Analytics is logged even when metadata is not loaded, but sharing happens only
                // in the Loaded state.
                analytics.onPlayClick()
                (playlistFlow.value as? UiState.Loaded)?.abMetadata?.let {
                    uiNavigation.shareAb(it)
                }
            }

            PlaylistEvent.SaveClick -> {
                // SaveClick is ignored while loading or after deletion.
                val metadata = (playlistFlow.value as? UiState.Loaded)?.abMetadata ?: return
                val pendingChanges = uiState.value
                // An edit equal to the stored value counts as no change and is not reported. A
                // title edited from "A" back to "A" gives null.
                val newTitle = pendingChanges.title
                    ?.takeIf { it != metadata.title }
                    ?.also { analytics.onTitleChanged(metadata.title, it) }
                val newAuthor = pendingChanges.author
                    ?.takeIf { it != metadata.author }
                    ?.also { analytics.onAuthorChanged(metadata.author, it) }
                // Nothing to store when neither value differs from the metadata
                if (newTitle == null && newAuthor == null) {
                    return
                }
                // Both values are written even if only one changed. The unchanged one falls back
                // to the stored metadata.
                playlist.updateTitleAndAuthor(
                    metadata.id,
                    pendingChanges.title ?: metadata.title,
                    pendingChanges.author ?: metadata.author,
                )
            }

            PlaylistEvent.AudioClick -> {
                analytics.onExportAllBookmarksClick()
                viewModelScope.launch {
                    if (!assertionPref.prefsFlow().first().acknowledged) {
                        sendEffect(UiEvent.ShowExportAllBookmarksCopyrightWarningDialog)
                        return@launch
                    }
                    // Only enabled bookmarks are queued, the same condition that yields
                    // HasBookmarksToExport.
                    val bookmarks = bookmark.fetchBookmarks(initData.abId)
                        .filter { it.isEnabled() }

                    // Launch bulk export
                    bulkAudioExtractor.enqueueItems(bookmarks)
                }
            }

            PlaylistEvent.ShareTextClick -> {
              viewModelScope.launch {
                  // The flag is stored before exporting, so later AudioClick events skip the
                  // warning and export directly.
                  assertionPref.setAcknowledged(true)
                  val bookmarks = bookmark.fetchBookmarks(initData.abId)
                      .filter { it.isEnabled() }

                  // Launch bulk export
                  bulkAudioExtractor.enqueueItems(bookmarks)
              }
            }

            PlaylistEvent.NeutralClick -> {
                analytics.onNeutral()
                // Cancels whatever export the job is running. The status then falls back to the
                // purchase and bookmark checks.
                bulkAudioExtractor.cancel()
            }

            PlaylistEvent.ReturnClick -> {
                analytics.onReturnClick()
                // Opens the bookmark list for this audiobook's id.
                uiNavigation.showBookmarks(initData.abId)
            }
        }
    }

}
