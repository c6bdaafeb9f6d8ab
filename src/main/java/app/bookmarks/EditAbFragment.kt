/*
 * A dialog fragment for editing the title, author and category of the item whose id arrives as the
 * "abId" argument, and for running a bulk export of its bookmarks. PlaylistViewModel is built from
 * that id and is the single source of what is shown: each Ready state redraws the fields and the
 * export section. User input goes back to it as EditEvent values. One-shot UiEvents open
 * confirmation dialogs or close the fragment. EditController is told when the category picker or a
 * confirmation dialog opens and when a confirmation is accepted, alongside the matching view-model
 * event.
 */
package app.bookmarks

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding.DfEditAbBinding
import app.bundle.formatDuration
import app.bundle.getRequiredString
import app.categories.CategoryPickerDialog
import app.controller.EditController
import app.dialog.BaseBindingDialogFragment
import com.google.android.material.textfield.TextInputEditText
import dialogs.AcknowledgeDialog
import dialogs.ConfigurableDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import res.ids.R

class EditAbFragment : BaseBindingDialogFragment<DfEditAbBinding>(
    DfEditAbBinding::inflate
) {

    companion object {
        /**
         * The "abId" key must match the one read in createAbIdParams, or the view model cannot be
         * built.
         */
        fun newInstance(abId: String) = EditAbFragment().apply {
            arguments = bundleOf("abId" to abId)
        }
    }

    /**
     * Injected lazily through Koin, so it is first resolved by a click or a dialog.
     */
    private val controller by inject<EditController>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Lazily resolved with parameters built from the fragment arguments, so arguments must already
     * be set when it is first touched in onViewCreated.
     */
    private val viewModel by viewModel<PlaylistViewModel> { createAbIdParams() }

    /**
     * Resolved on first keyboard hide, which needs an attached activity because requireActivity
     * throws otherwise.
     */
    private val inputMethodManager by lazy { resolveInputManager() }

    override fun getTheme(): Int = R.style.EditAbDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Text watchers are attached before state is collected, so the first render's setText
        // calls already reach them; renderEditState's equality checks keep this from looping.
        setupViews()
        observeState()
        collectEvents()
    }

    /**
     * ReturnClick is sent on every back press, even when the press only hides the keyboard. For
     * example, with the title focused, one press hides the keyboard and a second press dismisses.
     */
    override fun onBackPressed() {
        viewModel.onEvent(EditEvent.ReturnClick)

        // A focused input only loses focus and the keyboard; otherwise the dialog closes
        when {
            binding.abEditTitle.isFocused -> hideKeyboard(binding.abEditTitle)
            binding.abEditAuthor.isFocused -> hideKeyboard(binding.abEditAuthor)
            else -> dismiss()
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupClickListeners()
        addTextWatchers()
    }

    private fun collectEvents() {
        handleEvents(viewModel) { event ->
            when (event) {
                UiEvent.CloseUi -> dismiss()
                UiEvent.ShowConfirmDeleteDialog -> showDiscardDialog()
                UiEvent.ShowExportAllBookmarksCopyrightWarningDialog -> showResetDialog()
            }
        }
    }

    private fun observeState() {
        collectInViewLifecycle(viewModel.stateFlow) { state ->
            when (state) {
                // Init draws nothing, and Unloaded closes the dialog.
                ExportState.Init -> Unit
                is ExportState.Ready -> {
                    renderEditState(state)
                    renderExtractState(state.bulkExport)
                }

                ExportState.Unloaded -> dismiss()
            }
        }
    }

    private fun hideKeyboard(text: TextInputEditText) {
        // Clearing focus first makes the next back press fall through to dismiss.
        text.clearFocus()

        inputMethodManager.hideSoftInputFromWindow(
            text.windowToken,
            0
        )
    }

    private fun renderExtractState(state: ExportState.BulkExportState) {
        // Each export state sets all three views, so no visibility is left over from a previous
        // state. The Disabled and NoIntervalBookmarks states hide the whole section.
        when (state) {
            ExportState.BulkExportState.Disabled,
            ExportState.BulkExportState.NoIntervalBookmarks -> {
                binding.abExtractAllCancel.isVisible = false
                binding.abExtractAll.isVisible = false
                binding.abExtractInfo.isVisible = false
            }

            ExportState.BulkExportState.HasBookmarksToExport -> {
                binding.abExtractAllCancel.isVisible = false
                binding.abExtractAll.isVisible = true
                binding.abExtractInfo.isVisible = false
            }

            is ExportState.BulkExportState.InProgress -> {
                binding.abExtractAllCancel.isVisible = true
                binding.abExtractAll.isVisible = false
                binding.abExtractInfo.isVisible = true
                // The format arguments are passed as bookmarks left, bookmarks to export and
                // current percentage. Only the string resource changes when the export belongs to
                // another abId.
                binding.abExtractInfo.text = getString(
                    when {
                        state.exportForAnotherAbId -> R.string.export_entities_for_another_ab
                        else -> R.string.export_entities
                    },
                    state.bookmarksLeftToExport,
                    state.bookmarksToExport,
                    state.currentBookmarkPercentage
                )
            }

            ExportState.BulkExportState.AllBookmarksExported -> {
                binding.abExtractAllCancel.isVisible = false
                binding.abExtractAll.isVisible = false
                binding.abExtractInfo.isVisible = true
                binding.abExtractInfo.setText(R.string.bookmarks_exported)
            }
        }
    }

    private fun renderEditState(state: ExportState.Ready) {
        // Text is set only when it differs. Resetting identical text would fire afterTextChanged
        // again and move the cursor while the user types.
        if (binding.abEditTitle.text.toString() != state.title) {
            binding.abEditTitle.setText(
                state.title,
                TextView.BufferType.EDITABLE
            )
        }

        if (binding.abEditAuthor.text.toString() != state.author) {
            binding.abEditAuthor.setText(
                state.author,
                TextView.BufferType.EDITABLE
            )
        }

        binding.footerView.text = getString(
            R.string.ab_edit_stats,
            state.progressPercent
        )

        // The reset button is shown only for positive progress. At 0F it is hidden, so the delete
        // dialog cannot be opened.
        binding.abEditResetProgress.isVisible = state.progressPercent > 0F

        binding.subtitleView.text = getString(
            R.string.playlist_duration,
            formatDuration(state.durationMs)
        )
        binding.categoryButton.setCategory(state.category)
        binding.titleView.setText(state.categoryName)
    }

    private fun setupClickListeners() {
        // secondButton and firstLayout both open the same picker and differ only in the flag
        // passed to the controller.
        binding.firstButton.setOnClickListener {
            viewModel.onEvent(EditEvent.TypeSelected)
        }
        binding.secondButton.setOnClickListener {
            controller.onCategorySelectorOpened(false)
            showCategorySelector()
        }
        binding.firstLayout.setOnClickListener {
            controller.onCategorySelectorOpened(true)
            showCategorySelector()
        }
        binding.abEditResetProgress.setOnClickListener {
            showDeleteDialog()
        }
        binding.abExtractAll.setOnClickListener {
            viewModel.onEvent(EditEvent.AudioClick)
        }
        binding.abExtractAllCancel.setOnClickListener {
            viewModel.onEvent(EditEvent.NeutralClick)
        }
    }

    private fun addTextWatchers() {
        binding.abEditTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The full current text is sent after every edit, not just the changed part. A null
            // Editable sends nothing.
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    viewModel.onEvent(EditEvent.TitleChanged(it))
                }
            }

        })
        binding.abEditAuthor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    // Author edits are sent as EditEvent.CancelClick, carrying the full text.
                    viewModel.onEvent(EditEvent.CancelClick(it))
                }
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.toolbar.setTitle(R.string.edit_playlist)
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClicked(it) }
    }

    /**
     * Returning false for other ids leaves them unhandled by this listener.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuTypeChecked -> viewModel.onEvent(EditEvent.TypeChecked)
            R.id.menuReset -> viewModel.onEvent(EditEvent.ResetClick)
            else -> return false
        }

        return true
    }

    private fun showCategorySelector() {
        // The chosen category is sent as EditEvent.VoiceClick. The picker is shown on the parent
        // fragment manager under the tag "abCategorySelector".
        CategoryPickerDialog { category ->
            viewModel.onEvent(EditEvent.VoiceClick(category))
        }.show(parentFragmentManager, "abCategorySelector")
    }

    private fun showDiscardDialog() {
        // The controller is notified when the dialog is shown, before the user answers. Only the
        // confirm callback reaches the view model, with CheckChanged.
        controller.onDiscardDialogShown()

        ConfigurableDialog.FACTORY.create(
            context = requireContext(),
            title = R.string.delete_entity,
            message = R.string.delete_playlist,
            okTextResId = R.string.action_scan
        ) {
            controller.onDiscardConfirmed()
            viewModel.onEvent(EditEvent.CheckChanged)
        }
    }

    private fun showDeleteDialog() {
        // The dialog is reached only from the reset-progress button. Confirming notifies the
        // controller, then sends DeleteConfirmed.
        controller.onDeleteDialogShown()

        ConfigurableDialog.FACTORY.create(
            context = requireActivity(),
            title = R.string.ab_clear_intervals,
            message = R.string.ab_clear_intervals_summary,
            okTextResId = R.string.ab_reset
        ) {
            controller.onDeleteConfirmed()
            viewModel.onEvent(EditEvent.DeleteConfirmed)
        }
    }

    private fun showResetDialog() {
        // The view model gets ShareTextClick only after the user acknowledges the dialog.
        AcknowledgeDialog.FACTORY.create(requireContext()) {
            viewModel.onEvent(EditEvent.ShareTextClick)
        }
    }

    private fun resolveInputManager(): InputMethodManager {
        // The cast is needed because getSystemService returns a plain Object for this string key.
        return requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Wraps the required "abId" argument in InitData as the single Koin parameter for
     * PlaylistViewModel.
     */
    private fun createAbIdParams(): ParametersHolder = parametersOf(
        PlaylistViewModel.InitData(
            abId = arguments.getRequiredString("abId")
        )
    )

}
