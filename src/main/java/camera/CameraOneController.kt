/*
 * Drives a device camera through the legacy android.hardware.Camera API. At construction it builds
 * one CameraSpec per camera index. open() releases any previous camera, picks the spec whose id
 * matches, opens that hardware camera, and builds the focus, sensor, capture and preview helpers.
 * It then starts preview when the TextureView's surface listeners fire. Starting preview pushes
 * the spec's settings into the camera and sets the texture transform and display orientation
 * before state becomes ACTIVE; takePicture works only from ACTIVE, and releaseCamera tears
 * everything down on close and on any failure.
 */
package camera

import model.CameraApi
import model.CameraFacing
import model.CameraFrame
import model.CameraState
import android.app.Activity
import android.graphics.Bitmap
import android.hardware.Camera
import android.view.TextureView
import capture.ImageCaptureController
import capture.SensorController
import util.ActivityHook
import util.CameraTracker
import util.DisplayOrientation
import util.CameraLog
import api.CaptureConfig
import api.CameraInfo
import spec.AutoFocusSource
import spec.CameraParameterSet
import spec.CameraSpec
import spec.ZoomSupport
import spec.FlashSupport
import spec.ImageSource
import spec.PreviewController
import preview.CameraPreviewStarter
import preview.SurfaceListenerRegistry
import focus.FocusController
import focus.FocusRegionProvider
import tracking.PointTracker

