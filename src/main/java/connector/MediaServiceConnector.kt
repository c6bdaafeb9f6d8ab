/*
 * Declares the player contract as flows plus commands. State such as the book id, playing,
 * position, sleep timer and recording status comes as StateFlows whose current value can be read
 * at once. ControlsViewModel reads those values to choose an action. One-off position and unload
 * events come through a SharedFlow instead.
 */
package connector

import android.content.Context
import androidx.media3.common.Player
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's connection to the playback service: loading a book, the player commands, the sleep
 * timer, voice memos and intervals, and the player's state as flows.
 */
interface MediaServiceConnector {
    fun getRecordingState(): StateFlow<RecordingStatus>

    fun getAbIdState(): StateFlow<String?>

    fun getConnectionStateFlow(): StateFlow<PlaybackStatus>

    /** [PositionChange] and [AbUnloaded] events. */
    fun getPositionEvents(): SharedFlow<Any>

    fun getSleepRemainingState(): StateFlow<Long?>

    fun getSleepAtEpochState(): StateFlow<Long?>

    fun getPlayingState(): StateFlow<Boolean>

    fun connect(context: Context, abId: String?)

    fun isConnected(): Boolean

    fun disconnect()

    fun setSleepTimer(ms: Long)

    fun cancelSleepTimer()

    fun release()

    fun loadAb(abId: String, positionMs: Long?, playWhenReady: Boolean?)

    fun startRecording()

    fun stopRecording()

    fun cancelRecording()

    fun startInterval()

    fun stopInterval()

    fun cancelInterval()

    fun pause()

    fun resume()

    fun getDuration(): Long

    fun seekTo(positionMs: Long)

    fun getPosition(): Long

    fun addListener(listener: Player.Listener)

    fun removeListener(listener: Player.Listener)

    fun searchAb(query: String)

    fun skipNext()

    fun skipPrevious()

    suspend fun getPositionMs(): Long

    suspend fun getDurationMs(): Long

    fun getPositionFlow(): StateFlow<Long>

    /**
     * Only UNCONNECTED reports isConnected as false; IDLE, PLAY, PAUSE and ENDED all count as
     * connected.
     */
    enum class PlaybackStatus {
        UNCONNECTED, IDLE, PLAY, PAUSE, ENDED;

        fun isConnected(): Boolean = this != UNCONNECTED
    }

    /**
     * ControlsViewModel starts an interval from READY, stops one from TRACKING and ignores the
     * button while RECORDING.
     */
    enum class RecordingStatus { READY, RECORDING, TRACKING }
}
