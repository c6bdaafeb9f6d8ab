/*
 * Bridges preference storage to the FloatBoolSource interface: reads come back as one reactive
 * stream, and writes go straight to the accessor. The two booleans and the two floats are each
 * paired first, and the pairs are then merged into one Combined value, so collectors always see
 * all four settings together. equalizerSupported is only read here and has no setter.
 */
package settings

import audio.FloatBoolSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.prefs.MediaPrefs
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor

class FloatPreferenceStore(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor
) : FloatBoolSource {
    override fun combined(): Flow<FloatBoolSource.Combined> {
        // combine emits only after both sources have emitted once, then re-emits the latest pair
        // whenever either source changes.
        val boolFlow = observer.observeBoolean(MediaPrefs.equalizerSupported)
            .combine(observer.observeBoolean(MediaPrefs.equalizerEnabled)) { first, second -> FloatBoolSource.BoolPair(first, second) }
        val floatFlow = observer.observeFloat(MediaPrefs.eventBeepVolume)
            .combine(observer.observeFloat(MediaPrefs.backgroundBeepVolume)) { first, second -> FloatBoolSource.FloatPair(first, second) }

        return boolFlow.combine(floatFlow) { bools, floats -> FloatBoolSource.Combined(bools, floats) }
    }

    override fun setEventBeepVolume(value: Float) {
        accessor.setFloat(MediaPrefs.eventBeepVolume, value)
    }

    override fun setBackgroundBeepVolume(value: Float) {
        accessor.setFloat(MediaPrefs.backgroundBeepVolume, value)
    }

    override fun setEqualizerEnabled(value: Boolean) {
        accessor.setBoolean(MediaPrefs.equalizerEnabled, value)
    }
}
