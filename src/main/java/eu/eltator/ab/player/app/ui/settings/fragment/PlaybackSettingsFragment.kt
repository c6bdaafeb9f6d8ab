/*
 * Keeps two sets of playback settings in step: the player's own store (PlayerPrefs) and the
 * preference screen's SharedPreferences, whose keys carry a "gui_" prefix. onCreatePreferences
 * copies the stored switches and sensitivity into the screen's keys, inflates the screen, builds
 * the shake detector and hides the equalizer switch where it is unsupported. While the fragment is
 * resumed, a change listener converts each edited "gui_" value back into PlayerPrefs, with seconds
 * or minutes turned into milliseconds, then reapplies the sleep time and refreshes summaries and
 * visibility. The shake detector is created in onCreatePreferences and must exist before onResume
 * starts it.
 */
package eu.eltator.ab.player.app.ui.settings.fragment

import android.content.Context
import android.content.SharedPreferences
import android.hardware.SensorManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.viewmodel.MainViewModel
import com.squareup.seismic.ShakeDetector
import media.player.core.common.base.prefs.PlayerPrefs
import media.player.core.common.base.audio.effects.PlayerSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.roundToLong

/**
 * Settings for Media Playback.
 * Control these settings in settings_player.xml
 */
class PlaybackSettingsFragment : PreferenceFragmentCompat() {

