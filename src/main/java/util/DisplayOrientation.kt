/*
 * Turns the display rotation into camera preview angles and a TextureView scale matrix.
 * displayDegrees reads the rotation, rotationFor combines it with the camera's sensor orientation,
 * and transformFor uses that angle to decide whether the preview's width and height swap before
 * scaling.
 */
package util

import android.app.Activity
import android.graphics.Matrix
import android.view.Surface
import android.view.TextureView
import api.CameraInfo
import cameraoptions.PreviewScale
import model.CameraFacing
import spec.CameraSpec
import kotlin.math.max
import kotlin.math.min

object DisplayOrientation {
    /** How far the screen is turned from its natural orientation, in degrees. */
    fun displayDegrees(activity: Activity) = when (activity.windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    /** The Camera.setDisplayOrientation degrees that show this camera's preview upright on the screen (front: mirrored). */
    fun rotationFor(activity: Activity, camera: CameraInfo): Int {
        val degrees = displayDegrees(activity)
        // Example: a back camera with orientation 90 on a screen turned 90 gives (90 - 90 + 360) %
        // 360 = 0; a front camera with orientation 270 at 0 gives (360 - 270) % 360 = 90.
        return if (camera.facing == CameraFacing.FRONT) {
            (360 - (camera.orientation + degrees) % 360) % 360
        } else {
            (camera.orientation - degrees + 360) % 360
        }
    }

    /**
     * The TextureView transform for the spec's preview scale. The view stretches the preview over its
     * whole area; this scales it back to the preview's proportions (as shown, turned by the display
     * rotation), whole (AUTO_FIT) or covering the view (AUTO_FILL), centred. MANUAL keeps the stretch.
     */
    fun transformFor(activity: Activity, view: TextureView, spec: CameraSpec): Matrix {
        val matrix = Matrix()
        if (spec.previewScale == PreviewScale.MANUAL) return matrix
        // An angle of 90 or 270 swaps the preview's width and height below, because the preview is
        // shown turned.
        val turned = rotationFor(activity, spec) % 180 != 0
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        val previewWidth = (if (turned) spec.previewSize.height else spec.previewSize.width).toFloat()
        val previewHeight = (if (turned) spec.previewSize.width else spec.previewSize.height).toFloat()
        val scale = if (spec.previewScale == PreviewScale.AUTO_FIT) {
            min(width / previewWidth, height / previewHeight)
        } else {
            max(width / previewWidth, height / previewHeight)
        }
        // Needs a laid-out view, since a width or height of 0 makes the factors non-finite.
        // Example: a square 1080 view with a turned 1280x720 preview (720x1280): AUTO_FIT's scale
        // 0.84375 gives factors 0.5625 and 1.0, and AUTO_FILL's scale 1.5 gives 1.0 and about
        // 1.78, both about the centre.
        matrix.setScale(previewWidth * scale / width, previewHeight * scale / height, width / 2, height / 2)
        return matrix
    }
}
