/*
 * Each frame runs one read-modify-write of the camera's parameters: fetch a copy, change only the
 * setting the frame names, then write it back. PREVIEW skips this and leaves everything to
 * onRestart.
 */
package spec

import android.hardware.Camera
import model.CameraFrame

/**
 * Brings the open camera in line with a change of its spec: a preview size or scale change restarts
 * the preview (onRestart, which applies every setting); the others are set on the running camera,
 * modes only when the camera supports them.
 */
class PreviewController(private val camera: Camera, private val spec: CameraSpec, private val onRestart: () -> Unit) {

    fun pushFrame(frame: CameraFrame) {
        val p = camera.parameters
        when (frame) {
            CameraFrame.PREVIEW -> return onRestart()
            CameraFrame.PICTURE -> p.setPictureSize(spec.pictureSize.width, spec.pictureSize.height)
            CameraFrame.FLASH -> if (spec.flashModes.contains(spec.flashMode)) p.flashMode = spec.flashMode.value
            // The spec holds a ratio but the camera takes its index; for example, ratio 120 in
            // [100, 110, 120] sets zoom 2.
            CameraFrame.ZOOM -> if (p.isZoomSupported) p.zoom = p.zoomRatios.indexOf(spec.zoom)
            CameraFrame.FOCUS -> if (p.maxNumFocusAreas > 0) p.focusAreas = listOf(Camera.Area(spec.focusArea, 1000))
        }
        camera.parameters = p
        // Runs only after the area is written. No callback is passed, so the focus result is not
        // observed.
        if (frame == CameraFrame.FOCUS) camera.autoFocus(null)
    }
}
