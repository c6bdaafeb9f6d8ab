package bookmark.resume

import androidx.lifecycle.viewModelScope
import app.media.MediaServiceConnector
import app.settings3.GarviBexRepository
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.*

class ResumeViewModel(
    private val bookmarksManager: GarviBexRepository,
    private val player: MediaServiceConnector,
    private val initData: InitData
) : ItemListViewModel<Any>() {

    // Stays null until the user pauses or seeks, so confirming before then saves nothing.
    private val positionMs = MutableStateFlow<Long?>(null)

    private val loadState: StateFlow<ResumeState> by lazy { createLoadState() }

    // Reports RequiredAbLoaded only while the player holds this item (abId); any other item counts
    // as not loaded and not playing.
    private fun createLoadState() = combine(player.currentMediaId, player.isPlaying, player.positionFlow) { mediaId, isPlaying, positionMs ->
        when (mediaId == initData.abId) {
            true -> ResumeState.RequiredAbLoaded(isPlaying, positionMs)
            false -> ResumeState.RequiredAbNotLoaded
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ResumeState.Initializing)

    val uiState: StateFlow<PlaybackPositionAdjustment> by lazy { createUiState() }

    // Re-emits whenever the load state or the chosen position changes. In end mode the start is
    // fixed at bmPosition and the chosen position becomes the end; otherwise the chosen position
    // becomes the start.
    private fun createUiState() = combine(loadState, positionMs) { loadState, positionMs ->
        PlaybackPositionAdjustment.AdjustPlaybackPosition(
            audioDuration = initData.abDuration,
            currentPlaybackPosition = { player.currentPosition },
            adjustPositionState = when (initData.changeEndPosition) {
                true -> PlaybackPositionAdjustment.AdjustPositionState.AdjustEndPosition(
                    isPlaying = loadState.isPlaying,
                    actualPlaybackPosition = loadState.positionMs,
                    initialPosition = initData.bmPosition,
                    currentStartPosition = initData.bmPosition,
                    currentEndPosition = positionMs,
                )

                false -> PlaybackPositionAdjustment.AdjustPositionState.AdjustStartPosition(
                    isPlaying = loadState.isPlaying,
                    actualPlaybackPosition = loadState.positionMs,
                    currentStartPosition = initData.bmPosition,
                    currentEndPosition = initData.bmEndPosition,
                    initialPosition = positionMs
                )
            }
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackPositionAdjustment.Initializing)

    fun onEvent(event: PlayerEvent) {
        when (event) {
            PlayerEvent.OnConfirmSubsectionClicked -> {
                player.pause()
                // With no chosen position nothing is written, but the dialog is still dismissed.
                positionMs.value?.let {
                    when (initData.changeEndPosition) {
                        true -> bookmarksManager.setResumePosition(initData.bmId, it)
                        false -> bookmarksManager.addBookmark(initData.bmId, it)
                    }
                }
                addItem(DialogEvent.Dismiss)
            }

            is PlayerEvent.OnNewSeekToSet -> {
                player.seekTo(event.positionMs)
                // Stores the position the player reports after the seek, not the requested value.
                positionMs.value = player.currentPosition
            }

            PlayerEvent.OnPauseClicked -> {
                player.pause()
                positionMs.value = player.currentPosition
            }

            // If another item is loaded, this one is started at bmPosition instead of resuming the
            // current item.
            PlayerEvent.OnPlayClicked -> when (player.currentMediaId.value != initData.abId) {
                true -> player.startPlayback(initData.abId, initData.bmPosition, true)
                false -> player.play()
            }

            PlayerEvent.OnFfShortStepClicked -> {
                // Clamped to the duration, e.g. at 58000 with a duration of 60000 the seek goes to
                // 60000, not 63000.
                player.seekTo((player.currentPosition + 5000L).coerceAtMost(player.duration))
                positionMs.value = player.currentPosition
            }

            PlayerEvent.OnFfBigStepClicked -> {
                player.seekForwardLongStep()
                positionMs.value = player.currentPosition
            }

            PlayerEvent.OnRewShortStepClicked -> {
                // Clamped at zero, e.g. at 3000 the seek goes to 0, not -2000.
                player.seekTo((player.currentPosition - 5000L).coerceAtLeast(0))
                positionMs.value = player.currentPosition
            }

            PlayerEvent.OnRewLongStepClicked -> {
                player.seekBackLongStep()
                positionMs.value = player.currentPosition
            }

            PlayerEvent.OnCancelSubsectionClicked -> {
                player.pause()
                addItem(DialogEvent.Dismiss)
            }

            // While playing with a chosen position, back only pauses, so a second press is needed
            // to dismiss.
            PlayerEvent.OnBackButtonPressed -> when {
                loadState.value.isPlaying && positionMs.value != null -> {
                    player.pause()
                }

                else -> addItem(DialogEvent.Dismiss)
            }
        }
    }

    companion object

    interface ResumeState {

        val isPlaying: Boolean
        val positionMs: Long?

        data object Initializing : ResumeState {
            override val isPlaying = false
            override val positionMs = null
        }
        data class RequiredAbLoaded(
            override val isPlaying: Boolean,
            override val positionMs: Long
        ) : ResumeState

        data object RequiredAbNotLoaded : ResumeState {
            override val isPlaying = false
            override val positionMs = null
        }
    }

    data class InitData(
        val bmId: String,
        val bmPosition: Long,
        val bmEndPosition: Long?,
        val abId: String,
        val abDuration: Long,
        val changeEndPosition: Boolean
    )
}
