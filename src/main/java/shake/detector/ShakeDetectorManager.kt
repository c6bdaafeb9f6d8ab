package shake.detector

import android.content.Context
import android.hardware.SensorManager
import com.squareup.seismic.ShakeDetector
import kotlinx.coroutines.awaitCancellation

/**
 * Detects shakes with the accelerometer through seismic's ShakeDetector, at the sensitivity the
 * settings store (the one the settings screen's shake preview uses).
 */
class ShakeDetectorManager(context: Context) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var detector: ShakeDetector? = null

    /** Calls [onShake] on each shake until the calling coroutine is cancelled. */
    suspend fun startDetect(sensitivity: Int, onShake: () -> Unit) {
        stop()
        val shakeDetector = ShakeDetector { onShake() }
        shakeDetector.setSensitivity(sensitivity)
        detector = shakeDetector
        shakeDetector.start(sensorManager)
        try {
            awaitCancellation()
        } finally {
            shakeDetector.stop()
            if (detector === shakeDetector) detector = null
        }
    }

    fun stop() {
        detector?.stop()
        detector = null
    }
}
