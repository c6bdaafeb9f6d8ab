package controls

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings2.SeekStepSettings
import bedside.BedsideCallbacks
import connector.MediaServiceConnector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The eye-free controls (ControlsDialogFragment): big buttons that rewind by the seek step, start
 * or end an interval bookmark, and play or pause; the bedside analytics hear each of them and the
 * time the controls were open.
 */
class ControlsViewModel(
    private val player: MediaServiceConnector,
    private val seekStep: SeekStepSettings,
    private val analytics: BedsideCallbacks,
) : ViewModel() {

    private var startedAtMs = 0L

    fun trackingStates(): Flow<MediaServiceConnector.RecordingStatus> = player.getRecordingState()

    fun playingStates(): Flow<MediaServiceConnector.PlaybackStatus> = player.getConnectionStateFlow()

    fun start() {
        startedAtMs = SystemClock.elapsedRealtime()
    }

    fun stop() {
        analytics.close(SystemClock.elapsedRealtime() - startedAtMs)
    }

    /** Rewinds by the seek step. */
    fun primaryAction() {
        analytics.rewind()
        viewModelScope.launch {
            val stepMs = seekStep.seekStepFlow.first().seekStepSizeMs
            player.seekTo((player.getPosition() - stepMs).coerceAtLeast(0))
        }
    }

    /** Starts an interval bookmark, or ends (stores) the one in progress. */
    fun secondaryAction() {
        when (player.getRecordingState().value) {
            MediaServiceConnector.RecordingStatus.TRACKING -> {
                analytics.endTimeInput()
                player.stopInterval()
            }
            MediaServiceConnector.RecordingStatus.READY -> {
                analytics.startTimeInput()
                player.startInterval()
            }
            MediaServiceConnector.RecordingStatus.RECORDING -> Unit
        }
    }

    /** Plays or pauses. */
    fun tertiaryAction() {
        if (player.getConnectionStateFlow().value == MediaServiceConnector.PlaybackStatus.PLAY) {
            analytics.pause()
            player.pause()
        } else {
            analytics.play()
            player.resume()
        }
    }
}
