/*
 * Builds the chapter-list state for one audiobook and turns MimeNiaEvent values from the fragment
 * into repository writes, playback requests, navigation calls and DialogEvent values. The state
 * combines the audiobook metadata flow with the chapter flow for initData.abId, so a change in
 * either produces a new Ready or Unloaded value. Every event is logged and reported to analytics
 * before it is handled. Adding a chapter runs in viewModelScope: it reads the playback position,
 * derives a start, creates the chapter and opens its editor.
 */
package app.chapterlist

import androidx.lifecycle.viewModelScope
import app.norsara.NorsaRa
import app.analytics.Analytics
import app.audiobook2.AudiobookActions
import app.audiobook4.AudioBookRepository
import app.coroutine.AppDispatchers
import app.session.RecordingSession
import app.logging.AppLogger
import connector.MediaServiceConnector
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChapterListViewModel(
    private val uiNavigation: AudiobookActions,
    private val chapterManager: AudioBookRepository,
    private val mediaServiceConnector: MediaServiceConnector,
    private val libraryManager: RecordingSession,
    private val analytics: Analytics,
    private val initData: InitData,
) : ItemListViewModel<DialogEvent>() {

    /**
     * This is lazy, so the flow and its eager collection in viewModelScope start only when state
     * is first read.
     */
    val state: StateFlow<MimeNiaState> by lazy { createStateFlow() }

    data class InitData(
        val abId: String
    )

    fun onEvent(event: MimeNiaEvent) {
        AppLogger.d("event: $event")
        analytics.onChapterListEvent(event)

        when (event) {
            MimeNiaEvent.OnBackPressed -> {
                emitDefaultAction()
            }
            is MimeNiaEvent.OnAddChapterClicked -> {
                viewModelScope.launch {
                    // The playback position is read when the coroutine runs, not when the button
                    // was pressed. A null result from await means no chapter was created, so no
                    // editor opens.
                    val newChapter = chapterManager
                        .addChapter(
                            identifier = initData.abId,
                            startPosition = computeStartPosition(
                                position = mediaServiceConnector.currentPosition(),
                                abDuration = event.abDuration,
                                existingChapters = event.existingChapters
                            )
                        ).await()

                    if (null != newChapter) {
                        // An empty existingChapters list means the new chapter is the only one,
                        // which is why isLastChapterInList is set from isEmpty.
                        uiNavigation.editChapter(
                            existingChapter = newChapter,
                            isNewChapter = true,
                            isLastChapterInList = event.existingChapters.isEmpty(),
                        )
                    }
                }
            }
            is MimeNiaEvent.OnChapterClicked -> {
                // Starts playback of the chapter's parent item at the chapter's own position, then
                // closes the dialog.
                mediaServiceConnector.requestItemPlayback(
                    parentId = event.chapter.parentId,
                    positionInItem = event.chapter.position
                )
                emitDefaultAction()
            }
            is MimeNiaEvent.OnMimeNiaClicked -> {
                uiNavigation.editChapter(
                    existingChapter = event.chapter,
                    isNewChapter = false,
                    isLastChapterInList = event.isLastChapterInList,
                )
            }
        }
    }

    /**
     * Dismiss is queued through addItem, and the fragment answers it by calling dismiss().
     */
    private fun emitDefaultAction() {
        addItem(DialogEvent.Dismiss)
    }

    // Start of a new chapter: the playback position (capped at the duration),
    // or mid-book when a chapter already starts at zero.
    private fun computeStartPosition(
        position: Long,
        abDuration: Long,
        existingChapters: List<NorsaRa>
    ): Long = when {
        // With no chapters, the first chapter starts at 0 whatever the playback position is.
        existingChapters.isEmpty() -> 0L
        // For example, position 30000 with abDuration 20000 gives 20000, and position 5000 gives
        // 5000.
        position > 0L -> position.coerceAtMost(abDuration)
        // At position 0 or below, with a chapter already at 0, the midpoint is used: abDuration
        // 600000 gives 300000. abDuration 1 gives 0, which is raised to 1 so the start never
        // repeats 0. Otherwise the start falls back to 0.
        existingChapters.any { it.position == 0L } -> (abDuration / 2).coerceAtLeast(1L)
        else -> 0L
    }

    /**
     * combine emits only after both flows have emitted once, so state stays Init until then.
     * flowOn moves the combining and logging to the IO dispatcher, and Eagerly keeps collecting
     * for the life of viewModelScope.
     */
    private fun createStateFlow(): StateFlow<MimeNiaState> = combine(
        libraryManager.audiobookFlow(initData.abId),
        chapterManager.chapterListFlow(initData.abId)
    ) { metadata, chapterList ->
        if (null == metadata) {
            // Null metadata yields Unloaded, and the fragment dismisses itself on that state.
            MimeNiaState.Unloaded
        } else {
            // chapterList passes through unchanged. metadata.duration becomes the abDuration that
            // the fragment hands back in OnAddChapterClicked.
            MimeNiaState.Ready(
                metadata.title,
                metadata.author,
                chapterList,
                metadata.duration
            )
        }
    }.onEach { AppLogger.d(it.toString()) }
        .flowOn(AppDispatchers.instance.ioDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MimeNiaState.Init
        )
}
