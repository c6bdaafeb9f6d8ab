package app.dralerix

import app.export.ExportJob

/*
 * The bulk commands dialog and its view model name the models otherwise (names.md: the dialog's
 * BulkCommands* are ExportAction, ExportDialogAction, DismissAction and DraleRixViewModel).
 */

typealias BulkCommandsViewModel = DraleRixViewModel

/** The dialog's states. */
typealias BulkCommandsState = ExportDialogAction

/** The dialog's one-off requests. */
object BulkCommandsEvent {
    val DismissAction: app.dralerix.DismissAction = app.dralerix.DismissAction.DismissActionImpl.INSTANCE
}

/** The view model's name for the same requests. */
object DraleRixEffect {
    val DismissAction: app.dralerix.DismissAction = BulkCommandsEvent.DismissAction
}

/* The interval extractor's progress under the view model's names. */
internal val ExportJob.ExportState.ExportInProgress.abId: String get() = activeAb
internal val ExportJob.ExportState.ExportInProgress.progress: Int get() = bmProgressPercentage
internal val ExportJob.ExportState.ExportInProgress.extractedCount: Int get() = bmCurrent
internal val ExportJob.ExportState.ExportInProgress.totalCount: Int get() = bmTotal

/* The dialog body's views under the names the dialog uses. */
internal val app.bindings.player.PlayerControlsBinding.bulkCommandBox: android.view.View get() = topBar
internal val app.bindings.player.PlayerControlsBinding.chooseCategoryBox: android.view.View get() = controlsRow
internal val app.bindings.player.PlayerControlsBinding.confirmDeleteByCategoryBox: android.view.View get() = bottomBar
internal val app.bindings.player.PlayerControlsBinding.confirmOtherBox: android.view.View get() = progressRow
internal val app.bindings.player.PlayerControlsBinding.exportAllBookmarks: android.view.View get() = closeButton
internal val app.bindings.player.PlayerControlsBinding.extractAllIntervals: android.view.View get() = saveButton
