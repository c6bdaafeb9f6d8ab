/*
 * Builds the playback settings screen and writes the user's edits back to PlaybackPrefs. The
 * stored settings are combined with a local loading flag, and each change to either rebuilds the
 * whole item list. The adapter listener sends switch, duration and seek-bar changes to the
 * matching prefs setters; duration edits go through a dialog first. A shake detector runs from
 * onResume to onPause, and while shake-to-postpone is on, a shake sets the loading flag for 200
 * ms, which adds the detection text to the sensitivity title. On pause the detector stops and the
 * current sleep timer duration, if one is set, is applied again.
 */
package eu.eltator.ab.player.ui_settings.ui.fragment

import app.ui.actions.ActionHandler
import app.settings.ui.SettingsAdapter
import app.settings.ui.SettingsAdapter.Item.DurationItem
import app.settings.ui.SettingsAdapter.Item.InfoItem
import app.settings.ui.SettingsAdapter.Item.SectionNameItem
import app.settings.ui.SettingsAdapter.Item.SeekBarItem
import app.settings.ui.SettingsAdapter.Item.SwitchItem
import android.content.Context.SENSOR_SERVICE
import android.hardware.SensorManager
import android.hardware.SensorManager.SENSOR_DELAY_UI
import androidx.lifecycle.lifecycleScope
import app.settings5.BasePreferenceFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.AppLogger
import com.squareup.seismic.ShakeDetector
import mediaservice.MediaServiceConnector
import org.koin.android.ext.android.inject
import app.prefs7.PlaybackPrefs
import resourceids.StringIds

@Suppress("unused")
internal class PlaybackSettingsFragment: BasePreferenceFragment() {

    /**
     * Each helper passes a millisecond value from a duration dialog to its PlaybackPrefs setter.
     * Being private extensions inside the class, they can reach the private playbackSettings
     * field.
     */
    companion object {

        private fun PlaybackSettingsFragment.setSmallStep(value: Long) {
            playbackSettings.setSmallStepMs(value)
        }

        private fun PlaybackSettingsFragment.setBigStep(value: Long) {
            playbackSettings.setBigStepMs(value)
        }

        private fun PlaybackSettingsFragment.setMinCountdown(value: Long) {
            playbackSettings.setShakeToPostponeTimeMs(value)
        }

        private fun PlaybackSettingsFragment.setBeepBeforeSleepMs(value: Long) {
            playbackSettings.setBeepBeforeSleepTimeMs(value)
        }

    }

    override fun getTitleResId(): Int = StringIds.settings_playback_title

    private val sleepTimer by inject<MediaServiceConnector>()
    private val feedback by inject<ActionHandler>()
    private val playbackSettings by inject<PlaybackPrefs>()

    /**
     * Set from the shakeToPostpone setting on every emission, not from the lifecycle; the shake
     * callback acts only while it is true.
     */
    private var resumed = false
    /**
     * Lazy, so requireActivity is not called until the detector first starts in onResume.
     */
    private val sensor by lazy { requireSensorManager() }
    /**
     * Combined with the settings flow so that flipping it redraws the list with or without the
     * shake text.
     */
    private val loading = MutableStateFlow(false)
    /**
     * Built once and then started and stopped on every resume and pause.
     */
    private val shaker by lazy { requireShakeDetector() }

    private fun requireSensorManager() =
        requireActivity().getSystemService(SENSOR_SERVICE) as SensorManager

    // While shake-to-postpone is on, a detected shake is flagged for 200 ms and gives feedback
    private fun requireShakeDetector(): ShakeDetector {
        // Shakes that pass the check before loading turns true wait on this lock, so the 200 ms
        // feedback windows run one after another.
        val mutex = Mutex()
        return ShakeDetector {
            if (resumed && !loading.value) {
                lifecycleScope.launch {
                    mutex.withLock {
                        loading.value = true
                        feedback.start()
                        delay(200)
                        loading.value = false
                    }
                }
            }
        }
    }

    private val singleShakeStr get() = getString(StringIds.shake_sensitivity)
    private val doubleShakeStr get() = getString(StringIds.shake_detected)
    /**
     * With shaking true the title reads "<sensitivity> - <detected>"; with false it is the
     * sensitivity text alone.
     */
    private fun buildRangeTitle(shaking: Boolean): String =
        if (shaking) "$singleShakeStr - $doubleShakeStr" else singleShakeStr

