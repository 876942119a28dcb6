/*
 * Keeps the preview rotation in step with the display while the activity stays alive. The listener
 * is enabled in init, so the sensor runs from construction until close().
 */
package capture

import android.app.Activity
import android.hardware.Camera
import android.view.OrientationEventListener
import spec.CameraSpec
import util.DisplayOrientation

/**
 * Follows the device's orientation sensor and turns the preview when the display rotation changes
 * without the activity being recreated (e.g. a turn from one landscape to the other).
 */
class SensorController(private val activity: Activity, private val camera: Camera, private val config: CameraSpec) {
    /**
     * Last rotation applied. A sensor event only touches the camera when the newly computed value
     * differs from it.
     */
    private var rotation = DisplayOrientation.rotationFor(activity, config)

    private val listener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            val now = DisplayOrientation.rotationFor(activity, config)
            if (now != rotation) {
                rotation = now
                camera.setDisplayOrientation(now)
            }
        }
    }

    init {
        listener.enable()
    }

    fun close() = listener.disable()
}
