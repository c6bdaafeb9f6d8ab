/*
 * Shows the audiobook library as a list with a toolbar menu for sorting and category display, and
 * turns every user action into an event sent to PlaylistViewModel. onViewCreated attaches the list
 * and add button, then starts two collectors: one renders each Loaded state and the other opens
 * dialogs for one-off selection events. The sort mode and category flag last applied are kept in
 * locals captured by the state collector. The menu click listener captures the same values and is
 * rebound whenever they change, so direction toggles and flag flips are always computed from what
 * is on screen. Row actions from the adapter reach the view model through AlbumCallbacks.
 */
package app.library

import android.os.Bundle
import android.view.View
import app.categories.CategoryPickerDialog
import app.dialog.BindingFragment2
import app.logging.AppLogger
import app.preferences.AudiobookPreferences.AudiobookSort
import app.preferences.AudiobookPreferences as AppSettings
import dialogs.ConfigurableDialog
import eu.eltator.ab.player.ui_main.R
import eu.eltator.ab.player.ui_main.databinding.FragmentLibraryBinding
import eu.eltator.ab.player.ui_main.utils.UnexpectedMenuItemException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layout is inflated through the FragmentLibraryBinding::inflate reference given to
 * BindingFragment2, and binding is read from there throughout.
 */
class LibraryFragment : BindingFragment2<FragmentLibraryBinding>(FragmentLibraryBinding::inflate) {
    /**
     * Obtained through Koin's viewModel() delegate; every event below goes through its onEvent.
     */
    private val viewModel: PlaylistViewModel by viewModel()

    private val settings: AppSettings by inject()

    /**
     * Built on first access, which happens in setupList, so the adapter and its callbacks exist
     * before any state is submitted.
     */
    private val adapter: LibraryEntryAdapter by lazy { createAdapter() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The list gets its adapter before observeState starts, so the first submitted list has
        // somewhere to go.
        setupList()
        setupAddButton()
        observeState()
        collectEffects()
    }

    private fun collectEffects() {
        // Each selection event carries an audiobook id, which the opened dialog later sends back
        // inside its result event.
        collectWhenResumed(viewModel) { event ->
            when (event) {
                is SelectionEvent.CategoryClicked -> showCategorySelector(event.abId)
                is SelectionEvent.DeleteClicked -> showDeleteConfirm(event.abId)
            }
        }
    }

