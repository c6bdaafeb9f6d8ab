/*
 * Shows a dialog for exporting bookmarks and sharing the result, driven by a view model keyed by
 * the "abId" argument. The fragment sends user input to the view model as LibraryState events. It
 * redraws itself from ShareBmEvent values in viewModel.flow, switching between an option chooser
 * and a progress view. It reacts to one-off DialogAction effects by sharing the exported file,
 * showing an error or dismissing. The dialog buttons are rebound on each redraw, so their behavior
 * depends on the last event received.
 */
package pellebex.ui

import pellebex.R
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.bundle.getRequiredString
import app.dialog.BindingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.DialogAbExportBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

class BookmarkExportDialog :
    BindingFragment<DialogAbExportBinding>(DialogAbExportBinding::inflate) {

    /**
     * The key "abId" must match the one written by newInstance; a fragment created without it has
     * no way to build its view model.
     */
    private val viewModel: PelleBexViewModel by viewModel {
        parametersOf(PelleBexViewModel.InitData(arguments.getRequiredString("abId")))
    }
    /**
     * Registered as a property so it exists before the fragment starts. A cancelled picker, or a
     * result with no URI, is ignored.
     */
    private val folderPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let {
                viewModel.onEvent(LibraryState.FolderPicked(it))
            }
        }
    }

    /**
     * The neutral button is created with a null listener. Later code replaces that listener
     * directly on the button, so those clicks no longer close the dialog by themselves.
     */
    override val alertDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.export_title)
            .setView(binding.root)
            .setNeutralButton(R.string.cancel, null)
            .create()
    }

    /**
     * Listeners are wired before the observers start, so the first rendered state already reaches
     * working views.
     */
    override fun initViews() {
        binding.setButtonClicks()
        binding.initCheckedChangedListeners()
        initPositiveButton()
        observeEvents()
        observeState()
    }

    private fun initPositiveButton() = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).run {
        setText(R.string.export_button)
        isVisible = false
    }

    private fun observeState() {
        collectEffects(viewModel) { action ->
            when (action) {
                is DialogAction.TypeSelected -> {
                    shareFile(action.file)
                    dismiss()
                }

                DialogAction.NeutralClick -> {
                    showExportError()
                    dismiss()
                }

                DialogAction.CancelClick -> dismiss()
            }
        }
    }

    private fun observeEvents() {
        collectFlow(viewModel.flow) { event ->
            when (event) {
                // Permission requests are ignored here; the event changes nothing on screen.
                ShareBmEvent.NeedPermission -> Unit

                is ShareBmEvent.Dismissed -> {
                    binding.showChooserContainer()
                    setOptionChecks(event)
                    renderFolderLocation(event.folderState)
                    setActions(event)
                }

                is ShareBmEvent.ShareAudioEvent -> {
                    binding.showProgressContainer()
                    showItemCount(binding, event.count)
                    setupButtons()
                }

                is ShareBmEvent.ShareTextEvent -> showExportFailedStatus()
            }
        }
    }

    /**
     * CompoundButton only fires its listener when the state actually changes. Pushing the same
     * values back therefore sends no option events, but a differing value sends its FirstOption,
     * SecondOption or ThirdOption back to the view model.
     */
    private fun setOptionChecks(event: ShareBmEvent.Dismissed) = with(binding) {
        repeatCheck.isChecked = event.options.repeat
        shuffleCheck.isChecked = event.options.shuffle
        enableCheck.isChecked = event.options.enabled
    }

    /**
     * A null state means the folder option is selected but no folder has been picked yet.
     * Unresolved selects the "all" option and hides the folder box.
     */
    private fun renderFolderLocation(state: ShareBmEvent.ResolvedDestination?) = with(binding) {
        when (state) {
            ShareBmEvent.ResolvedDestination.Unresolved -> {
                filterToggleGroup.check(R.id.option_all)
                bulkExportFolderLocationBox.isVisible = false
            }

            null -> {
                filterToggleGroup.check(R.id.option_folder)
                bulkExportFolderLocationBox.isVisible = true
                hintText.setText(R.string.choose_folder)
            }

            is ShareBmEvent.ResolvedDestination.Resolved -> {
                filterToggleGroup.check(R.id.option_folder)
                bulkExportFolderLocationBox.isVisible = true
                // The path is trimmed for display. For example, "/tree/primary:Music/children"
                // becomes "/tree/primary:Music" and then "Music". A URI with no path falls back to
                // the prompt.
                hintText.text = state.folder.uri.path?.substringBeforeLast("/children")
                    ?.substringAfter(":") ?: getString(R.string.choose_folder)
            }
        }
    }

    /**
     * In the progress view the neutral button is rebound from CloseClicked to ExportClicked.
     */
    private fun setupButtons() {
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isVisible = false
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
            viewModel.onEvent(LibraryState.ExportClicked)
        }
    }

    private fun shareFile(file: File) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // This flag lets the app chosen from the chooser read the content URI without holding
        // storage permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The authority must match a FileProvider declared by the app, and the file must lie in a
        // path that provider exposes, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            requireContext(), "${requireContext().applicationContext.packageName}.provider",
            file
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // The extension check is case-sensitive. "zip" is shared as application/zip, while "ZIP"
        // or any other extension is shared as text/plain.
        shareIntent.type = if (file.extension == "zip") "application/zip" else "text/plain"
        startActivity(Intent.createChooser(shareIntent, "Exported bookmarks"))
    }

    private fun showExportFailedStatus() {
        binding.countText.text = getString(R.string.export_failed)
    }

    private fun showExportError() {
        Toast.makeText(requireActivity(), R.string.export_failed, Toast.LENGTH_LONG).show()
    }

    private fun DialogAbExportBinding.showChooserContainer() {
        beProgressContainer.isVisible = false
        beChooserContainer.isVisible = true
    }

    private fun DialogAbExportBinding.showProgressContainer() {
        beProgressContainer.isVisible = true
        beChooserContainer.isVisible = false
    }

    /**
     * A null count shows the no-items text instead of a number.
     */
    private fun showItemCount(view: DialogAbExportBinding, count: Int?) {
        view.countText.text = if (count != null) getString(R.string.item_count, count)
        else getString(R.string.no_items)
    }

    /**
     * Enabled captures the options and folder state current at this render, so a click proceeds
     * with the values from the last Dismissed event.
     */
    private fun setActions(event: ShareBmEvent.Dismissed) {
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        when (event) {
            is ShareBmEvent.Dismissed.Disabled -> positiveButton.isVisible = false

            is ShareBmEvent.Dismissed.Enabled -> {
                positiveButton.isVisible = true
                positiveButton.setOnClickListener {
                    viewModel.onEvent(LibraryState.Proceed(event.options, event.folderState))
                }
            }
        }
        // Rebound on every chooser render, which undoes the ExportClicked binding that
        // setupButtons sets in the progress view.
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
            viewModel.onEvent(LibraryState.CloseClicked)
        }
    }

    private fun DialogAbExportBinding.initCheckedChangedListeners() {
        repeatCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEvent(LibraryState.FirstOption(isChecked))
        }
        shuffleCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEvent(LibraryState.SecondOption(isChecked))
        }
        enableCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEvent(LibraryState.ThirdOption(isChecked))
        }
    }

    /**
     * closeButton opens the folder picker. resetButton and titleText send SelectAll with true and
     * false respectively.
     */
    private fun DialogAbExportBinding.setButtonClicks() {
        closeButton.setOnClickListener { launchFolderPicker() }
        resetButton.setOnClickListener {
            viewModel.onEvent(LibraryState.SelectAll(true))
        }
        titleText.setOnClickListener {
            viewModel.onEvent(LibraryState.SelectAll(false))
        }
    }

    private fun launchFolderPicker() {
        folderPicker.launch(
            Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                // This extra asks the system document picker to show its advanced storage roots;
                // the picked tree URI comes back through folderPicker.
                putExtra("android.content.extra.SHOW_ADVANCED", true)
            }
        )
    }

    companion object Factory {
        /**
         * This is the only shown place that sets the "abId" argument the view model reads.
         */
        fun newInstance(abId: String) = BookmarkExportDialog().apply {
            arguments = bundleOf("abId" to abId)
        }
    }
}
