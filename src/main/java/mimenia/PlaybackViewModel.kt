/*
 * Backs a playback screen tied to the one audiobook and chapter given in InitData. loadState
 * combines the player's media id, playing flag and position, and carries them only while the
 * player holds that audiobook; uiState joins this with a separately captured bookmark position.
 * handleEvent turns screen events into player commands, records the bookmark on pause, seek, skip
 * and jump events, and on Finish stores it as progress. Both state flows are built lazily, start
 * sharing on their first subscriber and stay active for the life of viewModelScope.
 */
package mimenia

import androidx.lifecycle.viewModelScope
import app.audiobook4.AudioBookRepository
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import connector.MediaServiceConnector

class PlaybackViewModel(
    private val chapterManager: AudioBookRepository,
    private val player: MediaServiceConnector,
    private val initData: InitData
) : ItemListViewModel<EditChapterEffect>() {
    companion object

    data class InitData(
        val chapterId: String,
        val chapterPosition: Long,
        val abId: String,
        val abDuration: Long
    ) {
        override fun toString(): String {
            return "InitData(chId=$chapterId, chPosition=$chapterPosition, abId=$abId, abDuration=$abDuration)"
        }
    }

    /**
     * Every state exposes isPlaying and positionMs, so uiState reads them without branching. Only
     * RequiredAbLoaded carries a position; the others report not playing and a null position.
     */
    private sealed interface LoadState {
        data object Initializing : LoadState {
            override val isPlaying: Boolean = false
            override val positionMs: Long? = null

            override fun toString(): String {
                return "Initializing"
            }
        }

        data object RequiredAbNotLoaded : LoadState {
            override val isPlaying: Boolean = false
            override val positionMs: Long? = null

            override fun toString(): String {
                return "RequiredAbNotLoaded"
            }
        }
        data class RequiredAbLoaded(
            override val isPlaying: Boolean,
            override val positionMs: Long
        ) : LoadState

        val isPlaying: Boolean
        val positionMs: Long?
    }

    /**
     * combine emits only after all three player flows have produced a value, so the state stays
     * Initializing until then. Any media id other than initData.abId gives RequiredAbNotLoaded.
     */
    private val loadState by lazy {
        combine(
            player.mediaIdFlow(),
            player.isPlayingFlow(),
            player.positionFlow()
        ) { mediaId, isPlaying, position ->
            if (mediaId == initData.abId) {
                LoadState.RequiredAbLoaded(
                    isPlaying,
                    positionMs = position
                )
            } else {
                LoadState.RequiredAbNotLoaded
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, LoadState.Initializing)
    }

    /**
     * Captured bookmark position. It stays null until a Pause, Seek, Rewind, Next, Forward or
     * Previous event records it: where Seek, Rewind or Forward seeks to, else what the player
     * reports just after the command.
     */
    private val positionMs = MutableStateFlow<Long?>(null)

    /**
     * duration2 is a lambda, so the position is read from the player each time it is called
     * instead of being fixed when the state was built.
     */
    val uiState by lazy {
        combine(
            loadState,
            positionMs
        ) { loadStateValue, positionMsValue ->
            LibraryState.Content(
                duration = initData.abDuration,
                duration2 = { player.currentPosition() },
                data = LibraryState.Data(
                    isPlaying = loadStateValue.isPlaying,
                    positionMs = loadStateValue.positionMs,
                    fileStartMs = initData.chapterPosition,
                    bookmarkPositionMs = positionMsValue
                )
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, LibraryState.Empty)
    }

    fun handleEvent(event: ShareBmViewModel) {
        when (event) {
            ShareBmViewModel.ShareBmArgs -> {
                // Reads the cached loadState value, which stays Initializing, and therefore not
                // playing, until a collector such as uiState's subscribes to it.
                if (loadState.value.isPlaying && this.positionMs.value != null) {
                    player.pause()
                } else {
                    onItem(LibraryViewModel.Action)
                }
            }
            ShareBmViewModel.Stop -> {
                player.pause()
                onItem(LibraryViewModel.Action)
            }
            ShareBmViewModel.Finish -> {
                player.pause()
                // Progress is saved only if a position was captured; if it is null, nothing is
                // written.
                positionMs.value?.let { positionMsValue ->
                    chapterManager.updateProgress(initData.abId, initData.chapterId, positionMsValue)
                }
                onItem(LibraryViewModel.Action)
            }
            ShareBmViewModel.Load -> {
                // Checks the player's media id directly. A different audiobook is loaded at the
                // chapter start, while the same one is simply resumed.
                if (player.mediaIdFlow().value != initData.abId) {
                    player.load(initData.abId, initData.chapterPosition, true)
                } else {
                    player.play()
                }
            }
            ShareBmViewModel.Pause -> {
                player.pause()
                // The position is read after pausing, so the stored bookmark is where playback
                // stopped.
                positionMs.value = player.currentPosition()
            }
            is ShareBmViewModel.Seek -> {
                player.seekTo(event.positionMs)
                positionMs.value = event.positionMs
            }
            ShareBmViewModel.Rewind -> {
                // also seeks to the clamped value and returns it for storing. At 3000 ms the
                // target -2000 becomes 0; at 12000 ms the target is 7000.
                positionMs.value = (player.currentPosition() - 5000).coerceAtLeast(0L).also(player::seekTo)
            }
            ShareBmViewModel.Next -> {
                player.skipToNext()
                positionMs.value = player.currentPosition()
            }
            ShareBmViewModel.Forward -> {
                // The target is clamped to the player's duration. At 58000 ms with a 60000 ms
                // duration, the target 63000 becomes 60000, which is both sought and stored.
                positionMs.value = (player.currentPosition() + 5000).coerceAtMost(player.duration()).also(player::seekTo)
            }
            ShareBmViewModel.Previous -> {
                player.skipToPrevious()
                positionMs.value = player.currentPosition()
            }
        }
    }
}
