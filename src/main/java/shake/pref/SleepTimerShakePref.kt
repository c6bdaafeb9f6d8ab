package shake.pref

import app.prefs7.PlaybackPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The sleep timer's settings as the shake controller reads them, from the stored sleep-timer
 * preferences: a timer with shake to postpone counts as tracked.
 */
class SleepTimerShakePref(
    private val playbackPrefs: PlaybackPrefs,
) : ShakePref {
    override val settings: Flow<ShakePref.Settings>
        get() = playbackPrefs.observeSettings().map { it.sleepTimer.toSettings() }

    private fun PlaybackPrefs.SleepTimerPref.toSettings() = ShakePref.Settings(
        trackingEnabled = shakeToPostpone,
        mode = if (beepBeforeSleep) ShakePref.Mode.On(beepBeforeSleepTimeMs) else ShakePref.Mode.Off,
        state = if (shakeToPostpone) ShakePref.State.Enabled(shakeSensitivity, shakeToPostponeTimeMs) else ShakePref.State.Off,
    )
}
