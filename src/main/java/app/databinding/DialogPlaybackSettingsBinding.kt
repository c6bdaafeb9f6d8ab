package app.databinding

import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.SeekBar

/**
 * The playback settings sheet's binding (layout dialog_playback_settings): PlayerSettingsBinding,
 * whose fields the sheet reads under the names of its views below.
 */
typealias DialogPlaybackSettingsBinding = PlayerSettingsBinding

val PlayerSettingsBinding.dBtnBack: ImageButton get() = closeButton

val PlayerSettingsBinding.bmeScrollView: ScrollView get() = scrollView

val PlayerSettingsBinding.equalizerScrollView: ScrollView get() = sectionScrollView

/** Opens the equalizer screen. */
val PlayerSettingsBinding.equalizer: Button get() = saveButton

val PlayerSettingsBinding.speedSeekBar: SeekBar get() = rangeSeekBar

val PlayerSettingsBinding.volumeSeekBar: SeekBar get() = stepSeekBar

val PlayerSettingsBinding.pitchSeekBar: SeekBar get() = rewindSeekBar

val PlayerSettingsBinding.backgroundGainSeekBar: SeekBar get() = seekBar

val PlayerSettingsBinding.notificationGainSeekBar: SeekBar get() = sectionSeekBar

/** An equalizer band's row (layout item_seek_settings). */
val SeekSettingsBinding.eqSeekBar: SeekBar get() = seekBar
