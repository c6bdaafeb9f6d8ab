/*
 * Shows a browsable list of storage folders and files for picking audio, forwards each user action
 * to a PlaylistViewModel as a LibraryAction, and renders what comes back. Two streams return from
 * the view model: view state, drawn by observeState into the adapter and the path label, and
 * one-shot Effects, handled in collectUiState by opening the system tree picker, showing dialogs
 * or toasts, or pushing MediaPreparerFragment. A picked tree URI comes back through
 * pickerLauncher, gets a persistable read grant and is dispatched as a new root folder. A Dismiss
 * effect, or a fragment result under the key "AAAc" with importSuccessful set to true, pops the
 * back stack through the "FilePicker_screen" entry.
 */
package app.filepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.TransactionTooLargeException
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DividerItemDecoration
import app.dialog.BindingFragment2
import app.edit.MediaPreparerFragment
import app.entry.Entry
import app.files.FileBrowser
import app.ui.entrylist.EntryAdapter
import valvivo.ValviVoDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.eltator.ab.player.ui_media_finder.R
import eu.eltator.ab.player.ui_media_finder.databinding.FragmentFilePickerBinding
import folderpicker.FolderPickerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The binding type is supplied to the base class through the private Inflater object at the end of
 * the class.
 */
class FilePickerFragment : BindingFragment2<FragmentFilePickerBinding>(Inflater) {

    companion object {
        /**
         * Argument key holding the missing-files id; the argument is null when the picker is
         * opened for a normal search.
         */
        private const val ARG_MISSING_FILES = "missingFilesForAbId"

        /**
         * The key is always written, even with a null value, so readMissingFilesArg returns null
         * for a default instance, just as it does when there are no arguments.
         */
        fun newInstance(missingFilesForAbId: String? = null): FilePickerFragment {
            return FilePickerFragment().apply {
                arguments = bundleOf(ARG_MISSING_FILES to missingFilesForAbId)
            }
        }
    }

    /**
     * Lazy, so the arguments are read on first use, after the fragment has them; the same value
     * drives both the toolbar title and the view model's InitData.
     */
    private val missingFiles by lazy { readMissingFilesArg() }
    /**
     * Koin builds the view model with InitData wrapping missingFiles, so the arguments must
     * already be set when viewModel is first accessed.
     */
    private val viewModel: PlaylistViewModel by viewModel {
        parametersOf(PlaylistViewModel.InitData(missingFiles))
    }


    /**
     * Lazy and held by the fragment, so setupRecyclerView and observeState work with the same
     * adapter instance.
     */
    private val folderAdapter by lazy {
        createFolderAdapter()
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is started; registering later throws IllegalStateException.
     */
    private val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }

    /**
     * The RecyclerView gets its adapter before observeState starts, so the first listing is
     * submitted to an adapter that is already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateTitle()
        setupMenu()
        setupNavigationClick()
        setupRecyclerView()
        listenForImportResult()
        observeState()
        collectUiState()
    }

    /**
     * Always reports the back press as handled and leaves the navigation to the view model, which
     * can answer with an effect such as Dismiss.
     */
    override fun isBackPressEnabled(): Boolean {
        viewModel.dispatch(LibraryAction.BackPressed)
        return true
    }

    /**
     * Cancelled results and results without a data URI are ignored, so backing out of the system
     * picker changes nothing.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                // The persistable grant keeps read access to the tree after a process restart, so
                // the stored root folder can be listed again later.
                requireContext().contentResolver
                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                viewModel.dispatch(LibraryAction.RootFolderSelected(uri))
            }
        }
    }

    private fun setupNavigationClick() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick()
        }
    }

    private fun onNavigationClick() {
        disableBackCallback()
    }

    private fun listenForImportResult() {
        // The same key names the back stack entry used when MediaPreparerFragment is pushed in
        // collectUiState.
        setFragmentResultListener("AAAc") { _, bundle ->
            onImportResult(bundle)
        }
    }

    private fun onImportResult(bundle: Bundle) {
        // A missing flag reads as false, so only an explicit success pops the screen.
        val importSuccessful = bundle.getBoolean("importSuccessful", false)
        if (importSuccessful) {
            returnToFilePickerScreen()
        }
    }

    private fun setupMenu() {
        binding.toolbar.menu.findItem(R.id.action_info).setOnMenuItemClickListener { menu ->
            onMenuItemClick(menu)
            // Returning true consumes the click, so the toolbar does not pass it on.
            true
        }
    }

    private fun onMenuItemClick(menu: MenuItem): Boolean {
        showInfoDialog()
        return true
    }

    private fun setupRecyclerView() {
        // Item changes do not resize the list. With no item animator, resubmitted listings redraw
        // at once without change animations.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        binding.recyclerView.adapter = folderAdapter
    }

    /**
     * Turns adapter callbacks into LibraryActions. Only the bulk import click skips the view model
     * and opens a dialog directly.
     */
    private inner class AdapterListener : EntryAdapter.EntryActionListener {
        override fun onFooterClick() {
            viewModel.dispatch(LibraryAction.FooterClicked)
        }

        override fun onEntryClick(folder: Entry) {
            viewModel.dispatch(LibraryAction.EntryClicked(folder))
        }

        override fun onEntryPrimaryClick(file: Entry) {
            viewModel.dispatch(LibraryAction.EntryPrimaryClicked(file))
        }

        override fun onEntryAddClick(folder: Entry) {
            viewModel.dispatch(LibraryAction.EntryAddClicked(folder))
        }

        override fun onEntryLongClick(folder: Entry, storedUri: String) {
            viewModel.dispatch(LibraryAction.EntryLongClicked(folder, storedUri))
        }

        override fun onBulkImportClick(folder: Entry) {
            openBulkMediaFinder(folder)
        }
    }

