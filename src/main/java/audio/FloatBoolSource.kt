package audio

import kotlinx.coroutines.flow.Flow

/**
 * The global playback settings: equalizer support and switch, and the two beep volumes. The
 * playback settings sheet knows it as prefs.PlaybackPrefs.
 */
interface FloatBoolSource {

    fun combined(): Flow<Combined>

    fun setEventBeepVolume(value: Float)

    fun setBackgroundBeepVolume(value: Float)

    fun setEqualizerEnabled(value: Boolean)

    // The name the playback settings sheet reads them by.
    fun settings(): Flow<Combined> = combined()

    data class BoolPair(val supported: Boolean, val enabled: Boolean)

    data class FloatPair(val event: Float, val background: Float)

    data class Combined(val equalizer: BoolPair, val beeps: FloatPair)
}
