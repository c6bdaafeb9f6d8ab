/*
 * Drives an export screen. Toggle events update the option state, and preference events persist
 * the chosen option and path. An export request logs analytics and then runs the use case on the
 * IO dispatcher. The public state combines three sources: the current options, the export
 * progress, and the stored destination turned into a DocumentFile. While idle the state is Ready
 * or Blocked; during an export it carries the remaining bookmark count, and afterwards it is
 * ShareTextEvent, while the finished result and closing are pushed as one-off items through
 * addItem.
 */
package pellebex.ui

import pellebex.ui.ShareBmEvent.Configuring.Blocked
import pellebex.ui.ShareBmEvent.Configuring.Ready
import pellebex.ui.ShareBmEvent.NeedPermission
import pellebex.ui.ShareBmEvent.ShareAudioEvent
import pellebex.ui.ShareBmEvent.ShareFileEvent
import pellebex.ui.ShareBmEvent.ShareTextEvent
import analytics.ExportAnalytics
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.coroutine.AppDispatchers
import androidx.documentfile.provider.DocumentFile
import itemlist.ItemListViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import prefs.ExportPrefs
import usecase.AbExportUseCase

class PelleBexViewModel(
    private val appContext: Context,
    private val pelleBexUseCase: AbExportUseCase,
    private val pref: ExportPrefs,
    private val analytics: ExportAnalytics,
    private val initData: InitData,
) : ItemListViewModel<Any>() {

    /**
     * Handle of the most recent export coroutine, kept so CancelExport can stop it; each export
     * request overwrites it.
     */
    private var exportJob: Job? = null

    /**
     * Current export choices; the toggle branches of onEvent replace it with a modified copy, and
     * its isReady flag helps decide between Ready and Blocked.
     */
    private val options = MutableStateFlow(
        ShareFileEvent()
    )
    /**
     * Starts Idle so the combined state can offer Ready or Blocked before any export; the export
     * callbacks update it and CancelExport resets it.
     */
    private val exportState = MutableStateFlow<ExportProgress>(ExportProgress.Idle)

    /**
     * Built on first access; until the combine below has a value from all three sources,
     * subscribers see NeedPermission.
     */
    val flow: StateFlow<ShareBmEvent> by lazy { createFlow() }

    fun onEvent(event: LibraryState) = when (event) {
        is LibraryState.BookmarksToggled -> options.update { it.copy(withBookmarks = event.value) }
        is LibraryState.NotesToggled -> options.update { it.copy(withNotes = event.value) }
        is LibraryState.MediaToggled -> options.update { it.copy(withMedia = event.value) }
        is LibraryState.ExportOptionChanged -> pref.saveOption(event.value)
        is LibraryState.ExportPathChanged -> pref.savePath(event.value.toString())
        is LibraryState.ExportRequested -> {
            val abId = initData.abId
            // The analytics flag records whether the destination was unresolved at request time;
            // the export still runs in that case, with a null destination.
            analytics.logExportStarted(
                abId = abId,
                withBookmarks = event.options.withBookmarks,
                withNotes = event.options.withNotes,
                withMedia = event.options.withMedia,
                destinationUnresolved =
                    event.destination is ShareBmEvent.ResolvedDestination.Unresolved,
            )
            val destination = when (val d = event.destination) {
                is ShareBmEvent.ResolvedDestination.Resolved -> d.file
                ShareBmEvent.ResolvedDestination.Unresolved -> null
            }
            startExport(
                abId = abId,
                withBookmarks = event.options.withBookmarks,
                withNotes = event.options.withNotes,
                withMedia = event.options.withMedia,
                destination = destination,
            )
        }

        LibraryState.CancelExport -> {
            exportJob?.cancel()
            // Resetting to Idle makes the state fall back to Ready or Blocked at once, without
            // waiting for the cancelled job to finish.
            exportState.value = ExportProgress.Idle
        }

        LibraryState.Close -> addItem(ExportEffect.CancelClick)
    }

    private fun createFlow() = combine(
        exportState,
        options,
        pref.observeDestination().mapLatest { uriOrNull ->
            // Null when no path is stored or the stored path can't be opened.
            when {
                // Unresolved is a real value, not null, so only the else branch can produce the
                // null that the combine step checks for.
                uriOrNull.isUnset -> ShareBmEvent.ResolvedDestination.Unresolved
                else -> uriOrNull.path?.let(Uri::parse)?.let { uri ->
                    DocumentFile.fromTreeUri(appContext, uri)?.let {
                        ShareBmEvent.ResolvedDestination.Resolved(it)
                    }
                }
            }
        },
    ) { progress, fileNameTemplate, destination ->
        when (progress) {
            ExportProgress.Idle ->
                if (destination != null && fileNameTemplate.isReady) {
                    Ready(fileNameTemplate, destination)
                } else {
                    Blocked(fileNameTemplate, destination)
                }
            is ExportProgress.InProgress -> ShareAudioEvent(progress.nBookmarksLeft)
            ExportProgress.Done -> ShareTextEvent
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, NeedPermission)


    private fun startExport(
        abId: String,
        withBookmarks: Boolean,
        withNotes: Boolean,
        withMedia: Boolean,
        destination: DocumentFile?
    ) {
        // Runs on the IO dispatcher; the callbacks passed below write exportState from that
        // coroutine.
        exportJob = viewModelScope.launch(AppDispatchers.instance.ioDispatcher) {
            pelleBexUseCase.export(
                abId = abId,
                withBookmarks = withBookmarks,
                withNotes = withNotes,
                withMedia = withMedia,
                destination = destination,
                onProgress = ::updateProgress,
                onSuccess = ::onExportFinished
            )
        }
    }

    private fun updateProgress(
        nBookmarksLeft: Int?,
    ) {
        // A null count is passed through unchanged into ShareAudioEvent.
        exportState.value = ExportProgress.InProgress(nBookmarksLeft)
    }

    private fun onExportFinished(
        file: File?
    ) {
        // Done is set before the item is added, so the state shows ShareTextEvent whether or not a
        // file came back; a null file yields NeutralClick instead of TypeSelected.
        exportState.value = ExportProgress.Done
        if (file != null) {
            addItem(ExportEffect.TypeSelected(file))
        } else {
            addItem(ExportEffect.NeutralClick)
        }
    }


    /**
     * Private export progress, mapped one-to-one onto the public event in createFlow.
     */
    private sealed interface ExportProgress {
        data class InProgress(
            val nBookmarksLeft: Int?
        ) : ExportProgress

        data object Done : ExportProgress
        data object Idle : ExportProgress
    }

    /**
     * Supplies the id used for both the analytics call and the export call.
     */
    data class InitData(
        val abId: String,
    )
}
