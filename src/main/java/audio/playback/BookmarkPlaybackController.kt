/*
 * Plays one bookmark's clip through the media service connector and turns player updates into a
 * flow of PlaybackState values. bookmarkFlow prepares the clip and launches a job that emits a
 * first InProgress state, then collects the connector's player state flow with a
 * MediaStateCollector. handleTick sorts a position into in progress, near the end or outside the
 * clip. Near the end it marks the bookmark checked, then loops the clip, emits Ended, or emits
 * Ready and closes the flow. The isActive flag is shared by the flow, the emit helpers and the
 * public setters; it is reported as autoRepeat and decides whether a finished clip loops.
 */
package audio.playback

import app.bookmark.model.PlayableData
import app.bookmarks.ui.UiBookmarkCheckedManager
import app.logging.AppLogger
import connector.MediaServiceConnector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BookmarkPlaybackController(
    private val mediaServiceConnector: MediaServiceConnector,
    private val uiBookmarkCheckedManager: UiBookmarkCheckedManager,
) {
    /**
     * States sent to the flow's collector; only Ready carries no bookmark id.
     */
    interface PlaybackState {
        val bmId: String?

        /** The name the list's state mapper reads. */
        val bookmarkId: String? get() = bmId

        data class Ended(
            override val bmId: String,
            val durationMs: Long,
            val hadInterruptions: Boolean,
            val autoRepeat: Boolean,
        ) : PlaybackState

        data class InProgress(
            override val bmId: String,
            val isPlaying: Boolean,
            val positionMs: Long,
            val durationMs: Long,
            val autoRepeat: Boolean,
        ) : PlaybackState

        data object Ready : PlaybackState {
            override val bmId = null
        }
    }

    private var job: Job? = null
    /**
     * Sent as autoRepeat in each Ended and InProgress state and read by handleTick to decide
     * whether a finished clip loops; stop clears it.
     */
    private var isActive = false
    private var currentData: PlayableData.PlayableAbBmData? = null

    /**
     * Reports the auto-repeat flag, not whether audio is playing; the isPlaying inside each state
     * comes from the connector.
     */
    val isPlaying get() = isActive

    /**
     * Cancelling the job runs its completion handler, which detaches the error listener, pauses
     * the player, emits Ready and closes that flow.
     */
    fun stop() {
        job?.cancel()
        isActive = false
    }

    fun setAutoRepeat(value: Boolean) {
        isActive = value
    }

    /**
     * Same effect as setAutoRepeat: both only set isActive.
     */
    fun setActive(value: Boolean) = setAutoRepeat(value)

    fun pauseService() {
        mediaServiceConnector.pause()
    }

    fun resumeService() {
        mediaServiceConnector.play()
    }

    /**
     * A cold flow: the clip is prepared only when the flow is collected, and each collection
     * starts over. The buffer(1) after logging lets the producer run one state ahead of a slow
     * collector.
     */
    fun bookmarkFlow(data: PlayableData.PlayableAbBmData): Flow<PlaybackState> {
        return channelFlow {
            currentData = data
            val hadInterruptions = Ref.BooleanRef()
            val userStopped = Ref.BooleanRef()
            // Cancels the previous bookmark's job so a single flow drives the player; this also
            // turns auto-repeat off.
            stop()
            val errorListener = PlaybackErrorHandler(data, userStopped, this@BookmarkPlaybackController, this@channelFlow)
            job = launch {
                mediaServiceConnector.prepare(data.abId, data.startMs, true)
                // The first state reports position 0 before any player update arrives.
                this@channelFlow.emitInProgress(data, 0, mediaServiceConnector.isPlaying())
                // Short pause before the player state is observed
                delay(100)
                // The error listener is attached only after the first state and the pause, and the
                // completion handler below removes it.
                mediaServiceConnector.addListener(errorListener)
                mediaServiceConnector.playerStateFlow().collectLatest(
                    MediaStateCollector(hadInterruptions, userStopped, this, this@BookmarkPlaybackController, data, this@channelFlow),
                )
            }.apply {
                // Runs on normal end, failure or cancellation, whether from stop or from a later
                // bookmarkFlow call; cancelling the producer scope ends the flow for the
                // collector.
                invokeOnCompletion {
                    mediaServiceConnector.removeListener(errorListener)
                    mediaServiceConnector.pause()
                    this@channelFlow.emitReady()
                    this@channelFlow.cancel()
                }
            }
        }.onEach {
            AppLogger.log("state: $it")
        }.buffer(1)
    }

    /**
     * The end window is checked first, so it wins over the in-progress range. With durationMs
     * 10000, positions 9950 to 11000 count as near the end and 0 to 9949 emit InProgress. A
     * position of -1 or 11001 emits Ready and closes the flow.
     */
    internal fun handleTick(
        playableData: PlayableData.PlayableAbBmData,
        hadInterruptions: Ref.BooleanRef,
        positionMs: Long,
        isPlaying: Boolean,
        collector: ProducerScope<PlaybackState>,
    ) {
        when {
            playableData.isNearDuration(positionMs) -> {
                uiBookmarkCheckedManager.markChecked(playableData.bmId, playableData.processed, playableData.hasGarviBex)
                when {
                    // this.isPlaying is the controller's auto-repeat flag, not the isPlaying
                    // parameter; when it is set, the clip restarts from startMs and no end state
                    // is emitted.
                    this.isPlaying -> stopAndReset()
                    // With interruptions recorded, the flow stays open in Ended with the player
                    // paused.
                    hadInterruptions.element -> {
                        collector.emitEnded(playableData, hadInterruptions)
                        mediaServiceConnector.pause()
                    }
                    else -> {
                        // An uninterrupted run without auto-repeat ends with Ready, and then the
                        // flow closes.
                        collector.emitReady()
                        collector.cancel()
                    }
                }
            }
            playableData.isWithinDuration(positionMs) -> collector.emitInProgress(playableData, positionMs, isPlaying)
            else -> {
                collector.emitReady()
                collector.cancel()
            }
        }
    }

    private fun PlayableData.PlayableAbBmData.isNearDuration(positionMs: Long): Boolean {
        // Small tolerance before the end, a larger one past it
        val start = durationMs - 50
        val end = durationMs + 1000
        return positionMs in start..end
    }

    private fun PlayableData.PlayableAbBmData.isWithinDuration(positionMs: Long): Boolean {
        return positionMs in 0..durationMs
    }

    private fun ProducerScope<PlaybackState>.emitEnded(
        data: PlayableData.PlayableAbBmData,
        hadInterruptions: Ref.BooleanRef,
    ) {
        // autoRepeat resolves to the controller's isPlaying, which is the isActive flag.
        trySend(
            PlaybackState.Ended(
                bmId = data.bmId,
                durationMs = data.durationMs,
                hadInterruptions = hadInterruptions.element,
                autoRepeat = isPlaying,
            ),
        )
    }

    private fun ProducerScope<PlaybackState>.emitInProgress(
        data: PlayableData.PlayableAbBmData,
        positionMs: Long,
        isPlaying: Boolean,
    ) {
        trySend(
            PlaybackState.InProgress(
                bmId = data.bmId,
                isPlaying = isPlaying,
                positionMs = positionMs,
                durationMs = data.durationMs,
                autoRepeat = this@BookmarkPlaybackController.isPlaying,
            ),
        )
    }

    private fun ProducerScope<PlaybackState>.emitReady() {
        trySend(PlaybackState.Ready)
    }

    /**
     * Seeks to the clip's startMs and resumes playback, so the bookmark plays again from its
     * beginning.
     */
    fun stopAndReset() {
        seekBy(0)
        mediaServiceConnector.play()
    }

    fun seekBy(offsetMs: Long) {
        // Offsets are relative to the bookmark's startMs: startMs 30000 with offset 5000 seeks to
        // 35000. Before any bookmarkFlow has been collected there is no data, and nothing happens.
        currentData?.let { data ->
            val seekMs = data.startMs + offsetMs
            mediaServiceConnector.seekTo(seekMs)
        }
    }
}