    private fun observeState() {
        // Null means no Loaded state has been rendered yet for this view; the locals are recreated
        // on each onViewCreated, so a rebuilt view applies menu checks and the listener again.
        var currentSort: AudiobookSort? = null
        var currentShowCategory: Boolean? = null

        // States other than Loaded are ignored, leaving the views as they were.
        collectFlowInView(viewModel.uiState) { state ->
            if (state is LibraryState.Loaded) {
                val menu = binding.toolbar.menu
                val upgradeItem = menu.findItem(R.id.menuUpgrade)
                // The menu must contain menuUpgrade, because the item is used without a null
                // check.
                upgradeItem.isVisible = !state.isProVersionEnabled

                val libList = state.abList.abList
                // Exactly one of the empty placeholder and the list is visible at a time.
                if (libList.isEmpty()) {
                    binding.abListEmpty.visibility = View.VISIBLE
                    binding.abListView.visibility = View.GONE
                } else {
                    binding.abListEmpty.visibility = View.GONE
                    binding.abListView.visibility = View.VISIBLE
                }

                when {
                    // First Loaded state: the list is submitted and the menu is initialised from
                    // the state, which also sets both tracking locals.
                    currentSort == null -> {
                        adapter.submit(state.abList.abList)
                        applySelection(
                            state.abList.sortingMode,
                            state.abList.showCategory,
                        ) { newSort, newShowCategory ->
                            currentSort = newSort
                            currentShowCategory = newShowCategory
                        }
                    }

                    // Same sort as before: only the list changes, and the menu is touched only if
                    // the category flag differs. Example: TITLE_ASC stays, showCategory goes false
                    // to true, so checks and listener are redone and the next tap on
                    // menuShowCategory sends false.
                    currentSort == state.abList.sortingMode -> {
                        adapter.submit(state.abList.abList)
                        if (state.abList.showCategory != currentShowCategory) {
                            applySelection(
                                state.abList.sortingMode,
                                state.abList.showCategory,
                            ) { newSort, newShowCategory ->
                                currentSort = newSort
                                currentShowCategory = newShowCategory
                            }
                        }
                    }

                    else -> {
                        // Keep the scroll position while the list is re-sorted.
                        val scrollState = binding.abListView.layoutManager?.onSaveInstanceState()
                        // The layout manager state is captured before submit and restored right
                        // after it.
                        adapter.submit(state.abList.abList)
                        scrollState?.let {
                            binding.abListView.layoutManager?.onRestoreInstanceState(it)
                        }

                        // A changed sort rebinds the listener, so field items keep the new
                        // direction and the descending toggle flips from it.
                        applySelection(
                            state.abList.sortingMode,
                            state.abList.showCategory,
                        ) { newSort, newShowCategory ->
                            currentSort = newSort
                            currentShowCategory = newShowCategory
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks are updated and the listener rebound before the caller's locals are set, so both
     * reflect the same sort and flag.
     */
    private fun applySelection(
        sort: AudiobookSort,
        showCategory: Boolean,
        updateState: (AudiobookSort, Boolean) -> Unit,
    ) {
        updateMenuChecks(sort, showCategory)
        setupMenuListener(sort, showCategory)
        updateState(sort, showCategory)
    }

    private fun createAdapter(): LibraryEntryAdapter = LibraryEntryAdapter(AlbumCallbacks())

    private fun setupList() {
        // Tells RecyclerView that content changes do not alter the list view's own size.
        binding.abListView.setHasFixedSize(true)
        binding.abListView.adapter = adapter
    }

    private fun setupAddButton() {
        binding.actionButton.setOnClickListener {
            // The add button carries no data; the event is a shared singleton.
            viewModel.onEvent(AudiobookEvent.OnOpenAddAudiobookFragment.INSTANCE)
        }
    }

    private fun showCategorySelector(abId: String) {
        // The chosen category is sent together with the abId captured here.
        CategoryPickerDialog { category ->
            viewModel.onEvent(
                AudiobookEvent.OnUpdateAbCategory(abId, category),
            )
        }.show(childFragmentManager, "abCategorySelector")
    }

    private fun showDeleteConfirm(abId: String) {
        // Only the confirm action is wired here; it sends OnDeleteConfirmed with the captured
        // abId.
        ConfigurableDialog.FACTORY
            .create(
                requireActivity(),
                R.string.deleteDialogTitle,
                R.string.deleteDialogMessage,
                R.string.deleteDialogConfirm,
            ) {
                viewModel.onEvent(AudiobookEvent.OnDeleteConfirmed(abId))
            }
    }

    private fun updateMenuChecks(
        sort: AudiobookSort,
        showCategory: Boolean,
    ) {
        val menu = binding.toolbar.menu
        // Each ascending/descending pair maps to a single field item, so direction is shown
        // separately below.
        when (sort) {
            AudiobookSort.AUTHOR_ASC, AudiobookSort.AUTHOR_DSC -> {
                menu.findItem(R.id.menuSortAuthor).isChecked = true
            }

            AudiobookSort.TITLE_ASC, AudiobookSort.TITLE_DSC -> {
                menu.findItem(R.id.menuSortTitle).isChecked = true
            }

            AudiobookSort.PROGRESS_ASC, AudiobookSort.PROGRESS_DSC -> {
                menu.findItem(R.id.menuSortProgress).isChecked = true
            }

            AudiobookSort.CATEGORY_ASC, AudiobookSort.CATEGORY_DSC -> {
                menu.findItem(R.id.menuSortCategory).isChecked = true
            }

            AudiobookSort.LAST_PLAYED_ASC, AudiobookSort.LAST_PLAYED_DSC -> {
                menu.findItem(R.id.menuSortLastPlayed).isChecked = true
            }

            AudiobookSort.DATE_ADDED_ASC, AudiobookSort.DATE_ADDED_DSC -> {
                menu.findItem(R.id.menuSortDateAdded).isChecked = true
            }
        }

        // The descending item is optional in the menu, hence the safe call; the other items are
        // looked up without one.
        menu.findItem(R.id.menuSortDescending)?.isChecked = sort.isDescending
        menu.findItem(R.id.menuShowCategory).isChecked = showCategory
    }

    private fun setupMenuListener(
        sort: AudiobookSort,
        showCategory: Boolean,
    ) {
        // A new listener replaces the previous one on every applySelection call, dropping the old
        // captured sort and flag.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // Choosing a field keeps the current direction. Example: current TITLE_DSC,
                // tapping Author sends AUTHOR_DSC.
                R.id.menuSortAuthor -> {
                    val newSort =
                        if (sort.isDescending) {
                            AudiobookSort.AUTHOR_DSC
                        } else {
                            AudiobookSort.AUTHOR_ASC
                        }
                    viewModel.onEvent(AudiobookEvent.OnSetSortMethod(newSort))
                }

                R.id.menuSortTitle -> {
                    val newSort =
                        if (sort.isDescending) {
                            AudiobookSort.TITLE_DSC
                        } else {
                            AudiobookSort.TITLE_ASC
                        }
                    viewModel.onEvent(AudiobookEvent.OnSetSortMethod(newSort))
                }

                R.id.menuSortProgress -> {
                    val newSort =
                        if (sort.isDescending) {
                            AudiobookSort.PROGRESS_DSC
                        } else {
                            AudiobookSort.PROGRESS_ASC
                        }
                    viewModel.onEvent(AudiobookEvent.OnSetSortMethod(newSort))
                }

                R.id.menuSortCategory -> {
                    val newSort =
                        if (sort.isDescending) {
                            AudiobookSort.CATEGORY_DSC
                        } else {
                            AudiobookSort.CATEGORY_ASC
                        }
                    viewModel.onEvent(AudiobookEvent.OnSetSortMethod(newSort))
                }

                R.id.menuSortLastPlayed -> {
                    val newSort =
                        if (sort.isDescending) {
                            AudiobookSort.LAST_PLAYED_DSC
                        } else {
                            AudiobookSort.LAST_PLAYED_ASC
                        }
                    viewModel.onEvent(AudiobookEvent.OnSetSortMethod(newSort))
                }

                R.id.menuSortDateAdded -> {
                    val newSort =
                        if (sort.isDescending) {
                            AudiobookSort.DATE_ADDED_DSC
                        } else {
                            AudiobookSort.DATE_ADDED_ASC
                        }
                    viewModel.onEvent(AudiobookEvent.OnSetSortMethod(newSort))
                }

                // Keeps the field and flips only the direction, e.g. PROGRESS_ASC becomes
                // PROGRESS_DSC.
                R.id.menuSortDescending -> {
                    val newSort =
                        when (sort) {
                            AudiobookSort.AUTHOR_ASC -> AudiobookSort.AUTHOR_DSC
                            AudiobookSort.AUTHOR_DSC -> AudiobookSort.AUTHOR_ASC
                            AudiobookSort.TITLE_ASC -> AudiobookSort.TITLE_DSC
                            AudiobookSort.TITLE_DSC -> AudiobookSort.TITLE_ASC
                            AudiobookSort.PROGRESS_ASC -> AudiobookSort.PROGRESS_DSC
                            AudiobookSort.PROGRESS_DSC -> AudiobookSort.PROGRESS_ASC
                            AudiobookSort.CATEGORY_ASC -> AudiobookSort.CATEGORY_DSC
                            AudiobookSort.CATEGORY_DSC -> AudiobookSort.CATEGORY_ASC
                            AudiobookSort.LAST_PLAYED_ASC -> AudiobookSort.LAST_PLAYED_DSC
                            AudiobookSort.LAST_PLAYED_DSC -> AudiobookSort.LAST_PLAYED_ASC
                            AudiobookSort.DATE_ADDED_ASC -> AudiobookSort.DATE_ADDED_DSC
                            AudiobookSort.DATE_ADDED_DSC -> AudiobookSort.DATE_ADDED_ASC
                        }
                    viewModel.onEvent(AudiobookEvent.OnSetSortMethod(newSort))
                }

                R.id.menuShowCategory -> {
                    // Sends the negation of the captured flag, which is why the listener must be
                    // rebound when the flag changes.
                    viewModel.onEvent(AudiobookEvent.OnSetShowCategory(!showCategory))
                }

                R.id.menuUpgrade -> {
                    // Upgrade and Preferences both send OnOpenPreferences; only the boolean
                    // argument tells them apart.
                    viewModel.onEvent(AudiobookEvent.OnOpenPreferences(true))
                }

                R.id.menuPreferences -> {
                    viewModel.onEvent(AudiobookEvent.OnOpenPreferences(false))
                }

                R.id.menuSort -> {
                    // Returning false leaves the click unconsumed, so the toolbar's default
                    // handling for this item proceeds.
                    return@setOnMenuItemClickListener false
                }

                else -> {
                    // Unknown item ids are reported to AppLogger and left unconsumed rather than
                    // ignored silently.
                    AppLogger.report(UnexpectedMenuItemException(menuItem))
                    return@setOnMenuItemClickListener false
                }
            }

            // Every handled branch that does not return early marks the click as consumed.
            true
        }
    }

    /**
     * Inner class, so each callback can reach the fragment's viewModel and forward the row's abId
     * inside the event shown.
     */
    private inner class AlbumCallbacks : LibraryEntryAdapter.EntryActionListener {
        override fun onOpenArtwork(abId: String) {
            viewModel.onEvent(AudiobookEvent.OnPlayAb(abId))
        }

        override fun onShowDetails(abId: String) {
            viewModel.onEvent(AudiobookEvent.OnOpenAbEditor(abId))
        }

        override fun onEditInfo(
            abId: String,
            title: String,
            name: String?,
        ) {
            // Title and name from the row are passed along with the id; name may be null.
            viewModel.onEvent(AudiobookEvent.OnOpenAbSharing(abId, title, name))
        }

        override fun onDeleteEntry(abId: String) {
            viewModel.onEvent(AudiobookEvent.OnOpenDeleteDialog(abId))
        }

        override fun onPlayEntry(abId: String) {
            // A play tap on a row sends OnOpenMissingAbFilesDialog, not OnPlayAb; OnPlayAb is sent
            // from onOpenArtwork.
            viewModel.onEvent(AudiobookEvent.OnOpenMissingAbFilesDialog(abId))
        }

        override fun onMoveCategory(abId: String) {
            viewModel.onEvent(AudiobookEvent.OnOpenCategoryPicker(abId))
        }

        override fun onMarkEntry(abId: String) {
            viewModel.onEvent(AudiobookEvent.OnShowBookmarkList(abId))
        }
    }

    companion object
}
