package eu.eltator.app.player.ui_main.ui.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.dialog.BindingFragment2
import eu.eltator.ab.player.ui_main.databinding.FragmentBaseBinding
import eu.eltator.audiobook.player.ui_main.ui.features.player.PlayerFragment
import eu.eltator.app.player.ui_main.ui.main.MainPagerAdapter.Tab
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import res.BookmarkMenuIds

/**
 * Main screen with a bottom navigation and a view pager of tabs.
 */
class MainFragment : BindingFragment2<FragmentBaseBinding>(FragmentBaseBinding::inflate) {

    /**
     * Resolved lazily against the activity, so it is created on first use and shared with anything
     * else that uses the activity's store.
     */
    private val viewModel by lazy { createViewModel() }

    private val pagerAdapter: MainPagerAdapter get() = binding.pager.adapter as MainPagerAdapter? ?: createPagerAdapter()

    /**
     * Computed once from the first binding; later views are assumed to use the same layout.
     */
    private val playerPresent: Boolean by lazy {
        // the player container exists only in some layouts
        binding.fragmentContainer != null
    }

    /** Pager position of this tab, or null. */
    private fun Tab.toPosition(): Int? = toPosition(playerPresent)

    private fun setupViews() {
        binding.pager.adapter = pagerAdapter
        // keep all pages loaded
        binding.pager.offscreenPageLimit = (pagerAdapter.itemCount - 1)
        // keep the bottom navigation in sync with the pager
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Menu item indexes must match pager positions; getItem throws for a position past
                // the menu size.
                binding.bottomNav.menu.getItem(position).isChecked = true
            }
        })
        // The tabs' placeholder art keeps its own colours, which tell the tabs apart.
        binding.bottomNav.itemIconTintList = null
        binding.bottomNav.setOnApplyWindowInsetsListener { view, windowInsets ->
            val bottom = dpToPx(8)
            val top = dpToPx(4)
            // Sets fixed padding instead of adding the insets, and passes the insets on
            // unconsumed.
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            windowInsets
        }
        // switch the pager when a navigation item is selected
        binding.bottomNav.setOnItemSelectedListener { item ->
            val tab = when (item.itemId) {
                BookmarkMenuIds.player -> Tab.Player.INSTANCE
                BookmarkMenuIds.library -> Tab.Library.INSTANCE
                BookmarkMenuIds.bookmarks -> Tab.Bookmarks.INSTANCE
                else -> throw IllegalAccessException("There is no $item in view pager")
            }
            // A tab with no page in this layout gives null, and the pager stays where it is.
            tab.toPosition()?.let { position ->
                binding.pager.setCurrentItem(position, true)
            }
            // A pending tab is recorded only when the player is embedded.
            if (playerPresent)
                viewModel.setPendingState(tab)
            true
        }
    }

    /**
     * Opens the tab emitted by the view model's flow.
     */
    private fun observeSelectedTab() {
        lifecycleScope.launch {
            viewModel.getPlaybackFlow()
                .flowWithLifecycle(lifecycle)
                .collectLatest { item ->
                    item.toPosition()?.let { position ->
                        binding.pager.setCurrentItem(position, true)
                    }
                    // Every emitted tab resets the current state to Library. collectLatest drops a
                    // tab still being applied when a newer one arrives.
                    viewModel.setCurrentState(Tab.Library.INSTANCE)
                }
        }
    }

    /**
     * toInt truncates: 3 dp at density 1.5 gives 4.5, which becomes 4 px.
     */
    private fun dpToPx(dp: Int) =
        (dp * resources.displayMetrics.density).toInt()

    companion object {}

    override fun onResume() {
        super.onResume()
        viewModel.setCurrentState(if (playerPresent) Tab.Library.INSTANCE else Tab.Player.INSTANCE)
        viewModel.getPendingState()?.let { state ->
            state.toPosition()?.let { position ->
                binding.pager.setCurrentItem(position, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A pending Player tab is kept; any other is replaced by the tab now shown.
        if (viewModel.getPendingState() != Tab.Player.INSTANCE) {
            viewModel.setPendingState(pagerAdapter.tabForPosition(binding.pager.currentItem))
        }
    }

    /**
     * Each view's pager gets a new adapter (a FragmentStateAdapter restores the pager's state only
     * when fresh); the old one is detached here, else it keeps acting on the child fragments.
     */
    override fun onDestroyView() {
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The tab flow is collected only from STARTED on, which comes after onViewCreated, so the
        // pager adapter is set before the first tab is applied.
        super.onViewCreated(view, savedInstanceState)
        // start observing the tab flow
        observeSelectedTab()
        // initialize the pager content
        setupViews()
        // the container exists only in layouts with an embedded player
        binding.fragmentContainer?.let { fragmentContainer ->
            childFragmentManager.run {
                // reuse the existing PlayerFragment
                fragments
                    .firstOrNull { it is PlayerFragment }
                    ?.let { fragment ->
                        beginTransaction()
                            .replace(fragmentContainer.id, fragment, "uiMain.PlayerFragment")
                            .setReorderingAllowed(true)
                            .commit()
                    }
                    ?: // otherwise create a new PlayerFragment
                    beginTransaction()
                        .add(fragmentContainer.id, PlayerFragment(), "uiMain.PlayerFragment")
                        .setReorderingAllowed(true)
                        .commit()
            }
        }
    }

    /**
     * Switches the pager to the tab of the current state; returns whether the back press was handled.
     */
    override fun isBackPressEnabled(): Boolean =
        viewModel.getState().toPosition()?.let { toPosition ->
            if (toPosition != binding.pager.currentItem)
                // The back press is consumed only when the pager is not already on the current
                // state's tab.
                true.also {
                    binding.pager.setCurrentItem(toPosition, true)
                }
            else
                false
        } ?: false

    private fun createPagerAdapter(): MainPagerAdapter =
        MainPagerAdapter(childFragmentManager, lifecycle, playerPresent)

    @OptIn(KoinInternalApi::class)
    private fun createViewModel(): MainViewModel {
        val requireActivity = requireActivity()
        return resolveViewModel(
            MainViewModel::class,
            requireActivity.viewModelStore,
            extras = requireActivity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = requireActivity.getKoinScope(),
            parameters = null,
        )
    }
}
