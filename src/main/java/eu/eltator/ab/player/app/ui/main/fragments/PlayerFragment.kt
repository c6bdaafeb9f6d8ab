/*
 * Player screen that shows the current media's title and author, mirrors the shared play state
 * onto the play/pause controls, and opens a playback settings dialog. onViewCreated attaches the
 * play-state observer and the settings button, while onResume loads currentMediaId from the shared
 * view model and looks up its media. The settings button, error handling and analytics all depend
 * on that id, so they do nothing until a resume has set it. The dialog fills in equalizer band
 * seek bars once the player hands over an equalizer. Its OK button first leaves the equalizer
 * page, and on the next press it closes the dialog and reports any changed settings.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.analytics.Analytics
import eu.eltator.ab.player.app.media.playback.state.PlayState
import eu.eltator.ab.player.app.viewmodel.MainViewModel
import eu.eltator.ab.player.media.data.database.entities.MediaEntity
import eu.eltator.ab.player.media.data.database.entities.PlaybackSettingsEntity
import kotlinx.android.synthetic.main.dialog_playback_settings.*
import kotlinx.android.synthetic.main.fragment_player.*
import kotlinx.android.synthetic.main.seekbar_equalizer_band.view.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class PlayerFragment : Fragment(R.layout.fragment_player) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so play state, player and
     * repositories are shared with other fragments of that activity.
     */
    private val viewModel: MainViewModel by sharedViewModel()

    /**
     * Written only in onResume, after the coroutine starts; while it is null the settings button,
     * error recovery and analytics are skipped.
     */
    private var currentMediaId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomRowMediaButtons()

        settings_button.setOnClickListener {
            val mediaId = currentMediaId ?: return@setOnClickListener
            lifecycleScope.launch {
                // If the repository holds no settings for this media, no dialog opens.
                viewModel.playbackSettingsRepository.get(mediaId)?.let { playbackSettingsDialog(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            var media: MediaEntity? = null

            // The lambda reads the captured var when it runs, so it sees the media assigned below.
            // A null media blanks both texts and hides the author.
            val updateTitle = {
                Timber.d("Updating title: " + media?.title)
                ab_title.text = media?.title
                ab_author.text = media?.author
                ab_author.visibility = if (media?.author.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            // Read again on every resume, so a media change made on another screen shows up here.
            currentMediaId = viewModel.currentMediaId
            media = currentMediaId?.let { viewModel.mediaRepository.getMedia(it) }
            updateTitle()
        }
    }

    private fun initBottomRowMediaButtons() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again with each new view.
        viewModel.playState.observe(viewLifecycleOwner, Observer { state ->
            Timber.d("PlayState $state")
            when (state) {
                PlayState.PLAY -> {
                    play_pause_button.setPlaying(true)
                    // A safe call, since the synthetic lookup yields null when this view is absent
                    // from the inflated layout.
                    ab_action_button?.setImageResource(R.drawable.ic_c_full_pause_24dp)
                }
                else -> {
                    play_pause_button.setPlaying(false)
                    ab_action_button?.setImageResource(R.drawable.ic_c_full_play_24dp)
                }
            }
            if (state == PlayState.ERROR) {
                currentMediaId?.let { mediaId ->
                    lifecycleScope.launch {
                        // The media list is reloaded only when the repository reports that it
                        // handled the error.
                        if (viewModel.mediaRepository.handlePlaybackError(mediaId)) {
                            viewModel.mediaList.refresh()
                        }
                    }
                }
                // Clearing the controls happens at once on error, before the launched recovery
                // finishes; refresh below runs for every state.
                viewModel.controls.update(null)
            }
            viewModel.controls.refresh()
        })

        play_pause_button.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                Analytics.Player.focusGained()
            }
        }
    }

    private fun playbackSettingsDialog(settings: PlaybackSettingsEntity) {
        val ad = AlertDialog.Builder(requireContext())
            .setView(R.layout.dialog_playback_settings)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        ad.show()

        // Values at dialog opening, compared on close to detect changes
        val initialSpeed = viewModel.player.speed
        val initialPitch = viewModel.player.pitch

        // Guards against a second non-null callback adding the band views again.
        var equalizerInitialized = false
        viewModel.player.requestEqualizer { equalizer ->
            if (equalizer != null) {
                Timber.d("MEQ eq $equalizer")
                if (equalizerInitialized) {
                    return@requestEqualizer
                }
                equalizerInitialized = true
                val layout = ad.equalizer_bands
                Timber.d("MEQ 2")
                // Equalizer levels are in millibels, so dividing by 100 gives dB. For example, a
                // range of -1500..1500 gives -15..15 and a seek bar max of 30.
                val minLevel = equalizer.bandLevelRange[0] / 100
                val maxLevel = equalizer.bandLevelRange[1] / 100
                val seekBars = (0 until equalizer.numberOfBands).map { it.toShort() }.map { band ->
                    val freq = equalizer.getCenterFreq(band) / 1000
                    val level = equalizer.getBandLevel(band) / 100
                    val bandView = LayoutInflater.from(requireContext()).inflate(
                        R.layout.seekbar_equalizer_band,
                        ad.findViewById<ViewGroup>(R.id.container)
                    )
                    val text = "$freq Hz ($level dB)"
                    bandView.eq_text.text = text
                    bandView.eq_seekBar.max = maxLevel - minLevel
                    // The progress is offset so that the lowest level maps to 0. For example, 300
                    // mB is 3 dB, which gives progress 18 when min is -15.
                    bandView.eq_seekBar.progress = level - minLevel
                    bandView.eq_seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // Progress is converted back to millibels. For example, progress 18
                            // with min -15 gives 3 dB, which is written as 300.
                            equalizer.setBandLevel(band, ((minLevel + progress) * 100).toShort())
                            val bandText = "$freq Hz (${progress + minLevel} dB)"
                            bandView.eq_text.text = bandText
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                    })
                    layout.addView(bandView, band.toInt())
                    bandView.eq_seekBar
                }
                ad.eq_reset.setOnClickListener {
                    // Applies preset 0 and then moves each bar to the new level. Setting progress
                    // calls onProgressChanged, which writes those levels back to the equalizer.
                    equalizer.usePreset(0)
                    seekBars.forEachIndexed { i, s ->
                        s.progress = equalizer.getBandLevel(i.toShort()) / 100 - minLevel
                    }
                }
            }
        }

        ad.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // This is the first OK press, which swaps to the other settings page and keeps the
            // dialog open.
            if (ad.equalizer_scroll_view.visibility == View.VISIBLE) {
                ad.equalizer_scroll_view.visibility = View.GONE
                ad.bme_scroll_view.visibility = View.VISIBLE
                lifecycleScope.launch {
                    val oldEqualizer = settings.equalizer
                    val newEqualizer =
                        currentMediaId?.let { viewModel.playbackSettingsRepository.get(it) }?.equalizer
                    // The change is logged only if the media is still the one the dialog was
                    // opened for.
                    if (oldEqualizer != newEqualizer && settings.mediaId == currentMediaId) {
                        Analytics.Player.equalizerChanged(settings.mediaId, oldEqualizer, newEqualizer)
                    }
                }
            } else {
                ad.dismiss()
                lifecycleScope.launch {
                    val mediaId = currentMediaId ?: return@launch
                    val newSettings = viewModel.playbackSettingsRepository.get(mediaId) ?: return@launch
                    val speed = viewModel.player.speed
                    val pitch = viewModel.player.pitch
                    // Speed and pitch come from the player rather than the stored entity, so they
                    // are compared with the values captured when the dialog opened.
                    if (newSettings != settings || initialSpeed != speed || initialPitch != pitch) {
                        Analytics.Player.settingsChanged(
                            settings.mediaId,
                            Analytics.Player.Settings(
                                settings.skipSilence, settings.monoAudio, settings.boostVolume,
                                settings.boostLevel, initialSpeed, initialPitch, settings.equalizer
                            ),
                            Analytics.Player.Settings(
                                newSettings.skipSilence, newSettings.monoAudio, newSettings.boostVolume,
                                newSettings.boostLevel, speed, pitch, newSettings.equalizer
                            )
                        )
                    }
                }
            }
        }
    }

}
