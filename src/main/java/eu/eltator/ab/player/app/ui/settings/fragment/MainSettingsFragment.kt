/*
 * Builds the main settings screen from XML and enables the slots entry only when the shared slot
 * manager reports an active slot.
 */
package eu.eltator.ab.player.app.ui.settings.fragment

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.ui.settings.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainSettingsFragment : PreferenceFragmentCompat() {
    private val viewModel: SettingsViewModel by sharedViewModel()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_main, rootKey)

        findPreference<Preference>("s_slots")?.let {
            // This is evaluated once at creation, and an activeSlot() of -1 disables the entry.
            it.setEnabled(viewModel.slotManager.activeSlot() != -1)
        }

    }
}
