/*
 * Turns a single tap on the camera preview into a focus request on the CameraSpec. PointTracker
 * owns the view's touch listener and forwards every event through its onTouch hook to this gesture
 * detector. A tap-up goes to FocusRegionProvider, which maps the view point back into camera
 * coordinates and stores a square area there, which the spec's focus part then reports.
 */
package focus

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import model.CameraFacing
import spec.CameraSpec
import tracking.PointTracker
import util.DisplayOrientation

/** Tap to focus on the preview: a single tap on the TextureView focuses the camera there. */
class FocusController(
    context: Context,
    private val textureView: TextureView,
    regionProvider: FocusRegionProvider,
    pointTracker: PointTracker
) {
    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            regionProvider.focusAt(e.x, e.y, textureView.width, textureView.height)
            return true
        }
    })

    init {
        // Replaces any earlier hook. release removes the whole touch listener, so pinch zoom stops
        // as well.
        pointTracker.onTouch = { taps.onTouchEvent(it) }
    }

    /** Stops listening to the view's touches. */
    fun release() = textureView.setOnTouchListener(null)
}

class FocusRegionProvider(private val activity: Activity, private val config: CameraSpec) {
    /**
     * Sets the config's focus area to a square around the point (x, y) of a view of the given size,
     * in the camera's -1000..1000 space (the preview as shown is turned by the display rotation and,
     * for a front camera, mirrored).
     */
    fun focusAt(x: Float, y: Float, width: Int, height: Int) {
        val cameraToView = Matrix().apply {
            setScale(if (config.facing == CameraFacing.FRONT) -1f else 1f, 1f)
            postRotate(DisplayOrientation.rotationFor(activity, config).toFloat())
            postScale(width / 2000f, height / 2000f)
            postTranslate(width / 2f, height / 2f)
        }
        val point = floatArrayOf(x, y)
        // Inverting the camera-to-view matrix maps the tap back into camera space. For example,
        // with a back camera, rotation 0 and a 1000x2000 view, a tap at (750, 500) gives (500,
        // -500) and the area (400, -600, 600, -400).
        Matrix().also { cameraToView.invert(it) }.mapPoints(point)
        val cx = point[0].toInt().coerceIn(-1000 + HALF, 1000 - HALF)
        val cy = point[1].toInt().coerceIn(-1000 + HALF, 1000 - HALF)
        config.setFocusArea(Rect(cx - HALF, cy - HALF, cx + HALF, cy + HALF))
    }

    private companion object {
        /**
         * Half the side of the focus square; clamping the centre to -900..900 keeps the whole
         * square inside -1000..1000.
         */
        const val HALF = 100
    }
}
