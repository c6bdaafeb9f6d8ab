package app.editor

import app.logging.AppLogger
import app.session.RecordingSession
import connector.MediaServiceConnector
import source.SourceRepository
import androidx.lifecycle.viewModelScope
import app.norsara.NorsaRa
import app.audiobook4.AudioBookRepository
import app.coroutine.AppDispatchers
import itemlist.ItemListViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The view model of the audiobook track editor.
 *
 * @param playlist The repository for the audiobook document
 * @param chapterManager The repository for the audiobook chapters reposiory.
 * @param player The media service connector for playback control.
 * @param initData The initialization data for the editor.
 */
class PlayerViewModel(
    private val playlist: RecordingSession,
    private val chapterManager: AudioBookRepository,
    private val player: MediaServiceConnector,
    private val analytics: SourceRepository,
    private val initData: InitData
) : ItemListViewModel<ChapterEffect>() {

  // The screen currently shown by the editor
  private val screenState = MutableStateFlow(Screen.MAIN)

  // When set, the editor is done and the state becomes EditorState.Done
  private val loading = MutableStateFlow(false)

  /**
   * [StateFlow] that provides this view model's state.
   */
  private val uiState by lazy {
    // Built on first access, which may be the uiState.value read in onEvent rather than a
    // collector.
    createUiState()
  }

  /**
   * Get the view model's state.
   */
  @JvmName("editorState")
  fun getUiState(): StateFlow<EditorState> = uiState

  /**
   * Handle fragment events, for now only "OnClosePositionSubsection".
   */
  fun onChildEvent(childEvent: SubsectionEvent) {
    when (childEvent) {
      SubsectionEvent.OnClosePositionSubsection -> {
        // Go back to the main screen when the subsection is closed
        screenState.value = Screen.MAIN
      }
    }
  }

  /**
   * Handle the events produced by this editor.
   */
  fun onEvent(event: ChapterEvent) {
    AppLogger.instance.log("event: $event")
    analytics.track(event)

    when (event) {

      // Handle back presses
      is ChapterEvent.OnBackPressed -> {

        // If we're editing the position, call super()
        if (uiState.value is EditorState.EditingPosition) {
          // The back press is not consumed here; the host handles it.
          addItem(ChapterEffect.CallSuperOnBackPress)

        } else {

          // Update chapter title if necessary
          val afterTitle = event.titleFromEditor?.takeIf { it.isNotBlank() }
          // A blank title becomes null, so a chapter whose stored title is also null takes this
          // branch and closes without the discard dialog, even when new.
          if (afterTitle == initData.chapter.chapterTitle) {

            // Unchanged title
            loading.value = true

          } else if (afterTitle == null) {

            // The title is missing or blank
            if (initData.isChapterNew) {
              // New chapter, confirm discard
              addItem(ChapterEffect.ShowDiscardNewChapterConfirmDialog)
            } else {
              // Just close without changes
              loading.value = true
            }

          } else {

            // Title was changed
            onEvent(ChapterEvent.OnUpdateChapterTitle(afterTitle))
            loading.value = true
          }
        }
      }

      // Adjust the passed-in position
      is ChapterEvent.OnAdjustPosition -> {
        // A lone chapter cannot have its start moved, so no playback starts.
        if (initData.isChapterAlone) {
          // A lone chapter must start at the beginning
          addItem(ChapterEffect.ShowFirstChapterMustStartAtBeginningMessage)
        } else {
          player.play(initData.chapter.abId, event.originalPosition, persistOnPause = false)
          screenState.value = Screen.POSITION_PICKER
        }
      }

      // Update the chapter name in the DB
      is ChapterEvent.OnUpdateChapterTitle -> {
        chapterManager.renameChapter(initData.chapter.id, event.title)
      }

      // Show the "delete chapter" dialog
      ChapterEvent.OnDeleteChapter -> {
        addItem(ChapterEffect.ShowDeleteChapterConfirmDialog)
      }

      // Removal only; the editor does not set Done here.
      ChapterEvent.OnDiscardNewChapterConfirmed -> {
        chapterManager.removeChapter(initData.chapter.abId, initData.chapter.id)
      }

      // Delete the chapter in the DB
      ChapterEvent.OnDeleteChapterConfirmed -> {
        chapterManager.removeChapter(initData.chapter.abId, initData.chapter.id)
      }

    }
  }

  /**
   * Build a [StateFlow] for this view model's state.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  private fun createUiState(): StateFlow<EditorState> {

    // The playback state, or null on the main screen
    val playbackState = screenState.transformLatest {
      // transformLatest cancels the player flows whenever the screen changes, so on MAIN no
      // playback data is collected.
      emitAll(when (it) {
        Screen.MAIN -> flowOf(null)
        Screen.POSITION_PICKER -> {
          // A change of the current book cancels the running combine and re-evaluates which flow
          // to follow.
          player.currentAbId().transformLatest { currentChapter ->
            emitAll(
                if (currentChapter != initData.chapter.abId) {
                  // The player still holds another book, for example until the play request from
                  // OnAdjustPosition takes effect.
                  flowOf(EditorState.PlaybackState.Loading)
                } else {
                  // No Running state is emitted until all three sources have a value and the
                  // duration is non-null.
                  combine(
                      player.playerState().map { it.isPlaying() },
                      player.position(),
                      player.duration().filterNotNull()
                  ) { playbackState, position, duration ->
                    EditorState.PlaybackState.Running(
                        playbackState,
                        duration,
                        position
                    )
                  }
                }
            )
          }
        }
      })
    }

    // Emits only after every source has emitted once; until then the state stays Initial. Upstream
    // work runs on the IO dispatcher and stops 5 s after the last collector leaves.
    return combine(
        playlist.observeAb(initData.chapter.abId),
        chapterManager.observeChapter(initData.chapter.id),
        playbackState,
        loading
    ) { ab, chapter, playbackState, isLoading ->
      when {
        // Order matters: Done wins over a missing book or chapter, and position editing needs both
        // to exist.
        isLoading -> EditorState.Done
        ab == null -> EditorState.MissingAb
        chapter == null -> EditorState.MissingChapter
        playbackState != null -> EditorState.EditingPosition(chapter, playbackState)
        else -> EditorState.Editing(
            ChapterInfo(
                ab = ab,
                chapter = chapter,
                disabledModifications = chapter.chapterNumber == 0,
                shrinkChapterBeforeInsert = initData.isChapterAlone,
                confirmExitWithoutSave = initData.isChapterNew
            )
        )
      }
    }
        .onEach { AppLogger.instance.log("$it") }
        .flowOn(AppDispatchers.instance.ioDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = EditorState.Initial
        )
  }

  /**
   * Data necessary to initialize the view model.
   */
  data class InitData(
    val chapter: NorsaRa,
    val isChapterNew : Boolean,
    val isChapterAlone: Boolean
  )

  /**
   * Screens available in this view model (the editor and the position picker).
   */
  private enum class Screen {
    /**
     * The screen to edit the chapter
     */
    MAIN,

    /**
     * The screen to pick the chapter start position in the track
     */
    POSITION_PICKER
  }
}
