/*
 * Applies a per-media loudness boost to the current audio session. Each media change creates a
 * LoudnessEnhancer for the session and launches a coroutine on the IO scope that collects the
 * boost for that media id and turns each value into a target gain. The job's completion handler
 * releases the enhancer, so cancelling the job frees it. Cancellation happens before a new start
 * or when the media id becomes null. The last started session id and media id are kept so that
 * repeated notifications for the same pair do nothing.
 */
package audio.volume

import android.media.audiofx.LoudnessEnhancer
import app.coroutine.ApplicationScopes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mediasession.MediaChangeListener
import kotlin.math.roundToInt
import timber.log.Timber
import volumeboost.VolumeBoostRepository

class LoudnessBooster(
    private val volumeBoostRepo: VolumeBoostRepository
) : MediaChangeListener {
    companion object

    private var playbackJob: Job? = null
    private var mediaId: String? = null
    private var lastLevel: Int? = null

    /**
     * Clamps the boost to 0..3.5, subtracts 1, scales by 6, rounds, then multiplies by 100 for
     * millibels. For example, 2.0 gives 6, so 600; 3.5 or more gives 1500; 1.05 gives
     * round(0.3)=0, so the enhancer is disabled; any value at or below 1 also disables it.
     */
    private fun setEnhancerGain(enhancer: LoudnessEnhancer, boost: Float) {
        // Boost factor above 1 becomes a target gain in millibels; anything else disables the enhancer.
        val gain = ((boost.coerceIn(0f, 3.5f) - 1f) * 6).roundToInt() * 100

        if (gain > 0) {
            enhancer.setEnabled(true)
            enhancer.setTargetGain(gain)
        } else {
            enhancer.setEnabled(false)
        }
    }

    private fun startEnhancer(sessionId: Int, mediaId: String) {
        // Cancelling the previous job releases its enhancer through that job's completion handler
        // before the new enhancer is created.
        playbackJob?.cancel()

        try {
            val enhancer = LoudnessEnhancer(sessionId)
            val job = ApplicationScopes.ioScope.launch {
                volumeBoostRepo.observeVolumeBoost(mediaId).collect { boost ->
                    try {
                        // Failures are caught per emitted value, so one rejected gain does not end
                        // the collection and release the enhancer.
                        setEnhancerGain(enhancer, boost ?: 0f)
                    } catch (e: UnsupportedOperationException) {
                        Timber.e("Could not apply volume boost", e)
                    } catch (e: IllegalStateException) {
                        Timber.e("Could not apply volume boost", e)
                    }
                }
            }.also {
                // Runs when the job ends normally, fails or is cancelled, so the enhancer is
                // released whenever its job ends.
                it.invokeOnCompletion { error ->
                    releaseEnhancer(enhancer, error)
                }
            }

            playbackJob = job
        } catch (e: IllegalStateException) {
            Timber.w(e)
        } catch (e: IllegalArgumentException) {
            Timber.w(e)
        } catch (e: UnsupportedOperationException) {
            Timber.w(e)
        } catch (e: RuntimeException) {
            Timber.w(e)
        }
    }

    private fun releaseEnhancer(enhancer: LoudnessEnhancer, error: Throwable?) {
        enhancer.release()
    }

    override suspend fun onMediaChanged(mediaSessionId: Int, mediaId: String?) {
        // lastLevel holds the session id of the last start, so a new enhancer starts only if none
        // has started yet or the session id or media id has changed.
        if (lastLevel == null || mediaSessionId != lastLevel || mediaId != this.mediaId) {
            // A null media id stops the boost but leaves lastLevel set, so the next non-null id
            // still restarts because it differs from the stored null.
            if (mediaId == null) {
                this.mediaId = null
                playbackJob?.cancel()
                Timber.w("no mediaId")
            } else {
                this.mediaId = mediaId
                lastLevel = mediaSessionId
                startEnhancer(mediaSessionId, mediaId)
            }
        }
    }
}
