/*
 * Shows a bookmark list driven by a view model: list states fill the adapter and empty-view text,
 * a snapshot of sort and display settings drives the toolbar menu, and one-shot effects open
 * dialogs or a toast. Taps from the adapter and menu go to viewModel.onEvent as BookmarkListAction
 * values, and the view model answers through its state flow (collectFlowInView) and its effects
 * (collectWhenResumed). The menu click listener captures the ToolbarState it was set with, so it
 * is replaced whenever that snapshot changes. onViewCreated attaches the adapter before starting
 * both collectors.
 */
package app.bookmarks.action

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import app.bookmark.model.ChangeReason
import app.bookmark.model.UiPlayableBookmark
import app.dralerix.BulkCommandsDialog
import app.categories.CategoryPickerDialog
import app.dialog.BindingFragment2
import app.logging.AppLogger
import app.preferences.BookmarkPreferences.BookmarkSort
import app.toast.Toaster
import eu.eltator.ab.player.ui_main.R
import eu.eltator.ab.player.ui_main.databinding.FragmentBookmarkBinding
import eu.eltator.ab.player.ui_main.utils.UnexpectedMenuItemException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookmarkFragment : BindingFragment2<FragmentBookmarkBinding>(FragmentBookmarkBinding::inflate) {
    private val viewModel by viewModel<BookmarkPlayerViewModel>()
    /**
     * Resolved lazily with synchronized initialization, so the Toaster is first looked up when the
     * first hint toast is shown.
     */
    private val toaster: Toaster by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /** Built once; onViewCreated attaches it to each new list. */
    private val adapter by lazy {
        BookmarkEntryAdapter(
            onEvent = ::dispatchEvent,
        )
    }

    /**
     * Adapter callbacks are forwarded to the view model unchanged.
     */
    private fun dispatchEvent(event: BookmarkListAction) {
        viewModel.onEvent(event)
    }

    private fun submitEmptyList() {
        adapter.submitList(emptyList())
    }

    /**
     * Reads sort and toggle values from the captured snapshot, not from the live menu checks.
     * Choosing a sort field keeps the current direction: with CATEGORY_DSC, tapping
     * sort_by_position sends POSITION_DSC. Returns true when the item is handled; home and unknown
     * ids return false, leaving the click unconsumed.
     */
    private fun handleMenuItemClick(
        state: ToolbarState,
        item: MenuItem,
    ) = when (item.itemId) {
        R.id.sort_by_position -> {
            val new = if (state.bmSort.isDescending()) BookmarkSort.POSITION_DSC else BookmarkSort.POSITION_ASC
            viewModel.onEvent(BookmarkListAction.OnNewBmSortPicked(new))
            true
        }

        R.id.sort_by_category -> {
            val new = if (state.bmSort.isDescending()) BookmarkSort.CATEGORY_DSC else BookmarkSort.CATEGORY_ASC
            viewModel.onEvent(BookmarkListAction.OnNewBmSortPicked(new))
            true
        }

        R.id.sort_by_date_added -> {
            val new = if (state.bmSort.isDescending()) BookmarkSort.DATE_ADDED_DSC else BookmarkSort.DATE_ADDED_ASC
            viewModel.onEvent(BookmarkListAction.OnNewBmSortPicked(new))
            true
        }

        // Flips the direction and keeps the field, e.g. DATE_ADDED_ASC becomes DATE_ADDED_DSC. The
        // when must cover every BookmarkSort constant to compile.
        R.id.toggle_sort_direction -> {
            val new =
                when (state.bmSort) {
                    BookmarkSort.POSITION_DSC -> BookmarkSort.POSITION_ASC
                    BookmarkSort.POSITION_ASC -> BookmarkSort.POSITION_DSC
                    BookmarkSort.CATEGORY_DSC -> BookmarkSort.CATEGORY_ASC
                    BookmarkSort.CATEGORY_ASC -> BookmarkSort.CATEGORY_DSC
                    BookmarkSort.DATE_ADDED_DSC -> BookmarkSort.DATE_ADDED_ASC
                    BookmarkSort.DATE_ADDED_ASC -> BookmarkSort.DATE_ADDED_DSC
                }
            viewModel.onEvent(BookmarkListAction.OnNewBmSortPicked(new))
            true
        }

        R.id.show_category -> {
            viewModel.onEvent(BookmarkListAction.OnShowCategoryChanged(!state.bmShowCategory))
            true
        }

        R.id.expand_all_notes -> {
            viewModel.onEvent(BookmarkListAction.OnExpandAllNotesChanged(!state.expandAllNotes))
            true
        }

        R.id.bulk_operations -> {
            // The id is null when the shown list is empty, because it comes from firstOrNull on
            // the loaded list.
            viewModel.onEvent(BookmarkListAction.OnBulkOperationsClicked(state.abIdForShownNonEmptyBookmarkList))
            true
        }

        R.id.preferences -> {
            viewModel.onEvent(BookmarkListAction.OpenPreferences)
            true
        }

        R.id.home -> false

        else -> {
            // Unknown ids are logged rather than thrown, so an unexpected menu entry does not
            // crash the screen.
            AppLogger.log(UnexpectedMenuItemException(item))
            false
        }
    }

    /**
     * Only the sort item matching the current field is set checked here. toggle_sort_direction is
     * looked up with a safe call, so the menu may lack it; the other items are assumed present.
     */
    private fun updateMenuChecks(state: ToolbarState) {
        val menu = binding.toolbar.menu
        menu.findItem(R.id.show_category).isChecked = state.bmShowCategory
        menu.findItem(R.id.expand_all_notes).isChecked = state.expandAllNotes
        menu.findItem(R.id.toggle_sort_direction)?.isChecked = state.bmSort.isDescending()
        when (state.bmSort) {
            BookmarkSort.POSITION_DSC,
            BookmarkSort.POSITION_ASC,
            -> menu.findItem(R.id.sort_by_position).isChecked = true

            BookmarkSort.CATEGORY_DSC,
            BookmarkSort.CATEGORY_ASC,
            -> menu.findItem(R.id.sort_by_category).isChecked = true

            BookmarkSort.DATE_ADDED_DSC,
            BookmarkSort.DATE_ADDED_ASC,
            -> menu.findItem(R.id.sort_by_date_added).isChecked = true
        }
    }

    private fun showCategorySelector(abId: String) {
        // The picker callback carries the abId from the effect, so the pick is applied to the
        // bookmark that asked for it.
        CategoryPickerDialog { selectCategory(abId, it) }.show(parentFragmentManager, "bmCategorySelector")
    }

    private fun selectCategory(
        abId: String,
        name: Int,
    ) {
        viewModel.onEvent(BookmarkListAction.OnNewCategoryPicked(abId, name))
    }

    private fun showBulkCommandDialog(abId: String?) {
        BulkCommandsDialog.FACTORY.create(abId).show(parentFragmentManager, "BulkCommandDialog")
    }

    private fun showToast() {
        toaster.show(requireContext(), R.string.bookmark_hint, Toaster.Duration.SHORT)
    }

    /**
     * A null state hides the book-specific items but leaves the previous checks and click listener
     * in place. A non-null state also re-installs the listener so it captures this snapshot.
     */
    private fun updateMenuVisibility(state: ToolbarState?) {
        val menu = binding.toolbar.menu
        menu.findItem(R.id.home).isVisible = state != null
        menu.findItem(R.id.show_category).isVisible = state != null
        menu.findItem(R.id.expand_all_notes).isVisible = state != null
        menu.findItem(R.id.bulk_operations).isVisible = state != null

        if (state != null) {
            updateMenuChecks(state)
            setMenuClickListener(state)
        }
    }

    private fun setMenuClickListener(state: ToolbarState) {
        binding.toolbar.setOnMenuItemClickListener { handleMenuItemClick(state, it) }
    }

    /**
     * Only a SORT_CHANGED update saves the layout manager's scroll state before submitting and
     * restores it after. Other reasons let the list keep whatever position the new data leaves.
     */
    private fun updateList(
        list: List<UiPlayableBookmark>,
        changeReason: ChangeReason?,
    ) {
        val state =
            if (changeReason == ChangeReason.SORT_CHANGED) {
                binding.list.layoutManager?.onSaveInstanceState()
            } else {
                null
            }

        adapter.submitList(list)

        if (state != null) {
            binding.list.layoutManager?.onRestoreInstanceState(state)
        }
    }

    private fun observeState() {
        // Kept per collector run so repeated loaded states with equal toolbar values skip menu
        // work. It is reset on UnloadedState so the next load re-applies visibility.
        var lastMenuState: ToolbarState? = null

        collectFlowInView(viewModel.state) { state ->
            when (state) {
                is ListState.InitialState -> {
                    // The initial state only hides the empty view; the list and menu are left
                    // untouched.
                    binding.bmListEmpty.visibility = View.GONE
                }

                is ListState.UnloadedState -> {
                    submitEmptyList()
                    updateMenuVisibility(null)
                    lastMenuState = null
                    binding.bmListEmpty.visibility = View.VISIBLE
                    binding.titleText.text = getString(R.string.bookmarks_empty)
                }

                is ListState.LoadedState -> {
                    if (state.list.isEmpty()) {
                        binding.bmListEmpty.visibility = View.VISIBLE
                        binding.titleText.text = getString(R.string.category_bookmarks_empty)
                    } else {
                        binding.bmListEmpty.visibility = View.GONE
                    }
                    // When the adapter holds no items yet, the item animator is removed for this
                    // submission and then restored, so the first fill appears at once while later
                    // changes animate.
                    val isEmpty = adapter.itemCount == 0
                    if (isEmpty) binding.list.itemAnimator = null
                    updateList(state.list, state.changeReason)
                    if (isEmpty) binding.list.itemAnimator = DefaultItemAnimator()

                    // takeIf yields null when the snapshot equals the last applied one, because
                    // data class equality compares all four fields.
                    val newMenuState =
                        ToolbarState(
                            abIdForShownNonEmptyBookmarkList = state.list.firstOrNull()?.uiBm?.abId,
                            bmSort = state.bmSort,
                            bmShowCategory = state.bmShowCategory,
                            expandAllNotes = state.expandAllNotes,
                        ).takeIf { it != lastMenuState }

                    if (newMenuState != null) {
                        updateMenuVisibility(newMenuState)
                        lastMenuState = newMenuState
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        // Effects are handled only while resumed, so dialogs are shown only when the fragment
        // manager can take them.
        collectWhenResumed(viewModel) {
            when (it) {
                BookmarkEffect.ShowHint -> {
                    showToast()
                }

                is BookmarkEffect.ShowBulkCommands -> {
                    showBulkCommandDialog(it.abId)
                }

                is BookmarkEffect.ShowCategories -> {
                    showCategorySelector(it.abId)
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tells RecyclerView that item changes do not change the list's own size.
        binding.list.setHasFixedSize(true)
        binding.list.adapter = adapter
        observeState()
        observeEvents()
    }

    /**
     * Snapshot of the values the toolbar depends on. Its equality decides whether the menu is
     * refreshed.
     */
    private data class ToolbarState(
        val abIdForShownNonEmptyBookmarkList: String?,
        val bmSort: BookmarkSort,
        val bmShowCategory: Boolean,
        val expandAllNotes: Boolean,
    )

    companion object
}
