/*
 * Turns the media service connection, book repositories and player settings into two StateFlows
 * for the player screen, and turns user actions into player commands, navigation, setting changes
 * and dialog events. state switches on the playback status, and for a playing, paused or ended
 * book it combines book id and duration, then metadata, chapters, position, recording state, undo
 * history, played segments and the sleep timer into one PlayerState. Seek targets from SeekTo go
 * into eventChannel, which is merged with the player's position. Recording and tracking events
 * from the bookmark repository are collected for the view model's lifetime and shown as
 * notifications.
 */
package eu.eltator.audiobook.player.ui_main.ui.features.player

import app.player.analytics.PlayerEventHandler
import androidx.lifecycle.viewModelScope
import app.norsara.NorsaRa
import app.artwork.ArtworkSource
import app.audiobook4.AudioBookRepository
import app.coroutine.AppDispatchers
import app.settings3.GarviBexRepository as BookmarksManager
import itemlist.ItemListViewModel
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.AppLogger
import connector.MediaServiceConnector
import metadata.MetadataState
import app.audiobook2.AudiobookActions
import app.debounce.ChangeDebouncer
import playback.ChaptersHelper
import app.debounce.SeekToEndController
import app.session.RecordingSession
import app.ab.AbRepository
import app.settings2.PlayerSettings
import app.settings2.SeekStepSettings
import eu.eltator.ab.player.ui_element_playback_seekbar.PlayedSegment
import playback.model.AbPlayedSegment

/**
 * Dialog and player events are queued through addItem and addUniqueItem from ItemListViewModel,
 * and every flow here is collected in viewModelScope, so all of it is cancelled along with that
 * scope.
 */