    private val settings by inject<PlayerSettings>()
    private val sensorManager by lazy { requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val viewModel by sharedViewModel<MainViewModel>()
    /**
     * Assigned in onCreatePreferences; onResume, onPause and the change listener all use it, so it
     * must be set before the fragment resumes.
     */
    private lateinit var shakeDetector: ShakeDetector

    /**
     * Turns stored milliseconds into the seconds text shown as a summary, e.g. 1500 becomes "1.5
     * s".
     */
    private fun formatSeconds(l: Long): String {
        val secondsFloat = l.toFloat() / 1000f
        return "$secondsFloat s"
    }

    /**
     * Updates the state of all preference elements on this screen
     */
    private fun updatePreferenceStates() {
        // The interval and sensitivity rows appear only while shake-to-postpone is on; the blank
        // rows take their space when it is off.
        val shakePostpone = PlayerPrefs.getBoolean("shake_to_postpone")
        findPreference<Preference>("gui_shake_to_postpone_time")?.isVisible = shakePostpone
        findPreference<Preference>("gui_shake_sensitivity")?.isVisible = shakePostpone
        findPreference<Preference>("blank1")?.isVisible = !shakePostpone
        findPreference<Preference>("blank2")?.isVisible = !shakePostpone

        val preSleepBeep = PlayerPrefs.getBoolean("beep_before_sleep")
        findPreference<Preference>("gui_beep_before_sleep_time")?.isVisible = preSleepBeep
        findPreference<Preference>("blank3")?.isVisible = !preSleepBeep

        // Summaries show the stored millisecond values in the units the user types, so a stored
        // 10000 is shown as "10.0 s".
        findPreference<EditTextPreference>("gui_small_rew_ff")?.apply {
            summary = formatSeconds(PlayerPrefs.getRewFfSmallStep())
        }
        findPreference<EditTextPreference>("gui_big_rew_ff")?.apply {
            summary = formatSeconds(PlayerPrefs.getRewFfBigStep())
        }
        findPreference<EditTextPreference>("gui_shake_to_postpone_time")?.apply {
            summary = formatMinutes(PlayerPrefs.getLong("shake_to_postpone_time"))
        }
        findPreference<EditTextPreference>("gui_beep_before_sleep_time")?.apply {
            summary = formatMinutes(PlayerPrefs.getLong("beep_before_sleep_time"))
        }
    }

    /**
     * Reads user-typed seconds as milliseconds: "2.5" becomes 2500 and "0.0015" rounds to 2; text
     * that is not a number gives null.
     */
    private fun parseSeconds(v: String): Long? {
        return v.toFloatOrNull()?.let {
            (it * 1000).roundToLong()
        }
    }

    /**
     * Milliseconds to minutes text: 90000 / 60 / 1000 gives "1.5 min".
     */
    private fun formatMinutes(l: Long): String {
        return "${l.toFloat() / 60f / 1000f} min"
    }

    /**
     * User-typed minutes to milliseconds: "1.5" becomes 90000; text that is not a number gives
     * null.
     */
    private fun parseMinutes(v: String): Long? {
        return v.toFloatOrNull()?.let {
            (it * 60000).roundToLong()
        }
    }

    /**
     * The sensor and the listener run only while the screen is in the foreground, so edits made
     * elsewhere are not copied back here.
     */
    override fun onPause() {
        super.onPause()
        shakeDetector.stop()
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onResume() {
        super.onResume()
        shakeDetector.start(sensorManager)
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Maps each screen key to its PlayerPrefs key, converting units where needed; any other key
     * returns early, which skips the sleep-time update and the refresh below.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            key?.let {
                when (key) {
                    "gui_eq_enabled" -> {
                        PlayerPrefs.putBoolean("eq_on", preferences.getBoolean(key, false))
                        // The equalizer switch is stored and also applied to the audio settings
                        // right away.
                        settings.isEnabled = preferences.getBoolean(key, false)
                    }
                    "gui_small_rew_ff" -> {
                        // A missing string becomes "", which parseSeconds turns into null.
                        PlayerPrefs.putLong("rew_ff_small_step", parseSeconds(preferences.getString(key,null)  ?: ""))
                    }
                    "gui_big_rew_ff" -> {
                        PlayerPrefs.putLong("rew_ff_big_step", parseSeconds(preferences.getString(key,null)  ?: ""))
                    }
                    "gui_shake_to_postpone" -> {
                        PlayerPrefs.putBoolean("shake_to_postpone", preferences.getBoolean(key, false))
                    }
                    "gui_shake_to_postpone_time" -> {
                        PlayerPrefs.putLong(
                            "shake_to_postpone_time",
                            parseMinutes(preferences.getString(key,null) ?: "")
                        )
                    }
                    "gui_shake_sensitivity" -> {
                        // Falls back to 10 if the key is absent; the new value is also applied to
                        // the running detector.
                        val sensitivity = preferences.getInt(key, 10)
                        PlayerPrefs.putInt("shake_sensitivity", sensitivity)
                        shakeDetector.setSensitivity(sensitivity)
                    }
                    "gui_beep_before_sleep" -> {
                        PlayerPrefs.putBoolean("beep_before_sleep", preferences.getBoolean(key, false))
                    }
                    "gui_beep_before_sleep_time" -> {
                        val minutes = preferences.getString(key, null)
                        val sleepTime = parseMinutes(minutes  ?: "")
                        PlayerPrefs.putLong("beep_before_sleep_time", sleepTime)
                    }
                    else -> return@OnSharedPreferenceChangeListener
                }

                // Hands the current sleep time back to updateSleepTime so changed postpone or beep
                // settings reach it; this is skipped when no sleep time is set.
                viewModel.playbackSettings.sleepTime.value?.let { viewModel.playbackSettings.updateSleepTime(it) }

                updatePreferenceStates()
            }
        }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Seeds the switches before inflation so they show the stored state; the listener is not
        // registered until onResume, so these writes are not copied back.
        preferenceManager.sharedPreferences.edit().apply {
            putBoolean("gui_shake_to_postpone", PlayerPrefs.getBoolean("shake_to_postpone"))
            putBoolean("gui_beep_before_sleep", PlayerPrefs.getBoolean("beep_before_sleep"))
            putBoolean("gui_eq_enabled", PlayerPrefs.getBoolean("eq_on"))
            putInt("gui_shake_sensitivity", PlayerPrefs.getInt("shake_sensitivity"))
            apply()
        }

        setPreferencesFromResource(R.xml.settings_player, rootKey)
        // Title shown briefly while a shake is detected.
        val thisShakePreference = getString(R.string.shake_sensitivity) + " - " + getString(R.string.shaking)

        // Serializes the title flashes so that each 200 ms flash finishes before another starts.
        val mutex = Mutex()
        shakeDetector = ShakeDetector {
            findPreference<Preference>("gui_shake_sensitivity")?.let { shakePreference ->
                if (shakePreference.title != thisShakePreference && shakePreference.isEnabled) {
                    lifecycleScope.launch {
                        mutex.withLock {
                            shakePreference.title = thisShakePreference
                            viewModel.playerControl.refresh()
                            delay(200)
                            shakePreference.setTitle(R.string.shake_sensitivity)
                        }
                    }
                }
            }
        }

        // Starts with the stored sensitivity; later changes arrive through the listener.
        shakeDetector.setSensitivity(PlayerPrefs.getInt("shake_sensitivity"))

        // Hide the EQ switch when the EQ isn't supported on this device.
        if (!viewModel.playbackSettings.equalizer.isSupported) {
            findPreference<PreferenceCategory>("s_eq")?.setSummary(R.string.no_equalizer_on_this_model)
            findPreference<SwitchPreference>("gui_eq_enabled")?.isVisible = false
        }

        // Sets the first summaries and row visibility from the stored values.
        updatePreferenceStates()
    }

    companion object
}
