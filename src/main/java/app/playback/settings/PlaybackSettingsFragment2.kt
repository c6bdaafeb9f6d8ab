/*
 * Shows a settings dialog with two panes: sliders for playback speed, volume gain, pitch and two
 * beep volumes, and a per-band equalizer. State from PlayerViewModel decides which pane is visible
 * and where the sliders sit. User changes go back to it as EqualizerAction events. Slider and
 * switch listeners tell user moves apart from programmatic updates, so redrawing state never sends
 * events back. Equalizer rows are inflated once per view, on the first EqualizerScreen state, and
 * after that only their progress is updated.
 */
package app.playback.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.bundle.getRequiredString
import app.databinding.DialogPlaybackSettingsBinding
import app.databinding.SeekSettingsBinding
import app.databinding.*
import app.dialog.BaseBindingDialogFragment as BaseBottomSheetFragment
import app.equalizer.EqualizerBands
import app.layout.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PlaybackSettingsFragment2 :
    BaseBottomSheetFragment<DialogPlaybackSettingsBinding>(DialogPlaybackSettingsBinding::inflate) {

    /**
     * Created lazily through Koin on first access, which happens in onViewCreated. It needs the
     * arguments set by newInstance.
     */
    private val viewModel: PlayerViewModel by viewModel { createParameters() }

    /**
     * Lives on the fragment, not the view, so it can outlast a destroyed view. It holds one row
     * per band, in the order of bands.bands.
     */
    private var equalizerRows: List<SeekSettingsBinding>? = null

    private fun createParameters() =
        parametersOf(PlayerViewModel.InitData(abId = requireArguments().getRequiredString(ARG_ABID)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        initEqualizerSwitch()
        setupSeekBars()
        // Cleared so that after the view is recreated, setupEqualizerBands inflates rows into the
        // new sectionLayout instead of returning early on the old rows. It must run before
        // observeState starts delivering states.
        equalizerRows = null
        observeState()
        observeEffects()
    }

    private fun observeEffects() = handleEvents(viewModel) {
        when (it) {
            is EqualizerEffect.ShowEqualizerNotAvailable ->
                Toast.makeText(context, R.string.equalizer_not_available, Toast.LENGTH_SHORT).show()
            is EqualizerEffect.ShowEnableEqualizerDialog -> showResetDialog()
        }
    }

    private fun observeState() =
        collectInViewLifecycle(viewModel.state) {
            when (it) {
                is EqualizerState.LoadingSettings -> Unit
                is EqualizerState.LoadedAbIdChanged -> dismiss()
                is EqualizerState.MainScreen -> {
                    binding.minLabel.setText(R.string.playback_settings_title)
                    binding.dBtnBack.isVisible = false
                    binding.equalizerScrollView.isVisible = false
                    binding.bmeScrollView.isVisible = true
                    // These values are converted to progress positions. The resulting listener
                    // calls carry fromUser false, so only the labels update and no events are
                    // sent.
                    setSliderValues(
                        it.perAb.playbackSpeed,
                        it.perAb.volumeGain,
                        it.perAb.pitch,
                        it.global.eventBeepVolume,
                        it.global.backgroundBeepVolume
                    )
                    setEqualizerEnabled(it.perAb.skipSilence)
                    setEqualizerVisibility(it.global.equalizerAvailable, it.global.equalizerEnabled)
                }

                is EqualizerState.EqualizerScreen -> {
                    binding.minLabel.setText(R.string.equalizer_title)
                    binding.dBtnBack.isVisible = true
                    binding.equalizerScrollView.isVisible = true
                    binding.bmeScrollView.isVisible = false
                    // After its first run on a view this returns at once, and updateBandProgress
                    // then moves the existing rows to the new levels.
                    setupEqualizerBands(it.eqBandLevels)
                    updateBandProgress(it.eqBandLevels)
                }
            }
        }

    private fun initEqualizerSwitch() {
        toggleEqualizerListener(true)
    }

    private fun toggleEqualizerListener(enable: Boolean) {
        if (enable) {
            binding.enableSwitch.setOnCheckedChangeListener(::onEqualizerSwitchChanged)
        } else {
            binding.enableSwitch.setOnCheckedChangeListener(null)
        }
    }

    private fun onEqualizerSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.onEvent(EqualizerAction.SetPlaybackSkipSilence(isChecked))
    }

    private fun setupSeekBars() {
        // Progress 0..15 maps to (p + 7) * 0.1, a range of 0.7x to 2.2x. Progress 3 gives 1.0x.
        setupSeekBar(binding.speedSeekBar, 15) { it, fromUser ->
            val curSpeed = (it + playbackSpeedMin) * 0.1f
            binding.labelView.text = "${getString(R.string.speed_label)}${": %.1f x".format(curSpeed)}"

            if (fromUser) {
                viewModel.onEvent(EqualizerAction.SetPlaybackSpeed(curSpeed))
            }
        }
        // Progress 0..15 maps to (p + 2) / 5, a range of 0.4x to 3.4x. Progress 3 gives 1.0x.
        setupSeekBar(binding.volumeSeekBar, 15) { it, byUser ->
            val curVolume = (it + volumeGainMin) / 5.0F
            binding.maxLabel.text =
                "${getString(R.string.volume_label)}${": %.1f x".format(curVolume)}"

            if (byUser) {
                viewModel.onEvent(EqualizerAction.SetPlaybackVolumeGain(curVolume))
            }
        }
        // Progress 0..15 maps to (p + 13) / 20, a range of 0.65x to 1.4x. Progress 7 gives 1.0x.
        setupSeekBar(binding.pitchSeekBar, 15) { it, bUser ->
            val curPitch = (it + pitchMin) / 20.0F
            binding.valueLabel.text =
                "${getString(R.string.pitch_label)}${": %.2f x".format(curPitch)}"

            if (bUser) {
                viewModel.onEvent(EqualizerAction.SetPlaybackPitch(curPitch))
            }
        }
        // Both beep gains map progress 0..10 to 0.0x through 1.0x in steps of 0.1.
        setupSeekBar(binding.backgroundGainSeekBar, 10) { it, byUser ->
            val curGain = it / 10.0F
            binding.titleView.text =
                "${getString(R.string.background_gain_label)}${": %.1f x".format(curGain)}"

            if (byUser) {
                viewModel.onEvent(EqualizerAction.SetBackgroundBeepVolume(curGain))
            }
        }
        setupSeekBar(binding.notificationGainSeekBar, 10) { it, byUser ->
            val curGain = it / 10.0F
            binding.sectionTitle.text =
                "${getString(R.string.notification_gain_label)}${": %.1f x".format(curGain)}"

            if (byUser) {
                viewModel.onEvent(EqualizerAction.EventBeepVolumePicked(curGain))
            }
        }
    }

    /**
     * The range is fixed before any progress is written. The final reset to 0 goes through the
     * listener with fromUser false, so at most a label changes.
     */
    private fun setupSeekBar(seekBar: SeekBar, i: Int, function: (Int, Boolean) -> Unit) {
        seekBar.max = i
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                function.invoke(i, b)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit

        })
        seekBar.progress = 0
    }

    private fun setupBackButton() {
        binding.dBtnBack.setOnClickListener {
            viewModel.onEvent(EqualizerAction.BackButtonClicked)
        }
    }

    private fun setupEqualizerBands(bands: EqualizerBands) {
        // Band rows are inflated only once per view
        if (equalizerRows != null) return
        // Each band gets a slider with maxDb - minDb steps, and progress plus minDb gives the
        // level. For example, with -15..15 dB there are 30 steps, and progress 20 shows 5 dB.
        equalizerRows = bands.bands.map { band ->
            val itemBinding = SeekSettingsBinding.inflate(layoutInflater)
            setupSeekBar(
                itemBinding.eqSeekBar, bands.maxDb - bands.minDb
            ) { change, user ->
                val newLevel = change + bands.minDb
                itemBinding.valueLabel.text = "${band.centerFreq} Hz ($newLevel dB)"
                if (user) {
                    viewModel.onEvent(
                        setBandLevel(
                            bandIndex = band.index,
                            level = newLevel
                        )
                    )
                }
            }

            // Each row is placed at position band.index within sectionLayout.
            binding.sectionLayout.addView(itemBinding.root, band.index)
            itemBinding
        }


        binding.cancelButton.setOnClickListener {
            viewModel.onEvent(EqualizerAction.ResetBandLevels)
        }
    }

    private fun updateBandProgress(bands: EqualizerBands) {
        equalizerRows?.forEachIndexed { index, itemBinding ->
            val progress = bands.bands[index].level - bands.minDb
            itemBinding.eqSeekBar.progress = progress
        }
    }


    private fun setEqualizerVisibility(show: Boolean, equalizerEnabled: Boolean) {
        binding.equalizer.isVisible = show
        if (show) {
            // The listener is replaced on every MainScreen state, so the captured equalizerEnabled
            // is always the latest value. When the entry is hidden, the old listener is left in
            // place.
            binding.equalizer.setOnClickListener {
                viewModel.onEvent(EqualizerAction.EqualizerClicked(equalizerEnabled))
            }
        }
    }

    private fun showResetDialog() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.reset_title)
            setMessage(R.string.reset_message)
            // Only the positive button sends EnableEqualizer. The negative button just closes the
            // dialog.
            setPositiveButton(R.string.reset) { _, _ ->
                viewModel.onEvent(EqualizerAction.EnableEqualizer)
            }
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    private fun setSliderValues(
        playbackSpeed: Float,
        volumeGain: Float,
        pitch: Float,
        eventBeepVolume: Float,
        backgroundBeepVolume: Float
    ) {
        // These are the inverses of the formulas in setupSeekBars. Speed 1.0 gives 10 - 7 = 3, and
        // roundToInt absorbs the floating-point error from dividing by 0.1. Volume 1.0 gives 3,
        // and pitch 1.0 gives 7.
        binding.speedSeekBar.progress = (playbackSpeed / 0.1 - playbackSpeedMin).roundToInt()

        binding.volumeSeekBar.progress = (volumeGain * 5 - volumeGainMin).roundToInt()

        binding.pitchSeekBar.progress = (pitch * 20 - pitchMin).roundToInt()

        binding.notificationGainSeekBar.progress = (eventBeepVolume * 10).roundToInt()

        binding.backgroundGainSeekBar.progress = (backgroundBeepVolume * 10).roundToInt()
    }

    private fun setEqualizerEnabled(isEnabled: Boolean) {
        // The listener is detached while the switch is set, so the programmatic change does not
        // echo SetPlaybackSkipSilence back to the view model. Nothing happens if the switch
        // already matches.
        if (binding.enableSwitch.isChecked != isEnabled) {
            toggleEqualizerListener(false)
            binding.enableSwitch.isChecked = isEnabled
            toggleEqualizerListener(true)
        }
    }

    companion object {
        private const val ARG_ABID = "abId"
        /**
         * These offsets are added to slider progress and must stay the same in setupSeekBars and
         * setSliderValues.
         */
        private const val playbackSpeedMin = 7
        private const val volumeGainMin = 2
        private const val pitchMin = 13

        /**
         * Stores abId under ARG_ABID, which createParameters reads when the view model is first
         * built.
         */
        fun newInstance(abId: String) = PlaybackSettingsFragment2().apply {
            arguments = bundleOf(
                ARG_ABID to abId
            )
        }
    }

}
