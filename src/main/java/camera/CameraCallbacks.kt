/*
 * Gathers the callback types and exceptions the camera layer hands back: a logger, open progress,
 * picture delivery, and config-failure, pinch-zoom and orientation listeners. NOT_READY is a
 * getter, so each access builds a new exception with its own stack trace.
 */
package camera

import android.graphics.Bitmap
import api.CaptureConfig

interface LoggerConfig {
    fun logMessage(message: String)
    fun logError(throwable: Throwable)
}

interface StartCallback {
    /** The camera is open and its config loaded; the preview starts once the TextureView is ready. */
    fun onConfigured(captureConfig: CaptureConfig)
    /**
     * Has an empty default, so an implementer overrides it only to react to the preview starting.
     */
    fun onStarted() {}
    fun onError(error: Throwable)
}

abstract class CaptureCallback {
    abstract fun onCapture(picture: Bitmap)
    abstract fun onError(t: Throwable)
}

/** Told when a config change could not be applied to the camera. */
fun interface ErrorListener {
    fun onError(t: Throwable)
}

/** Told the new zoom ratio (times 100) after a pinch on the preview. */
fun interface SizeListener {
    fun onSize(value: Int)
}

/** The device orientation in degrees (0, 90, 180, 270) that pictures are turned upright for. */
fun interface OrientationProvider {
    fun getDeviceOrientation(): Int
}

class CameraException(message: String) : Exception(message) {
    companion object {
        val NOT_READY get() = CameraException("Camera is not open or its TextureView is missing.")
    }
}

class InvalidStateException : Exception("A picture can be taken only while the preview runs.")
