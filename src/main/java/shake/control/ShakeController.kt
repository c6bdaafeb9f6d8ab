/*
 * Runs a countdown of remaining milliseconds and, when the preferences enable it, lets a device
 * shake push the time back up. updateTimeLeft starts a one-second ticker that writes into
 * stateFlow. state combines that value with pref.settings into a TrackingState, and each emission
 * checks the sound cue and calls updateShakeState to start, restart or stop the detector job. Both
 * listeners are lateinit, so they must be set before updateTimeLeft, reset or a shake callback
 * runs.
 */
package shake.control

import app.coroutine.AppDispatchers
import app.coroutine.ApplicationScopes
import app.logging.AppLogger
import app.recording.RecordingController
import app.recording.RecordingController.CompletionListener
import app.recording.RecordingController.TrackingCallback
import app.recording.RecordingController.TrackingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shake.detector.ShakeDetectorManager
import shake.pref.ShakePref
import sound.SoundCommands

class ShakeController(
    private val pref: ShakePref,
    private val soundEffects: SoundCommands,
    private val shakeDetectorManager: ShakeDetectorManager,
) : RecordingController {

    private lateinit var analyticsListener: TrackingCallback
    private lateinit var playbackRequestListener: CompletionListener

    /**
     * Remaining milliseconds of the active countdown; null means there is no countdown, which
     * state maps to Disabled.
     */
    private val stateFlow = MutableStateFlow<Long?>(null)

    /**
     * Holds the shake preference the current detector job was started with, so updateShakeState
     * can tell whether a restart is needed.
     */
    private var shakeState: ShakeState = ShakeState.Off

    /**
     * The JVM getter is renamed so it does not clash with the getState override below. It is
     * shared eagerly in ioScope and stays Disabled until the first combine runs.
     */
    @get:JvmName("getTrackingState")
    val state: StateFlow<TrackingState> =
        stateFlow.combine(pref.settings) { timeLeft, settings ->
            val newState = timeLeft
                ?.let {
                    val seconds = TrackingState.Enabled(
                        it,
                        settings.trackingEnabled,
                    )
                    playShakeSound(it, settings.mode)

                    seconds
                }
                ?: TrackingState.Disabled.instance

            // This side effect inside the combine makes every time change or settings change
            // re-evaluate whether shake detection should run.
            updateShakeState(settings.state, newState)

            newState
        }
            .onEach { AppLogger.log(it.toString()) }
            .flowOn(AppDispatchers.ioDispatcher)
            .stateIn(
                ApplicationScopes.ioScope,
                SharingStarted.Eagerly,
                TrackingState.Disabled.instance
            )

    override fun getState(): StateFlow<TrackingState> = state

    override fun setCompletionListener(listener: CompletionListener) {
        playbackRequestListener = listener
    }

    override fun setListener(listener: TrackingCallback) {
        analyticsListener = listener
    }

    private var countdownJob: Job? = null

    override fun updateTimeLeft(timeLeftMs: Long) {
        // Only one countdown runs at a time; a new call replaces the old one and restarts from
        // timeLeftMs.
        countdownJob?.cancel()
        countdownJob = ApplicationScopes.ioScope.launch {
            analyticsListener.onStart(timeLeftMs, pref.settings.first().trackingEnabled)
            stateFlow.value = timeLeftMs

            // Counts the remaining time down by one second per tick
            val timer = ticker(
                delayMillis = 1000,
                initialDelayMillis = 1000,
                context = coroutineContext,
                mode = TickerMode.FIXED_DELAY
            )
                .iterator()

            while (timer.hasNext()) {
                timer.next()
                // A null value, as set by reset, ends this coroutine at its next tick.
                val shakeSensorSeconds = stateFlow.value ?: return@launch

                // Example: starting at 2500, the ticks give 1500 and then 500, and the third tick
                // finishes because 500 <= 1000.
                if (shakeSensorSeconds <= 1000L) {
                    analyticsListener.onFinish(pref.settings.first().trackingEnabled)
                    // The completion listener is called on the main dispatcher, while the ticker
                    // itself runs in ioScope.
                    withContext(Dispatchers.Main) {
                        playbackRequestListener.onComplete()
                    }
                    stateFlow.value = null
                    break
                } else {
                    stateFlow.value = shakeSensorSeconds - 1000L
                }
            }
        }
    }

    /**
     * Reports the time left to the listener before clearing it. The cleared value makes state
     * Disabled, which stops shake detection.
     */
    override fun reset() {
        val currentState = state.value as? TrackingState.Enabled
        if (currentState != null) {
            analyticsListener.onUpdate(
                currentState.timeLeftMs,
                currentState.isTrackingEnabled,
            )
        }
        stateFlow.value = null
    }

    private sealed interface ShakeState {
        data object Off : ShakeState
        data class On(
            val shakePref: ShakePref.State.Enabled,
        ) : ShakeState
    }

    private var watchJob: Job? = null

    /**
     * Synchronized on this instance together with startShakeDetection, so the two never swap
     * watchJob at the same time.
     */
    @Synchronized
    private fun cancelCountdown() {
        shakeState = ShakeState.Off
        watchJob?.cancel()
        watchJob = null
    }

    private suspend fun playShakeSound(
        timeLeftMs: Long,
        mode: ShakePref.Mode,
    ) {
        // Calls stopSound when the time left is near mode.timeMs: with a timeMs of 10000, values
        // from 9500 through 10499 qualify.
        if (mode is ShakePref.Mode.On) {
            // Only when the remaining time is within half a second of the configured time
            if ((timeLeftMs - mode.timeMs) in (-500 until 500)) {
                soundEffects.stopSound()
            }
        }
    }

    private fun playSoundEffect() {
        ApplicationScopes.instance.mainScope.launch {
            soundEffects.playSound()
        }
    }

    @Synchronized
    private fun startShakeDetection(shakePref: ShakePref.State.Enabled) {
        shakeState = ShakeState.On(shakePref)
        // Replacing the job cancels the old detector, and invokeOnCompletion below stops the
        // manager whenever any watch job ends.
        watchJob?.cancel()
        watchJob = ApplicationScopes.ioScope.launch {
            shakeDetectorManager.startDetect(shakePref.delay) {
                when (val current = state.value) {
                    is TrackingState.Enabled -> {
                        // A shake only raises the time: with the preference at 60000 and 45000
                        // left, stateFlow returns to 60000 and the effect sound plays.
                        if (current.timeLeftMs < shakePref.timeLeftMs) {
                            analyticsListener.onTick(
                                shakePref.timeLeftMs,
                                current.isTrackingEnabled,
                            )
                            stateFlow.value = shakePref.timeLeftMs
                            playSoundEffect()
                        }
                    }

                    TrackingState.Disabled.instance -> {
                    }
                }
            }
        }.apply {
            invokeOnCompletion {
                shakeDetectorManager.stop()
            }
        }
    }

    private fun updateShakeState(
        shakePref: ShakePref.State,
        trackingState: TrackingState,
    ) {
        when (trackingState) {
            TrackingState.Disabled.instance -> {
                cancelCountdown()
            }
            is TrackingState.Enabled -> {
                when (shakePref) {
                    ShakePref.State.Off -> {
                        cancelCountdown()
                    }
                    is ShakePref.State.Enabled -> {
                        // Detection runs only once the countdown is at or below the preference's
                        // threshold; above it, the detector is stopped.
                        if (trackingState.timeLeftMs > shakePref.timeLeftMs) {
                            cancelCountdown()
                        } else {
                            when (val current = shakeState) {
                                ShakeState.Off -> {
                                    startShakeDetection(shakePref)
                                }
                                is ShakeState.On -> {
                                    // A changed preference restarts detection, while an equal one
                                    // leaves the running job alone. So the jump back to 60000
                                    // after a shake does not restart it.
                                    if (current.shakePref != shakePref) {
                                        cancelCountdown()
                                        startShakeDetection(shakePref)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
