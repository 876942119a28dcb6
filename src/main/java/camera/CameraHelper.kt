/*
 * Wraps one CameraController and forwards each call to it; the private constructor leaves Builder
 * as the only way to get an instance. build always creates a CameraOneController for the given
 * activity. It logs camera setting failures through CameraLog and passes on the chosen logger and
 * zoom listener, either of which may be null. takePicture adapts two lambdas to a CaptureCallback.
 */
package camera

import android.app.Activity
import android.graphics.Bitmap
import android.view.TextureView
import api.CameraInfo
import api.CaptureConfig
import util.CameraLog

/** The camera front for screens: lists the cameras, opens one into a TextureView, configures it and takes pictures. */
class CameraHelper private constructor(private val controller: CameraController) {

    fun getAvailableCameras(): List<CameraInfo> = controller.getCameraInfos()

    fun open(textureView: TextureView, cameraInfo: CameraInfo, callback: StartCallback) =
        controller.open(textureView, cameraInfo, callback)

    /** The open camera's config, or null while no camera is open. */
    fun getConfig(): CaptureConfig? = controller.getActiveConfig()

    /** Takes a picture, handed upright as a Bitmap; errors (also a capture while one runs) go to onError. */
    fun takePicture(onBitmap: (Bitmap) -> Unit, onError: (Throwable) -> Unit) =
        controller.takePicture(object : CaptureCallback() {
            // Forwards the finished picture to the caller's lambda unchanged.
            override fun onCapture(picture: Bitmap) = onBitmap(picture)
            override fun onError(t: Throwable) = onError.invoke(t)
        })

    fun release() = controller.close()

    class Builder(private val activity: Activity) {
        private var logger: LoggerConfig? = null
        private var valueCallback: SizeListener? = null

        // Each setter returns the builder, so calls chain, for example
        // Builder(activity).setLogger(log).setValueCallback(zoom).build().
        fun setLogger(logger: LoggerConfig) = apply { this.logger = logger }

        /** Told the zoom ratio (times 100) whenever a pinch changes it. */
        fun setValueCallback(callback: SizeListener) = apply { valueCallback = callback }

        // Each call builds a new controller, so two helpers from one builder never share camera
        // state.
        fun build() = CameraHelper(
            CameraOneController(activity, true, { CameraLog.error("Camera setting not applied.", it) }, valueCallback, null, logger)
        )
    }
}
