/*
 * Drives the player screen: it binds the playback, bookmark, chapter, sleep-timer, share and
 * rotation controls to the shared MainViewModel and redraws itself from the player's LiveData.
 * Every seek started here goes through changePosition, which records the previous position for the
 * undo button and restarts a 30-second window after which the undo history is dropped. The
 * position observer calls updateProgressText, which fills both seek bars, the time labels and the
 * chapter spinner from chapterPositions. Those chapter lists are filled by setChapters whenever
 * the book id changes or the chapter display preference changes. The recorderState observer keeps
 * the three bookmark buttons in step.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.common.AppPreferences
import eu.eltator.ab.player.app.common.analytics.PlayerAnalytics
import eu.eltator.ab.player.app.model.MainViewModel
import eu.eltator.ab.player.app.model.menus.showShareOptions
import eu.eltator.ab.player.app.model.menus.showSleepTimerMenu
import eu.eltator.ab.player.app.service.recorder.state.RecorderState
import eu.eltator.ab.player.app.ui.buttons.PlayPauseButton
import eu.eltator.ab.player.app.ui.buttons.TakeBookmarkButton
import eu.eltator.ab.player.app.ui.main.components.PlaybackSeekBar
import eu.eltator.ab.player.app.ui.main.dialogs.EditBookmarkDialog
import eu.eltator.ab.player.app.ui.main.dialogs.EyeFreeDialog
import eu.eltator.ab.player.app.ui.main.dialogs.ShareAbDialog
import eu.eltator.ab.player.media.data.database.entities.Bookmark
import eu.eltator.ab.player.media.data.database.entities.Chapter
import eu.eltator.ab.player.media.data.database.entities.PlaybackSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import kotlin.math.roundToInt

class PlayerFragment : Fragment(R.layout.fragment_player) {
    /**
     * Set when the user finishes an interval; read and cleared by the recorderState observer to
     * choose the snackbar message.
     */
    private var intervalBookmarkTaken: Boolean = false
    /**
     * Set when the user finishes a garviBex recording; read and cleared by the same observer as
     * intervalBookmarkTaken.
     */
    private var garviBexTaken: Boolean = false
    /**
     * True only between a finger-down on the chapter spinner and the next selection callback, so
     * that selections made from code never trigger a seek.
     */
    private var chapterSpinnerTouched: Boolean = false
    private val playerModel: MainViewModel by sharedViewModel()
    /**
     * Parallel to chapterPositions: the same index refers to the same chapter in both lists.
     */
    private var chapters: List<Chapter> = emptyList()
    /**
     * Chapter start times in milliseconds, in the order of chapters; updateProgressText relies on
     * them rising so that indexOfLast finds the current chapter.
     */
    private var chapterPositions: List<Long> = emptyList()
    /**
     * Index of the chapter the spinner and chapter seek bar currently show; -1 means none yet,
     * which forces the next progress update to select one.
     */
    private var chapterIndex: Int = -1
    /**
     * Id of the book on screen; null when nothing is loaded, and most actions return early in that
     * case.
     */
    private var abId: String? = null
    /**
     * Lazy because requireContext only works once the fragment is attached; the adapter starts
     * empty and is refilled by updateChapterSpinner.
     */
    private val chapterAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(
            requireContext(),
            R.layout.spinner_sample_item,
            ArrayList()
        )
    }
    /**
     * Stack of positions to return to, most recent last; changePosition pushes and the undo button
     * pops.
     */
    private val undoPositions: MutableList<Long> = ArrayList()
    /**
     * Pending job that hides the undo button; replaced on every seek so the 30-second delay always
     * counts from the latest one.
     */
    private var positionChangeJob: Job? = null
    /**
     * Registered in onActivityCreated and unregistered in onDestroy; it holds the listener in a
     * field so the same instance is passed to both calls.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            // Reload the chapters when the chapter display setting changes
            if (key == "pl_sh_ch") {
                // With no book loaded there are no chapters to reload, so the change is ignored.
                abId?.let { id ->
                    lifecycleScope.launch {
                        setChapters(id)
                    }
                }
            }
        }

    /**
     * Single path for user-initiated seeks: it records the old position for undo, seeks, redraws
     * the time text at once instead of waiting for the position LiveData, and tells the section
     * tracker about the jump.
     */
    private fun changePosition(position: Long) {
        // Taken before seekTo, so the stored value is where playback was, not the target.
        undoPositions.add(playerModel.player.currentPosition)
        playerModel.player.seekTo(position)
        updateProgressText(position.toInt())
        playerModel.section.onPositionChanged(position)
        // Cancelling the previous job keeps an older timer from hiding the button that this seek
        // is about to show.
        positionChangeJob?.cancel()
        // After 30 seconds without another seek, the undo button is hidden and the whole history
        // is cleared. The view lookups are null-safe because the view may be gone by then.
        positionChangeJob = lifecycleScope.launch {
            delay(30000)
            view?.findViewById<Button>(R.id.mv_undo_seek)?.isClickable = false
            view?.findViewById<Button>(R.id.mv_undo_seek)?.visibility = View.INVISIBLE
            undoPositions.clear()
        }
        // Shown after the job is scheduled; this runs synchronously, so it always comes before the
        // delayed hide.
        requireView().findViewById<Button>(R.id.mv_undo_seek).isClickable = true
        requireView().findViewById<Button>(R.id.mv_undo_seek).visibility = View.VISIBLE
    }

    /**
     * Wires the transport buttons to the player and logs each click to analytics before acting.
     */
    private fun bindPlayButtons() {
        requireView().findViewById<PlayPauseButton>(R.id.play_pause_btn).setOnClickListener {
            PlayerAnalytics.playPauseClicked()
            // The button's isPlaying flag is kept current by the playing observer below, so the
            // click acts on the state last reported by the player.
            if (!(it as PlayPauseButton).isPlaying) {
                playerModel.player.play()
            } else {
                playerModel.player.pause()
            }
        }

        // Redraws the play/pause button from the player's state, not from the click, so external
        // pauses (for example from a notification) are reflected too.
        playerModel.player.playing.observe(viewLifecycleOwner, Observer<Boolean> { playing ->
            view?.findViewById<PlayPauseButton>(R.id.play_pause_btn)?.isPlaying = playing
        })

        // Tapping the cover placeholder behaves exactly like tapping play/pause; the lookup is
        // null-safe because a layout may omit the placeholder.
        requireView().findViewById<ImageView>(R.id.cover_placeholder)?.setOnClickListener {
            PlayerAnalytics.coverClicked()
            requireView().findViewById<PlayPauseButton>(R.id.play_pause_btn).callOnClick()
        }

        requireView().findViewById<Button>(R.id.next_btn).setOnClickListener {
            PlayerAnalytics.nextClicked()
            playerModel.player.next()
        }

        requireView().findViewById<Button>(R.id.prev_btn).setOnClickListener {
            PlayerAnalytics.previousClicked()
            playerModel.player.previous()
        }

        requireView().findViewById<Button>(R.id.set_ab_start_btn).setOnClickListener {
            PlayerAnalytics.abStartClicked()
            playerModel.player.setAbStart()
        }

        requireView().findViewById<Button>(R.id.set_ab_end_btn).setOnClickListener {
            PlayerAnalytics.abEndClicked()
            playerModel.player.setAbEnd()
        }
    }

    /**
     * Binds the bookmark, voice-memo and interval buttons. All three share the same takingGarviBex
     * and trackingInterval flags, which only the recorderState observer sets.
     */
    private fun bindBookmarkButtons() {
        val buttons = listOf(
            view!!.findViewById<TakeBookmarkButton>(R.id.take_bookmark_btn),
            view!!.findViewById<TakeBookmarkButton>(R.id.take_voice_memo_btn),
            view!!.findViewById<TakeBookmarkButton>(R.id.take_interval_btn)
        )

        // The plain bookmark button doubles as a cancel button: while an interval or a garviBex
        // recording is running it cancels that instead of taking a bookmark.
        buttons[0].setOnClickListener {
            when {
                (it as TakeBookmarkButton).trackingInterval -> {
                    PlayerAnalytics.intervalCancelled()
                    playerModel.player.cancelInterval()
                }
                it.takingGarviBex -> {
                    PlayerAnalytics.garviBexCancelled()
                    playerModel.player.cancelGarviBex()
                }
                else -> {
                    PlayerAnalytics.bookmarkTaken()
                    // No bookmark is stored without a book id; the analytics event is still
                    // logged.
                    val abId = abId ?: return@setOnClickListener
                    playerModel.player.pause()
                    val bookmark =
                        Bookmark(ab_id = abId, position = playerModel.player.currentPosition)
                    // Inserted first and then handed to the editor with true, and the dialog reads
                    // the bookmark from bookmarkEditor, so the editor opens on the stored bookmark
                    // at the paused position.
                    playerModel.bookmarks.insert(bookmark)
                    playerModel.bookmarkEditor
                        .edit(
                            bookmark,
                            true
                        )
                    val dialog = EditBookmarkDialog()
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        "edit_bm_dialog"
                    )
                }
            }
        }

        // Toggles a garviBex recording, but does nothing while an interval is being tracked, so
        // the two modes never run together.
        buttons[1].setOnClickListener {
            if (!(it as TakeBookmarkButton).trackingInterval) {
                if (!it.takingGarviBex) {
                    PlayerAnalytics.garviBexStarted()
                    playerModel.player.startGarviBex()
                    Toast.makeText(context, R.string.taking_voice_memo, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    PlayerAnalytics.garviBexFinished()
                    playerModel.player.finishGarviBex()
                    // Only marks the finish; the snackbar is shown later, when the recorder
                    // reports READY.
                    garviBexTaken = true
                }
            }
        }

        // Finishes a running interval, or starts one unless a garviBex recording is in progress.
        buttons[2].setOnClickListener {
            if ((it as TakeBookmarkButton).trackingInterval) {
                PlayerAnalytics.intervalFinished()
                playerModel.player.finishInterval()
                intervalBookmarkTaken = true
            } else {
                if (!it.takingGarviBex) {
                    PlayerAnalytics.intervalStarted()
                    playerModel.player.startInterval()
                    Toast.makeText(requireActivity(), R.string.tracking_section, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        // Copies the recorder state to all three buttons: RECORDING sets takingGarviBex and
        // BOOKMARKING sets trackingInterval, and any other state clears both.
        playerModel.player.recorderState.observe(viewLifecycleOwner, Observer
        { newState ->
            requireView().findViewById<TakeBookmarkButton>(R.id.take_bookmark_btn)
                .takingGarviBex =
                newState == RecorderState.RECORDING
            requireView().findViewById<TakeBookmarkButton>(R.id.take_bookmark_btn).trackingInterval =
                newState == RecorderState.BOOKMARKING
            requireView().findViewById<TakeBookmarkButton>(R.id.take_voice_memo_btn).takingGarviBex =
                newState == RecorderState.RECORDING
            requireView().findViewById<TakeBookmarkButton>(R.id.take_voice_memo_btn).trackingInterval =
                newState == RecorderState.BOOKMARKING
            requireView().findViewById<TakeBookmarkButton>(R.id.take_interval_btn).takingGarviBex =
                newState == RecorderState.RECORDING
            requireView().findViewById<TakeBookmarkButton>(R.id.take_interval_btn).trackingInterval =
                newState == RecorderState.BOOKMARKING
            // Reaching READY after a finish shows the snackbar; when both flags are set, the
            // interval message wins.
            if (newState == RecorderState.READY) {
                if (intervalBookmarkTaken || garviBexTaken) {
                    showBookmarkTakenSnackBar(if (intervalBookmarkTaken) R.string.ti_taken else R.string.vm_taken)
                }
            }
            // Cleared on every state change, not only READY, so a flag never survives into a later
            // recording.
            intervalBookmarkTaken = false
            garviBexTaken = false
        })
    }

    /**
     * Does nothing on layouts without the chapter controls. Otherwise it connects the spinner and
     * the previous/next chapter buttons so they seek through changePosition.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupChapterSpinner() {
        if (view?.findViewById<LinearLayout>(R.id.chapter_control_container) == null) return

        chapterAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        view!!.findViewById<Spinner>(R.id.chapter_spinner).adapter = chapterAdapter
        // The touch listener only marks that the user touched the spinner; returning false leaves
        // the touch to the spinner so the dropdown still opens.
        view!!.findViewById<Spinner>(R.id.chapter_spinner).setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) chapterSpinnerTouched = true
            false
        }
        view!!.findViewById<Spinner>(R.id.chapter_spinner).onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
                chapterSpinnerTouched = false
            }

            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                chapterIndex: Int,
                p3: Long
            ) {
                // Seeks only for a user choice whose index is inside the loaded chapter list; the
                // flag is reset afterwards either way.
                if (chapters.size > chapterIndex && chapterSpinnerTouched) {
                    PlayerAnalytics.chapterSelected(abId, chapterIndex + 1)
                    changePosition(chapterPositions[chapterIndex])
                }
                chapterSpinnerTouched = false
            }
        }

        // Opening the dropdown on focus makes the spinner usable with a keyboard or D-pad without
        // a separate click.
        view!!.findViewById<Spinner>(R.id.chapter_spinner).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                // Open the dropdown when the spinner receives focus
                if (hasFocus) v.performClick()
            }
        view!!.findViewById<Button>(R.id.prev_chapter_btn).setOnClickListener {
            PlayerAnalytics.previousChapterClicked()
            // With chapterIndex 0 or -1 there is no previous chapter, so the click is ignored.
            if (chapterIndex > 0) changePosition(chapterPositions[chapterIndex - 1])
        }

        view!!.findViewById<Button>(R.id.next_chapter_btn).setOnClickListener {
            PlayerAnalytics.nextChapterClicked()
            // Example: with three chapters and chapterIndex 2, 3 > 3 is false, so the last chapter
            // ignores the click.
            if (chapters.size > chapterIndex + 1) changePosition(chapterPositions[chapterIndex + 1])
        }
    }

    /**
     * The main bar works in absolute milliseconds; the chapter bar, present only in some layouts,
     * works in milliseconds from the start of the current chapter.
     */
    private fun setupSeekBars() {
        view!!.findViewById<PlaybackSeekBar>(R.id.playback_seek_bar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only drags by the user seek; the position observer also sets progress, and
                    // reacting to that would loop back into seekTo.
                    changePosition(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        view!!.findViewById<PlaybackSeekBar>(R.id.ab_chapter_seek_bar)?.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Before the first progress update chapterIndex is -1, so the offset falls
                        // back to 0 and the progress is used as an absolute position.
                        val chapterStartTime = chapterPositions.getOrElse(chapterIndex) {
                            Timber.w("Chapter list not yet initialized")
                            0L
                        }
                        // Example: chapter starting at 600000 ms and progress 15000 seeks to
                        // 615000 ms.
                        changePosition(progress + chapterStartTime)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

    }

    /**
     * Binds the sleep-timer button, whose activated state mirrors whether a timer is running.
     */
    private fun setupPlaybackMenu() {
        // A null value means no timer is running.
        val sleepTimerUpdater = { minutesLeft: Long? ->
            view?.findViewById<LinearLayout>(R.id.sleep_timer_btn)?.isActivated = minutesLeft != null
        }
        playerModel.player.sleepTimer.observe(viewLifecycleOwner, Observer(sleepTimerUpdater))
        requireView().findViewById<LinearLayout>(R.id.sleep_timer_btn).setOnClickListener { v ->
            PlayerAnalytics.sleepTimerClicked()
            // The current timer value is passed so the menu can reflect it; the first callback
            // starts a timer with the chosen value and the trailing one cancels it.
            showSleepTimerMenu(requireContext(), v, playerModel.player.sleepTimer.value, {
                PlayerAnalytics.sleepTimerSet(it)
                playerModel.player.startSleepTimer(it)
            }) {
                PlayerAnalytics.sleepTimerCancelled()
                playerModel.player.cancelSleepTimer()
            }
        }
    }

    /**
     * Undo seeks back to the most recent stored position and hides the button when the stack runs
     * out.
     */
    private fun bindUndoButton() {
        requireView().findViewById<Button>(R.id.mv_undo_seek).setOnClickListener {
            PlayerAnalytics.undoSeekClicked()
            // changePosition pushes the current position onto the stack, so two entries are
            // removed afterwards: the one just pushed and the target. Example: [p1] while at c
            // becomes [p1, c] and then [].
            if (!undoPositions.isEmpty()) {
                changePosition(undoPositions.last())
                undoPositions.removeAt(undoPositions.size - 1)
                undoPositions.removeAt(undoPositions.size - 1)
            }
            // Checked again after popping, so the button disappears as soon as the last entry is
            // used.
            if (undoPositions.isEmpty()) {
                requireView().findViewById<Button>(R.id.mv_undo_seek).isClickable = false
                requireView().findViewById<Button>(R.id.mv_undo_seek).visibility =
                    View.INVISIBLE
            }
        }
    }

    /**
     * Builds the playback settings dialog: speed, volume gain, pitch, mixer gains, skip silence
     * and the optional equalizer page. Values start from ffprefs and the mixer, and each change is
     * sent to the player as it happens.
     */
    private fun showPlaybackSettings(view: View, ffprefs: PlaybackSettings) {
        Timber.d("Creating dialog 2")
        // The content and title layouts are inflated with a parent from the passed view, so that
        // view must contain R.id.content.
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(
            LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_playback_settings, view.findViewById(R.id.content))
        )
        val titleView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_title, view.findViewById(R.id.content))
        titleView.findViewById<TextView>(R.id.title).text =
            requireContext().getString(R.string.playback_settings)
        titleView.findViewById<TextView>(R.id.title).gravity = Gravity.CENTER_HORIZONTAL
        builder.setCustomTitle(titleView)
        val dialog = builder.create()
        // The dialog's child views are looked up only after show(), because an AlertDialog
        // installs its content view when it is first shown.
        dialog.show()

        dialog.findViewById<Button>(R.id.dialog_ok_btn)!!.setOnClickListener {
            dialog.dismiss()
        }

        // The box is checked before its listener is attached, so loading the stored value does not
        // send a setSkipSilence call.
        val checkBox = dialog.findViewById<CheckBox>(R.id.skip_silence_cb)!!
        checkBox.isChecked = ffprefs.skipSilence

        dialog.findViewById<CheckBox>(R.id.skip_silence_cb)!!.setOnCheckedChangeListener { _, checked ->
            playerModel.player.setSkipSilence(checked)
        }

        // Fifteen steps of 0.1x: progress 0..15 maps to speeds 0.7..2.2.
        dialog.findViewById<SeekBar>(R.id.speed_seekBar)!!.max = 15
        dialog.findViewById<SeekBar>(R.id.speed_seekBar)!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Example: progress 3 gives (3 + 7) * 0.1 = 1.0 and a label ending in ": 1.0 x".
                val newSpeed = (progress + 7).toFloat() * 0.1f
                val speedText = ": %.1f x".format(newSpeed)
                val sliderText = getString(R.string.speed_text) + speedText
                dialog.findViewById<TextView>(R.id.speed_monitor)!!.text = sliderText
                if (fromUser) {
                    playerModel.player.setSpeed(newSpeed)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // Progress is set to 0 and then to the stored value; when the two differ, the listener
        // fires with fromUser false, so the label is filled without resending the speed. Example:
        // speed 1.0 gives 1.0 / 0.1 - 7 = 3.
        dialog.findViewById<SeekBar>(R.id.speed_seekBar)!!.progress = 0
        dialog.findViewById<SeekBar>(R.id.speed_seekBar)!!.progress = (ffprefs.speed / 0.1 - 7).roundToInt()

        dialog.findViewById<SeekBar>(R.id.volume_seekBar)!!.max = 15
        dialog.findViewById<SeekBar>(R.id.volume_seekBar)!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0..15 maps to gains 0.4..3.4 in steps of 0.2; example: progress 3 gives
                // 5 / 5 = 1.0.
                val newVolumeGain = (progress + 2).toFloat() / 5.0f
                val speedText = ": %.1f x".format(newVolumeGain)
                val sliderText = getString(R.string.volume_gain_text) + speedText
                dialog.findViewById<TextView>(R.id.volume_monitor)!!.text = sliderText
                if (fromUser) {
                    playerModel.player.setVolumeGain(newVolumeGain)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        dialog.findViewById<SeekBar>(R.id.volume_seekBar)!!.progress = 0
        // Inverse of the mapping above: gain 1.0 gives 1.0 * 5 - 2 = 3.
        dialog.findViewById<SeekBar>(R.id.volume_seekBar)!!.progress = (ffprefs.volumeGain * 5 - 2).roundToInt()

        dialog.findViewById<SeekBar>(R.id.pitch_seekBar)!!.max = 15
        dialog.findViewById<SeekBar>(R.id.pitch_seekBar)!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0..15 maps to pitches 0.65..1.40 in steps of 0.05, shown with two
                // decimals; example: progress 7 gives 20 / 20 = 1.00.
                val newPitch = (progress + 13).toFloat() / 20.0f
                val speedText = ": %.2f x".format(newPitch)
                val sliderText = getString(R.string.shift_audio_pitch) + speedText
                dialog.findViewById<TextView>(R.id.pitch_tw)!!.text = sliderText
                if (fromUser) {
                    playerModel.player.setPitch(newPitch)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        dialog.findViewById<SeekBar>(R.id.pitch_seekBar)!!.progress = 0
        // Inverse mapping: pitch 1.0 gives 20 - 13 = 7.
        dialog.findViewById<SeekBar>(R.id.pitch_seekBar)!!.progress = (ffprefs.pitch * 20 - 13).roundToInt()

        dialog.findViewById<SeekBar>(R.id.background_gain_seekBar)!!.max = 10
        dialog.findViewById<SeekBar>(R.id.background_gain_seekBar)!!
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress 0..10 maps to mixer gains 0.0..1.0; the new value is stored on the
                    // mixer and then applied by a separate call.
                    val newGain = progress / 10.0f
                    val readableGain = ": %.1f x".format(newGain)
                    val displayText = getString(R.string.background_gain_text) + readableGain
                    dialog.findViewById<TextView>(R.id.background_gain)!!.text = displayText
                    if (fromUser) {
                        playerModel.mixer.backgroundGain = newGain
                        playerModel.mixer.applyBackgroundGain()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}

            })
        dialog.findViewById<SeekBar>(R.id.background_gain_seekBar)!!.progress = 0
        // Read from the mixer rather than ffprefs; example: gain 0.5 gives progress 5.
        dialog.findViewById<SeekBar>(R.id.background_gain_seekBar)!!.progress = (playerModel.mixer.backgroundGain * 10).roundToInt()

        dialog.findViewById<SeekBar>(R.id.notification_gain_seekBar)!!.max = 10
        dialog.findViewById<SeekBar>(R.id.notification_gain_seekBar)!!
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    val newGain = progress / 10.0f
                    val readableGain = ": %.1f x".format(newGain)
                    val displayText = getString(R.string.notification_gain_text) + readableGain
                    dialog.findViewById<TextView>(R.id.notification_gain)!!.text = displayText
                    if (fromUser) {
                        playerModel.mixer.notificationGain = newGain
                        playerModel.mixer.applyNotificationGain()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}

            })
        dialog.findViewById<SeekBar>(R.id.notification_gain_seekBar)!!.progress = 0
        dialog.findViewById<SeekBar>(R.id.notification_gain_seekBar)!!.progress = (playerModel.mixer.notificationGain * 10).roundToInt()

        // Local to this dialog, so each new dialog can add its own band sliders once.
        var equalizerBandsAdded = false

        // Adds one slider per equalizer band to the equalizer page, only once per dialog
        fun showEqualizerBands(equalizer: Equalizer) {
            if (equalizerBandsAdded) return
            equalizerBandsAdded = true
            // The sliders go into the first child of the equalizer scroll view; if that child is
            // missing or not a LinearLayout, nothing is added.
            val container = dialog.findViewById<ScrollView>(R.id.equalizer_scroll_view)
                ?.getChildAt(0) as? LinearLayout ?: return
            // Android's Equalizer reports band levels in millibels as a [min, max] pair.
            val minLevel = equalizer.bandLevelRange[0]
            val maxLevel = equalizer.bandLevelRange[1]
            for (band in 0 until equalizer.numberOfBands.toInt()) {
                val bandSeekBar = SeekBar(requireContext())
                // Slider progress is the level shifted by minLevel. Example: a range of
                // -1500..1500 gives max 3000, and a level of 0 gives progress 1500.
                bandSeekBar.max = maxLevel - minLevel
                bandSeekBar.progress = equalizer.getBandLevel(band.toShort()) - minLevel
                bandSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            // Undoes the shift: progress 1500 with minLevel -1500 sets the band
                            // back to level 0.
                            equalizer.setBandLevel(band.toShort(), (progress + minLevel).toShort())
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}

                })
                container.addView(bandSeekBar)
            }
        }

        // Without equalizer support the button is hidden. Otherwise each click either reports a
        // missing equalizer, asks to enable it, or switches to the band page.
        if (playerModel.player.effects.isEqualizerSupported()) {
            dialog.findViewById<Button>(R.id.equalizer)!!.setOnClickListener {
                PlayerAnalytics.equalizerClicked()
                val equalizer = playerModel.player.effects.equalizer
                // Support was checked above, but the equalizer object itself can still be null.
                if (equalizer == null) {
                    Toast.makeText(requireContext(), R.string.no_equalizer, Toast.LENGTH_SHORT).show()
                } else {
                    // Enabling from this prompt does not open the band page; the user presses the
                    // equalizer button again after enabling.
                    if (!playerModel.player.effects.isEqualizerEnabled())
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.enable_equalizer)
                            .setMessage(R.string.enable_equalizer_msg)
                            .setPositiveButton(R.string.enable
                            ) { _, _ -> playerModel.player.effects.setEnabled(true) }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    else {
                        // Replaces the main settings page with the equalizer page inside the same
                        // dialog.
                        dialog.findViewById<ScrollView>(R.id.equalizer_scroll_view)!!.visibility =
                            View.VISIBLE
                        dialog.findViewById<ScrollView>(R.id.bme_scroll_view)!!.visibility =
                            View.GONE
                        showEqualizerBands(equalizer)
                    }
                }
            }
        } else
            dialog.findViewById<Button>(R.id.equalizer)!!.visibility = View.GONE
        dialog.show()
    }

    /**
     * Switches the screen to a new book id. Null clears the title, chapter controls, undo history
     * and time text; any other id loads chapters asynchronously. Repeating the current id does
     * nothing.
     */
    private fun setAbInfo(newAbId: String?) {
        Timber.d("setAbInfo $newAbId")
        // Matching ids are ignored, so repeated LiveData emissions do not reload chapters or reset
        // chapterIndex.
        if (newAbId == abId) {
            return
        }
        abId = newAbId
        // updateProgressText(-1) with abId already null takes its placeholder branch, which shows
        // the dashed time and zeroes the seek bar.
        if (newAbId == null) {
            abId = null
            requireView().findViewById<TextView>(R.id.ab_title).text = ""
            requireView().findViewById<TextView>(R.id.ab_author).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.chapter_control_container)?.visibility =
                View.GONE
            undoPositions.clear()
            requireView().findViewById<Button>(R.id.mv_undo_seek).visibility = View.INVISIBLE
            requireView().findViewById<Button>(R.id.to_end_of_section).visibility = View.INVISIBLE
            updateProgressText(-1)
            requireView().findViewById<PlaybackSeekBar>(R.id.playback_seek_bar).setChapterPositions(emptyList())
        } else {
            // Chapters come from a suspend call, so they are loaded in the fragment's lifecycle
            // scope and arrive after this method returns.
            lifecycleScope.launch {
                setChapters(newAbId)
            }
        }
    }

    /**
     * Tells the user a bookmark was recorded and offers to open the editor on the newest bookmark
     * of the current book.
     */
    private fun showBookmarkTakenSnackBar(@StringRes msg: Int) {
        val snack = Snackbar.make(requireView(), msg, Snackbar.LENGTH_SHORT)
        // Pauses first, then looks up the last bookmark for abId; nothing opens if there is no
        // book id or no bookmark.
        snack.setAction(R.string.open_editor) {
            lifecycleScope.launch {
                playerModel.player.pause()
                abId?.let {
                    val bookmark = playerModel.bookmarks.lastBookmark(it)
                    if (bookmark != null) {
                        playerModel.bookmarkEditor.edit(bookmark)
                        val dialog = EditBookmarkDialog()
                        dialog.show(
                            requireActivity().supportFragmentManager,
                            "edit_bm_dialog"
                        )
                    }
                }
            }
        }
        snack.show()
    }

    /**
     * Opens the EyeFreeDialog on the activity's fragment manager.
     */
    private fun showEyeFreeDialog() {
        val dialog = EyeFreeDialog()
        dialog.show(requireActivity().supportFragmentManager, "eye-free_dialog")
    }

    /**
     * Replaces the spinner's entries with the chapter titles, in the same order as
     * chapterPositions, so spinner index and chapter index match.
     */
    private fun updateChapterSpinner(newChapters: List<Chapter>) {
        chapters = newChapters
        chapterAdapter.clear()
        for (chapter in chapters) {
            chapterAdapter.add(chapter.title)
        }
    }

    /**
     * Redraws the time text, the main seek bar and, when the chapter spinner is visible, the
     * chapter controls for a position in milliseconds. A negative position means "keep the seek
     * bar's current progress".
     */
    private fun updateProgressText(position: Int) {
        var position: Int = position
        // With no book and no positive position, placeholders are shown instead of times;
        // setData(emptyList()) clears the bar's extra data.
        if (abId == null && position <= 0) {
            view?.findViewById<TextView>(R.id.time_text)?.text = "-:--:-- / -:--:--"
            view?.findViewById<PlaybackSeekBar>(R.id.playback_seek_bar)?.setData(emptyList())
            view?.findViewById<SeekBar>(R.id.playback_seek_bar)?.progress = 0
        } else {
            // Formats milliseconds as h:mm:ss
            fun formatTime(millis: Int): String {
                // Example: 3725000 ms is 3725 s, which prints as 1:02:05; hours are not wrapped,
                // so long books show e.g. 12:00:00.
                val seconds = millis / 1000
                return "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
            }

            // Reuses the bar's current progress, so a call with -1 while a book is loaded redraws
            // the text without moving the bar.
            if (position < 0) {
                position =
                    view?.findViewById<PlaybackSeekBar>(R.id.playback_seek_bar)?.progress
                        ?: 0
            }
            val text =
                formatTime(position) + " / " + formatTime(
                    playerModel.player.duration.toInt()
                )
            view?.findViewById<TextView>(R.id.time_text)?.text = text
            // The max is reset on every call, so a duration that becomes known after loading is
            // picked up on the next position update.
            view?.findViewById<PlaybackSeekBar>(R.id.playback_seek_bar)?.max =
                playerModel.player.duration.toInt()
            view?.findViewById<SeekBar>(R.id.playback_seek_bar)?.progress = position

            // Update chapter positions
            if (view?.findViewById<Spinner>(R.id.chapter_spinner)?.visibility == View.VISIBLE && !chapterPositions.isEmpty()) {
                // The last chapter starting at or before the position. Example: starts [0, 60000,
                // 120000] and position 90000 give 1. Before the first start indexOfLast returns
                // -1, which is raised to 0.
                val currentChapterIndex =
                    chapterPositions.indexOfLast { it <= position }.coerceAtLeast(0)
                // The chapter controls are rebuilt only when the chapter changes; since
                // chapterIndex starts at -1 after setChapters, the first update always rebuilds
                // them.
                if (currentChapterIndex != chapterIndex) {
                    // Cleared before setSelection so the resulting onItemSelected call does not
                    // seek.
                    chapterSpinnerTouched = false
                    requireView().findViewById<Spinner>(R.id.chapter_spinner)
                        .setSelection(currentChapterIndex)
                    requireView().findViewById<Button>(R.id.prev_chapter_btn).visibility =
                        if (currentChapterIndex == 0) View.INVISIBLE else View.VISIBLE
                    requireView().findViewById<Button>(R.id.next_chapter_btn).visibility =
                        if (currentChapterIndex + 1 == chapterPositions.size) View.INVISIBLE else View.VISIBLE
                    // The chapter length is the next chapter's start, or the book duration for the
                    // last chapter. Example: starts 60000 and 120000 give a chapter bar max of
                    // 60000.
                    val chapterStartPosition = chapterPositions[currentChapterIndex]
                    val chapterEndPosition = chapterPositions.getOrElse(currentChapterIndex + 1) {
                        playerModel.player.duration
                    }
                    requireView().findViewById<PlaybackSeekBar>(R.id.ab_chapter_seek_bar)
                        .setMax((chapterEndPosition - chapterStartPosition).toInt())
                    requireView().findViewById<PlaybackSeekBar>(R.id.ab_chapter_seek_bar)
                        .setStartTime(chapterPositions[currentChapterIndex])
                    chapterIndex = currentChapterIndex
                }
                // Runs on every update, not just on chapter changes: progress is the position
                // relative to the chapter start, e.g. 90000 - 60000 = 30000.
                view?.findViewById<PlaybackSeekBar>(R.id.ab_chapter_seek_bar)
                    ?.setProgress(position - chapterPositions[currentChapterIndex].toInt())
                // The chapter time label shows progress against length for the current chapter,
                // e.g. 0:00:30 / 0:01:00.
                val chapterSeekBar = view?.findViewById<PlaybackSeekBar>(R.id.ab_chapter_seek_bar)
                if (chapterSeekBar != null) {
                    view?.findViewById<TextView>(R.id.chapter_time)?.text =
                        formatTime(chapterSeekBar.progress) + " / " +
                                formatTime(chapterSeekBar.max)
                }
            }
        }
    }

    /**
     * Binds every control and observer once the activity exists. The bind and setup calls come
     * first so that the observers below update views that already have listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindPlayButtons()
        bindBookmarkButtons()
        setupChapterSpinner()
        setupSeekBars()
        setupPlaybackMenu()

        // The extra check avoids even calling setAbInfo for a repeated id; setAbInfo checks again
        // itself.
        playerModel.player.abId.observe(
            viewLifecycleOwner,
            Observer<String> { newAbId ->
                Timber.d("Got abId $newAbId")
                if (abId != newAbId) {
                    setAbInfo(newAbId)
                    Timber.d("Processing abId $newAbId")
                }
            })

        // A null bitmap hides the cover image and shows the placeholder; a non-null one is shown
        // with rounded corners.
        playerModel.player.cover.observe(viewLifecycleOwner,
            Observer<Bitmap> {
                Timber.d("Setting bitmap: $it")
                if (it != null) {
                    // Corner radius 8f is in pixels, since RoundedBitmapDrawable does not scale
                    // it.
                    val drawable = RoundedBitmapDrawableFactory.create(resources, it)
                    drawable.cornerRadius = 8f
                    view?.findViewById<ImageView>(R.id.cover_image)?.setImageDrawable(drawable)
                }
                view?.findViewById<ImageView>(R.id.cover_image)?.visibility =
                    if (it == null) View.GONE else View.VISIBLE
                view?.findViewById<ImageView>(R.id.cover_placeholder)?.visibility =
                    if (it != null) View.GONE else View.VISIBLE
            })

        // The player's position LiveData is the only regular caller of updateProgressText, so the
        // time text and seek bars follow playback through it.
        playerModel.player.position.observe(viewLifecycleOwner, Observer<Long> {
            updateProgressText(it.toInt())
        })

        // Seeks to the end of the current section when the section tracker returns a position, and
        // hides the button either way.
        requireView().findViewById<Button>(R.id.to_end_of_section).setOnClickListener {
            PlayerAnalytics.toEndOfSectionClicked()
            lifecycleScope.launch {
                // endOfSection is a suspend call, so it runs in the lifecycle scope; a null result
                // means no seek, but the button is still hidden.
                playerModel.section.endOfSection()?.let {
                    changePosition(it)
                }
                requireView().findViewById<Button>(R.id.to_end_of_section).visibility =
                    View.INVISIBLE
            }
        }

        // Visibility tracks whether a skip to the end of the section is currently possible.
        playerModel.section.canSkipToEnd.observe(viewLifecycleOwner, Observer<Boolean> {
            requireView().findViewById<Button>(R.id.to_end_of_section).visibility =
                if (it) View.VISIBLE else View.INVISIBLE
        })
        bindUndoButton()

        // Opens the playback settings dialog only after this book's stored settings load; without
        // a book id or stored settings nothing opens.
        requireView().findViewById<Button>(R.id.ab_start_btn).setOnClickListener { l ->
            PlayerAnalytics.playbackSettingsClicked()
            lifecycleScope.launch {
                // Copied into a local so a later change to the field cannot affect this lookup.
                val abId = abId ?: return@launch
                val ffprefs = playerModel.audiobooks.playbackSettings(abId)
                if (ffprefs != null) {
                    showPlaybackSettings(l, ffprefs)
                }
            }
        }

        // Looks up the book instance for abId and offers two paths: the share dialog, or plain
        // text through the system chooser.
        requireView().findViewById<Button>(R.id.share_ab_btn).setOnClickListener {
            PlayerAnalytics.shareClicked()
            lifecycleScope.launch {
                val abId = abId ?: return@launch
                // Without a matching book instance the share options are not shown.
                playerModel.bookInstances.find(abId)?.let { bookInstance ->
                    showShareOptions(requireActivity(), bookInstance, {
                        PlayerAnalytics.shareDialogOpened(false)
                        playerModel.sharing.select(bookInstance.id)
                        val dialog = ShareAbDialog()
                        dialog.show(
                            requireActivity().supportFragmentManager,
                            "share_ab_dialog"
                        )
                    }) { text ->
                        PlayerAnalytics.shareTextSent(true)
                        // Sends the prepared text as text/plain through the system share chooser.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                        ContextCompat.startActivity(
                            requireActivity(),
                            Intent.createChooser(shareIntent, "Share"), null
                        )
                    }
                }
            }
        }

        // The default button icon is taken to show the locked state, so the unlocked icon is set
        // when the lock preference is false.
        if (!AppPreferences.getBoolean("rotation_lock")) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_screen_rotation_24dp)
            view?.findViewById<ImageButton>(R.id.rotation_btn)?.setImageDrawable(drawable)
        }
        // Toggles the rotation lock: unlocking returns orientation to UNSPECIFIED, while locking
        // fixes the current one and records whether it was landscape.
        view?.findViewById<ImageButton>(R.id.rotation_btn)?.setOnClickListener {
            PlayerAnalytics.rotationLockClicked()
            val rotationLockNow = AppPreferences.getBoolean("rotation_lock")
            val activity = requireActivity()
            // The branch uses the value read before the toggle, so a currently locked screen is
            // unlocked and vice versa.
            val orientation = if (rotationLockNow) {

                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            else {
                // Stored before locking so later code can tell which orientation the lock kept.
                AppPreferences.putBoolean(
                    "rotation_locked_landscape",
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                )

                ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
            view?.findViewById<ImageButton>(R.id.rotation_btn)
                ?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (!rotationLockNow) R.drawable.ic_screen_lock_rotation_24dp else R.drawable.ic_screen_rotation_24dp
                    )
                )

            // Written after the icon change, which also reads the old value.
            AppPreferences.putBoolean("rotation_lock", !rotationLockNow)
            activity.requestedOrientation = orientation
        }
        // Layouts without a rotation button keep the screen in portrait.
        if (view?.findViewById<ImageButton>(R.id.rotation_btn) == null) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        requireView().findViewById<Button>(R.id.open_player_btn).setOnClickListener {
            PlayerAnalytics.eyeFreeClicked()
            showEyeFreeDialog()
        }

        // Registered last, after the views are bound, so a chapter reload started by the listener
        // finds the chapter views in place.
        AppPreferences.preferences
            .registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Unregisters the listener from onActivityCreated; left registered, it could call setChapters
     * on a fragment with no view.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppPreferences.preferences
            .unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Loads the chapters of book id and shows the chapter controls only when there is more than
     * one chapter, the layout has a chapter seek bar and the pl_sh_ch preference is true.
     * Otherwise the main bar's chapter marks are cleared and the controls are hidden.
     */
    suspend fun setChapters(id: String) {
        // Suspends on the database lookup, so the view may have changed by the time it resumes;
        // the later lookups use view?. or requireView accordingly.
        chapters = playerModel.audiobooks.chapters(id)
        chapterPositions = chapters.map { it.startPosition }
        // Reset to -1 so the next updateProgressText picks the chapter again for the new list,
        // even if the index number is unchanged.
        chapterIndex = -1
        // A single chapter is treated as no chapters; the main bar gets no marks and the spinner
        // stays hidden.
        if (chapterPositions.size > 1 && view?.findViewById<PlaybackSeekBar>(R.id.ab_chapter_seek_bar) != null && AppPreferences.getBoolean("pl_sh_ch")) {
            requireView().findViewById<PlaybackSeekBar>(R.id.playback_seek_bar)
                .setChapterPositions(chapterPositions)
            requireView().findViewById<LinearLayout>(R.id.chapter_control_container).visibility =
                View.VISIBLE

            updateChapterSpinner(chapters)
        } else {
            requireView().findViewById<PlaybackSeekBar>(R.id.playback_seek_bar)
                .setChapterPositions(emptyList())
            // Null-safe because layouts without chapter controls reach this branch too.
            view?.findViewById<LinearLayout>(R.id.chapter_control_container)?.visibility = View.GONE
        }
    }
}
