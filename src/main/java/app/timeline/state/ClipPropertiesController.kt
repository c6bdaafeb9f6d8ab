/*
 * Exposes the playback and sleep-timer preferences as one observable settings object and writes
 * single values back. observeSettings reads nine stored keys through the flow accessor and folds
 * them into PlaybackSettings. Each setter writes one key through the plain accessor, so a write
 * reaches observers only through the observer's own flows. The equalizer-supported key is read
 * here but has no setter in this class.
 */
package app.timeline.state

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import app.prefs7.PlaybackPrefs
import app.prefs7.PlaybackPrefs.PlaybackPrefData
import app.prefs7.PlaybackPrefs.PlaybackSettings
import app.prefs7.PlaybackPrefs.SleepTimerPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ClipPropertiesController(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : PlaybackPrefs {

    override fun observeSettings(): Flow<PlaybackSettings> {
        // The nine sources are split into groups of four and five because the typed combine
        // overloads take at most five flows. The lambda's parameter order must match the
        // PlaybackPrefData constructor by position.
        val playbackFlow = combine(
            observer.observeLong(MediaPrefs.rewFfSmallStep),
            observer.observeLong(MediaPrefs.rewFfBigStep),
            observer.observeBoolean(MediaPrefs.equalizerEnabled),
            observer.observeBoolean(MediaPrefs.equalizerSupported),
        ) { smallStepMs, bigStepMs, equalizerEnabled, equalizerSupported ->
            PlaybackPrefData(
                smallStepMs,
                bigStepMs,
                equalizerEnabled,
                equalizerSupported,
            )
        }

        val sleepFlow = combine(
            observer.observeBoolean(MediaPrefs.sleepShakeToPostpone),
            observer.observeLong(MediaPrefs.sleepShakeToPostponeTime),
            observer.observeInt(MediaPrefs.sleepShakeSensitivity),
            observer.observeBoolean(MediaPrefs.sleepBeepBeforeSleep),
            observer.observeLong(MediaPrefs.sleepBeepBeforeSleepTime),
        ) { shakeEnabled, shakeMs, shakeSens, beepEnabled, beepMs ->
            SleepTimerPref(
                shakeEnabled,
                shakeMs,
                shakeSens,
                beepEnabled,
                beepMs,
            )
        }

        // combine emits only after both groups have produced a value, then re-emits on any change
        // in either, so one key changing yields a new PlaybackSettings with the latest values of
        // all nine.
        return combine(playbackFlow, sleepFlow) { playback, sleep ->
            PlaybackSettings(playback, sleep)
        }
    }

    override fun setEqualizerEnabled(enabled: Boolean) {
        accessor.setBoolean(MediaPrefs.equalizerEnabled, enabled)
    }

    /**
     * A null duration is passed to the accessor unchanged; what gets stored for null is decided
     * there.
     */
    override fun setSmallStepMs(ms: Long?) {
        accessor.setLong(MediaPrefs.rewFfSmallStep, ms)
    }

    override fun setBigStepMs(ms: Long?) {
        accessor.setLong(MediaPrefs.rewFfBigStep, ms)
    }

    override fun setShakeToPostponeTimeMs(ms: Long?) {
        accessor.setLong(MediaPrefs.sleepShakeToPostponeTime, ms)
    }

    override fun setBeepBeforeSleepTimeMs(ms: Long?) {
        accessor.setLong(MediaPrefs.sleepBeepBeforeSleepTime, ms)
    }

    override fun setBeepBeforeSleep(enabled: Boolean) {
        accessor.setBoolean(MediaPrefs.sleepBeepBeforeSleep, enabled)
    }

    override fun setShakeToPostpone(enabled: Boolean) {
        accessor.setBoolean(MediaPrefs.sleepShakeToPostpone, enabled)
    }

    override fun setShakeSensitivity(sensitivity: Int) {
        accessor.setInt(MediaPrefs.sleepShakeSensitivity, sensitivity)
    }
}
