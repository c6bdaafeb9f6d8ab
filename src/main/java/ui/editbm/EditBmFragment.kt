/*
 * Shows the voice-memo part of a bookmark editor and turns taps, back presses and dialog
 * confirmations into events for EditBmViewModel. The view model's state flow decides which buttons
 * are visible and what the record button does. Its one-shot effects open the delete confirmation,
 * open a mini-player for a ready file, or pass a close request to the parent fragment's
 * BookmarkEditViewModel. The book and bookmark ids go from newInstance into the fragment
 * arguments, and from there into the view model's InitData, so the fragment is meant to be created
 * through newInstance.
 */
package ui.editbm

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.audiobook.state.BookmarkEditViewModel
import app.audiobook.state.CloseSubsection
import app.bundle.formatDuration
import app.bundle.requireString
import app.dialog.BindingFragment2
import app.ui.player.SubFragmentEditBmVrBinding
import audio.player.AudioPlayerDialog
import dialogs.ConfigurableDialog
import eu.eltator.ab.player.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.DialogStrings
import ui.editbm.EditBmEffect.Close
import ui.editbm.EditBmEffect.FileReady
import ui.editbm.EditBmEffect.ShowConfirmDialog
import ui.editbm.GarviBexEvent.OnBackButtonPressed
import ui.editbm.GarviBexEvent.OnDeleteGarviBexClicked
import ui.editbm.GarviBexEvent.OnDeleteGarviBexConfirmed
import ui.editbm.GarviBexEvent.OnMissingGarviBexFileClicked
import ui.editbm.GarviBexEvent.OnPlayGarviBexClicked
import ui.editbm.GarviBexEvent.OnStartRecordingClicked
import ui.editbm.GarviBexEvent.OnStopRecordingClicked
import ui.editbm.GarviBexState.ExistingRecording
import ui.editbm.GarviBexState.Init
import ui.editbm.GarviBexState.NoRecording
import ui.editbm.GarviBexState.RecordingInProgress
import java.io.File

/**
 * Subsection of bm edit view showing an existing (or not) voice memo, with the ability to delete (incl confirm dialog)
 * and play (mini-player) the existing memo, or start recording an existing/new memo
 */
class EditBmFragment : BindingFragment2<SubFragmentEditBmVrBinding>(SubFragmentEditBmVrBinding::inflate) {

    companion object {
        /**
         * Stores both ids under the same keys that createInitData reads back, so the view model
         * can only be built when both arguments are present.
         */
        fun newInstance(abId: String, bmId: String): EditBmFragment = EditBmFragment().apply {
            arguments = bundleOf("abId" to abId, "bmId" to bmId)
        }
    }

    /** manages current voice recording as well as access to the recorded file */
    private val editViewModel: EditBmViewModel by viewModel { parametersOf(createInitData()) }

    /** shared ViewModel of the parent fragment; the close event of this subsection is handled there */
    private val sharedViewModel: BookmarkEditViewModel by lazy {
        // Taken from the parent fragment, so this subsection and its parent share one instance;
        // requireParentFragment throws if this fragment is not nested in another fragment.
        requireParentFragment().viewModel<BookmarkEditViewModel>().value
    }

