/*
 * Takes one still picture per capture() call and hands the callback either an upright Bitmap or an
 * error. capture() parks the callback in pending. The JPEG callback takes it out before deliver()
 * decodes and rotates, so each capture reports at most once, and a picture that arrives after
 * close() is dropped.
 */
package capture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import camera.CaptureCallback
import camera.OrientationProvider
import model.CameraFacing
import spec.CameraSpec
import util.DisplayOrientation

/**
 * Takes a JPEG with the camera, decodes it and turns it upright for the device orientation (from the
 * OrientationProvider, else the display rotation) before handing it on as a Bitmap.
 */
class ImageCaptureController(
    private val activity: Activity,
    private val camera: Camera,
    private val config: CameraSpec,
    private val orientationProvider: OrientationProvider?
) {
    /** The callback of the capture in progress; close() drops it so a late picture goes nowhere. */
    private var pending: CaptureCallback? = null

    fun capture(callback: CaptureCallback) {
        pending = callback
        try {
            // Only the JPEG callback is passed. pending is read when the picture arrives, not when
            // takePicture is called.
            camera.takePicture(null, null) { data, _ -> pending?.let { pending = null; deliver(data, it) } }
        } catch (e: RuntimeException) {
            // takePicture threw before any picture was taken, so the error goes straight to the
            // caller's callback.
            pending = null
            callback.onError(e)
        }
    }

    private fun deliver(data: ByteArray?, callback: CaptureCallback) {
        val bitmap = if (data == null || data.isEmpty()) null else BitmapFactory.decodeByteArray(data, 0, data.size)
        if (bitmap == null) {
            callback.onError(IllegalStateException("The camera gave no decodable JPEG (${data?.size ?: 0} bytes)."))
        } else {
            callback.onCapture(upright(bitmap))
        }
    }

    private fun upright(bitmap: Bitmap): Bitmap {
        // The display rotation is turned into device degrees. For example, 90 gives 270, and 0
        // stays 0 through % 360.
        val device = orientationProvider?.getDeviceOrientation() ?: (360 - DisplayOrientation.displayDegrees(activity)) % 360
        // Back camera at 90 with the device at 270 gives (90 + 270) % 360 = 0. Front camera at 270
        // with the device at 90 gives (270 - 90 + 360) % 360 = 180, and the + 360 keeps the result
        // non-negative.
        val degrees = if (config.facing == CameraFacing.FRONT) {
            (config.orientation - device + 360) % 360
        } else {
            (config.orientation + device) % 360
        }
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { setRotate(degrees.toFloat()) }
        // For 90 or 270 degrees the result has its width and height swapped, and the true flag
        // filters the turned pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun close() {
        pending = null
    }
}
