package app.settings5

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog.BindingFragment2
import app.settings.ui.SettingsAdapter
import binding.FragmentPrefBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The names the Kotlin settings screens (ui_settings PlaybackSettingsFragment) and MediaKeysSettingsFragment
 * call on [BasePreferenceFragment], over its own members.
 */
abstract class PreferenceScreenBase(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrefBinding,
) : BindingFragment2<FragmentPrefBinding>(inflate) {

    /** The rows' listener of a screen that gives it as a property. */
    protected open val listener: SettingsAdapter.Listener?
        get() = null

    /** Collects while the view is resumed. */
    protected fun <T> Flow<T>.launchWhenResumedWithCollect(block: suspend (T) -> Unit): Job =
        collectFlowInView(FlowCollector { block(it) })

    protected fun <T> collectFlow(flow: Flow<T>, collector: FlowCollector<T>): Job =
        flow.collectFlowInView(collector)

    protected fun List<SettingsAdapter.Item>.submit() {
        (this@PreferenceScreenBase as BasePreferenceFragment).submitItems(this)
    }

    /** showDurationSelector under the screens' name: minutes and seconds shown unless said otherwise. */
    protected fun showDurationDialog(
        titleResId: Int,
        initialValueMs: Long,
        showHours: Boolean = false,
        showMinutes: Boolean = true,
        showSeconds: Boolean = true,
        showMillis: Boolean = false,
        onNewValueReceived: (Long) -> Unit,
    ) {
        (this as BasePreferenceFragment).showDurationSelector(
            titleResId, initialValueMs, showHours, showMinutes, showSeconds, showMillis, onNewValueReceived,
        )
    }
}
