/*
 * A view model for the export and options dialog of one audiobook, identified by initData.abId.
 * Each user event enters through onEvent, which either calls the repository, navigation or export
 * job and then closes the dialog with DismissAction, or moves the private dialog-state flow to
 * another screen. createState combines that dialog state with feature flags and with the export
 * job's state into one StateFlow of ExportDialogAction. The feature flags come from slot purchases
 * and bookmark selection. That flow is built on the first read of state. Extraction runs in a
 * coroutine kept in extractJob, which is cancelled before a relaunch and on cancel.
 */
package app.dralerix

import androidx.lifecycle.viewModelScope
import app.account.SlotPurchaser
import app.account.SlotPurchaser.SlotLimit
import app.analytics4.AnalyticsTracker
import app.audiobook2.AudiobookActions
import app.dralerix.DraleRixEffect.DismissAction
import app.dralerix.ExportAction.*
import app.dralerix.ExportAction.CancelAction.*
import app.dralerix.ExportAction.ConfirmAction.*
import app.dralerix.ExportAction.PickerAction.*
import app.dralerix.ExportAction.ProgressAction.*
import app.coroutine.AppDispatchers
import app.export.ExportJob
import app.export.ExportJob.ExportState
import app.settings3.GarviBexRepository
import itemlist.ItemListViewModel
import app.logging.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class DraleRixViewModel(
    private val purchaseManager: SlotPurchaser,
    private val uiNavigation: AudiobookActions,
    private val analytics: AnalyticsTracker,
    private val bookmarksManager: GarviBexRepository,
    private val bulkAudioExtractor: ExportJob,
    private val initData: InitData
) : ItemListViewModel<Any>() {

    /**
     * Internal screen position of the dialog. createState maps each value straight to an
     * ExportDialogAction, except ExtractingAllIntervals, whose result also depends on the features
     * and the export state.
     */
    private sealed interface DialogState {
        data object MainOptions : DialogState
        data object ChooseCategory : DialogState
        data object ConfirmMarkAllAsNew : DialogState
        data object ConfirmDeleteWithNoStar : DialogState
        data object ConfirmExtractAllIntervals : DialogState
        data class ConfirmDeleteByCategory(val category: Int) : DialogState
        data object ExtractingAllIntervals : DialogState
    }

    data class InitData(val abId: String)

    /**
     * The first flag is true only with unlimited slots. The second is true only when that holds
     * and at least one bookmark of this audiobook is selected.
     */
    private data class FeaturesEnabled(val isBulkExportEnabled: Boolean, val isExtractAllIntervalsEnabled: Boolean)

    private val mutableState = MutableStateFlow<DialogState>(DialogState.MainOptions)

    /**
     * Being lazy, the combine pipeline and its stateIn sharing are created on the first access of
     * state, not in the constructor. Every later read returns the same StateFlow.
     */
    private val lazyState = lazy {
        createState()
    }

    val state: StateFlow<ExportDialogAction>
        get() = lazyState.value

    /**
     * The latest extraction coroutine launched by this view model, or null before the first
     * confirm.
     */
    private var extractJob: Job? = null


    private fun navigateBack() {
        addItem(DismissAction)
    }

    /**
     * transformLatest cancels the bookmark observation whenever slot status changes. For example,
     * if status goes from unlimited to limited, the bookmark flow stops and the fixed
     * FeaturesEnabled(false, false) is emitted instead.
     */
    private fun observeFeatures(): Flow<FeaturesEnabled> {
        return purchaseManager.slotProducts
            .map { it is SlotLimit.UnlimitedSlots }
            .transformLatest { userHasSlots ->
                if (userHasSlots) {
                    // The selection check runs again on every bookmark emission. An empty list
                    // gives false through any.
                    val features = bookmarksManager.observeBookmarks(initData.abId)
                        .map { FeaturesEnabled(true, it.any { it.isSelected() })
                    }
                    emitAll(features)
                } else {
                    emitAll(flowOf(FeaturesEnabled(false, false)))
                }
            }
    }

    /**
     * Every event is logged and tracked before dispatch. Branches that only set mutableState
     * re-emit state through the combine in createState. The other branches perform their action
     * and then dismiss.
     */
    fun onEvent(event: ExportAction) {
        AppLogger.log("event: $event")
        analytics.track(event)
        when (event) {
            ExportAllAction -> {
                uiNavigation.bulkExport(initData.abId)
                navigateBack()
            }

            is CancelAction -> {
                when (event) {
                    ConfirmCancelAction -> {
                        // Confirming on the ConfirmMarkAllAsNew screen calls markAsPlayed for this
                        // audiobook and closes the dialog.
                        bookmarksManager.markAsPlayed(initData.abId)
                        navigateBack()
                    }

                    CancelPickerAction -> {
                        mutableState.value = DialogState.MainOptions
                    }

                    RequestCancelAction -> {
                        mutableState.value = DialogState.ConfirmMarkAllAsNew
                    }
                }
            }

            is PickerAction -> {
                when (event) {
                    PickerBack -> {
                        mutableState.value = DialogState.MainOptions
                    }

                    PickerConfirm -> {
                        // Confirming on the ConfirmDeleteWithNoStar screen clears this audiobook's
                        // bookmarks and closes the dialog.
                        bookmarksManager.clearBookmarks(initData.abId)
                        navigateBack()
                    }

                    PickerRequest -> {
                        mutableState.value = DialogState.ConfirmDeleteWithNoStar
                    }
                }
            }

            is ProgressAction -> {
                when (event) {
                    ProgressBackAction -> {
                        mutableState.value = DialogState.MainOptions
                    }

                    is ProgressConfirmAction -> {
                        // Cancelling first means an earlier launch that has not yet finished
                        // fetching never enqueues. Only the latest confirm reaches enqueueItems.
                        extractJob?.cancel()
                        extractJob = viewModelScope.launch {
                            val bookmarks = bookmarksManager.fetchBookmarks(initData.abId)
                                .filter { it.isSelected() }
                            bulkAudioExtractor.enqueueItems(bookmarks)
                        }
                        // The state is set at once, before the coroutine runs. What the extraction
                        // screen shows then comes from the export job's observed state.
                        mutableState.value = DialogState.ExtractingAllIntervals
                    }

                    ProgressRequestAction -> {
                        mutableState.value = DialogState.ConfirmExtractAllIntervals
                    }
                    CancelProgressAction -> {
                        // This cancels only the coroutine held here, then returns to the
                        // extraction confirmation screen.
                        extractJob?.cancel()
                        mutableState.value = DialogState.ConfirmExtractAllIntervals
                    }

                    CloseOnSuccessAction -> {
                        navigateBack()
                    }
                }
            }

            is ConfirmAction -> {
                when (event) {
                    BackOnConfirmationAction -> {
                        // Going back from the confirmation returns to the category chooser and
                        // drops the picked category.
                        mutableState.value = DialogState.ChooseCategory
                    }

                    BackOnPickerAction -> {
                        mutableState.value = DialogState.MainOptions
                    }

                    is ConfirmWithCategoryAction -> {
                        // The category comes from the event itself, not from the
                        // ConfirmDeleteByCategory state.
                        bookmarksManager.setRating(initData.abId, event.category)
                        navigateBack()
                    }

                    is CategoryPickedAction -> {
                        // The picked category is carried in the state so the confirmation screen
                        // can show it.
                        mutableState.value = DialogState.ConfirmDeleteByCategory(event.category)
                    }

                    RequestConfirmAction -> {
                        mutableState.value = DialogState.ChooseCategory
                    }
                }
            }
        }
    }

    /**
     * combine emits only after all three sources have emitted at least once, and then on each
     * emission of any of them. Until then, InitAction is the current value.
     */
    private fun createState(): StateFlow<ExportDialogAction> {
        return combine(
            mutableState,
            observeFeatures(),
            bulkAudioExtractor.observeState()
        ) { state, features, exportState ->
            when (state) {
                DialogState.ChooseCategory -> {
                    ExportDialogAction.ChooseCategory
                }

                is DialogState.ConfirmDeleteByCategory -> {
                    ExportDialogAction.ConfirmDeleteByCategory(state.category)
                }
                DialogState.ConfirmDeleteWithNoStar -> {
                    ExportDialogAction.ConfirmDeleteWithNoStar
                }
                DialogState.ConfirmExtractAllIntervals -> {
                    ExportDialogAction.ConfirmExtractAllIntervals
                }
                DialogState.ConfirmMarkAllAsNew -> {
                    ExportDialogAction.ConfirmMarkAllAsNew
                }
                // Worked case: with features (true, true) and an ExportInProgress whose abId
                // differs from initData.abId, the result is ExtractingAllIntervals with its first
                // flag true. Without the extract feature, the result falls back to MainOptions
                // with extraction switched off.
                DialogState.ExtractingAllIntervals -> {
                    if (features.isExtractAllIntervalsEnabled) {
                        when (exportState) {
                            // ExportReady and every other non-progress state send the user back to
                            // the extraction confirmation screen.
                            ExportState.ExportReady -> ExportDialogAction.ConfirmExtractAllIntervals
                            // The first flag tells whether the running export belongs to another audiobook
                            is ExportState.ExportInProgress -> ExportDialogAction.ExtractingAllIntervals(
                                exportState.abId != initData.abId,
                                exportState.progress,
                                exportState.extractedCount,
                                exportState.totalCount
                            )
                            else -> ExportDialogAction.ConfirmExtractAllIntervals
                        }
                    } else {
                        // The extract option is forced to false here even though the dialog state
                        // still says extracting.
                        ExportDialogAction.MainOptions(features.isBulkExportEnabled, false)
                    }
                }
                DialogState.MainOptions -> {
                    ExportDialogAction.MainOptions(
                        features.isBulkExportEnabled,
                        features.isExtractAllIntervalsEnabled
                    )
                }
            }
        }.onEach {
            // Logs each mapped action before it reaches subscribers.
            AppLogger.log(it.toString())
        }
            .flowOn(AppDispatchers.instance.ioDispatcher)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                ExportDialogAction.InitAction
            )
    }
}