    private fun updateTitle() {
        // A non-null missing-files id selects title_missing_files; null selects title_file_picker.
        val title = if (missingFiles != null) {
            R.string.title_missing_files
        } else {
            R.string.title_file_picker
        }
        binding.toolbar.setTitle(title)
    }

    private fun createFolderAdapter(): EntryAdapter {
        return EntryAdapter(AdapterListener())
    }

    private fun openBulkMediaFinder(folder: Entry) {
        // Opens a FolderPickerFragment dialog for the clicked folder's name and uri, shown on the
        // parent fragment manager.
        FolderPickerFragment.companion.newInstance(
            folder.name,
            folder.uri,
        ).show(parentFragmentManager, "bulkMediaFinderDialog")
    }

    private fun openValviVoDialog() {
        ValviVoDialog.newInstance(true).show(parentFragmentManager, "valviVoDialog")
    }

    private fun showInfoDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.info_dialog_title)
            .setMessage(R.string.info_dialog_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Returns true once the intent has started, or false after showing a toast when no app can
     * handle it.
     */
    private fun sendSupportEmail(): Boolean {
        return try {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a "mailto:" URI limits the handlers to email apps; the
                // recipient goes in EXTRA_EMAIL instead of the URI.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject))
            }
            startActivity(emailIntent)
            true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.no_email_app), Toast.LENGTH_LONG).show()
            false
        }
    }

    private fun collectUiState() {
        // Each Effect is a one-shot event mapped to exactly one UI reaction below.
        collectWhenResumed(viewModel) { effect ->
            when (effect) {
                Effect.Dismiss.INSTANCE -> {
                    returnToFilePickerScreen()
                }

                Effect.ShowSelectNewRootFolderDialog.INSTANCE -> {
                    try {
                        pickerLauncher.launch(
                            Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                                // This extra asks the system document picker to show advanced
                                // storage roots as well.
                                putExtra("android.content.extra.SHOW_ADVANCED", true)
                            })
                    } catch (_: ActivityNotFoundException) {
                        // launch throws ActivityNotFoundException when no app handles the tree
                        // intent, so a dialog offers a support email instead.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.no_file_manager_title)
                            .setMessage(R.string.no_file_manager_message)
                            .setPositiveButton(R.string.contact_support) { _, _ ->
                                sendSupportEmail()
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
                }

                is Effect.ShowRemoveRootFolderConfirmDialog -> {
                    // The message names effect.uri, but removal dispatches effect.storedUri, and
                    // only from the positive button; Cancel dispatches nothing.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.remove_root_folder_title)
                        .setMessage(getString(R.string.remove_root_folder_message, effect.uri.name))
                        .setPositiveButton(R.string.remove) { _, _ ->
                            viewModel.dispatch(
                                LibraryAction.RemoveRootFolder(effect.storedUri)
                            )
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }

                is Effect.ShowCannotAccessFolderMessage -> {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_access_folder, effect.folder),
                        Toast.LENGTH_LONG
                    ).show()
                }

                is Effect.ShowFolderMissingMessage -> {
                    Toast.makeText(requireContext(), getString(R.string.folder_missing, effect.folder), Toast.LENGTH_LONG)
                        .show()
                }

                Effect.ShowNoAudioFilesDetectedToast.INSTANCE -> {
                    Toast.makeText(requireContext(), R.string.no_audio_files_detected, Toast.LENGTH_LONG).show()
                }

                is Effect.AddNewAb -> {
                    // Large file lists are refused before they reach the fragment arguments
                    if (effect.audioFiles.size > 300) {
                        showTooManyFiles()
                    } else {
                        try {
                            // Replacing android.R.id.content makes the preparer cover the whole
                            // activity content, and the back stack name matches the result key
                            // that listenForImportResult listens on.
                            parentFragmentManager.beginTransaction()
                                .replace(
                                    android.R.id.content,
                                    MediaPreparerFragment.newInstance(
                                        effect.audioFiles,
                                        effect.relPath,
                                    ),
                                )
                                .addToBackStack("AAAc")
                                .setReorderingAllowed(true)
                                .commit()
                        } catch (e: TransactionTooLargeException) {
                            // The same toast is shown and the exception is logged, so the user
                            // stays on this screen.
                            showTooManyFiles()
                            Timber.e(e)
                        }
                    }
                }

                is Effect.AddFilesToExistingAb -> {
                    if (effect.audioFiles.size > 300) {
                        showTooManyFiles()
                    } else {
                        try {
                            // Same as the new-item path, except that existingAbId is passed so the
                            // preparer adds the files to that entry.
                            parentFragmentManager.beginTransaction()
                                .replace(
                                    android.R.id.content,
                                    MediaPreparerFragment.newInstance(
                                        effect.audioFiles,
                                        effect.relPath,
                                        effect.existingAbId,
                                    ),
                                )
                                .addToBackStack("AAAc")
                                .setReorderingAllowed(true)
                                .commit()
                        } catch (e: TransactionTooLargeException) {
                            showTooManyFiles()
                            Timber.e(e)
                        }
                    }
                }
            }
        }
    }

    private fun showTooManyFiles() {
        Toast.makeText(requireContext(), R.string.too_many_files, Toast.LENGTH_LONG).show()
    }

    private fun observeState() {
        // Only Ready states are drawn. An Initial listing leaves the current list and path label
        // unchanged.
        collectFlowInView(viewModel.state) { state ->
            if (state is ViewState.Ready) {
                when (val explorerState = state.explorerState) {
                    is FileBrowser.Listing.Initial -> {}
                    is FileBrowser.Listing.Folder -> {
                        folderAdapter.submitList(explorerState.content)
                        // Path segments are joined with "/", so ["Music", "Books"] shows
                        // "Music/Books". The click listener is cleared because only the root list
                        // can make the label clickable.
                        binding.currentPath.text = explorerState.cwd.joinToString("/")
                        binding.currentPath.setOnClickListener(null)
                    }
                    is FileBrowser.Listing.RootList -> {
                        folderAdapter.submitList(explorerState.content)
                        // At the root, the label text depends on why the search was started, not
                        // on a path.
                        onSelectionChanged(state.searchReason)
                    }
                }
            }
        }
    }

    private fun onSelectionChanged(searchReason: ViewState.SearchReason) {
        when (searchReason) {
            is ViewState.SearchReason.NewAb -> {
                when (val numberOfSlots = searchReason.numberOfSlots) {
                    is ViewState.SlotLimit.Limited -> {
                        // Exactly zero slots left shows the count and makes the label open the
                        // ValviVo dialog; any other count shows "/" and no click action.
                        if (numberOfSlots.slotsLeft == 0) {
                            binding.currentPath.text = getString(R.string.slots_left, 0)
                            binding.currentPath.setOnClickListener {
                                openValviVoDialog()
                            }
                        } else {
                            binding.currentPath.text = "/"
                            binding.currentPath.setOnClickListener(null)
                        }
                    }

                    ViewState.SlotLimit.Unlimited.INSTANCE -> {
                        binding.currentPath.text = "/"
                        binding.currentPath.setOnClickListener(null)
                    }
                }
            }

            ViewState.SearchReason.FilesForExistingAb.INSTANCE -> {
                binding.currentPath.text = "/"
                binding.currentPath.setOnClickListener(null)
            }
        }
    }

    private fun readMissingFilesArg(): String? {
        // Returns null both when there are no arguments and when the key holds null.
        return arguments?.getString(ARG_MISSING_FILES)
    }


    private fun returnToFilePickerScreen() {
        // Pops every entry down to and including the one named "FilePicker_screen", so this
        // fragment also leaves when it was added under that name.
        parentFragmentManager.popBackStack("FilePicker_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Adapts the generated binding's inflate to the function type that BindingFragment2 takes.
     */
    private object Inflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFilePickerBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentFilePickerBinding {
            return FragmentFilePickerBinding.inflate(inflater, container, attachToParent)
        }
    }
}
