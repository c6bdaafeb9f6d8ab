/*
 * Builds the additional-slots settings screen from an XML resource and wires four slot-option
 * preferences to the shared slot manager. Each click first checks the manager's active slot. A
 * value of -1 sends the user back; otherwise the click is tracked for analytics and the matching
 * option is activated through the hosting activity. The screen itself is tracked once, when its
 * preferences are created.
 */
package eu.eltator.ab.player.app.ui.settings.fragment

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.analytics.events.slots.SlotAnalytics
import eu.eltator.ab.player.app.slots.SlotManager
import eu.eltator.ab.player.app.ui.settings.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddSlotsSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Koin resolves this from the activity scope, so it is the same instance MainSettingsFragment
     * gets within that activity.
     */
    private val viewModel: SettingsViewModel by sharedViewModel()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_additional_slots, rootKey)

        SlotAnalytics.trackScreen()

        // findPreference returns null when the key is absent from the inflated XML, and then this
        // preference gets no listener.
        findPreference<Preference>("s_1_slot")?.let {
            it.setOnPreferenceClickListener {

                // An activeSlot() of -1 means the click only navigates back and no option is
                // activated.
                if (viewModel.slotManager.activeSlot() == -1) {
                    activity?.onBackPressed()
                } else {
                    // If the fragment is detached, activity is null and the click is neither
                    // tracked nor activated, yet it is still reported as handled.
                    activity?.let { act
                        ->
                        SlotAnalytics.trackSlotOne()
                        viewModel.slotManager.activate(act, SlotManager.SlotOption.ONE)
                    }
                }
                // Returning true marks the click as consumed by this listener.
                true
            }
            // The argument is whether ONE is selected, read once when preferences are created.
            it.B0(viewModel.slotManager.isSelected(SlotManager.SlotOption.ONE))
        }

        // Same flow as the one-slot preference, using option THREE and its own analytics event.
        findPreference<Preference>("s_3_slots")?.let {
            it.setOnPreferenceClickListener {

                if (viewModel.slotManager.activeSlot() == -1) {
                    activity?.onBackPressed()
                } else {
                    activity?.let { act
                        ->
                        SlotAnalytics.trackSlotThree()
                        viewModel.slotManager.activate(act, SlotManager.SlotOption.THREE)
                    }
                }
                true
            }
            it.B0(viewModel.slotManager.isSelected(SlotManager.SlotOption.THREE))
        }

        findPreference<Preference>("s_5_slots")?.let {
            it.setOnPreferenceClickListener {

                if (viewModel.slotManager.activeSlot() == -1) {
                    activity?.onBackPressed()
                } else {
                    activity?.let { act
                        ->
                        SlotAnalytics.trackSlotFive()
                        viewModel.slotManager.activate(act, SlotManager.SlotOption.FIVE)
                    }
                }
                true
            }
            it.B0(viewModel.slotManager.isSelected(SlotManager.SlotOption.FIVE))
        }

        // Same flow again for UNLIMITED.
        findPreference<Preference>("s_unlimited")?.let {
            it.setOnPreferenceClickListener {

                if (viewModel.slotManager.activeSlot() == -1) {
                    activity?.onBackPressed()
                } else {
                    activity?.let { act
                        ->
                        SlotAnalytics.trackUnlimited()
                        viewModel.slotManager.activate(act, SlotManager.SlotOption.UNLIMITED)
                    }
                }
                true
            }
            it.B0(viewModel.slotManager.isSelected(SlotManager.SlotOption.UNLIMITED))
        }
    }
}
