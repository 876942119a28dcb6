/*
 * Serves as the base for camera back ends, holding the CameraApi chosen at construction and the
 * lifecycle state.
 */
package camera

import android.view.TextureView
import api.CameraInfo
import api.CaptureConfig
import model.CameraApi
import model.CameraState

/** A camera back end driven by CameraHelper. */
abstract class CameraController(val api: CameraApi) {
    /**
     * Starts CLOSED; only subclasses may change it, and isActive and callers can only read it.
     */
    var state = CameraState.CLOSED
        protected set

    /** True while a camera is open (configured, previewing or taking a picture). */
    fun isActive() = state == CameraState.READY || state == CameraState.ACTIVE || state == CameraState.TAKING_PICTURE

    abstract fun getCameraInfos(): List<CameraInfo>
    abstract fun getActiveConfig(): CaptureConfig?
    abstract fun open(textureView: TextureView, cameraInfo: CameraInfo, callback: StartCallback)
    abstract fun close()
    abstract fun takePicture(callback: CaptureCallback)
}
