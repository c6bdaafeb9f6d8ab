package app.playback3

import app.playback.session.PlaybackCommand
import app.recording.RecordingController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.*
import timber.log.Timber

class MediaSessionState(
    private val mediaSessionScope: CoroutineScope,
    private val sleepTimer: RecordingController,
) : InAppCommandProvider {
    // With no timer only SetSleepTimer(null) is offered; a running timer adds CancelSleepTimer,
    // SetSleepTimer carrying the remaining milliseconds, CancelSleepTimer the time it ends (epoch ms).
    private fun actions(timeLeftMs: Long?): Set<PlaybackCommand> =
        if (timeLeftMs == null) {
            setOf(PlaybackCommand.SetSleepTimer(null))
        } else {
            setOf(
                PlaybackCommand.SetSleepTimer(timeLeftMs),
                PlaybackCommand.CancelSleepTimer(System.currentTimeMillis() + timeLeftMs),
            )
        }

    // Commands offered to the media session, rebuilt whenever the sleep timer state changes.
    override val state: StateFlow<Set<PlaybackCommand>> by lazy {
        sleepTimer.state
            .map { (it as? RecordingController.TrackingState.Enabled)?.timeLeftMs }
            .map { t -> LinkedHashSet<PlaybackCommand>().apply { addAll(actions(t)); add(PlaybackCommand.StopAndUnloadPlayer.INSTANCE) } }
            .onEach { Timber.d(it.toString()) }
            .stateIn(mediaSessionScope, SharingStarted.WhileSubscribed(5000), emptySet())
    }
}