    override fun initViews() {
        // A new value from either the prefs or the loading flag produces a new pair and a full
        // rebuild of the list.
        playbackSettings.observeSettings().combine(loading) { settings, loading ->
            settings to loading
        }.launchWhenResumedWithCollect { (settings, loading) ->
            resumed = settings.sleepTimer.shakeToPostpone
            val data = mutableListOf<SettingsAdapter.Item>().apply {
                add(SectionNameItem(StringIds.rewind_section))
                add(DurationItem("PREF_KEY_SMALL_STEP", StringIds.small_step, settings.playback.smallStepMs))
                add(DurationItem("PREF_KEY_BIG_STEP", StringIds.big_step, settings.playback.bigStepMs))
                add(SectionNameItem(StringIds.sleep_timer_section))
                add(SwitchItem("PREF_KEY_SHAKE_TO_POSTPONE", StringIds.shake_to_postpone, null, settings.sleepTimer.shakeToPostpone))
                // The countdown and sensitivity rows appear only while the switch is on.
                if (settings.sleepTimer.shakeToPostpone) {
                    add(DurationItem("PREF_KEY_MIN_COUNTDOWN_AFTER_SHAKE", StringIds.min_countdown_after_shake, settings.sleepTimer.shakeToPostponeTimeMs))
                    // The seek bar runs from 1 to 30, and its title changes while a shake is being
                    // shown.
                    add(SeekBarItem("PREF_KEY_SHAKE_SENSITIVITY", buildRangeTitle(loading), 1, 30, settings.sleepTimer.shakeSensitivity))
                }
                add(SwitchItem("PREF_KEY_BEEP_BEFORE_SLEEP", StringIds.beep_before_sleep, null, settings.sleepTimer.beepBeforeSleep))
                if (settings.sleepTimer.beepBeforeSleep) {
                    add(DurationItem("PREF_KEY_BEEP_BEFORE_SLEEP_MS", StringIds.beep_before_sleep_time, settings.sleepTimer.beepBeforeSleepTimeMs))
                }
                add(SectionNameItem(StringIds.equalizer_section))
                if (settings.playback.equalizerAvailable)
                    add(SwitchItem("PREF_KEY_EQUALIZER_ON", StringIds.equalizer_on, StringIds.equalizer_on_summary, settings.playback.equalizerOn))
                else add(InfoItem(null, getString(StringIds.equalizer_not_supported)))
                // add empty tail items
                if (!settings.sleepTimer.shakeToPostpone) {
                    // These blanks replace the hidden rows, so the list always has 11 items: 8
                    // fixed rows plus 3 rows that are either real or blank.
                    add(InfoItem(null, ""))
                    add(InfoItem(null, ""))
                }
                if (!settings.sleepTimer.beepBeforeSleep) {
                    add(InfoItem(null, ""))
                }
            }
            data.submit()
        }
    }

    override fun onPause() {
        super.onPause()
        shaker.stop()
        // Called after the detector stops, so the sleep timer is set again from its current
        // duration when the screen is left.
        restoreSleepTimer()
    }

    private fun restoreSleepTimer() {
        // A null duration leaves the timer untouched.
        sleepTimer.sleepTimerDuration().value?.let { sleepTimer.setSleepTimer(it) }
    }

    override fun onResume() {
        super.onResume()
        // Samples at the UI sensor rate while the screen is in the foreground.
        shaker.start(sensor, SENSOR_DELAY_UI)
    }

    override val listener = object : SettingsAdapter.Listener() {

        override fun onSwitchChanged(key: String, newValue: Boolean) {
            AppLogger.log("onNewSwitchValue $key $newValue")
            // Keys other than these three are logged and then ignored.
            when (key) {
                "PREF_KEY_EQUALIZER_ON" -> playbackSettings.setEqualizerEnabled(newValue)
                "PREF_KEY_SHAKE_TO_POSTPONE" -> playbackSettings.setShakeToPostpone(newValue)
                "PREF_KEY_BEEP_BEFORE_SLEEP" -> playbackSettings.setBeepBeforeSleep(newValue)
            }
        }

        override fun onDurationChanged(item: DurationItem) {
            val title = item.title
            val value = item.valueMs
            // Only the small-step dialog hides minutes; each picked value goes through the
            // matching helper, and unknown keys do nothing.
            when (item.key) {
                "PREF_KEY_SMALL_STEP" -> this@PlaybackSettingsFragment.showDurationDialog(title, value, showMinutes = false) { setSmallStep(it) }
                "PREF_KEY_BIG_STEP" -> this@PlaybackSettingsFragment.showDurationDialog(title, value) { setBigStep(it) }
                "PREF_KEY_MIN_COUNTDOWN_AFTER_SHAKE" -> this@PlaybackSettingsFragment.showDurationDialog(title, value) {
                    setMinCountdown(it)
                }
                "PREF_KEY_BEEP_BEFORE_SLEEP_MS" -> this@PlaybackSettingsFragment.showDurationDialog(title, value) {
                    setBeepBeforeSleepMs(
                        it
                    )
                }
                else -> {}
            }
        }

        override fun onSeekBarChanged(key: String, newValue: Int) {
            if (key == "PREF_KEY_SHAKE_SENSITIVITY") {
                playbackSettings.setShakeSensitivity(newValue)
                // The new sensitivity is saved and also applied right away to the running
                // detector.
                shaker.setSensitivity(newValue)
            }
        }
    }
}
