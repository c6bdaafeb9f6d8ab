/*
 * Exposes the equalizer's supported and enabled flags as one combined stream of EqualizerPrefs.
 * Only the enabled flag can be written back; supported is read-only here.
 */
package app.timeline.state

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import prefs2.EqualizerPrefsStore

class FlagSettingsBridge(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : EqualizerPrefsStore {
    /**
     * Emits a new pair whenever either flag changes, but emits nothing until both sources have
     * produced a value.
     */
    override fun getPrefs(): Flow<EqualizerPrefsStore.EqualizerPrefs> =
        combine(
            observer.observeBoolean(MediaPrefs.equalizerSupported),
            observer.observeBoolean(MediaPrefs.equalizerEnabled),
        ) { supported, enabled ->
            EqualizerPrefsStore.EqualizerPrefs(supported, enabled)
        }

    override fun setEqualizerEnabled(enabled: Boolean) {
        accessor.setBoolean(MediaPrefs.equalizerEnabled, enabled)
    }
}
