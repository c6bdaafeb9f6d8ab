/*
 * Shows an editor dialog for one bookmark of an audiobook and passes every user action to a
 * BookmarkEditViewModel as an EditorEvent. Two collectors started in onViewCreated drive the
 * screen: observeState redraws all sections from each ScreenState.Editing, and observeEvents turns
 * each one-shot EditorEffect into a dialog, toast, focus change, back press or dismissal. The
 * dialog keeps no edit state of its own. Each widget is rebuilt from the latest state, and each
 * click, text change or dialog confirmation goes back to the view model through onEvent. The child
 * fragments for position and GarviBex editing are added or removed to match the subsection state.
 */
package app.audiobook.state

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import bookmark.resume.EditBmPositionFragment as ResumeFragment
import app.bookmarkedit.R
import app.bookmarkedit.databinding.DfEditBmBinding
import app.categories.CategoryPickerDialog
import audio.AudioSource
import app.dialog.BaseBindingDialogFragment
import dialogs.AcknowledgeDialog
import dialogs.ConfigurableDialog
import ui.editbm.EditBmFragment
import app.toast.Toaster
import app.bundle.getBooleanArg
import app.bundle.getStringArg
import app.bundle.macroMss
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditBookmarkFragment : BaseBindingDialogFragment<DfEditBmBinding>(DfEditBmBinding::inflate) {

    companion object Factory {
        /**
         * The three argument keys written here must match the keys the viewModel delegate reads,
         * or the view model gets the wrong params.
         */
        fun newInstance(bookmarkId: String, abId: String, isNewBookmark: Boolean): EditBookmarkFragment =
            EditBookmarkFragment().apply {
                arguments = bundleOf(
                    "bookmarkId" to bookmarkId,
                    "abId" to abId,
                    "isNewBookmark" to isNewBookmark
                )
            }
    }

    /**
     * The Koin delegate is lazy, so the arguments bundle is only read on first access, after
     * newInstance has set it. The parameters carry the bookmark id, audiobook id and new-bookmark
     * flag into the view model's constructor.
     */
    private val viewModel: BookmarkEditViewModel by viewModel {
        parametersOf(
            BookmarkEditViewModel.Params(
                arguments.getStringArg("bookmarkId"),
                arguments.getStringArg("abId"),
                arguments.getBooleanArg("isNewBookmark")
            )
        )
    }

    private val toaster: Toaster by inject()

    /**
     * Lazy because requireActivity throws until the fragment is attached, so the service is looked
     * up only when the keyboard is first hidden.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private fun onDeleteEpisodeClick() {
        viewModel.onEvent(EditorEvent.DeleteDurationClicked)
    }

    private fun onAddVmClick() {
        viewModel.onEvent(EditorEvent.AddGarviBexClicked)
    }

    override fun getTheme(): Int = R.style.EditBookmarkDialog

    /**
     * Sends whether either text field has focus, so the event carries that flag. The back effects
     * that can come back are ClearFocusFromTextFields and CallSuperOnBackPressed.
     */
    override fun onBackPressed() {
        val hasFocus = binding.bmeTitle.hasFocus() || binding.bmeNote.hasFocus()
        viewModel.onEvent(EditorEvent.BackButtonPressed(hasFocus))
    }

    private fun setupMainLockListener() {
        // Consumes clicks so the views under the lock stay inert
        binding.bmeMainLock.setOnClickListener { onMainLockClick(it) }
    }

    /**
     * Empty on purpose: having a click listener is enough to make the lock view consume the touch.
     */
    private fun onMainLockClick(view: View) {}

    private fun setupTextWatchers() {
        binding.bmeTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Fires on every edit and also when updateTitleAndNote calls setText, so each state
            // update that changes the field is echoed back as a TitleTextChanged event.
            override fun afterTextChanged(s: Editable?) {
                s?.let { viewModel.onEvent(EditorEvent.TitleTextChanged(it.toString())) }
            }
        })

        binding.bmeNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Same echo behaviour as the title watcher, for NoteTextChanged.
            override fun afterTextChanged(s: Editable?) {
                s?.let { viewModel.onEvent(EditorEvent.NoteTextChanged(it.toString())) }
            }
        })
    }

    private fun showToast() {
        toaster.show(requireContext(), R.string.bookmark_saved_message, Toaster.Duration.SHORT)
    }

    private fun showCategorySelector() {
        // The picker calls onCategorySelected with the chosen Int category. That value then goes
        // to the view model, not straight to the views.
        val modal = CategoryPickerDialog(this::onCategorySelected)
        modal.show(parentFragmentManager, "bmCategorySelector")
    }

    private fun onCategorySelected(category: Int) {
        viewModel.onEvent(EditorEvent.CategoryPicked(category))
    }

    private fun showConfirmDeleteBookmark() {
        // The dialog is built with a title, confirm label and message. The callback runs only when
        // the user confirms, and that callback is the only path to DeleteConfirmed.
        ConfigurableDialog.FACTORY.create(
            this.requireActivity(),
            R.string.delete_bookmark_title,
            R.string.delete,
            R.string.delete_bookmark_message,
            this::onConfirmDeleteBookmark
        )
    }

    private fun onConfirmDeleteBookmark() {
        viewModel.onEvent(EditorEvent.DeleteConfirmed)
    }

    /**
     * This confirmation is reached through the OpenConfirmDeleteDurationDialog effect. Confirming
     * sends DeleteDurationConfirmed.
     */
    private fun showConfirmDeleteEpisode() {
        ConfigurableDialog.FACTORY.create(
            this.requireActivity(),
            R.string.delete_episode_title,
            R.string.delete,
            R.string.delete_episode_message,
            this::onConfirmDeleteEpisode
        )
    }

    private fun onConfirmDeleteEpisode() {
        viewModel.onEvent(EditorEvent.DeleteDurationConfirmed)
    }

    /**
     * Reached through the OpenConfirmDeleteExtractedIntervalDialog effect. Confirming removes the
     * exported interval via ExportIntervalDeleteConfirmed.
     */
    private fun showConfirmDeleteItem() {
        ConfigurableDialog.FACTORY.create(
            this.requireActivity(),
            R.string.delete_item_title,
            R.string.delete,
            R.string.delete_item_message,
            this::onConfirmDeleteItem
        )
    }

    private fun onConfirmDeleteItem() {
        viewModel.onEvent(EditorEvent.ExportIntervalDeleteConfirmed)
    }

    private fun showConfirmDeleteVm() {
        ConfigurableDialog.FACTORY.create(
            this.requireActivity(),
            R.string.delete_vm_title,
            R.string.delete,
            R.string.delete_vm_message,
            this::onConfirmDeleteVm
        )
    }

    private fun onConfirmDeleteVm() {
        viewModel.onEvent(EditorEvent.DeleteGarviBexConfirmed)
    }

    /**
     * Shown for the OpenEmptyBookmarkWillBeDeletedDialog effect. Confirming sends
     * DeleteEmptyBookmarkConfirmed.
     */
    private fun showConfirmDeleteAll() {
        ConfigurableDialog.FACTORY.create(
            this.requireActivity(),
            R.string.empty_bookmark_title,
            R.string.empty_bookmark_title,
            R.string.empty_bookmark_message,
            this::onConfirmDeleteAll
        )
    }

    private fun onConfirmDeleteAll() {
        viewModel.onEvent(EditorEvent.DeleteEmptyBookmarkConfirmed)
    }

    /**
     * Acknowledging lets the view model continue with the export through
     * ExportIntervalCopyrightWarningAcknowledged.
     */
    private fun showCopyrightWarning() {
        AcknowledgeDialog.FACTORY.create(requireContext(), this::onCopyrightWarningAcknowledged)
    }

    private fun onCopyrightWarningAcknowledged() {
        viewModel.onEvent(EditorEvent.ExportIntervalCopyrightWarningAcknowledged)
    }

    /**
     * Values above 1024 are shown in MB with two decimals. kb / 10.24 equals hundredths of a MB,
     * rint rounds them, and dividing by 100 gives MB. For example, 1500 becomes 146.48…, which
     * rounds to 146 and shows as "1.46 MB", and 2048 shows as "2.0 MB". 1024 itself shows as "1024
     * kB".
     */
    private fun formatSize(kb: Long): String {
        return if (kb > 1024) {
            "${Math.rint(kb / 10.24) / 100} MB"
        } else {
            "$kb kB"
        }
    }

    /**
     * The header with title and author appears only when the bookmark's audiobook is not the one
     * currently loaded.
     */
    private fun applyHeaderState(state: ScreenState.AbLoadState) {
        when (state) {
            ScreenState.AbLoadState.CurrentlyLoaded -> {
                binding.bmeHeaderContainer.visibility = View.GONE
            }
            is ScreenState.AbLoadState.NotCurrentlyLoaded -> {
                binding.bmeHeaderContainer.visibility = View.VISIBLE
                binding.titleView.text = state.title
                binding.subtitleView.text = state.author
            }
        }
    }

    /**
     * Text is replaced only when it differs from the state, with null compared as "". This stops
     * the watcher echo from resetting the field and cursor while the user types, since the echoed
     * text already equals the field.
     */
    private fun updateTitleAndNote(title: String?, note: String?) {
        if (binding.bmeTitle.text?.toString() != (title ?: "")) {
            binding.bmeTitle.setText(title, TextView.BufferType.EDITABLE)
        }

        if (binding.bmeNote.text?.toString() != (note ?: "")) {
            binding.bmeNote.setText(note, TextView.BufferType.EDITABLE)
        }
    }

    /**
     * Listeners are replaced on each state, so each one captures the audio source position from
     * the newest state rather than from the first one.
     */
    private fun bindEpisodeButtons(source: AudioSource) {
        binding.confirmButton.setOnClickListener {
            viewModel.onEvent(EditorEvent.EditPositionClicked(source.position))
        }

        binding.bmeEpAddBtn.setOnClickListener {
            viewModel.onEvent(EditorEvent.AddDurationClicked(source.position))
        }
    }

    private fun updateCategory(category: Int, categoryName: String) {
        binding.categoryButton.setCategory(category)
        binding.emptyText.text = categoryName
    }

    private fun updateDuration(ms: Long) {
        binding.durationText.text = ms.macroMss()
    }

    /**
     * A null endMs means no episode end is set. In that case only the add button shows, the text
     * reads "-:--", and the delete button and import/export container are hidden. A non-null endMs
     * shows the formatted end, the edit and delete buttons and the container. The edit click then
     * sends both startMs and endMs.
     */
    private fun updateEpisodeControls(startMs: Long, endMs: Long?) {
        binding.episodeDurationText.text = endMs?.macroMss() ?: "-:--"
        binding.bmeEpAddBtn.visibility = if (endMs == null) View.VISIBLE else View.GONE
        binding.bmeEpEditBtn.visibility = if (endMs != null) View.VISIBLE else View.GONE

        if (endMs != null) {
            binding.bmeEpEditBtn.setOnClickListener {
                viewModel.onEvent(EditorEvent.EditDurationClicked(startMs, endMs))
            }

            binding.bmeEpDeleteBtn.visibility = View.VISIBLE
        } else {
            binding.bmeEpDeleteBtn.visibility = View.GONE
        }

        binding.bmeIeContainer.visibility = if (endMs != null) View.VISIBLE else View.GONE
    }

    /**
     * The first three assignments set defaults from the state's type. The chain below then
     * overrides the text view and export button for each case. For example, ExportNoInterval hides
     * the text and the export button, and ExportMissing shows both plus the delete-missing button.
     */
    private fun updateImportExportUi(state: ScreenState.ExportState) {
        binding.bmeIeTw.visibility = if (state is ScreenState.ExportState.ExportNotExported) View.GONE else View.VISIBLE
        binding.bmeIeDeleteBtn.visibility = if (state is ScreenState.ExportState.ExportExists) View.VISIBLE else View.GONE
        binding.bmeIeDeleteMissingBtn.visibility = if (state is ScreenState.ExportState.ExportMissing) View.VISIBLE else View.GONE

        if (state == ScreenState.ExportState.ExportNoInterval) {
            binding.bmeIeTw.visibility = View.GONE
            binding.bmeIeExportBtn.visibility = View.GONE
        } else if (state == ScreenState.ExportState.ExportNotExported) {
            binding.bmeIeTw.visibility = View.GONE
            binding.bmeIeExportBtn.visibility = View.VISIBLE
            binding.bmeIeExportBtn.setText(R.string.export)
        } else if (state is ScreenState.ExportState.ExportInProgress) {
            binding.bmeIeTw.visibility = View.VISIBLE
            binding.bmeIeTw.text = getString(R.string.exporting, state.percentage)
            binding.bmeIeExportBtn.visibility = View.GONE
        } else if (state is ScreenState.ExportState.ExportExists) {
            binding.bmeIeTw.visibility = View.VISIBLE
            binding.bmeIeTw.text = getString(R.string.exported, formatSize(state.sizeInKb))
            binding.bmeIeExportBtn.visibility = View.GONE
        } else if (state is ScreenState.ExportState.ExportMissing) {
            binding.bmeIeTw.visibility = View.VISIBLE
            binding.bmeIeTw.setText(R.string.missing_export)
            binding.bmeIeExportBtn.visibility = View.VISIBLE
            binding.bmeIeExportBtn.setText(R.string.reexport)

            // Bound only while the export is missing, so the click sends the file name from that
            // state.
            binding.bmeIeDeleteMissingBtn.setOnClickListener {
                viewModel.onEvent(EditorEvent.MissingExportIntervalDeleteClicked(state.file.name))
            }
        }
    }

    /**
     * Uses one container for both subsection fragments, and each non-None state puts its fragment
     * in with replace.
     */
    private fun updateFragments(state: ScreenState.SubsectionState) {
        when (state) {
            ScreenState.SubsectionState.SubsectionNone -> {
                hideMainLock()

                // When the editor has no subsection, every child fragment is removed in one
                // transaction. No transaction is started if the list is already empty.
                val fragments = childFragmentManager.fragments

                if (fragments.isNotEmpty()) {
                    var t = childFragmentManager.beginTransaction()

                    for (fm in childFragmentManager.fragments) {
                        t = t.remove(fm)
                    }

                    t.commit()
                }
            }

            is ScreenState.SubsectionState.AdjustPlaybackPosition -> {
                showMainLock()
                val fragments = childFragmentManager.fragments

                // State is re-emitted often, so an existing ResumeFragment is kept rather than
                // rebuilt. Recreating it would lose its in-progress edits.
                if (fragments.find { fm -> fm is ResumeFragment } != null) {
                    return
                }

                val sub = ResumeFragment.newInstance(
                    state.bookmark,
                    state.abDuration,
                    state.adjustEndPosition
                )

                childFragmentManager.beginTransaction()
                    .replace(binding.progressContainer.id, sub)
                    .commit()
            }

            is ScreenState.SubsectionState.EditGarviBex -> {
                showMainLock()
                val fragments = childFragmentManager.fragments

                // Same guard for the GarviBex editor: only the first state in this subsection
                // creates the fragment.
                if (fragments.find { fm -> fm is EditBmFragment } != null) {
                    return
                }

                val sub = EditBmFragment.newInstance(
                    state.abId,
                    state.bmId
                )

                childFragmentManager.beginTransaction()
                    .replace(binding.progressContainer.id, sub)
                    .commit()
            }
        }
    }

    /**
     * Both toolbar listeners are reassigned on each state, so onMenuItemClick always sees the
     * latest bookmark and audiobook.
     */
    private fun updateToolbar(state: ScreenState.ToolbarState) {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(state, it) }

        when (state) {
            is ScreenState.ToolbarState.NewToolbar -> binding.toolbar.setTitle(R.string.new_bookmark)
            is ScreenState.ToolbarState.ExistingToolbar -> {
                binding.toolbar.setTitle(R.string.edit_bookmark)
            }
        }
    }

    /**
     * Focus is moved to the list container so neither text field keeps it.
     */
    private fun clearFieldFocus() {
        binding.bmeTitle.clearFocus()
        binding.bmeNote.clearFocus()
        binding.listContainer.requestFocus()

        // Posted so the keyboard is hidden after the focus change has been applied
        binding.listContainer.post {
            // The posted block can run after the view is destroyed, so it reads bindingOrNull and
            // does nothing when the binding is gone.
            bindingOrNull?.listContainer?.let {
                hideKeyboard(it)
            }
        }
    }

    private fun hideKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The toolbar's navigation icon goes through the same focus-aware back logic as the system
     * back button.
     */
    private fun onNavigationClick() {
        onBackPressed()
    }

    /**
     * Returns true for handled items. For the processed item it sends the negation of the current
     * flag, so false becomes true.
     */
    private fun onMenuItemClick(state: ScreenState.ToolbarState, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_delete -> {
                viewModel.onEvent(EditorEvent.BookmarkEvent.BookmarkDeleteClicked)
                true
            }
            R.id.menu_share -> {
                viewModel.onEvent(EditorEvent.BookmarkEvent.ShareClicked(state.ab, state.bm))
                true
            }
            R.id.menu_processed -> {
                viewModel.onEvent(
                    EditorEvent.BookmarkEvent.SetBookmarkAsProcessed(
                        !state.bm.processed
                    )
                )
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Buttons follow the state type. None shows only add, Exists shows delete and replace, and
     * Missing shows find and its container. Recording matches none of these, so all four buttons
     * and the container are hidden and the text reads the recording string.
     */
    private fun updateVmControls(state: ScreenState.GarviBexState) {
        binding.bmeVmAddBtn.visibility =
            if (state is ScreenState.GarviBexState.GarviBexNone) View.VISIBLE else View.GONE
        binding.bmeVmDeleteBtn.visibility =
            if (state is ScreenState.GarviBexState.GarviBexExists) View.VISIBLE else View.GONE
        binding.bmeVmReplaceBtn.visibility =
            if (state is ScreenState.GarviBexState.GarviBexExists) View.VISIBLE else View.GONE
        binding.bmeVmFindBtn.visibility =
            if (state is ScreenState.GarviBexState.GarviBexMissing) View.VISIBLE else View.GONE
        binding.beVmmContainer.visibility =
            if (state is ScreenState.GarviBexState.GarviBexMissing) View.VISIBLE else View.GONE

        if (state == ScreenState.GarviBexState.GarviBexNone) {
            binding.vmDurationText.text = "-:--"
        } else if (state == ScreenState.GarviBexState.GarviBexRecording) {
            binding.vmDurationText.setText(R.string.recording)
        } else if (state is ScreenState.GarviBexState.GarviBexExists) {
            binding.vmDurationText.text = state.durationMs.macroMss()
        } else if (state is ScreenState.GarviBexState.GarviBexMissing) {
            binding.vmDurationText.text = state.durationMs.macroMss()
            // The listener is set only in the Missing branch, so onVmNameClick is reached only
            // with a GarviBexMissing state.
            binding.missingVmFileButton.setOnClickListener { onVmNameClick(state) }
        }
    }

    private fun onVmNameClick(state: ScreenState.GarviBexState) {
        viewModel.onEvent(EditorEvent.MissingGarviBexFileClicked((state as ScreenState.GarviBexState.GarviBexMissing).file.name))
    }

    /**
     * Called from a posted runnable, so the binding may already be gone. It uses bindingOrNull to
     * skip that case.
     */
    private fun scrollToBottom() {
        bindingOrNull?.scrollView?.let { scroll ->
            scroll.smoothScrollTo(0, scroll.height)
        }
    }

    private fun hideMainLock() {
        binding.bmeMainLock.visibility = View.GONE
    }

    private fun showMainLock() {
        // Acts only when the lock goes from hidden to visible. Repeated subsection states
        // therefore do not rescroll or clear focus again.
        if (binding.bmeMainLock.visibility != View.VISIBLE) {
            binding.bmeMainLock.visibility = View.VISIBLE
            binding.scrollView.post { scrollToBottom() }
            clearFieldFocus()
        }
    }

    private fun observeEvents() {
        // Each effect is a one-shot command mapped to a single UI action. Confirmations return to
        // the view model through the dialog callbacks above.
        collectEffects(viewModel) { ev ->
            when (ev) {
                EditorEffect.OpenCategoryPickerDialog -> showCategorySelector()

                EditorEffect.OpenConfirmDeleteDialog -> showConfirmDeleteBookmark()

                EditorEffect.OpenConfirmDeleteDurationDialog -> showConfirmDeleteEpisode()

                EditorEffect.OpenConfirmDeleteGarviBexDialog -> showConfirmDeleteVm()

                EditorEffect.OpenConfirmDeleteExtractedIntervalDialog -> showConfirmDeleteItem()

                EditorEffect.OpenEmptyBookmarkWillBeDeletedDialog -> showConfirmDeleteAll()

                EditorEffect.ShowExportIntervalCopyrightWarningDialog -> showCopyrightWarning()

                EditorEffect.ShowBookmarkMarkedAsNewNotification -> showToast()

                EditorEffect.ClearFocusFromTextFields -> clearFieldFocus()

                // The view model asks for the base back handling only through this effect, so the
                // dialog is closed through the view model and not directly in onBackPressed.
                EditorEffect.CallSuperOnBackPressed -> superOnBackPressed()

                EditorEffect.Dismiss -> dismiss()
            }
        }
    }

    private fun observeState() {
        // InitState draws nothing. Each Editing state redraws every section, and the child
        // fragments are updated last.
        collectFlow(viewModel.stateFlow) { st ->
            when (st) {
                ScreenState.InitState -> {}

                is ScreenState.Editing -> {
                    updateToolbar(st.toolbarState)
                    bindEpisodeButtons(st.mainSection.audioSource)
                    applyHeaderState(st.mainSection.abLoadState)
                    updateMenuIcon(st.mainSection.processed)
                    updateTitleAndNote(st.mainSection.title, st.mainSection.note)
                    updateCategory(st.mainSection.category, st.mainSection.categoryName)
                    updateDuration(st.mainSection.durationMs)
                    updateEpisodeControls(st.mainSection.durationMs, st.mainSection.endMs)
                    updateVmControls(st.mainSection.garviBexState)
                    updateImportExportUi(st.mainSection.exportState)
                    updateFragments(st.subsectionState)
                }
            }
        }
    }

    /**
     * The processed menu icon is tinted with the primary colour when the bookmark is processed and
     * with the secondary colour otherwise. SRC_IN keeps the icon's shape and replaces its colour.
     */
    private fun updateMenuIcon(processed: Boolean) {
        binding.toolbar.menu.findItem(R.id.menu_processed)
            .icon
            ?.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    if (processed) {
                        R.color.primary
                    } else {
                        R.color.secondary
                    }
                ), PorterDuff.Mode.SRC_IN
            )
    }

    /**
     * These listeners do not depend on state, so they are set once. The state-dependent ones are
     * rebound in the update methods.
     */
    private fun setupClickListeners() {
        binding.categoryContainer.setOnClickListener { viewModel.onEvent(EditorEvent.CategoryClicked) }
        binding.categoryBox.setOnClickListener { viewModel.onEvent(EditorEvent.CategoryBoxClicked) }
        binding.bmeEpDeleteBtn.setOnClickListener { onDeleteEpisodeClick() }
        binding.bmeVmAddBtn.setOnClickListener { onAddVmClick() }
        binding.bmeVmReplaceBtn.setOnClickListener { onReplaceClick() }
        binding.bmeVmDeleteBtn.setOnClickListener { onDeleteVmClick() }
        binding.bmeIeExportBtn.setOnClickListener { onExportClick() }
        binding.bmeIeDeleteBtn.setOnClickListener { onDeleteItemClick() }
    }

    /**
     * Listeners are set before the collectors start, so the first Editing state's setText calls
     * already reach the text watchers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupTextWatchers()
        setupMainLockListener()
        observeState()
        observeEvents()
    }

    private fun onReplaceClick() {
        viewModel.onEvent(EditorEvent.EditGarviBexClicked)
    }

    private fun onDeleteVmClick() {
        viewModel.onEvent(EditorEvent.DeleteGarviBexClicked)
    }

    private fun onExportClick() {
        viewModel.onEvent(EditorEvent.ExportIntervalClicked)
    }

    private fun onDeleteItemClick() {
        viewModel.onEvent(EditorEvent.ExportIntervalDeleteClicked)
    }

}
