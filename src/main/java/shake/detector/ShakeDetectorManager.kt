package shake.detector

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.awaitCancellation
import kotlin.math.sqrt

/**
 * Detects shakes with the accelerometer: an acceleration above the sensitivity (in m/s² beyond
 * gravity) counts as a shake, at most one per second.
 */
class ShakeDetectorManager(context: Context) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var listener: SensorEventListener? = null

    /** Calls [onShake] on each shake until the calling coroutine is cancelled. */
    suspend fun startDetect(sensitivity: Int, onShake: () -> Unit) {
        stop()
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        var lastShake = 0L
        val shakeListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val (x, y, z) = event.values
                val acceleration = sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH
                val now = System.currentTimeMillis()
                if (acceleration > sensitivity && now - lastShake > 1000L) {
                    lastShake = now
                    onShake()
                }
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
        }
        listener = shakeListener
        sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        awaitCancellation()
    }

    fun stop() {
        listener?.let(sensorManager::unregisterListener)
        listener = null
    }
}
