/*
 * Drives a bookmark list screen that can play bookmarks through two players, an ab player and a
 * file player, and merges their states with the observed bookmark list into one list state. UI
 * events enter through onEvent, which writes preferences, emits one-shot effects, calls navigation
 * or pushes load requests into two shared flows. Each shared flow feeds a player state flow that
 * is collected eagerly, and starting either player first stops the other. createBookmarkState
 * combines the list with both player states and stops a player whose bookmark no longer fits
 * before mapping every bookmark with both states.
 */
package app.bookmarks.action

import app.analytics5.AnalyticsEventDispatcher
import app.audiobook2.AudiobookActions
import app.audiobook2.AudiobookActions.NavAction
import app.bookmark.model.ChangeReason
import app.bookmark.model.PlayableData
import app.bookmark.model.UiBookmark
import app.bookmark.model.UiBookmarkList
import app.bookmarks.action.BookmarkListAction.*
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.*
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.*
import app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.*
import app.bookmarks.ui.AbBookmarkListProvider
import app.bookmarks.ui.UiBookmarkCheckedManager
import app.coroutine.AppDispatchers
import app.preferences.BookmarkPreferences
import app.settings3.GarviBexRepository
import audio.playback.BookmarkPlaybackController
import audio.playback.PlaybackPresenter
import connector.MediaServiceConnector
import audio.playback.startPlayback
import itemlist.ItemListViewModel
import app.logging.AppLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope

/**
 * One-shot screen effects such as OpenBulkOperations go out through addItem of the
 * ItemListViewModel base, while list data is exposed only through state.
 */
