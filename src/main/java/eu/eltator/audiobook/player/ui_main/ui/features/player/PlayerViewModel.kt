package eu.eltator.audiobook.player.ui_main.ui.features.player

import app.player.analytics.PlayerEventHandler
import androidx.lifecycle.viewModelScope
import app.audiobook.AbMetadata
import artwork.ArtworkSource
import app.audiobook4.AudioBookRepository
import app.coroutine.AppDispatchers
import eu.eltator.ab.player.bookmarks.BookmarksManager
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
import mediaservice.MediaServiceConnector
import metadata.MetadataState
import app.audiobook2.AudiobookActions
import app.debounce.ChangeDebouncer
import playback.ChaptersHelper
import app.debounce.SeekToEndController
import playlist.RecordingSession
import segments.AbRepository
import app.settings2.PlayerSettings
import app.settings2.SeekStepSettings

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

    private val progressTracker = ChangeDebouncer(viewModelScope)

    // Positions requested by SeekTo, merged into the player's position flow.
    private val eventChannel = MutableSharedFlow<Long>(replay = 0, extraBufferCapacity = 1)

    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves. Brief gaps in collection therefore do not restart it. Init is held until the first
     * settings value arrives.
     */
    val playbackState: StateFlow<ToolbarState> = pref.chaptersVisibilityFlow()
        .map { settings ->
            ToolbarState.ControlsState(
                when (settings.orientation) {
                    PlayerSettings.Orientation.FREE -> ToolbarState.Orientation.Free
                    PlayerSettings.Orientation.PORTRAIT -> ToolbarState.Orientation.Fixed.Portrait
                    PlayerSettings.Orientation.LANDSCAPE -> ToolbarState.Orientation.Fixed.Landscape
                },
                when (settings.chaptersVisibility) {
                    PlayerSettings.ChaptersVisibility.HIDDEN -> ToolbarState.ChaptersVisibility.HIDDEN
                    PlayerSettings.ChaptersVisibility.VISIBLE -> ToolbarState.ChaptersVisibility.VISIBLE
                    PlayerSettings.ChaptersVisibility.ON_TIMELINE -> ToolbarState.ChaptersVisibility.ON_TIMELINE
                },
            )
        }
        .onEach { toolbarState -> AppLogger.log("toolbarState: $toolbarState") }
        .flowOn(AppDispatchers.mainImmediateDispatcher)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            ToolbarState.Init,
        )

    /**
     * flatMapLatest cancels the previous state's inner flow on every connector state change. PLAY
     * and PAUSE differ only in the seeding flag. ENDED builds the same flow in dummy mode.
     */
    val playerUiState: StateFlow<PlayerUiState> = player.playbackFlow()
        .flatMapLatest { state ->
            when (state) {
                MediaServiceConnector.State.UNCONNECTED -> flowOf(PlayerUiState.Loading)
                MediaServiceConnector.State.IDLE -> flowOf(PlayerUiState.NoMedia)
                MediaServiceConnector.State.PLAY -> buildPlaybackStateFlow(isSeedingPlayer = true)
                MediaServiceConnector.State.PAUSE -> buildPlaybackStateFlow(isSeedingPlayer = false)
                MediaServiceConnector.State.ENDED -> buildPlaybackStateFlow(isPlayerInDummyState = true)
            }
        }
        .onEach { uiState -> AppLogger.log(uiState.toString()) }
        .flowOn(AppDispatchers.mainImmediateDispatcher)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            PlayerUiState.Loading,
        )

    init {
        // This collection lasts as long as viewModelScope, whether or not any UI is subscribed.
        viewModelScope.launch {
            bookmark.playbackState.collect(::sendBookmarkEventToUiIfNeeded)
        }
    }

    fun onEvent(event: PlayerAction) {
        AppLogger.log("onEvent: $event")
        analytics.handleEvent(event)

        when (event) {
            is PlayerAction.PlaybackCommand -> {
                when (event) {
                    PlayerAction.PlaybackCommand.StartPlayback -> player.startPlayback()
                    PlayerAction.PlaybackCommand.PausePlayback -> player.pausePlayback()
                    is SkipBack -> player.skipBack()
                    is SkipForward -> player.skipForward()
                    is SeekTo -> {
                        // The target position is pushed into the merged position flow before the
                        // seek, so the UI shows it without waiting for the player to report it.
                        // With replay 0, tryEmit drops the value when there is no collector or the
                        // one-slot buffer is full, and that result is ignored.
                        eventChannel.tryEmit(event.positionMs)
                        // The position is recorded before seekTo, so the undo entry holds the
                        // pre-seek position. Reading it after the seek would store the target
                        // instead.
                        if (event.storeCurrentPlaybackPositionToHistory) {
                            progressTracker.recordTimestamp(player.positionMs())
                        }
                        player.seekTo(event.positionMs)
                    }
                    is SeekToEndOfFirstPlayedSection -> {
                        // This path always records history, unlike SeekTo, where it depends on the
                        // event flag.
                        progressTracker.recordTimestamp(player.positionMs())
                        player.seekTo(event.positionMs)
                    }
                    UndoAction -> {
                        // A null result means there is nothing to undo, and no seek happens.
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
                        player.pausePlayback()
                        // Playback is paused before the book id is checked, so it stays paused
                        // even when no book is loaded and no bookmark is made.
                        val currentAbId = player.currentAbId.value ?: return
                        val newBookmark = bookmark.newBookmark(
                            BookmarksManager.Request.AtPosition(currentAbId, player.positionMs()),
                        )
                        // The final true marks the bookmark as new. Both edit-existing paths pass
                        // false.
                        uiNavigation.showPlayerBookmarkEdit(newBookmark.title, newBookmark.id, true)
                    }

                    StartAction -> player.startBookmarking()
                    CancelAction -> player.cancelBookmarking()
                    EndAction -> player.endBookmarking()
                    StartRecording -> player.startRecording()
                    CancelRecording -> player.cancelRecording()
                    EndRecording -> player.endRecording()
                }
            }

            is PlayerAction.OrientationSelected -> {
                pref.setOrientation(
                    when (event.orientation) {
                        ToolbarState.Orientation.Fixed.Landscape -> PlayerSettings.Orientation.LANDSCAPE
                        ToolbarState.Orientation.Fixed.Portrait -> PlayerSettings.Orientation.PORTRAIT
                        ToolbarState.Orientation.Free -> PlayerSettings.Orientation.FREE
                    },
                )
            }

            is PlayerAction.ChaptersVisibilitySelected -> {
                pref.setChaptersVisibility(
                    when (event.visibility) {
                        ToolbarState.ChaptersVisibility.HIDDEN -> PlayerSettings.ChaptersVisibility.HIDDEN
                        ToolbarState.ChaptersVisibility.VISIBLE -> PlayerSettings.ChaptersVisibility.VISIBLE
                        ToolbarState.ChaptersVisibility.ON_TIMELINE -> PlayerSettings.ChaptersVisibility.ON_TIMELINE
                    },
                )
                // The dialog depends on the current playerUiState value. If that value is Loading,
                // NoMedia, or not collected yet, no info is shown even for a book without
                // chapters.
                if (event.visibility != ToolbarState.ChaptersVisibility.HIDDEN) {
                    val hasMedia = playerUiState.value as? PlayerUiState.HasMedia
                    if (hasMedia != null && hasMedia.chaptersState is ChaptersState.NoChapters) {
                        addItem(DialogEvent.ShowNoChaptersInfo)
                    }
                }
            }

            PlayerAction.BookDetailsClicked -> {
                viewModelScope.launch {
                    // playerUiState is read when the coroutine runs, not when the click was
                    // handled.
                    val hasMedia = playerUiState.value as? PlayerUiState.HasMedia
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
                // With no current book, the click is ignored.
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

            is PlayerAction.EditRecordedBookmark -> {
                player.pausePlayback()
                uiNavigation.showPlayerBookmarkEdit(event.bookmark.title, event.bookmark.id, false)
            }

            is PlayerAction.EditTrackedBookmark -> {
                player.pausePlayback()
                uiNavigation.showPlayerBookmarkEdit(event.bookmark.title, event.bookmark.id, false)
            }

            is PlayerAction.NavigateTo -> uiNavigation.navigate(event.destination)
            PlayerAction.SleepTimerClicked -> addItem(DialogEvent.ShowSleepTimerDialog)
            PlayerAction.PlaybackSpeedClicked -> addItem(DialogEvent.ShowPlaybackSpeedDialog)
            PlayerAction.SettingsClicked -> uiNavigation.showSettings(false)
            PlayerAction.MoreClicked -> addItem(DialogEvent.ShowMoreDialog)
        }
    }

    private suspend fun sendBookmarkEventToUiIfNeeded(event: BookmarksManager.Event) {
        when (event) {
            is BookmarksManager.Event.StartRecording -> {
                addUniqueItem(DialogEvent.ShowRecordingStartedNotification)
            }

            is BookmarksManager.Event.EndRecording -> {
                // If the memo cannot be loaded, no notification is shown for this event.
                val bookmark = bookmark.loadGarviBex(event.bookmarkId) ?: return
                addUniqueItem(DialogEvent.ShowRecordingDoneNotification(bookmark))
            }

            is BookmarksManager.Event.StartTracking -> {
                addUniqueItem(DialogEvent.ShowTrackingStartedNotification)
            }

            is BookmarksManager.Event.EndTracking -> {
                val bookmark = bookmark.loadGarviBex(event.bookmarkId) ?: return
                addUniqueItem(DialogEvent.ShowTrackingDoneNotification(bookmark))
            }
        }
    }

    /**
     * This is a data class so that distinctUntilChanged in buildBookInfoFlow compares by value.
     */
    private data class InternalMetadata(
        val abId: String,
        val title: String,
        val author: String?,
        val artworkFile: File,
        val chapters: List<AbMetadata>,
    )

    private fun buildPlaybackStateFlow(
        isSeedingPlayer: Boolean = false,
        isPlayerInDummyState: Boolean = false,
    ): Flow<PlayerUiState> {
        /**
         * Each new (abId, duration) pair replaces the inner flow, and flatMapLatest cancels the
         * previous one. A book change therefore never mixes state from two books.
         */
        return player.currentAbId
            .combine(player.durationFlow()) { currentAbId, durationMs ->
                if (currentAbId != null) {
                    if (durationMs == null) {
                        flowOf(PlayerUiState.Loading)
                    } else {
                        buildUiState(
                            isSeedingPlayer = isSeedingPlayer,
                            isPlayerInDummyState = isPlayerInDummyState,
                            abId = currentAbId,
                            durationMs = durationMs,
                        )
                    }
                } else {
                    // With no current book, NoMedia is shown only after playback has ended and the
                    // duration check has passed. A known duration, or a negative awaited one,
                    // counts as still loading.
                    val state = when {
                        durationMs != null -> PlayerUiState.Loading
                        // awaitDuration runs only when durationMs is null, because the branch
                        // above returns first.
                        player.awaitDuration() < 0L -> PlayerUiState.Loading
                        isPlayerInDummyState -> PlayerUiState.NoMedia
                        else -> PlayerUiState.Loading
                    }
                    flowOf(state)
                }
            }
            .flatMapLatest { it }
    }

    private fun buildUiState(
        isSeedingPlayer: Boolean,
        isPlayerInDummyState: Boolean,
        abId: String,
        durationMs: Long,
    ): Flow<PlayerUiState> {
        // The four sources must each emit before any UI state appears. Until then, the outer
        // stateIn keeps its last value.
        return combine(
            buildBookInfoFlow(abId),
            createPlaybackFlow(isSeedingPlayer, isPlayerInDummyState, abId, durationMs),
            player.sleepTimerFlow(),
            pref.chaptersVisibilityFlow().map { it.chaptersVisibility }.distinctUntilChanged(),
        ) { book, playback, sleepTimerEndTime, chaptersVisibility ->
            when {
                // A missing playback state outranks missing metadata, so a negative position
                // reports Loading even when the book is gone.
                playback == null -> PlayerUiState.Loading
                book == null -> PlayerUiState.NoMedia
                else -> {
                    val chapters = when {
                        // An empty chapter list gives NoChapters whatever the visibility setting
                        // is. The ChaptersVisibilitySelected handler relies on this.
                        book.chapters.isEmpty() -> ChaptersState.NoChapters
                        chaptersVisibility == PlayerSettings.ChaptersVisibility.HIDDEN -> {
                            ChaptersState.ChaptersNotShown
                        }

                        else -> {
                            // ON_TIMELINE still passes the chapters, but marks them to be
                            // de-emphasised.
                            ChaptersState.Chapters(
                                deemphasizeChapters = (
                                    chaptersVisibility ==
                                        PlayerSettings.ChaptersVisibility.ON_TIMELINE
                                    ),
                                chapters = book.chapters,
                                currentChapter = chaptersHelper.currentChapter(book.chapters, playback.positionMs),
                            )
                        }
                    }

                    PlayerUiState.HasMedia(
                        metadataState = MetadataState(
                            abId = abId,
                            title = book.title,
                            author = book.author,
                            artworkFile = book.artworkFile,
                        ),
                        playbackState = playback,
                        chaptersState = chapters,
                        sleepTimerState = when (sleepTimerEndTime) {
                            // A null end time means no sleep timer is set. Any other value is
                            // passed through as the end time.
                            null -> SleepTimerState.SleepTimerOff
                            else -> SleepTimerState.SleepTimerOn(sleepTimerEndTime)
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
    ): Flow<PlaybackState?> {
        // With six sources, combine passes an untyped array. The index casts below must follow
        // this argument order exactly. No PlaybackState is produced until every source has emitted
        // at least once.
        return combine(
            playbackPref.seekStepFlow(),
            merge(player.positionFlow(), eventChannel),
            player.recordingState(),
            progressTracker.observeForAb(abId),
            playedSegmentsProvider.playedSegments(abId),
            playbackProgressManager.seekToEndFlow(abId),
        ) { values ->
            val playbackPreferenceValues = values[0] as SeekStepSettings.PlaybackPreferenceValues
            val positionMs = values[1] as Long
            val recordingState = values[2] as MediaServiceConnector.RecordingState
            val canUndoSeek = values[3] as Boolean
            // The element type is not checked at runtime. A wrong type would only fail where an
            // element is later read.
            @Suppress("UNCHECKED_CAST")
            val playedSegments = values[4] as List<Int>
            val seekTarget = values[5] as SeekToEndController.SeekTarget

            // A negative position yields null. buildUiState maps null to Loading before it looks
            // at book metadata.
            if (positionMs < 0L) {
                null
            } else {
                PlaybackState(
                    positionMs,
                    durationMs,
                    canUndoSeek,
                    playedSegments,
                    isSeedingPlayer,
                    isPlayerInDummyState,
                    playbackPreferenceValues.seekStep,
                    when (seekTarget) {
                        SeekToEndController.SeekTarget.None -> null
                        is SeekToEndController.SeekTarget.Position -> seekTarget.positionMs
                    },
                    when (recordingState) {
                        MediaServiceConnector.RecordingState.READY -> PlaybackState.BookmarkType.READY
                        MediaServiceConnector.RecordingState.TRACKING -> PlaybackState.BookmarkType.TRACKING
                        MediaServiceConnector.RecordingState.RECORDING -> PlaybackState.BookmarkType.RECORDING
                    },
                )
            }
        }
    }

    /**
     * saveArtwork runs on every emission of either source, before distinctUntilChanged. The data
     * class equality then drops repeats whose fields are all equal.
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
