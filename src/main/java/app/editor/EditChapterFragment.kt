/*
 * Runs a dialog for editing one chapter. Its arguments seed the view model, and toolbar actions
 * and back presses become ChapterEvent values. The fragment then renders the EditorState stream
 * and reacts to one-off ChapterEffect commands. In Editing it fills the form, hides the lock
 * overlay and removes any position child. In EditingPosition it shows the lock, drops focus and
 * the keyboard, and once playback is Running embeds EditChPositionFragment in contentFrame.
 */
package app.editor

import app.norsara.NorsaRa
import app.bundle.formatDuration
import app.bundle.getRequiredBoolean
import mimenia.EditChPositionFragment
import app.dialog.BaseBindingDialogFragment
import dialogs.ConfigurableDialog
import editchapter.R
import app.ui.layout.MainContentBinding
import toast.ToastHelper

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.error.MissingPropertyException
import org.koin.core.parameter.parametersOf

internal class EditChapterFragment :
    BaseBindingDialogFragment<MainContentBinding>(
        bindingInflater = MainContentBinding::inflate
    ) {
    companion object Factory {
        /**
         * The three values go into the arguments Bundle under fixed keys, and the view model
         * factory below reads them back under the same keys, so renaming one key here breaks the
         * lookup there.
         */
        fun newInstance(
            chapter: NorsaRa,
            isChapterNew: Boolean,
            isChapterAlone: Boolean
        ): EditChapterFragment {
            return EditChapterFragment().apply {
                arguments = bundleOf(
                    "norsaRa" to chapter,
                    "isChapterNew" to isChapterNew,
                    "isChapterAlone" to isChapterAlone
                )
            }
        }
    }

    override fun getTheme(): Int = R.style.EditChapterDialogTheme

    // The view model is created with the chapter and flags passed to newInstance()
    private val viewModel: PlayerViewModel by viewModel {
        // API 33 and later use the typed getParcelable overload, older versions the deprecated
        // untyped one. A missing bundle or key throws MissingPropertyException the first time
        // viewModel is accessed.
        val parcelable: Parcelable = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("norsaRa", NorsaRa::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("norsaRa")
            }
        } ?: throw MissingPropertyException("norsaRa not present")
        parametersOf(
            PlayerViewModel.InitData(
                parcelable as NorsaRa,
                arguments.getRequiredBoolean("isChapterNew"),
                arguments.getRequiredBoolean("isChapterAlone")
            )
        )
    }
    private val toastHelper: ToastHelper by inject()
    /**
     * Lazy so that requireActivity() runs on first keyboard use rather than at construction, when
     * no activity is attached yet.
     */
    private val inputMethodManager: InputMethodManager by lazy { createInputMethodManager() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeState()
        observeCommands()
    }

    private fun observeState() {
        collectInViewLifecycle(viewModel.getUiState()) { state ->
            when (state) {
                EditorState.Initial -> Unit
                // Each of these three states ends editing, so the dialog closes itself.
                EditorState.Done, EditorState.MissingAb, EditorState.MissingChapter -> {
                    dismiss()
                }
                is EditorState.Editing -> {
                    // Leaving position editing means taking down the lock and any embedded
                    // position fragment before rebinding the form.
                    hideLock()
                    removeChildFragment()
                    bindState(state.chapterInfo)
                }
                is EditorState.EditingPosition -> {
                    showLock()
                    handleState(state.norsaRa, state.playbackInfo)
                }
            }
        }
    }

    private fun observeCommands() {
        // Effects are single commands rather than state, so each is acted on once as it arrives.
        handleEvents(viewModel) { command ->
            when (command) {
                ChapterEffect.CallSuperOnBackPress -> callSuperOnBackPressed()
                ChapterEffect.ShowDeleteChapterConfirmDialog -> showDeleteConfirm()
                ChapterEffect.ShowDiscardNewChapterConfirmDialog -> showMoveDialog()
                ChapterEffect.ShowFirstChapterMustStartAtBeginningMessage -> showToast()
            }
        }
    }

    private fun setupToolbar() {
        // The navigation icon goes through onBackPressed, so it gets the same focus-first handling
        // as the back key.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_menu_item -> {
                    viewModel.onEvent(ChapterEvent.OnDeleteChapter)
                    true
                }
                else -> false
            }
        }
    }

    private fun showDeleteConfirm() {
        ConfigurableDialog.FACTORY.create(
            requireActivity(),
            R.string.delete_chapter_title,
            R.string.delete_chapter_message,
            R.string.delete_chapter_button,
            ::onDeleteConfirmed
        )
    }

    /**
     * With the title field focused, a back press only clears focus and hides the keyboard. The
     * next press sends the field's current text (null if it has none) to the view model, which may
     * answer with one of the ChapterEffect commands handled above.
     */
    override fun onBackPressed() {
        if (binding.inputField.hasFocus()) {
            binding.inputField.clearFocus()
            inputMethodManager.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
        } else {
            viewModel.onEvent(ChapterEvent.OnBackPressed(binding.inputField.text?.toString()))
        }
    }

    private fun onDeleteConfirmed() {
        viewModel.onEvent(ChapterEvent.OnDeleteChapterConfirmed)
        // The dialog is dismissed right after the confirmation event is sent, without waiting for
        // a new state.
        dismiss()
    }

    private fun showMoveDialog() {
        ConfigurableDialog.FACTORY.create(
            requireActivity(),
            R.string.discard_new_chapter_title,
            R.string.discard_new_chapter_title,
            R.string.discard_new_chapter_button,
            ::onMoveConfirmed
        )
    }

    private fun onMoveConfirmed() {
        viewModel.onEvent(ChapterEvent.OnDiscardNewChapterConfirmed)
        dismiss()
    }

    private fun showToast() {
        toastHelper.show(
            requireContext(),
            R.string.first_chapter_must_start_at_beginning,
            ToastHelper.Duration.LONG
        )
    }

    private fun showFragment(norsaRa: NorsaRa, position: Long) {
        // Running states can arrive repeatedly with new playback values. This guard makes only the
        // first one create the child, so later positions do not replace it.
        if (childFragmentManager.fragments.any { it is EditChPositionFragment }) return
        val fragment = EditChPositionFragment.newInstance(norsaRa, position)
        childFragmentManager.beginTransaction()
            .replace(binding.contentFrame.id, fragment)
            .commit()
    }

    private fun bindState(chapterInfo: EditorState.ChapterInfo) {
        with(binding) {
            // Example: for the first of several chapters, isFirst is true and isAlone false, so
            // both the delete item and the position button are hidden. A chapter that is first and
            // alone shows both.
            toolbar.menu.findItem(R.id.delete_menu_item).isVisible =
                !chapterInfo.isFirst || chapterInfo.isAlone
            toolbar.setTitle(
                if (chapterInfo.isNew) R.string.new_chapter_title
                else R.string.edit_chapter_title
            )

            cePositionEditBtn.isGone = chapterInfo.isFirst && !chapterInfo.isAlone
            inputField.setText(chapterInfo.chapter.chapterTitle)
            // subtitleText shows the chapter's start position and titleText its duration, both
            // passed through formatDuration.
            subtitleText.text = chapterInfo.chapter.chapterPosition.formatDuration()
            titleText.text = chapterInfo.chapter.chapterDuration.formatDuration()
            // The listener captures this chapterInfo, so each rebind replaces it and the position
            // sent is the latest bound one.
            cePositionEditBtn.setOnClickListener {
                viewModel.onEvent(ChapterEvent.OnAdjustPosition(chapterInfo.chapter.chapterPosition))
            }
        }
    }

    private fun hideLock() {
        binding.ceMainLock.isVisible = false
    }

    private fun handleState(norsaRa: NorsaRa, playbackState: EditorState.PlaybackState) {
        when (playbackState) {
            // While loading, the lock stays up but no position fragment is embedded yet.
            EditorState.PlaybackState.Loading -> Unit
            is EditorState.PlaybackState.Running -> {
                showFragment(norsaRa, playbackState.playbackDuration)
            }
        }
    }

    private fun createInputMethodManager(): InputMethodManager {
        return requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private fun removeChildFragment() {
        val fragment = childFragmentManager.fragments.find { it is EditChPositionFragment }
        fragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    private fun showLock() {
        // Acting only on the hidden-to-visible change keeps repeated EditingPosition states from
        // re-scrolling or resetting focus each time.
        if (binding.ceMainLock.visibility != View.VISIBLE) {
            binding.ceMainLock.isVisible = true
            binding.scrollView.post {
                // bindingOrNull is used because the posted runnable may run after the view has
                // been destroyed.
                bindingOrNull?.scrollView?.let { it.smoothScrollTo(0, it.height) }
            }
            resetFocus()
        }
    }

    private fun resetFocus() {
        binding.inputField.clearFocus()
        // Focus moves to firstPanel so the cleared inputField does not simply take it back.
        binding.firstPanel.requestFocus()
        // Hiding the keyboard is posted so it runs after the focus change has been laid out.
        binding.firstPanel.post {
            hideKeyboardAfterLayout()
        }
    }

    private fun hideKeyboardAfterLayout() {
        bindingOrNull?.firstPanel?.let(::hideKeyboard)
    }

    private fun hideKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