class BookmarkPlayerViewModel(
    private val uiNavigation: AudiobookActions,
    private val bookmark: GarviBexRepository,
    private val mediaServiceConnector: MediaServiceConnector,
    private val uiBookmarkListManager: AbBookmarkListProvider,
    private val uiBookmarkCheckedManager: UiBookmarkCheckedManager,
    private val abPlayer: BookmarkPlaybackController,
    private val filePlayer: PlaybackPresenter,
    private val uiPlayableBmMapper: mapping.StateMapper,
    private val analytics: AnalyticsEventDispatcher,
    private val pref: BookmarkPreferences,
) : ItemListViewModel<BookmarkEffect>() {

    /**
     * Load requests for the ab player. There is no replay, so a value only reaches the player if
     * abPlayerStateFlow is already collecting, and that starts when state is first read.
     */
    private val bookmarkEvents =
        MutableSharedFlow<PlayableData.PlayableAbBmData>(extraBufferCapacity = 1)

    /**
     * Load requests for the file player, fed by both the audio file and interval load actions,
     * with the same one-slot buffer and no replay.
     */
    private val fileEvents =
        MutableSharedFlow<PlayableData.PlayingSource>(extraBufferCapacity = 1)

    /**
     * Built lazily, so the player flows and the combined state are created on the first read of
     * state rather than at construction.
     */
    private val stateFlow: StateFlow<ListState> by lazy {
        createBookmarkState()
    }

    /**
     * flatMapLatest cancels the previous bookmark's flow when a new request arrives, so only the
     * latest one is reported. Eagerly keeps it collecting for the life of viewModelScope, even
     * when the list state has no subscribers. Null means nothing has been loaded yet.
     */
    private val abPlayerStateFlow: StateFlow<BookmarkPlaybackController.PlaybackState?> by lazy {
        bookmarkEvents.flatMapLatest { action ->
            // cancel the file player before starting the new ab player flow
            flow {
                filePlayer.cancelPlayback()
                emitAll(abPlayer.bookmarkFlow(action))
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            initialValue = null
        )
    }

    /**
     * Mirrors abPlayerStateFlow for the file player. A new request cancels the previous
     * playBookmark flow and starts with the ab player stopped.
     */
    private val filePlayerStateFlow: StateFlow<PlaybackPresenter.PlaybackState?> by lazy {
        fileEvents.flatMapLatest { action ->
            // stop the ab player before starting the new file player flow
            flow {
                abPlayer.stop()
                emitAll(
                    filePlayer.playBookmark(action)
                )
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            initialValue = null
        )
    }

    val state: StateFlow<ListState> get() = stateFlow

    /**
     * Each source writes changeReason in onEach before its value reaches combine, so the state
     * carries the reason of whichever source emitted last. For example, a list update with reason
     * X followed by an ab player change yields BM_AB_PLAYER_STATE_CHANGED. combine waits for a
     * value from all three sources, so the lateinit variable is set before it is read.
     */
    private fun createBookmarkState(): StateFlow<ListState> {
        // Holds the change reason. Is updated by [abPlayerStateFlow] and [filePlayerStateFlow],
        // or by the upstream [uiBookmarkListManager].
        lateinit var changeReason: ChangeReason

        // Only ShowBookmarks navigation actions select which ab's bookmarks are observed.
        val showBookmarkAbIds = uiNavigation.navFlow.filter { it is NavAction.ShowBookmarks }
            .map { (it as NavAction.ShowBookmarks).abId }

        // distinctUntilChanged keeps a repeated ShowBookmarks for the same abId from restarting
        // the observation, and filterNotNull drops actions without an abId. A null list or a null
        // reason is recorded as UNKNOWN.
        val bookmarkList = uiBookmarkListManager.observeAbInfo(
            showBookmarkAbIds.distinctUntilChanged().filterNotNull()
        ).onEach { changeReason = it?.changeReason ?: ChangeReason.UNKNOWN }
        val abState = abPlayerStateFlow.onEach {
            changeReason = ChangeReason.BM_AB_PLAYER_STATE_CHANGED
        }
        val fileState = filePlayerStateFlow.onEach {
            changeReason = ChangeReason.BM_FILE_PLAYER_STATE_CHANGED
        }

        // The player checks run on every combined emission before mapping, so a player is stopped
        // as soon as the list shows its bookmark changed or gone.
        return combine(bookmarkList, abState, fileState) { list, ab, file ->
            handleAbPlayerState(list, ab)
            handleFilePlayerState(list, file)

            // A null list gives NoList, and the handlers above have already stopped any player
            // that had a state.
            if (list == null) {
                ListState.NoList
            } else {
                ListState.LoadedState(
                    list.bookmarks.map { uiPlayableBmMapper.map(it, ab, file) },
                    changeReason,
                    list.bmSort,
                    list.bmShowCategory,
                    list.expandAllNotes
                )
            }
        }.onEach {
            // flowOn moves combine, the mapping and this logging to the default dispatcher.
            // WhileSubscribed(5000) keeps the upstream running five seconds after the last
            // subscriber leaves, so a resubscription within that time reuses it. InitialState is
            // exposed until the first combined value.
            AppLogger.debug(it.toString())
        }.flowOn(AppDispatchers.instance.defaultDispatcher).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            initialValue = ListState.InitialState
        )
    }


    /**
     * Stops the ab player when its bookmark is no longer in the list or no longer has an ab source.
     */
    private fun handleAbPlayerState(
        list: UiBookmarkList?,
        state: BookmarkPlaybackController.PlaybackState?
    ) {
        if (list == null) {
            // when there is no longer a bookmark list, clear the player
            if (state != null) {
                abPlayer.stop()
            }
        } else {
            // keep playing only if the bookmark is present in the list _and_ if the source is still an ab source,
            // otherwise stop the player
            if (state != null) {
                // A state without a bookmarkId is left playing.
                val bmId = state.bookmarkId ?: return
                val bm = list.bookmarks.firstOrNull { it.bmId == bmId }
                // A bookmark missing from the list gives null, and null is not an AbSource, so
                // both removal and a changed source stop the player. For example, if bookmark 7 is
                // deleted while playing, firstOrNull returns null and stop is called.
                if (bm?.interval !is UiBookmark.IntervalSource.AbSource) {
                    abPlayer.stop()
                }
            }
        }
    }

    /**
     * Cancels the file player when its bookmark leaves the list or no longer has the source that
     * matches the audio type being played. A null list cancels whenever there is any state.
     */
    private fun handleFilePlayerState(
        list: UiBookmarkList?,
        state: PlaybackPresenter.PlaybackState?
    ) {
        if (list == null) {
            // no bookmark list, cancel the file player
            if (state != null) {
                filePlayer.cancelPlayback()
            }
        } else {
            // Ready and null carry no bookmark, so nothing is checked. InProgress and Ended both
            // yield the id and audio type, so even a finished playback is cancelled if its source
            // vanished.
            val (bmId, audioType) = when (state) {
                null, PlaybackPresenter.PlaybackState.Ready -> {
                    return
                }

                is PlaybackPresenter.PlaybackState.InProgress -> {
                    state.bmId to state.audioType
                }

                is PlaybackPresenter.PlaybackState.Ended -> {
                    state.bmId to state.audioType
                }
            }
            val bm = list.bookmarks.firstOrNull { it.bmId == bmId }
            // VOICE_RECORDING requires the garviBex field to be a RecordedFile, and
            // EXTRACTED_INTERVAL requires the interval field to be an ExportedFile. As with the ab
            // player, a missing bookmark fails the type check and cancels.
            when (audioType) {
                PlaybackPresenter.AudioType.VOICE_RECORDING -> {
                    if (bm?.garviBex !is UiBookmark.RecordingSource.RecordedFile) {
                        filePlayer.cancelPlayback()
                    }
                }

                PlaybackPresenter.AudioType.EXTRACTED_INTERVAL -> {
                    if (bm?.interval !is UiBookmark.IntervalSource.ExportedFile) {
                        filePlayer.cancelPlayback()
                    }
                }
            }
        }
    }

    /**
     * Load requests go through bookmarkEvents so abPlayerStateFlow can cancel the file player and
     * follow the new bookmark. All other actions are forwarded straight to the controller.
     */
    private fun handleAbPlayerEvent(event: GarviBexPlayerAction) {
        when (event) {
            is GarviBexLoadAndPlay -> {
                // tryEmit never suspends, and a request that finds the one-slot buffer still full
                // is dropped.
                bookmarkEvents.tryEmit(
                    PlayableData.PlayableAbBmData(
                        event.bmId,
                        event.durationMs,
                        event.processed,
                        event.abId,
                        event.positionMs,
                        event.hasGarviBex
                    )
                )
            }

            GarviBexPause -> {
                abPlayer.pauseService()
            }

            GarviBexPlay -> {
                abPlayer.resumeService()
            }

            GarviBexReplay -> {
                abPlayer.stopAndReset()
            }

            is GarviBexSeekTo -> {
                abPlayer.seekBy(event.positionMs)
            }

            is GarviBexSetRepeat -> {
                abPlayer.setActive(event.repeatEnabled)
            }
        }
    }

    /**
     * Load requests stop the ab player right away, then go through fileEvents, whose flow stops it
     * again before playBookmark. Other actions go straight to the file player.
     * AudioFileLoadAndPlay sends an ExtractedInterval source.
     */
    private fun handleFilePlayerEvent(event: AudioFilePlayerAction) {
        when (event) {
            is AudioFileLoadAndPlay -> {
                // stop player service when other player is started
                abPlayer.stop()
                fileEvents.tryEmit(
                    PlayableData.PlayingSource.ExtractedInterval(
                        event.bmId,
                        event.file,
                        event.durationMs,
                        event.processed,
                        event.hasGarviBex
                    )
                )
            }

            is AudioFileOnMissingFile -> {
                // Missing files are reported to navigation with the bookmark, ab and filename, and
                // neither player is touched.
                uiNavigation.reportMissingBmFile(
                    event.bmId,
                    event.abId,
                    event.filename
                )
            }

            AudioFilePause -> {
                filePlayer.pausePlayback()
            }

            AudioFilePlay -> {
                filePlayer.resumePlayback()
            }

            AudioFileReplay -> {
                filePlayer.resumePlayback()
            }

            is AudioFileSeekTo -> {
                filePlayer.seekTo(event.positionMs)
            }

            is AudioFileSetRepeat -> {
                filePlayer.setLooping(event.repeatEnabled)
            }
        }
    }

    /**
     * Every event, player controls included, is logged and passed to analytics before it is
     * handled. Preference events only write to pref here, and the bulk operation and category
     * picker effects are emitted through addItem rather than through state.
     */
    fun onEvent(event: OnEvent) {
        AppLogger.debug("event: $event")
        analytics.dispatch(event)
        when (event) {
            OpenPreferences -> {
                uiNavigation.openPreferences()
            }

            is OnNewBmSortPicked -> {
                pref.setBmSort(event.bmSort)
            }

            is OnShowCategoryChanged -> {
                pref.setBmShowCategory(event.showCategory)
            }

            is OnExpandAllNotesChanged -> {
                pref.setExpandAllNotes(event.expandAllNotes)
            }

            is OnBulkOperationsClicked -> {
                // When abIdForShownNonEmptyBookmarkList is null, NoBulkOperations is emitted
                // instead.
                event.abIdForShownNonEmptyBookmarkList?.let {
                    addItem(BookmarkEffect.OpenBulkOperations(it))
                } ?: addItem(BookmarkEffect.NoBulkOperations)
            }

            is GarviBexPlayerAction -> {
                handleAbPlayerEvent(event)
            }

            is AudioFilePlayerAction -> {
                handleFilePlayerEvent(event)
            }

            is IntervalPlayerAction -> {
                handleIntervalEvent(event)
            }

            is EditBookmark -> {
                uiNavigation.editBookmark(event.bmId, event.abId, false)
            }

            is MarkBookmarkAsChecked -> {
                bookmark.setChecked(event.bmId, true)
            }

            is OpenCategoryPicker -> {
                addItem(BookmarkEffect.OpenCategoryPicker(event.bmId))
            }

            is OnNewCategoryPicked -> {
                bookmark.setCategory(event.bmId, event.category)
            }

            is PlayFromBmStartPosition -> {
                // Both in-list players are stopped before the media service connector starts
                // playback at the bookmark's position, so neither keeps playing alongside it.
                abPlayer.stop()
                filePlayer.cancelPlayback()
                mediaServiceConnector.startPlayback(
                    event.abId,
                    event.playbackPosition,
                    true
                )
            }
        }
    }

    /**
     * Mirrors handleFilePlayerEvent for interval actions, which share the file player and its
     * flow. IntervalLoadAndPlay sends a VoiceRecording source.
     */
    private fun handleIntervalEvent(event: IntervalPlayerAction) {
        when (event) {
            is IntervalLoadAndPlay -> {
                // stop player service when other player is started
                abPlayer.stop()
                fileEvents.tryEmit(
                    PlayableData.PlayingSource.VoiceRecording(
                        event.bmId,
                        event.file,
                        event.durationMs,
                        event.processed,
                        event.hasInterval
                    )
                )
            }

            is IntervalOnMissingFile -> {
                uiNavigation.reportMissingVoiceFile(
                    event.bmId,
                    event.abId,
                    event.filename
                )
            }

            is IntervalPause -> {
                filePlayer.pausePlayback()
            }

            is IntervalSeekTo -> {
                filePlayer.seekTo(event.positionMs)
            }

            is IntervalSetRepeat -> {
                filePlayer.setLooping(event.repeatEnabled)
            }

            is IntervalPlay -> {
                filePlayer.resumePlayback()
            }

            is IntervalReplay -> {
                filePlayer.resumePlayback()
            }
        }
    }

    /**
     * Clears the checked state and stops the ab player when the view model is cleared. The flow
     * collectors end with viewModelScope.
     */
    override fun onCleared() {
        uiBookmarkCheckedManager.clear()
        abPlayer.stop()
    }
}