    private fun createInitData() = EditBmViewModel.InitData(arguments.requireString("abId"), arguments.requireString("bmId"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners for the fixed buttons are set once here, while the state collector started
        // next replaces the record and play listeners on every state change.
        setupClickListeners()
        observeUiState()
        observeState()
    }

    /**
     * Each back press goes to the view model, which stops a running recording instead of closing
     * the subsection.
     */
    override fun isBackPressEnabled(): Boolean {
        editViewModel.handleEvent(OnBackButtonPressed)
        return true // event is handled in the viewmodel, not by the superclass
    }

    private fun setupClickListeners() = binding.apply {
        // The action button sends the same event as the back key, so it either stops a recording
        // or asks to close.
        actionButton.setOnClickListener {
            editViewModel.handleEvent(OnBackButtonPressed)
        }
        // The close button starts a delete: it only asks for the confirmation dialog, and the memo
        // is deleted after that dialog is confirmed.
        closeButton.setOnClickListener {
            editViewModel.handleEvent(OnDeleteGarviBexClicked)
        }
    }

    private fun observeState() {
        // Every effect is one-shot: ShowConfirmDialog and FileReady open dialogs, and Close is
        // handed to the parent's shared view model instead of being handled here.
        collectWhenResumed(editViewModel) { effect ->
            when (effect) {
                ShowConfirmDialog -> showConfirmDialog()
                is FileReady -> openMiniPlayer(effect.file)
                Close -> sharedViewModel.onChildEvent(CloseSubsection.OnCloseVmSubsection)
            }
        }
    }

    private fun observeUiState() {
        // Init means the bookmark has not loaded yet, so the current layout is left as it is. Each
        // branch sets every button's visibility and binds new listeners that capture the current
        // state's data, such as the bookmark to record into or the details of a missing file.
        collectFlowInView(editViewModel.state) { state ->
            if (state == Init) return@collectFlowInView
            when (state) {
                is NoRecording -> binding.apply {
                    statusLabel.visibility = View.INVISIBLE
                    closeButton.visibility = View.INVISIBLE
                    playPauseMissingButton.visibility = View.INVISIBLE
                    voiceRecordingButton.setRecording(false)
                    voiceRecordingButton.setReady(true)
                    voiceRecordingButton.setOnClickListener {
                        editViewModel.handleEvent(OnStartRecordingClicked(state.bookmark))
                    }
                    actionButton.visibility = View.VISIBLE
                }
                is ExistingRecording -> binding.apply {
                    statusLabel.visibility = View.INVISIBLE
                    closeButton.visibility = View.VISIBLE
                    playPauseMissingButton.visibility = View.VISIBLE
                    playPauseMissingButton.setPlaying(false)
                    // A non-null missingBmFileData means the bookmark has a duration but its file
                    // does not exist, so the button shows the missing look and a tap reports the
                    // file instead of playing it.
                    playPauseMissingButton.setFileMissing(state.missingBmFileData != null)
                    playPauseMissingButton.setOnClickListener {
                        if (state.missingBmFileData != null) editViewModel.handleEvent(OnMissingGarviBexFileClicked(state.missingBmFileData))
                        else editViewModel.handleEvent(OnPlayGarviBexClicked)
                    }
                    voiceRecordingButton.setRecording(false)
                    voiceRecordingButton.setReady(false)
                    // While a memo exists, the record button is not ready and has no listener, so
                    // a new recording can only start after the memo is deleted and the state goes
                    // back to NoRecording.
                    voiceRecordingButton.setOnClickListener(null)
                    actionButton.visibility = View.VISIBLE
                }
                is RecordingInProgress -> binding.apply {
                    statusLabel.visibility = View.VISIBLE
                    // currentDuration is null while the recorder is still starting, which leaves
                    // the label empty until the first duration arrives.
                    statusLabel.text = state.currentDuration?.let { formatDuration(it) }
                    closeButton.visibility = View.INVISIBLE
                    playPauseMissingButton.visibility = View.INVISIBLE
                    voiceRecordingButton.setRecording(true)
                    // The button that started the recording now stops it; the action button is
                    // hidden, but the system back key still stops the recording through the view
                    // model.
                    voiceRecordingButton.setOnClickListener {
                        editViewModel.handleEvent(OnStopRecordingClicked)
                    }
                    actionButton.visibility = View.INVISIBLE
                }
            }
            // The words beside the memo's play and delete buttons show with them.
            binding.root.findViewById<View>(R.id.vr_play_pause_missing_button_label).visibility = binding.playPauseMissingButton.visibility
            binding.root.findViewById<View>(R.id.vr_cancel_button_label).visibility = binding.closeButton.visibility
        }
    }

    private fun showConfirmDialog() {
        ConfigurableDialog.FACTORY.create(
            requireActivity(),
            DialogStrings.deleteGarviBexTitle,
            DialogStrings.deleteGarviBexMessage,
            DialogStrings.deleteGarviBexConfirm
        ) {
            // The memo is deleted only through this confirm callback.
            editViewModel.handleEvent(OnDeleteGarviBexConfirmed)
        }
    }

    private fun openMiniPlayer(file: File) {
        // The player is shown on the child fragment manager under a fixed tag, so it belongs to
        // this fragment.
        val playerDialog = AudioPlayerDialog.newInstance(file.path)
        playerDialog.show(childFragmentManager, "miniPlayer")
    }
}
