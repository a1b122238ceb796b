/*
 * Turns accelerometer and magnetometer readings into a stream of compass bearings in degrees. One
 * listener receives both sensors and smooths each into its own three-element array. Once both have
 * reported at least once, it derives a rotation matrix and azimuth and emits a bearing. Listeners
 * are registered when the flow is collected and removed when the collector cancels.
 */
package app.location

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun bearingFlow(sensorManager: SensorManager) = callbackFlow<Float> {
    val gravity = FloatArray(3)
    val geomagnetic = FloatArray(3)

    // Rotation matrix based on current readings from accelerometer and
    // magnetometer.
    val rotationMatrix = FloatArray(9)
    val inclinationMatrix = FloatArray(9)

    val valuesOut = FloatArray(3)

    // Weight kept from the previous value; 0.9 means each new reading moves the smoothed value
    // only 10% of the way.
    val strategy = 0.9f // low-pass filter strategy

    val listener = object : SensorEventListener {
        var accelerometerRead = false
        var magneticFieldRead = false

        override fun onSensorChanged(event: SensorEvent?) {
            // Low-pass filter:
            //   Values = (Values * Strategy) + ((1 - Strategy) * NewValues)
            // Low-pass filter to reduce noise
            if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                // The first reading seeds the array directly, so smoothing doesn't start from
                // zeros.
                if (accelerometerRead) {
                    gravity[0] = (gravity[0] * strategy) + ((1 - strategy) * event.values[0])
                    gravity[1] = (gravity[1] * strategy) + ((1 - strategy) * event.values[1])
                    gravity[2] = (gravity[2] * strategy) + ((1 - strategy) * event.values[2])
                } else {
                    gravity[0] = event.values[0]
                    gravity[1] = event.values[1]
                    gravity[2] = event.values[2]
                }
                accelerometerRead = true
            } else if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
                if (magneticFieldRead) {
                    geomagnetic[0] = (geomagnetic[0] * strategy) + ((1 - strategy) * event.values[0])
                    geomagnetic[1] = (geomagnetic[1] * strategy) + ((1 - strategy) * event.values[1])
                    geomagnetic[2] = (geomagnetic[2] * strategy) + ((1 - strategy) * event.values[2])
                } else {
                    geomagnetic[0] = event.values[0]
                    geomagnetic[1] = event.values[1]
                    geomagnetic[2] = event.values[2]
                }
                magneticFieldRead = true
            }

            // Update the bearingFlow flow
            if (accelerometerRead && magneticFieldRead) {
                // getRotationMatrix reports false when no matrix could be computed, and that
                // reading is skipped.
                if (SensorManager.getRotationMatrix(
                        rotationMatrix, inclinationMatrix, gravity, geomagnetic
                    )
                ) {
                    SensorManager.getOrientation(rotationMatrix, valuesOut)
                    val bearing =
                        (Math.toDegrees(valuesOut[0].toDouble()) * -1 + 180) % 360
                    // trySend fails without blocking when the buffer is full, since this runs
                    // inside the sensor callback.
                    trySend(bearing.toFloat())
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    // A missing sensor is skipped silently; without both types the flow never emits.
    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also {
        sensorManager.registerListener(
            listener,
            it,
            SensorManager.SENSOR_DELAY_UI
        )
    }
    sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also {
        sensorManager.registerListener(
            listener,
            it,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    awaitClose {
        sensorManager.unregisterListener(listener)
    }
}
