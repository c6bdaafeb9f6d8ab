/*
 * Reloads the fragment's chapters when the preference with key "pl_sh_ch" changes, as long as an
 * id is loaded.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PreferenceChangeListener(
    private val fragment: PlayerFragment
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "pl_sh_ch") {
            fragment.abId?.let { abId ->
                fragment.lifecycleScope.launch { fragment.setChapters(abId) }
            }
        }
    }
}
