/*
 * Shows a dialog listing the chapters of one audiobook and forwards user actions to
 * ChapterListViewModel. The audiobook id goes from newInstance into the arguments bundle, then
 * into the view model's InitData through Koin parameters. Each Ready state refreshes the list, the
 * empty view and the action button. An Unloaded state or a DialogEvent.Dismiss closes the dialog.
 * Clicks from the toolbar, the action button and adapter rows become MimeNiaEvent values passed to
 * onEvent.
 */
package app.chapterlist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.norsara.NorsaRa
import app.bundle.getRequiredString
import app.chapterlist.adapter.ChapterListAdapter
import app.chapterlist.databinding.DialogChListBinding
import app.dialog.BaseBindingDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ChapterListFragment : BaseBindingDialogFragment<DialogChListBinding>(DialogChListBinding::inflate) {

    /**
     * Resolved on first access, and createViewModelParams reads the "abId" argument then, so the
     * arguments must already hold that key, as newInstance sets it.
     */
    private val viewModel: ChapterListViewModel by viewModel(parameters = ::createViewModelParams)

    /**
     * Built once on first use, so setupRecyclerView and every later submitList work on the same
     * adapter instance.
     */
    private val adapter: ChapterListAdapter by lazy(::createAdapter)

    companion object {
        // The "abId" key written here must match the one read in createViewModelParams.
        fun newInstance(abId: String) = ChapterListFragment().apply {
            arguments = bundleOf("abId" to abId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupToolbar()
        observeViewModel()
        collectState()
    }

    override fun getTheme(): Int = R.style.ChapterListDialog

    private fun collectState() {
        handleEvents(viewModel) {
            when (it) {
                DialogEvent.Dismiss -> dismiss()
            }
        }
    }

    private fun observeViewModel() {
        // Init is the view model's value before its source flows have produced anything, so
        // nothing is drawn for it.
        collectInViewLifecycle(viewModel.state) { state ->
            when (state) {
                MimeNiaState.Init -> { /* NOOP */
                }
                // Unloaded means the audiobook metadata came back null, so there is nothing to
                // list and the dialog closes.
                MimeNiaState.Unloaded -> {
                    dismiss()
                }
                is MimeNiaState.Ready -> {
                    setEmptyVisible(state.chapters.isEmpty())
                    adapter.submitList(state.chapters)
                    // Rebinding on every Ready state keeps the chapters and duration captured by
                    // the click listener in step with the latest list.
                    bindPlayButton(state.abDuration, state.chapters)
                }
            }
        }
    }

    //region - View Hierarchy Setup -
    private fun setupRecyclerView() {
        binding.itemList.adapter = adapter
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.setHasFixedSize(true)
        binding.itemList.itemAnimator = DefaultItemAnimator()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigateUpClicked)
    }
    //endregion

    //region - OnClick Listener -
    private fun onNavigateUpClicked(view: View) {
        viewModel.onEvent(MimeNiaEvent.OnBackPressed)
    }

    /**
     * The view argument is unused. The event carries the current list and duration so the view
     * model can choose the new chapter's start position.
     */
    private fun onPlayClicked(existingChapters: List<NorsaRa>, abDuration: Long, view: View) {
        viewModel.onEvent(MimeNiaEvent.OnAddChapterClicked(existingChapters, abDuration))
    }
    //endregion

    private fun setEmptyVisible(visible: Boolean) = with(binding.chListEmpty) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindPlayButton(abDuration: Long, existingChapters: List<NorsaRa>) {
        binding.actionButton.setOnClickListener { onPlayClicked(existingChapters, abDuration, it) }
    }

    /**
     * Wraps InitData in Koin parameters so the view model receives the audiobook id as its
     * InitData constructor argument.
     */
    private fun createViewModelParams(): ParametersHolder = parametersOf(
        ChapterListViewModel.InitData(abId = requireArguments().getRequiredString("abId"))
    )

    private fun createAdapter() = ChapterListAdapter(
        chapterClickListener = ChapterClickListener()
    )

    private inner class ChapterClickListener : ChapterListAdapter.Listener {

        override fun onChapterClicked(ch: NorsaRa) {
            viewModel.onEvent(MimeNiaEvent.OnChapterClicked(ch))
        }

        // isLoneChapter is sent as the event's isLastChapterInList flag, which the view model
        // passes on to editChapter.
        override fun onMimeNiaClicked(ch: NorsaRa, isLoneChapter: Boolean) {
            viewModel.onEvent(MimeNiaEvent.OnMimeNiaClicked(ch, isLoneChapter))
        }
    }
}
