/*
 * Builds the sleep-related PlayerState from six stored preferences and rebuilds it whenever any of
 * them changes. Each enabled flag decides whether its timing values are wrapped into an Enabled
 * variant or dropped in favour of Disabled.
 */
package app.timeline.state

import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import sleep.PlayerSettings

class PlayerSettingsBridge(
    private val observer: PrefFlowAccessor,
) : PlayerSettings {

    /**
     * Six sources exceed the typed combine overloads, so the array form is used with Any and each
     * element is cast back below. If the flows are reordered without updating the indices, the
     * casts throw ClassCastException.
     */
    override fun playerFlow(): Flow<PlayerSettings.PlayerState> = combine<Any, PlayerSettings.PlayerState>(
        observer.observeBoolean(MediaPrefs.sleepShakeToPostpone),
        observer.observeLong(MediaPrefs.sleepShakeToPostponeTime),
        observer.observeBoolean(MediaPrefs.sleepBeepBeforeSleep),
        observer.observeLong(MediaPrefs.sleepBeepBeforeSleepTime),
        observer.observeInt(MediaPrefs.sleepShakeSensitivity),
        observer.observeBoolean(MediaPrefs.sleepTracking),
    ) { values ->
        // Values arrive in the order of the flows above.
        val shakeEnabled = values[0] as Boolean
        val shakeTime = values[1] as Long
        val beepEnabled = values[2] as Boolean
        val beepTime = values[3] as Long
        val sensitivity = values[4] as Int
        val tracking = values[5] as Boolean
        PlayerSettings.PlayerState(
            shakePostpone = when {
                // Sensitivity is kept only here, so when shaking is off both it and shakeTime are
                // discarded.
                shakeEnabled -> PlayerSettings.ShakePostpone.Enabled(
                    time = shakeTime,
                    sensitivity = sensitivity,
                )

                else -> PlayerSettings.ShakePostpone.Disabled
            },
            beepBeforeSleep = when {
                beepEnabled -> PlayerSettings.BeepBeforeSleep.Enabled(time = beepTime)
                else -> PlayerSettings.BeepBeforeSleep.Disabled
            },
            sleepTracking = tracking,
        )
    }
}
