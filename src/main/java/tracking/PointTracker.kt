/*
 * Owns the preview's touch listener. Each event goes first to a pinch detector that drives the
 * CameraSpec zoom, then to the optional onTouch hook, and is always consumed.
 */
package tracking

import android.content.Context
import android.hardware.Camera
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import spec.CameraSpec
import kotlin.math.abs

/**
 * Tracks the touches on the preview: a pinch zooms the camera (through the config) and reports the
 * new zoom ratio to [onZoom]; every touch is also handed to [onTouch].
 */
class PointTracker(
    context: Context,
    camera: Camera,
    textureView: TextureView,
    private val config: CameraSpec,
    private val onZoom: (Int) -> Unit
) {
    var onTouch: ((MotionEvent) -> Unit)? = null
    /**
     * Read once. With no ratios, onScaleBegin declines the pinch, so onScale never sees an empty
     * list.
     */
    private val ratios = camera.parameters.let { if (it.isZoomSupported) it.zoomRatios else emptyList() }
    /** The zoom ratio the pinch asks for, between the camera's ratios. */
    private var level = 100f

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            level = config.zoom.toFloat()
            return ratios.isNotEmpty()
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scales continuously, clamps to the ratio range, then snaps to the nearest ratio. For
            // example, level 100 with factor 1.12 gives 112, and the nearest of [100, 110, 120] is
            // 110.
            level = (level * detector.scaleFactor).coerceIn(ratios.first().toFloat(), ratios.last().toFloat())
            val zoom = ratios.minBy { abs(it - level) }
            // Only a new ratio is applied and reported.
            if (zoom != config.zoom) {
                config.setZoom(zoom)
                onZoom(zoom)
            }
            return true
        }
    })

    init {
        textureView.setOnTouchListener { _, event ->
            pinch.onTouchEvent(event)
            onTouch?.invoke(event)
            true
        }
    }
}
