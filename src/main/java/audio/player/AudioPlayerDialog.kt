/*
 * Plays one audio file, given as a path argument, inside a dialog with a seek bar, an
 * elapsed/total time label and a play/pause button. Once the dialog is ready, the button is wired
 * and playback starts at once. A coroutine tied to the dialog then polls the player to move the
 * bar and update the text. The button label itself holds the play/pause state, and dismissing the
 * dialog releases the player.
 */
package audio.player

import android.content.DialogInterface
import android.media.MediaPlayer
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bundle.formatDuration
import app.bundle.getRequiredString
import app.dialog.BindingFragment
import app.logging.AppLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import garvibex.playback.DialogMiniPlayerBinding

class AudioPlayerDialog : BindingFragment<DialogMiniPlayerBinding>(DialogMiniPlayerBinding::inflate) {

    override val alertDialog: AlertDialog by lazy { createDialog() }
    private val mediaPlayer by lazy { createMediaPlayer() }
    // Set once the user toggles playback; keeps the dialog open when playback completes.
    private var hasStarted = false

    /**
     * prepare() runs synchronously, so the caller waits until the player can start.
     */
    private fun prepareAndPlay(file: File) {
        mediaPlayer.setDataSource(file.absolutePath)
        mediaPlayer.prepare()
        mediaPlayer.start()
        mediaPlayer.setOnCompletionListener { mp -> onPlaybackCompleted(mp) }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags seek. The polling loop sets progress in code, which arrives with
                // fromUser false, so it does not feed back into a seek.
                if (fromUser) mediaPlayer.seekTo(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Max and progress are both in player milliseconds, so currentPosition maps straight onto
        // the bar.
        binding.seekBar.max = mediaPlayer.duration
        startProgressUpdates()
    }

    private fun onPlaybackCompleted(player: MediaPlayer?) {
        // Without a user toggle, finishing playback closes the dialog. After one, the button
        // resets to play and the bar stays pinned at the end.
        if (hasStarted) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setText(StringIds.playLabel)
            binding.seekBar.progress = mediaPlayer.duration
        } else {
            alertDialog.dismiss()
        }
    }

    private fun setupPlayButton() {
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setOnClickListener {
                // The label text decides the action, so it must stay in step with the player's
                // real state.
                if (text == getString(StringIds.playLabel)) {
                    mediaPlayer.start()
                    setText(StringIds.pauseLabel)
                } else {
                    mediaPlayer.pause()
                    setText(StringIds.playLabel)
                }
                // Moves the bar at once instead of waiting up to 250 ms for the next poll.
                binding.seekBar.progress = mediaPlayer.currentPosition
                hasStarted = true
            }
        }
    }

    private fun createDialog() =
        MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setTitle(StringIds.dialogTitle)
            .setNegativeButton(StringIds.negativeButtonLabel, null)
            .setPositiveButton(StringIds.pauseLabel, null)
            .create()

    private fun createMediaPlayer() = MediaPlayer()

    private fun startProgressUpdates() {
        alertDialog.lifecycleScope.launch {
            // Ends once the dialog stops showing. Passes are 250 ms apart, about four updates a
            // second.
            while (alertDialog.isShowing) {
                val currentPosition = mediaPlayer.currentPosition
                binding.seekBar.progress = currentPosition
                try {
                    binding.durationText.text =
                        "${currentPosition.toLong().formatDuration()} / ${mediaPlayer.duration.toLong().formatDuration()}"
                } catch (t: IllegalStateException) {
                    AppLogger.e(t)
                }
                delay(250)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // After release the player must not be touched again.
        mediaPlayer.release()
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(audioFilePath: String) = AudioPlayerDialog().apply {
            arguments = bundleOf("audioFile" to audioFilePath)
        }
    }

    override fun onDialogReady() {
        setupPlayButton()
        prepareAndPlay(File(arguments.getRequiredString("audioFile")))
    }
}
