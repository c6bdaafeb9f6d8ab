package app.mediamode

import kotlinx.coroutines.flow.Flow

/**
 * The bookmark share dialog's saved choice: what to share and whether to close after sharing.
 */
interface MediaModeSource {

    fun observeMediaMode(): Flow<Selection>

    fun setAudioEnabled(value: Boolean)

    fun setMediaMode(value: ModeType)

    // The names ShareBmViewModel reads them by.
    val contentStatus: Flow<Selection>
        get() = observeMediaMode()

    fun setChecked(checked: Boolean) = setAudioEnabled(checked)

    enum class ModeType { TEXT, AUDIO_INTERVAL, VOICE_MEMO }

    data class Selection(val mode: ModeType, val enabled: Boolean)
}
