package app.share

import app.mediamode.MediaModeSource
import app.shareanalytics.ShareAnalyticsTracker
import app.bundle.formatDuration
import app.coroutine.AppDispatchers
import app.export.ExportController
import app.prefs5.CopyrightPrefs
import app.share2.ShareBookmarkData
import androidx.lifecycle.viewModelScope
import itemlist.ItemListViewModel
import app.logging.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.analytics.ShareAnalytics
import java.io.File

class ShareBmViewModel(
    private val mediaIntervalExtractor: ExportController,
    private val pref: MediaModeSource,
    private val assertionPref: CopyrightPrefs,
    analytics: ShareAnalytics,
    private val initData: InitData,
) : ItemListViewModel<ShareBmEvent>() {

    data class InitData(val shareBookmark: ShareBookmarkData)

    companion object {
        /** The fragment's name for the init data. */
        fun Args(shareBookmark: ShareBookmarkData) = InitData(shareBookmark)
    }

    /**
     * Built once from the bookmark's ids; onEvent passes every action through it before handling,
     * including actions that change no state.
     */
    private val analyticsTracker = ShareAnalyticsTracker(
        analytics, initData.shareBookmark.abId, initData.shareBookmark.bmId,
    )

    private enum class ShareScreenState {
        SELECT_TYPE, SHARE_TEXT, SHARE_VOICE_MEMO, EXPORTING_INTERVAL, SHARE_EXPORTED_INTERVAL
    }

    private val screenState = MutableStateFlow<ShareBmState.ExportState>(ShareBmState.ExportState.Idle)
    /**
     * Starts as the file carried in the bookmark data, so an interval that was already exported is
     * reused without a new export; setExportedFile replaces it after an export.
     */
    private var exportedIntervalFile: File? = initData.shareBookmark.intervalExportFile
    private val bookmarkFile: File? = initData.shareBookmark.garviBexFile

    /**
     * TEXT is always offered, AUDIO_INTERVAL only with a duration and VOICE_MEMO only with a
     * bookmark file; for example a null duration plus a file gives {TEXT, VOICE_MEMO}.
     */
    private val availableTypes = listOfNotNull(
        ShareType.TEXT.takeIf { true },
        ShareType.AUDIO_INTERVAL.takeIf { initData.shareBookmark.duration != null },
        ShareType.VOICE_MEMO.takeIf { bookmarkFile != null }
    ).toSet()

    /**
     * A size of 1 can only mean TEXT alone, so the sheet skips the selection screen and opens on
     * the text screen.
     */
    private val stateHolder by lazy {
        MutableStateFlow(
            if (availableTypes.size == 1) ShareScreenState.SHARE_TEXT else ShareScreenState.SELECT_TYPE
        )
    }

    private var exportJob: Job? = null

    /**
     * Re-runs whenever any of the three sources emits, and reads exportedIntervalFile and
     * bookmarkFile at that moment. stateIn yields Loading until the first combined value and keeps
     * the upstream alive for 5 seconds after the last collector leaves.
     */
    private fun createUiStateFlow(): StateFlow<ShareBmState> = combine(
        stateHolder,
        screenState,
        pref.contentStatus
    ) { state, screenState, setting ->
        when (state) {
            ShareScreenState.SELECT_TYPE -> ShareBmState.SelectType(availableTypes, setting.mode.mapShareType())
            ShareScreenState.SHARE_TEXT -> buildShareText(availableTypes.size > 1, setting.enabled)
            ShareScreenState.SHARE_VOICE_MEMO -> ShareBmState.GarviBex(bookmarkFile!!)
            ShareScreenState.EXPORTING_INTERVAL -> ShareBmState.Exporting(screenState)
            ShareScreenState.SHARE_EXPORTED_INTERVAL -> ShareBmState.ExportedInterval(exportedIntervalFile!!)
        }
    }
        .onEach { AppLogger.debug(it.toString()) }
        .flowOn(AppDispatchers.ioDispatcher)
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ShareBmState.Loading
        )

    /**
     * The combined flow is created only on the first read of uiState.
     */
    val uiState: Flow<ShareBmState> by lazy { createUiStateFlow() }

    init {
        analytics.setIds(initData.shareBookmark.abId, initData.shareBookmark.bmId)
    }

    // Falls back to the other media type if the preferred one is unavailable, then to text.
    private fun MediaModeSource.ModeType.mapShareType() = when (this) {
        // TEXT is always in availableTypes, so this preference needs no fallback.
        MediaModeSource.ModeType.TEXT -> ShareType.TEXT
        // Example: a stored AUDIO_INTERVAL preference on a bookmark without duration but with a
        // voice memo file preselects VOICE_MEMO.
        MediaModeSource.ModeType.AUDIO_INTERVAL -> when {
            ShareType.AUDIO_INTERVAL in availableTypes -> ShareType.AUDIO_INTERVAL
            ShareType.VOICE_MEMO in availableTypes -> ShareType.VOICE_MEMO
            else -> ShareType.TEXT
        }

        MediaModeSource.ModeType.VOICE_MEMO -> when {
            ShareType.VOICE_MEMO in availableTypes -> ShareType.VOICE_MEMO
            ShareType.AUDIO_INTERVAL in availableTypes -> ShareType.AUDIO_INTERVAL
            else -> ShareType.TEXT
        }
    }

    /**
     * The file is stored before the screen changes, so the combine branch for the exported screen
     * reads the new file; progress is then reset to Idle.
     */
    private fun setExportedFile(file: File) {
        exportedIntervalFile = file
        stateHolder.value = ShareScreenState.SHARE_EXPORTED_INTERVAL
        screenState.value = ShareBmState.ExportState.Idle
    }

    /**
     * Reads the acknowledgement once with first(). When it is missing, only NeedPermission is
     * emitted and the screen stays put; the export starts later from ReturnClick.
     */
    private suspend fun checkAndShare() {
        val saved = assertionPref.prefsFlow.first()
        when {
            !saved.isAcknowledged -> addItem(ShareBmEvent.NeedPermission)
            exportedIntervalFile == null -> exportInterval()
            else -> stateHolder.value = ShareScreenState.SHARE_EXPORTED_INTERVAL
        }
    }

    /**
     * Any status other than preparing or exporting is shown as Done.
     */
    private fun ExportController.ExportStatus.map() = when (this) {
        is ExportController.ExportStatus.ExportPreparing -> ShareBmState.ExportState.Preparing
        is ExportController.ExportStatus.ExportExporting -> ShareBmState.ExportState.Exporting(
            this.percent
        )

        else -> ShareBmState.ExportState.Done
    }

    /**
     * The end time is position plus duration, and without a duration only the start time is shown;
     * blank titles and notes add no line. multipleTypes and enabled are passed through unchanged
     * to the Text state.
     */
    private fun buildShareText(multipleTypes: Boolean, enabled: Boolean) = with(initData.shareBookmark) {
        val time = formatDuration(position)
        val duration = duration?.let { dur -> " - ${formatDuration(position + dur)}\n" } ?: "\n"
        val titleString = title?.takeIf { it.isNotBlank() }?.let { "$title\n" } ?: ""
        val noteString = note?.takeIf { it.isNotBlank() }?.let { "$note\n" } ?: ""
        ShareBmState.Text(
            "$abAuthor - $abTitle \n@ $time$duration$titleString$noteString\n",
            enabled, multipleTypes
        )
    }

    fun onEvent(event: ShareBmAction) {
        AppLogger.debug("event: $event")
        analyticsTracker.trackEvent(event)
        when (event) {
            is ShareBmAction.TypeSelected -> event.type.apply {
                when (this) {
                    ShareType.TEXT -> stateHolder.value = ShareScreenState.SHARE_TEXT
                    // Launched in a coroutine because checkAndShare suspends while reading the
                    // preference.
                    ShareType.AUDIO_INTERVAL -> viewModelScope.launch { checkAndShare() }
                    ShareType.VOICE_MEMO -> stateHolder.value = ShareScreenState.SHARE_VOICE_MEMO
                }
            }
            is ShareBmAction.TypeChecked -> pref.setMediaMode(
                when (event.type) {
                    ShareType.TEXT -> MediaModeSource.ModeType.TEXT
                    ShareType.AUDIO_INTERVAL -> MediaModeSource.ModeType.AUDIO_INTERVAL
                    ShareType.VOICE_MEMO -> MediaModeSource.ModeType.VOICE_MEMO
                }
            )
            is ShareBmAction.CheckChanged -> pref.setChecked(event.checked)
            is ShareBmAction.ShareTextClick -> {
                // When dismiss is set, Dismissed is queued after the share event, so the share
                // request is handled first.
                addItem(ShareBmEvent.ShareTextEvent(event.text))
                if (event.dismiss) addItem(ShareBmEvent.Dismissed)
            }
            // Back from the text screen returns to selection only when a selection screen exists;
            // with a single type it dismisses the sheet. Every other screen returns to selection.
            ShareBmAction.CancelClick -> when (stateHolder.value) {
                ShareScreenState.SELECT_TYPE -> {
                    AppLogger.warn("Back button is not expected in SELECT_TYPE")
                    addItem(ShareBmEvent.Dismissed)
                }

                ShareScreenState.SHARE_TEXT -> {
                    when {
                        availableTypes.size > 1 -> stateHolder.value = ShareScreenState.SELECT_TYPE
                        else -> {
                            AppLogger.warn("Back button is not expected in SHARE_TEXT")
                            addItem(ShareBmEvent.Dismissed)
                        }
                    }
                }

                else -> stateHolder.value = ShareScreenState.SELECT_TYPE
            }
            ShareBmAction.NeutralClick -> addItem(ShareBmEvent.Dismissed)
            ShareBmAction.ReturnClick -> {
                // The acknowledgement is written before exporting, because exportInterval itself
                // does not check it.
                assertionPref.setCopyrightAcknowledged(true)
                exportInterval()
            }
            ShareBmAction.AudioClick -> addItem(ShareBmEvent.ShareFileEvent(exportedIntervalFile!!))
            ShareBmAction.VoiceClick -> addItem(ShareBmEvent.ShareAudioEvent(bookmarkFile!!))
        }

    }

    /**
     * The screen switches to exporting at once. A new job starts only when no job exists or the
     * previous one has finished, so repeated taps during an export do not start a second
     * extraction.
     */
    private fun exportInterval() {
        stateHolder.value = ShareScreenState.EXPORTING_INTERVAL
        if (exportJob == null || exportJob?.isActive == false) exportJob = viewModelScope.launch {
            mediaIntervalExtractor.extractInterval(
                id = initData.shareBookmark.bmId,
                onStatus = { screenState.value = it.map() },
                onFileReady = { setExportedFile(it) })
        }
    }
}
