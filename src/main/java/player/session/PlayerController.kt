/*
 * Connects to the app's media library service through a Media3 MediaBrowser and exposes the remote
 * player's state as Kotlin flows, along with one-shot playback, recording and sleep-timer
 * commands. connect builds the browser asynchronously, and every command goes through
 * getSessionOrNull, so until that future completes successfully each command does nothing. Once
 * connected, a Player.Listener and a MediaBrowser.Listener push the playback status, playing flag,
 * media id, recording status and sleep-timer values into state flows, and push position jumps into
 * a shared event flow. getPositionFlow merges ticking, event-driven and status-driven position
 * readings into one cached StateFlow.
 */
package player.session

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionToken
import app.coroutine.ApplicationScopes
import app.playback.session.MediaCommand
import app.playback.session.PlaybackCommand
import app.log.LogBridge
import com.google.common.util.concurrent.ListenableFuture
import connector.AbUnloaded
import connector.MediaServiceConnector
import connector.PositionChange
import eu.eltator.ab.player.service.service.MyMediaLibraryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import java.util.concurrent.ExecutionException
import playback.PlayerHolder

class PlayerController(
    private val positionProvider: PlayerHolder
) : MediaServiceConnector {

    /**
     * Media id of the item the session is currently playing, or null when nothing is loaded;
     * loadAb compares against it to decide between reloading the item and only seeking.
     */
    private val abIdState : MutableStateFlow<String?> = MutableStateFlow(null)
    private val connectionState : MutableStateFlow<MediaServiceConnector.PlaybackStatus> =
        MutableStateFlow(MediaServiceConnector.PlaybackStatus.UNCONNECTED)
    private val recordingState : MutableStateFlow<MediaServiceConnector.RecordingStatus> =
        MutableStateFlow(MediaServiceConnector.RecordingStatus.READY)

    /**
     * Carries PositionChange and AbUnloaded events with no replay, so an event emitted while
     * nobody collects is lost; tryEmit drops an event instead of suspending when all 5 buffer
     * slots are full.
     */
    private val positionEvents = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    /**
     * Caches the StateFlow built by getPositionFlow so that repeated calls share one upstream.
     */
    private var pollJob : StateFlow<Long>? = null

    private var controllerFuture : ListenableFuture<MediaBrowser>? = null
    /**
     * Set by loadAb and cleared by release and disconnect; a transition to no media item reports
     * AbUnloaded only while this is non-null.
     */
    private var currentAbId: String? = null

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun getSessionOrNull() : MediaBrowser? {
        // Returns the browser only once the future has finished without cancellation; get() on a
        // finished future does not block, and a failed connection surfaces as ExecutionException
        // and maps to null.
        val future = controllerFuture
        if (future?.isDone == true && future.isCancelled.not()) {
            return try {
                future.get()
            } catch (e: ExecutionException) {
                null
            }
        }
        return null
    }

    /**
     * Runs on the main executor once the connect future finishes, including when it failed, in
     * which case getSessionOrNull is null and only the log lines run. The player listener is
     * attached before state is read, so later changes are not missed.
     */
    private fun onConnected(abId: String?) {
        AppLogger.log("ab_ms_app connect post-op")
        val controller = getSessionOrNull()
        if (controller != null) {
            controller.addListener(PlayerEventListener())
            updateConnectionState()
            updateCommands(controller.getAvailableSessionCommands())
            if (abId != null) {
                searchAb(abId)
            }
            playingState.value = controller.isPlaying
            // The sleep-timer polling starts only when the session already has a current item at
            // connect time.
            abIdState.value = controller.currentMediaItem?.mediaId?.also { startSleepTimerPolling() }
        }
        AppLogger.log("ab_ms_app connect done")
    }

    /**
     * The result future of the custom command is ignored, and nothing is sent when not connected.
     */
    private fun sendSessionCommand(command: SessionCommand) {
        val controller = getSessionOrNull()
        if (controller != null) {
            controller.sendCustomCommand(command, Bundle.EMPTY)
        }
    }

    private fun sendAction(action: MediaCommand) {
        val controller = getSessionOrNull()
        if (controller != null) {
            controller.sendCustomCommand(
                SessionCommand(action.action, Bundle.EMPTY), Bundle.EMPTY
            )
        }
    }

    /**
     * Reads the sleep deadline from the extras of the session's cancel_sleep_timer command, giving
     * null when that command is absent. Recording status takes precedence over interval tracking:
     * if both END_RECORDING and END_INTERVAL are offered, the result is RECORDING.
     */
    private fun updateCommands(commands: SessionCommands) {
        sleepAtEpochState.value = commands.commands
            .firstOrNull { it.customAction == "cancel_sleep_timer" }
            ?.customExtras
            ?.getLong("sleep_at_epoch_ms")

        val ids = commands.commands.map { it.customAction }.toSet()
        recordingState.value = when {
            ids.contains(MediaCommand.END_RECORDING.action) ->
                MediaServiceConnector.RecordingStatus.RECORDING
            ids.contains(MediaCommand.END_INTERVAL.action) ->
                MediaServiceConnector.RecordingStatus.TRACKING
            else -> MediaServiceConnector.RecordingStatus.READY
        }
    }

    // Waits up to 50 tries for the player to report a duration, then publishes it.
    private fun startSleepTimerPolling() {
        ApplicationScopes.instance.mainScope.launch {
            var waited = 0
            // At most 50 waits of 100 ms, about 5 seconds, before giving up; if no positive
            // duration arrives, null is published.
            while (waited < 50 && getDurationMs() <= 0) {
                delay(100)
                waited++
            }
            val duration = getDurationMs()
            sleepRemainingState.value = if (duration > 0) duration else null
        }
    }

    /**
     * Both defaults are evaluated at call time, so a callback that passes only the new state still
     * reads the current playWhenReady from the session, and the reverse. For example,
     * STATE_BUFFERING with playWhenReady true maps to PLAY.
     */
    private fun updateConnectionState(
        state: Int? = getSessionOrNull()?.playbackState,
        playing: Boolean? = getSessionOrNull()?.playWhenReady
    ) {
        if (state == null || playing == null) return
        connectionState.value = when {
            state == Player.STATE_IDLE -> MediaServiceConnector.PlaybackStatus.IDLE
            state == Player.STATE_READY ->
                if (playing) MediaServiceConnector.PlaybackStatus.PLAY
                else MediaServiceConnector.PlaybackStatus.PAUSE

            state == Player.STATE_BUFFERING ->
                if (playing) MediaServiceConnector.PlaybackStatus.PLAY
                else MediaServiceConnector.PlaybackStatus.PAUSE

            state == Player.STATE_ENDED -> MediaServiceConnector.PlaybackStatus.ENDED
            else -> error("Unknown state")
        }
    }

    private inner class PlayerEventListener : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            abIdState.value = mediaItem?.mediaId
            // release clears currentAbId before clearing the media items, so a later null
            // transition does not emit AbUnloaded a second time.
            if (mediaItem == null) {
                val abId = currentAbId

                if (abId != null) {
                    positionEvents.tryEmit(
                        AbUnloaded(abId)
                    )
                    release()
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            updateConnectionState(state = playbackState)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateConnectionState(playing = playWhenReady)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            positionEvents.tryEmit(
                PositionChange(
                    oldPosition.positionMs,
                    newPosition.positionMs
                )
            )
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Reports a jump from 0 to the current position, or to -1 when there is no session,
            // and then restarts waiting for the new item's duration.
            val endPosition = getSessionOrNull()?.currentPosition
                ?: -1L
            positionEvents.tryEmit(
                PositionChange(
                    0L,
                    endPosition
                )
            )
            startSleepTimerPolling()
        }
        override fun onIsPlayingChanged(isPlaying: Boolean) { playingState.value = isPlaying }
    }
    /**
     * Keeps recordingState and sleepAtEpochState in step whenever the service changes the set of
     * commands it offers this controller.
     */
    inner class ControllerListener : MediaBrowser.Listener {
        override fun onAvailableSessionCommandsChanged(
            controller: MediaController,
            commands: SessionCommands
        ) {
            updateCommands(commands)
        }
    }

    // ── Public API ────────────────────────────────────────────────────────────

    override fun getRecordingState() = recordingState

    override fun getAbIdState(): MutableStateFlow<String?> = abIdState

    override fun getConnectionStateFlow(): MutableStateFlow<MediaServiceConnector.PlaybackStatus> = connectionState

    override fun getPositionEvents() = positionEvents

    override fun getSleepRemainingState() = sleepRemainingState

    override fun getSleepAtEpochState() = sleepAtEpochState

    override fun getPlayingState(): MutableStateFlow<Boolean> = playingState

    /**
     * The browser is built with a connection hint identifying this controller and with
     * ControllerListener. onConnected is scheduled on the main executor, and abId is searched once
     * the connection is up.
     */
    override fun connect(context: Context, abId: String?) {
        AppLogger.log("ab_ms_app connect")
        controllerFuture = MediaBrowser.Builder(
            context,
            SessionToken(context, ComponentName(context, MyMediaLibraryService::class.java))
        )
            .setConnectionHints(bundleOf("device" to "eu.eltator.ab.player.internal.controller"))
            .setListener(ControllerListener())
            .buildAsync()
            .also { future -> future.addListener(
                {onConnected(abId)},
                ContextCompat.getMainExecutor(context)
            ) }

        AppLogger.log("ab_ms_app connect requested")
    }

    override fun isConnected() =
        connectionState.value.isConnected()

    override fun disconnect() {
        AppLogger.log("ab_ms_app disconnect")
        currentAbId = null
        // releaseFuture releases the controller if the connection has completed, and cancels the
        // pending connection otherwise.
        controllerFuture?.let(MediaController::releaseFuture)
        connectionState.value = MediaServiceConnector.PlaybackStatus.UNCONNECTED
        recordingState.value = MediaServiceConnector.RecordingStatus.READY
        abIdState.value = null
    }

    override fun setSleepTimer(ms: Long) {
        sendSessionCommand(PlaybackCommand.SetSleepTimer(ms).toNewSessionCommand())
    }

    override fun cancelSleepTimer() {
        sendSessionCommand(PlaybackCommand.CancelSleepTimer(null).buildCommand())
    }

    /**
     * Clearing the media items triggers a media item transition to null in the listener. Because
     * currentAbId is already null at that point, no AbUnloaded event follows.
     */
    override fun release() {
        currentAbId = null
        getSessionOrNull()?.clearMediaItems()
        LogBridge.report("PULink LoadAb", -1)
    }

    override fun loadAb(abId: String, positionMs: Long?, playWhenReady: Boolean?) {
        currentAbId = abId
        // Same item already loaded: only seek and set play or pause, without reloading. For
        // example, loadAb("x", 5000, true) while "x" is current calls seekTo(0, 5000) and then
        // play().
        if (abId == abIdState.value) {
            val controller = getSessionOrNull()
            positionMs?.let {
                controller?.seekTo(0, it)
            }
            when (playWhenReady) {
                true -> controller?.play()
                false -> controller?.pause()
                else -> {}
            }
            return
        }
        val controller = getSessionOrNull()
        // Otherwise the item is replaced by one carrying only the media id, starting at positionMs
        // when given. A null playWhenReady leaves the session's current setting unchanged.
        if (positionMs != null) {
            controller?.setMediaItem(
                MediaItem.Builder().setMediaId(abId).build(),
                positionMs
            )
        } else {
            controller?.setMediaItem(
                MediaItem.Builder().setMediaId(abId).build()
            )
        }
        if (playWhenReady != null) {
            getSessionOrNull()?.playWhenReady = playWhenReady
        }

        LogBridge.report("PULink LoadAb", -3)
    }

    override fun startRecording() {
        sendAction(MediaCommand.START_RECORDING)
    }

    override fun stopRecording() {
        sendAction(MediaCommand.END_RECORDING)
    }

    override fun cancelRecording() {
        sendAction(MediaCommand.CANCEL_RECORDING)
    }

    override fun startInterval() {
        sendAction(MediaCommand.START_INTERVAL)
    }
    override fun stopInterval() {
        sendAction(MediaCommand.END_INTERVAL)
    }
    override fun cancelInterval() {
        sendAction(MediaCommand.CANCEL_INTERVAL)
    }

    override fun pause() {
        getSessionOrNull()?.pause()
    }

    override fun resume() {
        // Does nothing when no media id is known, so play is not issued against an empty playlist.
        if (getAbIdState().value != null) {
            getSessionOrNull()?.play()
        }
    }

    override fun getDuration(): Long =
        getSessionOrNull()?.duration ?: -1L

    override fun seekTo(positionMs: Long) {
        getSessionOrNull()?.seekTo(0, positionMs)
    }

    /**
     * Position comes from the PlayerHolder rather than from the session, and is -1 when it has
     * none.
     */
    override fun getPosition(): Long =
        positionProvider.getPosition() ?: -1L

    /**
     * Before connection this is a no-op, and the listener is not attached later.
     */
    override fun addListener(listener: Player.Listener) {
        getSessionOrNull()?.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        getSessionOrNull()?.removeListener(listener)
    }

    override fun searchAb(query: String) {
        getSessionOrNull()?.search(query, null)
    }

    override fun skipNext() { getSessionOrNull()?.seekToNext() }
    override fun skipPrevious() { getSessionOrNull()?.seekToPrevious() }

    /**
     * Switches to the main thread for the read; Main.immediate skips the re-dispatch when the
     * caller is already there.
     */
    override suspend fun getPositionMs(): Long = withContext(Dispatchers.Main.immediate) {
        return@withContext getPosition()
    }

    override suspend fun getDurationMs(): Long = withContext(Dispatchers.Main.immediate) {
        return@withContext getDuration()
    }

    override fun getPositionFlow(): StateFlow<Long> {
        // Later calls return the cached flow, even if its upstream has stopped.
        val existing = pollJob
        if (existing != null) return existing

        val playerFlow = playingState.let { isPlaying ->
            callbackFlow<Long> {
                // collectLatest cancels the running ticker loop as soon as the playing flag
                // changes. While playing, the position is sent immediately and then every 250 ms;
                // while paused, it is sent once.
                isPlaying.collectLatest { playing ->
                    if (playing) {
                        ticker(
                            250L,
                            0L,
                            kotlin.coroutines.coroutineContext,
                            TickerMode.FIXED_PERIOD
                        )
                            .also { ticker ->
                                for (ignored in ticker) {
                                    send(getPositionMs())
                                }
                            }
                    } else {
                        send(getPositionMs())
                    }
                }
                awaitClose {
                    pollJob = null
                }
            }
        }

        // Passes on only PositionChange events, so AbUnloaded never reaches the position flow.
        val manualFlow = positionEvents
            .filter { it is PositionChange }
            .onEach {
                AppLogger.log("positionChange.event: $it")
            }
            .map { (it as PositionChange).positionMs }

        // Emits a fresh position reading each time the connection status changes, and once at once
        // on collection, because the status flow replays its current value.
        val periodicFlow = connectionState
            .map {
                getPositionMs()
            }
            .onEach {
                AppLogger.log("positionChange.periodic: $it")
            }

        // The upstream stops 5 seconds after the last subscriber leaves, and the value starts at
        // -1. Because this is a StateFlow, a reading equal to the previous one is not emitted
        // again.
        return merge(
            playerFlow,
            manualFlow,
            periodicFlow
        )
            .stateIn(
                scope = ApplicationScopes.instance.mainScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = -1L
            )
            .also { pollJob = it }
    }

    /**
     * These flows are filled by the listeners, by updateCommands and by the sleep-timer polling.
     */
    private val playingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val sleepRemainingState: MutableStateFlow<Long?> = MutableStateFlow(null)
    private val sleepAtEpochState: MutableStateFlow<Long?> = MutableStateFlow(null)

}