class PlayerViewModel(
    private val uiNavigation: AudiobookActions,
    private val playlist: RecordingSession,
    private val bookmark: BookmarksManager,
    private val chaptersHelper: ChaptersHelper,
    private val chapterManager: AudioBookRepository,
    private val player: MediaServiceConnector,
    private val artworkManager: ArtworkSource,
    private val analytics: PlayerEventHandler,
    private val playedSegmentsProvider: AbRepository,
    private val playbackProgressManager: SeekToEndController,
    private val pref: PlayerSettings,
    private val playbackPref: SeekStepSettings,
) : ItemListViewModel<DialogEvent>() {

    /**
     * Holds positions recorded before seeks: onEvent feeds it through recordTimestamp, UndoAction
     * reads a position back through undoSeekPosition, and observeForAb supplies canUndoSeek to the
     * playback state.
     */
    private val progressTracker = ChangeDebouncer(viewModelScope)

    // Positions requested by SeekTo, merged into the player's position flow.
    private val eventChannel = MutableSharedFlow<Long>(replay = 0, extraBufferCapacity = 1)

    /**
     * Maps the stored rotation and chapter visibility one to one onto menu values; Loading is only
     * the initial value, and WhileSubscribed(5000) keeps the upstream running five seconds after
     * the last collector leaves, so a quick resubscribe does not restart it.
     */
    val menuState: StateFlow<PlayerMenuState> = pref.chaptersVisibilityFlow()
        .map { settings ->
            PlayerMenuState.Loaded(
                when (settings.rotationConfig) {
                    PlayerSettings.RotationConfig.FREE -> PlayerMenuState.OrientationLock.Unlocked
                    PlayerSettings.RotationConfig.PORTRAIT -> PlayerMenuState.OrientationLock.Locked.Portrait
                    PlayerSettings.RotationConfig.LANDSCAPE -> PlayerMenuState.OrientationLock.Locked.Landscape
                },
                when (settings.chaptersVisibility) {
                    PlayerSettings.ChaptersVisibility.HIDDEN -> PlayerMenuState.ChapterDisplayMode.HIDDEN
                    PlayerSettings.ChaptersVisibility.VISIBLE -> PlayerMenuState.ChapterDisplayMode.VISIBLE
                    PlayerSettings.ChaptersVisibility.ON_TIMELINE -> PlayerMenuState.ChapterDisplayMode.ON_TIMELINE
                },
            )
        }
        .onEach { toolbarState -> AppLogger.log("toolbarState: $toolbarState") }
        .flowOn(AppDispatchers.mainImmediateDispatcher)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            PlayerMenuState.Loading,
        )

    /**
     * flatMapLatest cancels the inner flow built for the previous status, so each status change
     * rebuilds the pipeline; PLAY and PAUSE differ only in isSeedingPlayer, and ENDED still builds
     * a full state but with isPlayerInDummyState set.
     */
    val state: StateFlow<PlayerState> = player.playbackFlow()
        .flatMapLatest { state ->
            when (state) {
                MediaServiceConnector.PlaybackStatus.UNCONNECTED -> flowOf(PlayerState.Loading)
                MediaServiceConnector.PlaybackStatus.IDLE -> flowOf(PlayerState.NoMedia)
                MediaServiceConnector.PlaybackStatus.PLAY -> buildPlaybackStateFlow(isSeedingPlayer = true)
                MediaServiceConnector.PlaybackStatus.PAUSE -> buildPlaybackStateFlow(isSeedingPlayer = false)
                MediaServiceConnector.PlaybackStatus.ENDED -> buildPlaybackStateFlow(isPlayerInDummyState = true)
            }
        }
        .onEach { uiState -> AppLogger.log(uiState.toString()) }
        .flowOn(AppDispatchers.mainImmediateDispatcher)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            PlayerState.Loading,
        )

    init {
        viewModelScope.launch {
            // Actions are handled one at a time, so a slow bookmark load in the handler delays the
            // notifications that follow it.
            bookmark.playbackState.collect(::sendBookmarkEventToUiIfNeeded)
        }
    }

    /** PlayerFragment's name for [onEvent]. */
    fun onAction(action: PlayerAction) = onEvent(action)

    /**
     * Every action is logged and passed to analytics before dispatch, including ones that end up
     * doing nothing, such as NavigateBack or a chapter click with no current book.
     */
    fun onEvent(event: PlayerAction) {
        AppLogger.log("onEvent: $event")
        analytics.handleEvent(event)

        when (event) {
            is PlayerAction.PlaybackCommand -> {
                when (event) {
                    PlayerAction.PlaybackCommand.StartPlayback -> player.startPlayback()
                    PlayerAction.PlaybackCommand.PausePlayback -> player.pausePlayback()
                    is SkipBack -> player.skipBack(event.stepSizeMs)
                    is SkipForward -> player.skipForward(event.stepSizeMs)
                    is SeekTo -> {
                        // tryEmit never suspends; extraBufferCapacity 1 gives room for one pending
                        // value, and while nothing collects state the value is dropped.
                        eventChannel.tryEmit(event.positionMs)
                        if (event.storeCurrentPlaybackPositionToHistory) {
                            // The position is read before seekTo so the undo history holds where
                            // playback was, not the target; with the flag off, the seek adds no
                            // undo entry.
                            progressTracker.recordTimestamp(player.positionMs())
                        }
                        player.seekTo(event.positionMs)
                    }
                    is SeekToEndOfFirstPlayedSection -> {
                        // Unlike SeekTo, this jump always records the pre-seek position.
                        progressTracker.recordTimestamp(player.positionMs())
                        player.seekTo(event.positionMs)
                    }
                    UndoAction -> {
                        progressTracker.undoSeekPosition()?.let { position ->
                            player.seekTo(position.toLong())
                        }
                    }
                }
            }

            is PlayerAction.CancelableAction -> {
                when (event) {
                    PlayerAction.CancelableAction.CancelSelection -> player.cancelSelection()
                }
            }

            is PlayerAction.RecordingAction -> {
                when (event) {
                    CreateAction -> {
                        // Playback is paused before the current book id is checked, so with no
                        // current book the player stays paused and no bookmark is created.
                        player.pausePlayback()
                        val currentAbId = player.currentAbId.value ?: return
                        // Creates a text memo at the current position of the current book and
                        // opens its editor with true as the last argument, where the
                        // after-recording and after-tracking edits pass false.
                        val newBookmark = bookmark.newBookmark(
                            BookmarksManager.PlaybackEvent.TextMemo(currentAbId, player.positionMs()),
                        )
                        uiNavigation.editBookmark(newBookmark.bmId, newBookmark.abId, true)
                    }

                    StartAction -> player.startBookmarking()
                    CancelAction -> player.cancelBookmarking()
                    EndAction -> player.endBookmarking()
                    StartRecording -> player.startRecording()
                    CancelRecording -> player.cancelRecording()
                    EndRecording -> player.endRecording()
                }
            }

            is PlayerAction.OnSetRotationConfig -> {
                pref.setOrientation(
                    when (event.orientation) {
                        PlayerMenuState.OrientationLock.Locked.Landscape -> PlayerSettings.RotationConfig.LANDSCAPE
                        PlayerMenuState.OrientationLock.Locked.Portrait -> PlayerSettings.RotationConfig.PORTRAIT
                        PlayerMenuState.OrientationLock.Unlocked -> PlayerSettings.RotationConfig.FREE
                    },
                )
            }

            is PlayerAction.OnSetChaptersVisibility -> {
                pref.setChaptersVisibility(
                    when (event.visibility) {
                        PlayerMenuState.ChapterDisplayMode.HIDDEN -> PlayerSettings.ChaptersVisibility.HIDDEN
                        PlayerMenuState.ChapterDisplayMode.VISIBLE -> PlayerSettings.ChaptersVisibility.VISIBLE
                        PlayerMenuState.ChapterDisplayMode.ON_TIMELINE -> PlayerSettings.ChaptersVisibility.ON_TIMELINE
                    },
                )
                if (event.visibility != PlayerMenuState.ChapterDisplayMode.HIDDEN) {
                    // state.value still reflects the old setting, which is enough: buildUiState
                    // picks NoChapters from an empty chapter list before looking at visibility.
                    // Switching to HIDDEN never shows this dialog.
                    val hasMedia = state.value as? PlayerState.Ready
                    if (hasMedia != null && hasMedia.chaptersState is ChapterState.NoChapters) {
                        addItem(DialogEvent.ShowNoChaptersInfo)
                    }
                }
            }

            PlayerAction.BookDetailsClicked -> {
                // state is read inside the launched coroutine; if it is not Ready at that moment,
                // nothing opens.
                viewModelScope.launch {
                    val hasMedia = state.value as? PlayerState.Ready
                    if (hasMedia != null) {
                        uiNavigation.showBookDetails(
                            hasMedia.metadataState.abId,
                            hasMedia.metadataState.title,
                            hasMedia.metadataState.author,
                        )
                    }
                }
            }

            PlayerAction.ChapterTextClicked -> {
                // All three chapter clicks open the chapter text the same way and are ignored
                // while no book is current.
                val currentAbId = player.currentAbId.value ?: return
                uiNavigation.showChapterText(currentAbId)
            }

            PlayerAction.ChapterTitleClicked -> {
                val currentAbId = player.currentAbId.value ?: return
                uiNavigation.showChapterText(currentAbId)
            }

            PlayerAction.ChapterTextIconClicked -> {
                val currentAbId = player.currentAbId.value ?: return
                uiNavigation.showChapterText(currentAbId)
            }

            is PlayerAction.EditBookmarkAfterRecording -> {
                // Pauses first, then opens the editor with false as the last argument.
                player.pausePlayback()
                uiNavigation.editBookmark(event.bookmark.bmId, event.bookmark.abId, false)
            }

            is PlayerAction.EditBookmarkAfterTracking -> {
                player.pausePlayback()
                uiNavigation.editBookmark(event.bookmark.bmId, event.bookmark.abId, false)
            }

            is PlayerAction.NavigateTo -> uiNavigation.navigate(event.destination)
            PlayerAction.SleepTimerClicked -> addItem(DialogEvent.ShowSleepTimerDialog)
            PlayerAction.PlaybackSpeedClicked -> addItem(DialogEvent.ShowPlaybackSpeedDialog)
            PlayerAction.SettingsClicked -> uiNavigation.showSettings(false)
            PlayerAction.MoreClicked -> addItem(DialogEvent.ShowMoreDialog)
            PlayerAction.SkipToNext -> player.skipNext()
            is PlayerAction.OnArtworkClicked -> uiNavigation.showFullScreenArtwork(event.artworkFilePath)
            // The main screen's player has no way back: its toolbar shows no navigation icon.
            PlayerAction.NavigateBack -> Unit
            PlayerAction.BookmarksClicked -> {
                val currentAbId = player.currentAbId.value ?: return
                uiNavigation.showBookmarks(currentAbId)
            }
            // The info snackbar tells that the book has no chapters; its action hides them.
            PlayerAction.InfoSnackbarActionClicked -> pref.setChaptersVisibility(PlayerSettings.ChaptersVisibility.HIDDEN)
            is PlayerAction.UndoBookmarkTaken -> {
                // The BookmarkRemoved event carries the deleted bookmark, and UndoBookmarkRemoved
                // takes such a bookmark back to recreate it.
                bookmark.deleteBookmark(event.bookmark.bmId)
                addItem(PlayerEvent.BookmarkRemoved(event.bookmark))
            }
            is PlayerAction.UndoBookmarkRemoved -> {
                // Restoring creates a new text memo from the old book id and playback position
                // rather than reinserting the old record, so BookmarkTaken carries the bookmark
                // newBookmark returns, with whatever bmId it assigns.
                val restored = bookmark.newBookmark(
                    BookmarksManager.PlaybackEvent.TextMemo(event.bookmark.abId, event.bookmark.playbackPosition),
                )
                addItem(PlayerEvent.BookmarkTaken(restored))
            }
        }
    }

    /**
     * Start events show their notification at once; end events first load the finished bookmark by
     * id and show nothing if it is not found. All four use addUniqueItem, where onEvent uses
     * addItem.
     */
    private suspend fun sendBookmarkEventToUiIfNeeded(event: BookmarksManager.BookmarkAction) {
        when (event) {
            is BookmarksManager.BookmarkAction.StartRecording -> {
                addUniqueItem(DialogEvent.ShowRecordingStartedNotification)
            }

            is BookmarksManager.BookmarkAction.EndRecording -> {
                val bookmark = bookmark.loadGarviBex(event.bookmarkId) ?: return
                addUniqueItem(DialogEvent.ShowRecordingDoneNotification(bookmark))
            }

            is BookmarksManager.BookmarkAction.StartTracking -> {
                addUniqueItem(DialogEvent.ShowTrackingStartedNotification)
            }

            is BookmarksManager.BookmarkAction.EndTracking -> {
                val bookmark = bookmark.loadGarviBex(event.bookmarkId) ?: return
                addUniqueItem(DialogEvent.ShowTrackingDoneNotification(bookmark))
            }
        }
    }

    /**
     * As a data class, equality compares every field, which lets distinctUntilChanged in
     * buildBookInfoFlow drop emissions whose title, author, artwork file and chapter list are
     * unchanged.
     */
    private data class InternalMetadata(
        val abId: String,
        val title: String,
        val author: String?,
        val artworkFile: File?,
        val chapters: List<NorsaRa>,
    )

    /**
     * Pairs the current book id with the duration and maps each pair to an inner flow;
     * flatMapLatest drops the previous inner flow whenever either input changes, so a new book
     * restarts the detailed pipeline.
     */
    private fun buildPlaybackStateFlow(
        isSeedingPlayer: Boolean = false,
        isPlayerInDummyState: Boolean = false,
    ): Flow<PlayerState> {
        return player.currentAbId
            .combine(player.durationFlow()) { currentAbId, durationMs ->
                if (currentAbId != null) {
                    if (durationMs == null) {
                        // A known book with unknown duration stays Loading until durationFlow
                        // delivers a value.
                        flowOf(PlayerState.Loading)
                    } else {
                        buildUiState(
                            isSeedingPlayer = isSeedingPlayer,
                            isPlayerInDummyState = isPlayerInDummyState,
                            abId = currentAbId,
                            durationMs = durationMs,
                        )
                    }
                } else {
                    // With no current book, a known duration or a negative awaitDuration result
                    // gives Loading, and otherwise only ENDED gives NoMedia. Example: ENDED, null
                    // duration and awaitDuration returning 0 yields NoMedia; PAUSE with the same
                    // inputs yields Loading. awaitDuration runs only when the duration is null,
                    // since when stops at the first true branch.
                    val state = when {
                        durationMs != null -> PlayerState.Loading
                        player.awaitDuration() < 0L -> PlayerState.Loading
                        isPlayerInDummyState -> PlayerState.NoMedia
                        else -> PlayerState.Loading
                    }
                    flowOf(state)
                }
            }
            .flatMapLatest { it }
    }

    /**
     * The Ready state is rebuilt whenever any of the four inputs emits; distinctUntilChanged on
     * the visibility keeps rotation-only setting changes from rebuilding it.
     */
    private fun buildUiState(
        isSeedingPlayer: Boolean,
        isPlayerInDummyState: Boolean,
        abId: String,
        durationMs: Long,
    ): Flow<PlayerState> {
        return combine(
            buildBookInfoFlow(abId),
            createPlaybackFlow(isSeedingPlayer, isPlayerInDummyState, abId, durationMs),
            player.sleepTimerFlow(),
            pref.chaptersVisibilityFlow().map { it.chaptersVisibility }.distinctUntilChanged(),
        ) { book, playback, sleepTimerEndTime, chaptersVisibility ->
            when {
                // A null playback outranks a missing book, so the state is Loading rather than
                // NoMedia until the position is valid.
                playback == null -> PlayerState.Loading
                book == null -> PlayerState.NoMedia
                else -> {
                    // Example: VISIBLE gives Chapters with deemphasizeChapters false, ON_TIMELINE
                    // gives true, HIDDEN gives ChaptersNotShown, and an empty chapter list gives
                    // NoChapters whatever the setting; currentChapter is recomputed on each
                    // position emission.
                    val chapters = when {
                        book.chapters.isEmpty() -> ChapterState.NoChapters
                        chaptersVisibility == PlayerSettings.ChaptersVisibility.HIDDEN -> {
                            ChapterState.ChaptersNotShown
                        }

                        else -> {
                            ChapterState.Chapters(
                                deemphasizeChapters = (
                                    chaptersVisibility ==
                                        PlayerSettings.ChaptersVisibility.ON_TIMELINE
                                    ),
                                chapters = book.chapters,
                                currentChapter = chaptersHelper.currentChapter(book.chapters, playback.positionMs),
                            )
                        }
                    }

                    PlayerState.Ready(
                        metadataState = MetadataState(
                            abId = abId,
                            title = book.title,
                            author = book.author,
                            artworkFile = book.artworkFile,
                        ),
                        playbackState = playback,
                        chaptersState = chapters,
                        sleepTimerState = when (sleepTimerEndTime) {
                            // Remaining time is the end time minus now, clamped at zero: an end
                            // 3_000 ms ahead gives Running(3000), one already past gives
                            // Running(0). It is only recomputed when a combined flow emits.
                            null -> SleepTimerState.Off
                            else -> SleepTimerState.Running((sleepTimerEndTime - System.currentTimeMillis()).coerceAtLeast(0))
                        },
                    )
                }
            }
        }
    }

    private fun createPlaybackFlow(
        isSeedingPlayer: Boolean,
        isPlayerInDummyState: Boolean,
        abId: String,
        durationMs: Long,
    ): Flow<PlayerState.Playback?> {
        // combine over six flows uses the array form, so values are read back by index and cast;
        // the order of the flows here must match the indices below.
        return combine(
            playbackPref.seekStepFlow(),
            merge(player.positionFlow(), eventChannel),
            player.recordingState(),
            progressTracker.observeForAb(abId),
            playedSegmentsProvider.observeAbs(abId),
            playbackProgressManager.seekToEndFlow(abId),
        ) { values ->
            val playbackPreferenceValues = values[0] as SeekStepSettings.SeekStepPref
            val positionMs = values[1] as Long
            val recordingState = values[2] as MediaServiceConnector.RecordingStatus
            val canUndoSeek = values[3] as Boolean
            // The list cast is unchecked because of type erasure; each segment's bounds become
            // Ints for PlayedSegment.
            @Suppress("UNCHECKED_CAST")
            val playedSegments = (values[4] as List<AbPlayedSegment>).map { PlayedSegment(it.segmentStart.toInt(), it.segmentEnd.toInt()) }
            val seekTarget = values[5] as SeekToEndController.PlaybackSeekState

            // A negative position yields null, which buildUiState turns into Loading.
            if (positionMs < 0L) {
                null
            } else {
                PlayerState.Playback(
                    positionMs,
                    durationMs,
                    canUndoSeek,
                    playedSegments,
                    isSeedingPlayer,
                    isPlayerInDummyState,
                    playbackPreferenceValues.seekStepSizeMs,
                    when (seekTarget) {
                        // Disabled gives no seek-to-end target; Enabled passes its first
                        // non-played position on.
                        SeekToEndController.PlaybackSeekState.Disabled -> null
                        is SeekToEndController.PlaybackSeekState.Enabled -> seekTarget.firstNonPlayedPositionMs
                    },
                    when (recordingState) {
                        MediaServiceConnector.RecordingStatus.READY -> Bookmarking.State.READY
                        MediaServiceConnector.RecordingStatus.TRACKING -> Bookmarking.State.TRACKING
                        MediaServiceConnector.RecordingStatus.RECORDING -> Bookmarking.State.RECORDING
                    },
                )
            }
        }
    }

    /**
     * A missing book entry gives null, which buildUiState shows as NoMedia. saveArtwork runs
     * inside the combine, so it is called again whenever the entry or the chapter list emits,
     * before distinctUntilChanged can drop an identical result.
     */
    private fun buildBookInfoFlow(abId: String): Flow<InternalMetadata?> {
        return playlist.observeAb(abId)
            .combine(chapterManager.observeChapters(abId)) { bookEntry, chapters ->
                if (bookEntry == null) {
                    null
                } else {
                    InternalMetadata(
                        abId = abId,
                        title = bookEntry.title,
                        author = bookEntry.author,
                        artworkFile = artworkManager.saveArtwork(
                            abId,
                            playlist.artworkUri(abId),
                            bookEntry.title,
                            bookEntry.author,
                        ),
                        chapters = chapters,
                    )
                }
            }
            .distinctUntilChanged()
    }
}
