/*
 * Shows the top-level settings screen as a list of navigation rows and opens a child settings
 * fragment for the chosen section. The view model supplies, as a flow, which sections to show.
 * observeItems turns each Section into a row keyed by its string key. A tapped row comes back
 * through keyListener as that key, which sectionFromKey turns back into a Section before
 * openSection adds the matching fragment. View-model events can open a section the same way, and
 * the flag set in create travels through the fragment arguments into the view model's InitData.
 */
package app.settings4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.bundle.getRequiredBoolean
import app.settings.R
import app.settings.ui.SettingsAdapter
import app.settings5.BasePreferenceFragment
import eu.eltator.ab.player.ui_settings.ui.fragment.AboutSettingsFragment
import eu.eltator.ab.player.ui_settings.ui.fragment.AddSlotsSettingsFragment
import eu.eltator.ab.player.ui_settings.ui.fragment.AudiobookSettingsFragment
import eu.eltator.ab.player.ui_settings.ui.fragment.BookmarkSettingsFragment
import eu.eltator.ab.player.ui_settings.ui.fragment.MediaKeysSettingsFragment
import eu.eltator.ab.player.ui_settings.ui.fragment.PlaybackSettingsFragment
import eu.eltator.ab.player.ui_settings.ui.fragment.ThemeSettingsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class SettingsFragment : BasePreferenceFragment() {

    /**
     * Koin builds the view model with the InitData produced by createValviVoNavigation, so the
     * fragment arguments are read when the view model is created and must already be set, as
     * create does.
     */
    private val viewModel: SettingsViewModel by viewModel { createValviVoNavigation() }

    /**
     * String resource that getTitleResId hands to the base fragment as the screen title.
     */
    private val layoutRes = R.string.settings
        get() = field

    override fun initViews() {
        observeItems()
        collectEvents()
    }

    private val keyListener = object : SettingsAdapter.Listener() {
        override fun onNavigate(key: String) {
            // The key is the one sectionKey gave the row, so the round trip returns the same
            // Section; for example, tapping the row keyed "THEME" opens ThemeSettingsFragment.
            openSection(sectionFromKey(key))
        }
    }

    override fun createAdapterEntries() = keyListener

    override fun getTitleResId() = layoutRes

    private fun observeItems() {
        // Each emitted state rebuilds and submits the whole list, so a section the view model
        // leaves out, such as ADD_SLOTS, disappears from the screen.
        viewModel.items.collectFlowInView { state ->
            adapter.submitList(
                state.items.map { item ->
                    SettingsAdapter.Item.NavigationItem(
                        sectionKey(item),
                        titleResFor(item),
                        null, iconResFor(item),
                    )
                }
            )
        }
    }

    private fun collectEvents() {
        // OpenSection events take the same openSection path as a tapped row.
        viewModel.collectWhenResumed { event ->
            when (event) {
                is SettingsEvent.OpenSection -> openSection(event.section)
            }
        }
    }

    private fun openSection(section: Section) {
        // The section's string key is passed to addFragment along with the new child fragment.
        addFragment(
            createFragment(section),
            sectionKey(section),
        )
    }

    private fun createFragment(section: Section): Fragment = when (section) {
        Section.PLAYBACK -> PlaybackSettingsFragment()
        Section.BOOKMARKS -> BookmarkSettingsFragment()
        Section.AUDIOBOOKS -> AudiobookSettingsFragment()
        Section.MEDIA_KEYS -> MediaKeysSettingsFragment()
        Section.THEME -> ThemeSettingsFragment()
        Section.ADD_SLOTS -> AddSlotsSettingsFragment()
        Section.ABOUT -> AboutSettingsFragment()
    }

    /**
     * Must stay the exact inverse of sectionFromKey, because a key produced here that
     * sectionFromKey does not list makes a tap throw.
     */
    private fun sectionKey(section: Section): String = when (section) {
        Section.PLAYBACK -> "PLAYBACK"
        Section.BOOKMARKS -> "BOOKMARKS"
        Section.AUDIOBOOKS -> "AUDIOBOOKS"
        Section.MEDIA_KEYS -> "MEDIA_KEYS"
        Section.THEME -> "THEME"
        Section.ADD_SLOTS -> "ADD_SLOTS"
        Section.ABOUT -> "ABOUT"
    }

    /**
     * Any key not listed here throws IllegalStateException through error().
     */
    private fun sectionFromKey(key: String): Section = when (key) {
        "MEDIA_KEYS" -> Section.MEDIA_KEYS
        "PLAYBACK" -> Section.PLAYBACK
        "ADD_SLOTS" -> Section.ADD_SLOTS
        "ABOUT" -> Section.ABOUT
        "THEME" -> Section.THEME
        "BOOKMARKS" -> Section.BOOKMARKS
        "AUDIOBOOKS" -> Section.AUDIOBOOKS
        else -> error("Unknown key $key")
    }

    @DrawableRes
    private fun iconResFor(section: Section): Int = when (section) {
        Section.PLAYBACK -> R.drawable.ic_playback
        Section.BOOKMARKS -> R.drawable.ic_bookmarks
        Section.AUDIOBOOKS -> R.drawable.ic_audiobooks
        Section.MEDIA_KEYS -> R.drawable.ic_media_keys
        Section.THEME -> R.drawable.ic_theme
        Section.ADD_SLOTS -> R.drawable.ic_add_slots
        Section.ABOUT -> R.drawable.ic_about
    }

    @StringRes
    private fun titleResFor(section: Section): Int = when (section) {
        Section.PLAYBACK -> R.string.playback
        Section.BOOKMARKS -> R.string.bookmarks
        Section.AUDIOBOOKS -> R.string.audiobooks
        Section.MEDIA_KEYS -> R.string.media_keys
        Section.THEME -> R.string.theme
        Section.ADD_SLOTS -> R.string.add_slots
        Section.ABOUT -> R.string.about
    }

    companion object {

        /**
         * Passing true makes the view model issue an OpenSection event for ADD_SLOTS when it is
         * created.
         */
        fun create(navigateToValviVo: Boolean): SettingsFragment {
            return SettingsFragment().apply {
                // This key must match the one read back in createValviVoNavigation.
                arguments = bundleOf("navigateToValviVo" to navigateToValviVo)
            }
        }

        /**
         * Wraps InitData in Koin parameters so that SettingsViewModel's constructor receives it,
         * reading the Boolean under the key that create writes.
         */
        private fun SettingsFragment.createValviVoNavigation(): ParametersHolder {
            val initData = SettingsViewModel.InitData(
                openValviVoDialog = arguments.getRequiredBoolean("navigateToValviVo")
            )
            return parametersOf(initData)
        }
    }
}
