package app.edit

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.audiobook3.AbCandidate
import app.bundle.formatDuration
import app.bundle.getRequiredStringList
import app.categories.AbCategories
import app.categories.CategoryPickerDialog
import app.dialog.BindingFragment2
import app.importing.Entry
import valvivo.ValviVoDialog
import eu.eltator.ab.player.ui_media_preparer.R
import eu.eltator.ab.player.ui_media_preparer.databinding.FragmentMediaPreparerBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.error.MissingPropertyException
import org.koin.core.parameter.parametersOf

/**
 * Fragment where the user can edit information of an audiobook before saving it.
 */
class MediaPreparerFragment :
    BindingFragment2<FragmentMediaPreparerBinding>(FragmentMediaPreparerBinding::inflate) {
    /**
     * Lazy viewModel will be initialized on first use. It will be initialized with an inputData from
     * MediaPreparerFragment arguments.
     */
    private val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE) {
        // The view model is created on the first requireViewModel() call, so the arguments are
        // read then and not when the fragment is constructed. LazyThreadSafetyMode.NONE relies on
        // every access coming from view callbacks and collectors on the main thread, as all
        // callers here do.
        getViewModel<ImportViewModel> {
            parametersOf(buildArguments())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupTextWatchers()
        setupTypeRadioGroup()
        setupClickListeners()
        setupSwapButton()
        observeState()
        observeEvents()
    }

    // -----------------------------------------------------------------------------------------
    // FUNCTIONS CALLED DURING onViewCreated()
    // -----------------------------------------------------------------------------------------

    /** Handles the toolbar's navigation button.*/
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * Sets change listeners to the title and author edit text views, so
     * new values are sent to the view model.
     */
    private fun setupTextWatchers() {
        binding.editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text, and a null Editable is sent as an empty
                // string. Text set in code also passes through here.
                requireViewModel()
                    .onEvent(EditEvent.TitleChanged(s?.toString() ?: ""))
            }
        })
        binding.editAuthor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                requireViewModel()
                    .onEvent(EditEvent.AuthorChanged(s?.toString() ?: ""))
            }
        })
        // Strip newline characters; on the title move focus to the author, on the author hide the keyboard.
        binding.editTitle.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                if (source != null && source.contains("\n")) {
                    binding.editTitle.clearFocus()
                    binding.editAuthor.requestFocus()
                    // Returning a replacement drops every newline from typed or pasted text. Focus
                    // moves to the author field before the stripped text is inserted.
                    source.toString().replace("\n", "")
                } else
                    source ?: ""
            }
        )
        binding.editAuthor.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                if (source != null && source.contains("\n")) {
                    binding.editAuthor.clearFocus()
                    val inputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        binding.editAuthor.windowToken,
                        0
                    )
                    // The keyboard is hidden using the author field's window token while that
                    // field still has its window.
                    source.toString().replace("\n", "")
                } else
                    source ?: ""
            }
        )
    }

    /** Sends ChangeChapterMode event when one of RadioButton is selected.*/
    private fun setupTypeRadioGroup() {
        binding.chaptersType.setOnCheckedChangeListener { _, checkedId ->
            val newChapterMode = when (checkedId) {
                // Any other id maps to NONE, including chaptersNone and -1 after the check is
                // cleared.
                binding.chaptersByFiles.id -> AbCandidate.ChapterMode.FILE
                binding.chaptersByMetadata.id -> AbCandidate.ChapterMode.METADATA
                else -> AbCandidate.ChapterMode.NONE
            }
            requireViewModel()
                .onEvent(EditEvent.ChangeChapterMode(newChapterMode))
        }
    }

    /**
     * Sets Click Listeners to the Category view and button, so when
     * it will be clicked it will show category picker dialog.
     */
    private fun setupClickListeners() {
        // The category view forwards to the button, so both share one handler.
        binding.categoryView.setOnClickListener { binding.categoryButton.callOnClick() }
        binding.categoryButton.setOnClickListener {
            showCategorySelector()
        }
    }

    /** Makes a swap button swap author and title fields.*/
    private fun setupSwapButton() {
        binding.swapButton.setOnClickListener {
            // Each setText fires the watchers, so the view model receives AuthorChanged and then
            // TitleChanged with the swapped values.
            val text = binding.editAuthor.text
            binding.editAuthor.setText(binding.editTitle.text)
            binding.editTitle.setText(text)
        }
    }

    /** Shows the buy slots dialog.*/
    private fun showValviVoDialog() {
        ValviVoDialog.newInstance(true).show(parentFragmentManager, "valviVoDialog")
    }

    /** Replaces all audiobook's details display with a message based on given resId.*/
    private fun showLoading(@StringRes resId: Int) {
        binding.addAbInfoBlock.visibility = View.GONE
        binding.loadingNote.visibility = View.VISIBLE
        binding.loadingNote.setText(resId)
    }

    /** Shows the dialog to select the audiobook's category.*/
    private fun showCategorySelector() {
        CategoryPickerDialog(
            {
                requireViewModel().onEvent(EditEvent.ChangeCategory(it))
            }
        ).show(parentFragmentManager, "abCategorySelector")
    }

    /**
     * Shows the save option. When it is clicked, ImportViewModel receives
     * AcceptCandidate event if the candidate can be accepted, else BuyNewSlots event.
     */
    private fun updateMenu(
        canAcceptCandidate: Boolean,
        candidate: AbCandidate,
        localChanges: EditorState.LocalChanges
    ) {
        binding.toolbar.menu.findItem(R.id.menu_save).setVisible(true)
        // The listener is replaced on every EditingAbCandidate emission, so a click always uses
        // the candidate and local changes from the latest state. Returning true marks the click as
        // consumed.
        binding.toolbar.menu.findItem(R.id.menu_save).setOnMenuItemClickListener {
            if (canAcceptCandidate)
                requireViewModel().onEvent(EditEvent.AcceptCandidate(candidate, localChanges))
            else requireViewModel().onEvent(EditEvent.BuyNewSlots.INSTANCE)
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Sets accordingly category view component ad category text component
     * based of category number.
     */
    private fun bindCategory(number: Int, categoryNames: AbCategories.AbCategoryNames) {
        binding.categoryView.setCategory(number)
        binding.categoryText.setText(categoryNames[number])
    }

    /**
     * Makes visible or hides chapter UI component based of given file and
     * metadata numbers and mode. With no more than one file or metadata chapter
     * the chapter components are hidden.
     */
    private fun updateChapterOptions(
        mode: AbCandidate.ChapterMode,
        filesNumber: Int?,
        metadataNumber: Int?
    ) {
        // The file count wins when both are above one. With counts of 1 and 5, only the metadata
        // option is offered. A null or a count of 0 or 1 falls through to hiding the chapter
        // block.
        if (filesNumber != null && filesNumber > 1) {
            with(binding) {
                chaptersTw.visibility = View.VISIBLE
                chaptersType.visibility = View.VISIBLE
                chaptersByMetadata.visibility = View.GONE
                chaptersByFiles.visibility = View.VISIBLE
                chaptersByFiles.text = getString(R.string.chapters_by_files, filesNumber)
            }
        } else if (metadataNumber != null && metadataNumber > 1) {
            with(binding) {
                chaptersTw.visibility = View.VISIBLE
                chaptersType.visibility = View.VISIBLE
                chaptersByFiles.visibility = View.GONE
                chaptersByMetadata.visibility = View.VISIBLE
                chaptersByMetadata.text = getString(R.string.chapters_by_metadata, metadataNumber)
            }
        } else {
            binding.chaptersTw.visibility = View.GONE
            binding.chaptersType.visibility = View.GONE
            // This returns before selecting a radio button, because the group is hidden.
            return
        }
        // A changed selection fires the group listener, which sends ChangeChapterMode with this
        // same mode back to the view model.
        when (mode) {
            AbCandidate.ChapterMode.METADATA -> binding.chaptersByMetadata.isChecked = true
            AbCandidate.ChapterMode.FILE -> binding.chaptersByFiles.isChecked = true
            AbCandidate.ChapterMode.NONE -> binding.chaptersNone.isChecked = true
        }
    }

    /** Updates duration TextView based on the given number.*/
    private fun updateDuration(value: Long) {
        binding.durationText.text = getString(R.string.duration, value.formatDuration())
    }

    /**
     * Fills in the title and author fields when they are empty.
     */
    private fun fillFields(title: String?, abAuthor: String?) {
        fillIfEmpty(binding.editTitle, title)
        fillIfEmpty(binding.editAuthor, abAuthor)
    }

    // -----------------------------------------------------------------------------------------
    // HELP FUNCTIONS USED ACROSS FILE
    // -----------------------------------------------------------------------------------------

    /**
     * Looks for all arguments required for the viewModel construction and return them in an
     * InitData object.
     */
    private fun buildArguments(): ImportViewModel.InitData {
        return arguments?.let {
            @Suppress("DEPRECATION")
            val abUriList: ArrayList<Entry> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableArrayList(
                "abUriList",
                Entry::class.java
            ) else it.getParcelableArrayList<Entry>("abUriList"))
                ?: throw MissingPropertyException("abUriList not present")

            // abUriList must be present or a MissingPropertyException is thrown, which surfaces on
            // the first view-model access in onViewCreated. abId may be null.
            val relativePathList = arguments.getRequiredStringList("relativePath")
            val abId = arguments?.getString("abId")

            ImportViewModel.InitData(
                abUriList,
                relativePathList,
                abId
            )
        }
            ?: throw MissingPropertyException("abUriList not present")
    }

    /** Returns lazy viewModel when the argument was parsed.*/
    private fun requireViewModel(): ImportViewModel = viewModelDelegate.value

    /** Pops back stack up to and including the "AAAc" entry.*/
    private fun navigateBack() {
        // POP_BACK_STACK_INCLUSIVE removes the "AAAc" entry as well as everything above it.
        parentFragmentManager.popBackStack("AAAc", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Hides the loadingNote TextView and shows up all audiobook info TextViews.*/
    private fun showContentBlock() {
        binding.addAbInfoBlock.visibility = View.VISIBLE
        binding.loadingNote.visibility = View.GONE
    }

    // -----------------------------------------------------------------------------------------
    // EVENTS COLLECTING FUNCTIONS
    // -----------------------------------------------------------------------------------------

    /** Collects and handles events thrown by the view model.*/
    private fun observeEvents() {
        collectWhenResumed(requireViewModel()) { event ->
            when (event) {
                DialogEvent.ShowValviVoDialog.INSTANCE ->
                    showValviVoDialog()
            }
        }
    }

    /**
     * Renders the editor state:
     * Initial - nothing is done
     * PreparingCandidate, FileTypeNotSupported - shows a loading message and hides the save option
     * AbCandidateAccepted - sets the fragment result and navigates back
     * EditingAbCandidate - updates title, author, category, chapters, duration and the menu
     */
    private fun observeState() {
        collectFlowInView(requireViewModel().state) { state ->
            when (state) {
                EditorState.Initial.INSTANCE,
                EditorState.PreparingCandidate.INSTANCE,
                EditorState.FileTypeNotSupported.INSTANCE -> {
                    showLoading(
                        when (state) {
                            EditorState.PreparingCandidate.INSTANCE -> R.string.preparing_candidate
                            EditorState.FileTypeNotSupported.INSTANCE -> R.string.file_type_not_supported
                            else -> return@collectFlowInView
                        }
                    )
                    // The save item is hidden so nothing can be accepted while the candidate is
                    // loading or unsupported.
                    binding.toolbar.menu.findItem(R.id.menu_save).setVisible(false)
                }

                EditorState.AbCandidateAccepted.INSTANCE -> {
                    // The result is set before the pop so that a listener registered under "AAAc"
                    // receives importSuccessful = true.
                    setFragmentResult(
                        "AAAc",
                        bundleOf("importSuccessful" to true)
                    )
                    navigateBack()
                }

                is EditorState.EditingAbCandidate -> {
                    showContentBlock()
                    // Fills name and author
                    val newName =
                        state.localChanges.title ?: state.candidate.title
                    // Whatever is chosen here only reaches a field that is still blank, because
                    // fillIfEmpty never overwrites typed text.
                    val newAuthor = state.localChanges.author ?: state.candidate.author
                    fillFields(newName, newAuthor)
                    // Sets category image and text
                    val newCategory = state.localChanges.category ?: state.candidate.category
                    bindCategory(newCategory, state.abCategoryNames)
                    // Prepare and displays proper chapter buttons
                    val chapterMode = state.localChanges.chapterMode ?: state.candidate.chapterMode
                    // Counts are passed only for the mode the candidate was prepared with, so at
                    // most one of them is non-null. The user's local mode only picks which button
                    // is checked. For example, a FILE candidate with 3 files gives (3, null) and
                    // shows only the by-files option.
                    val audioFiles =
                        if (state.candidate.chapterMode != AbCandidate.ChapterMode.FILE) null
                        else state.candidate.audioUriList.size
                    val chapters =
                        if (state.candidate.chapterMode != AbCandidate.ChapterMode.METADATA) null
                        else state.candidate.chapterList.size
                    updateChapterOptions(chapterMode, audioFiles, chapters)
                    // Calculate duration and update the text
                    val duration = state.candidate.audioUriList.sumOf { file ->
                        file.durationMs
                    }
                    updateDuration(duration)
                    updateMenu(state.canAcceptCandidate, state.candidate, state.localChanges)
                }
            }
        }
    }
    // -----------------------------------------------------------------------------------------
    // UTILITY FUNCTIONS
    // -----------------------------------------------------------------------------------------

    /** Puts new value into the editText if old one is empty or contains only whitespaces.*/
    private fun fillIfEmpty(editText: EditText, value: String?) {
        // Only blank fields are written, so repeated state emissions never replace what the user
        // typed, and a null value leaves the field blank. A written value fires the text watcher,
        // which sends it back to the view model as a change.
        if (editText.text.isNullOrBlank() && value != null)
            editText.setText(value, TextView.BufferType.EDITABLE)
    }

    // -----------------------------------------------------------------------------------------
    // COMPANION OBJECT
    // -----------------------------------------------------------------------------------------

    companion object {
        fun newInstance(
            audiobookFiles: List<Entry>,
            relativePath: List<String>,
            abId: String? = null
        ): MediaPreparerFragment = MediaPreparerFragment().apply {
            // The keys must match those read in buildArguments.
            arguments = bundleOf(
                "relativePath" to ArrayList(relativePath),
                "abUriList" to ArrayList(audiobookFiles),
                "abId" to abId,
            )
        }
    }
}