class CameraOneController(
    private val context: Activity,
    private val flashEnabled: Boolean,
    private val eventListener: ErrorListener?,
    private val sizeListener: SizeListener?,
    private val orientationProvider: OrientationProvider?,
    loggerConfig: LoggerConfig?
) : CameraController(CameraApi.CAMERA1) {

    /**
     * Every helper created in enumerateCameras shares this callback; until createPreviewController
     * sets previewController, the safe call drops frames silently.
     */
    private val frameCallback: (CameraFrame) -> Unit = { previewController?.pushFrame(it) }
    private val cameraSpecs = mutableListOf<CameraSpec>()
    /**
     * The same list object as cameraSpecs, typed read-only, so callers see every spec added by
     * enumerateCameras without being able to modify it.
     */
    private val cameraInfos: List<CameraInfo> = cameraSpecs
    /**
     * Assigned in open before anything reads it, so startPreview and the create helpers must only
     * run after open has picked a spec.
     */
    private lateinit var config: CameraSpec

    private var camera: Camera? = null
    private var textureView: TextureView? = null
    private var previewController: PreviewController? = null
    private var focusController: FocusController? = null
    private var sensorController: SensorController? = null
    private var imageCaptureController: ImageCaptureController? = null

    init {
        CameraLog.setConfig(loggerConfig)
        enumerateCameras()
    }

    /**
     * Reads the current parameters, copies sizes and JPEG quality unconditionally, and applies
     * each mode only if the spec's supported list contains it, so unsupported values are skipped.
     * The result is written back in a single assignment at the end.
     */
    private fun CameraSpec.applyParameters(camera: Camera?) {
        if (camera != null) {
            val p = camera.parameters
            p.setPictureSize(pictureSize.width, pictureSize.height)
            p.setPreviewSize(previewSize.width, previewSize.height)
            p.setJpegQuality(jpegQuality)
            if (isVideoStabilizationSupported) {
                p.setVideoStabilization(videoStabilization)
            }
            if (focusModes.contains(focusMode)) {
                p.setFocusMode(focusMode.value)
            }
            if (flashModes.contains(flashMode)) {
                p.setFlashMode(flashMode.value)
            }
            if (antibandingModes.contains(antibanding)) {
                p.setAntibanding(antibanding.value)
            }
            if (colorEffects.contains(colorEffect)) {
                p.setColorEffect(colorEffect.value)
            }
            if (whiteBalanceModes.contains(whiteBalance)) {
                p.setWhiteBalance(whiteBalance.value)
            }
            // setZoom takes a position in zoomRatios, not a ratio, so the spec's zoom value is
            // turned into its index; a zoom equal to the third listed ratio becomes index 2.
            if (camera.parameters.isZoomSupported) {
                val ratios = p.zoomRatios
                val index = ratios.indexOf(zoom)
                p.setZoom(index)
            }
            // Changes made to p have no effect on the camera until this assignment.
            camera.parameters = p
        }
    }

    /**
     * Camera ids are the indices 0 to count-1, and any facing other than CAMERA_FACING_BACK is
     * mapped to FRONT.
     */
    private fun enumerateCameras() {
        val count = Camera.getNumberOfCameras()
        for (i in 0 until count) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            val facing = if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) CameraFacing.BACK else CameraFacing.FRONT
            val descriptor = CameraDescriptor(i, info, facing)
            val parameterSet = CameraParameterSet(i.toString(), frameCallback)
            cameraSpecs.add(
                CameraSpec(
                    cameraInfo = descriptor,
                    parameterSet = parameterSet,
                    autoFocusSource = AutoFocusSource(frameCallback),
                    flashSupport = FlashSupport(flashEnabled, frameCallback),
                    zoomSupport = ZoomSupport(descriptor, parameterSet, frameCallback),
                    imageSource = ImageSource(frameCallback, eventListener)
                )
            )
        }
    }

    /**
     * Fails with NOT_READY unless both camera and view exist. The lambda it passes registers both
     * surface callbacks of textureView to startPreview with no StartCallback.
     */
    private fun createPreviewController(camera: Camera?, textureView: TextureView?) {
        previewController = if (camera != null && textureView != null) {
            PreviewController(camera, config) {
                SurfaceListenerRegistry.register(textureView, {
                    startPreview()
                }, {
                    startPreview()
                })
            }
        } else {
            throw CameraException.NOT_READY
        }
    }

    /**
     * Like the other create helpers, it throws NOT_READY when the camera did not open, which
     * open's catch turns into a release plus onError. Sizes reported by PointTracker are forwarded
     * to sizeListener.
     */
    private fun createFocusController(camera: Camera?, textureView: TextureView?) {
        if (camera != null && textureView != null) {
            val focusRegionProvider = FocusRegionProvider(context, config)
            val pointTracker = PointTracker(context, camera, textureView, config) {
                sizeListener?.onSize(it)
            }
            this.focusController = FocusController(context, textureView, focusRegionProvider, pointTracker)
        } else {
            throw CameraException.NOT_READY
        }
    }

    private fun createSensorControllers(camera: Camera?) {
        if (camera != null) {
            sensorController = SensorController(context, camera, config)
            imageCaptureController = ImageCaptureController(context, camera, config, orientationProvider)
        } else {
            throw CameraException.NOT_READY
        }
    }

    /**
     * If Camera.open returns null, neither field is updated, so camera stays null and the next
     * create helper in open throws NOT_READY.
     */
    private fun openCamera(spec: CameraSpec) {
        val camera = Camera.open(spec.id.toInt())
        if (camera != null) {
            this.camera = camera
            this.config = spec
            spec.loadParameters(camera.parameters)
        }
    }

    /**
     * Helpers are closed and dropped before the hardware is stopped. The finally block clears
     * camera even when stopPreview or release throws, so a failed release is only logged.
     */
    private fun releaseCamera() {
        state = CameraState.CLOSED
        sensorController?.close()
        imageCaptureController?.close()
        focusController?.release()
        sensorController = null
        imageCaptureController = null
        focusController = null
        try {
            camera?.apply {
                stopPreview()
                release()
            }
        } catch (t: Throwable) {
            CameraLog.error("Failed to release camera.", t)
        } finally {
            camera = null
        }
    }

    override fun getCameraInfos(): List<CameraInfo> = cameraInfos

    /**
     * The spec is returned only while isActive() holds, never merely because config was once
     * assigned.
     */
    override fun getActiveConfig(): CaptureConfig? = if (isActive()) config else null

    /**
     * The order matters: focus and sensor helpers need the opened camera, onConfigured fires
     * before preview exists, and only the first surface callback carries the caller's
     * StartCallback. An unknown cameraInfo.id makes first() throw, which the catch reports through
     * onError.
     */
    override fun open(textureView: TextureView, cameraInfo: CameraInfo, callback: StartCallback) {
        ActivityHook.register(context)
        state = CameraState.INITIALIZING
        CameraTracker.onOpen()
        try {
            releaseCamera()
            config = cameraSpecs.first { it.id == cameraInfo.id }
            openCamera(config)
            state = CameraState.READY
            createFocusController(camera, textureView)
            createSensorControllers(camera)
            createPreviewController(camera, textureView)
            callback.onConfigured(config)
            this.textureView = textureView
            SurfaceListenerRegistry.register(textureView, {
                startPreview(callback)
            }, {
                startPreview()
            })
        } catch (t: Throwable) {
            releaseCamera()
            callback.onError(t)
        }
    }

    override fun close() {
        releaseCamera()
        CameraTracker.onClose()
    }

    /**
     * The block passed to CameraPreviewStarter stops any running preview, then reattaches the
     * surface, reapplies parameters and orientation, and restarts. Parameters go through
     * this.camera, so applyParameters does nothing if that field is null. Any failure releases the
     * camera; only calls made with a callback report the error.
     */
    internal fun startPreview(callback: StartCallback? = null) {
        try {
            CameraPreviewStarter.start(camera, textureView) { camera, textureView ->
                camera.stopPreview()
                camera.setPreviewTexture(textureView.surfaceTexture)
                config.applyParameters(this.camera)
                textureView.setTransform(DisplayOrientation.transformFor(context, textureView, config))
                camera.setDisplayOrientation(DisplayOrientation.rotationFor(context, config))
                camera.startPreview()
                state = CameraState.ACTIVE
                callback?.onStarted()
            }
        } catch (t: Throwable) {
            releaseCamera()
            callback?.onError(t)
        }
    }

    /**
     * Moving to TAKING_PICTURE makes a second call fail with InvalidStateException until this
     * capture finishes. The wrapper restores ACTIVE and restarts preview before passing on either
     * the picture or the error.
     */
    override fun takePicture(callback: CaptureCallback) {
        if (state == CameraState.ACTIVE) {
            state = CameraState.TAKING_PICTURE
            imageCaptureController?.capture(object : CaptureCallback() {
                override fun onError(t: Throwable) {
                    restartPreview()
                    callback.onError(t)
                }

                override fun onCapture(picture: Bitmap) {
                    restartPreview()
                    callback.onCapture(picture)
                }

                private fun restartPreview() {
                    state = CameraState.ACTIVE
                    camera?.startPreview()
                }
            })
        } else {
            callback.onError(InvalidStateException())
        }
    }

    /**
     * Exposes the integer camera index as a string id and copies the sensor orientation from the
     * platform's Camera.CameraInfo.
     */
    class CameraDescriptor(id: Int, info: Camera.CameraInfo, override val facing: CameraFacing) : api.CameraInfo {
        override val id: String = id.toString()
        override val orientation = info.orientation
    }
}
