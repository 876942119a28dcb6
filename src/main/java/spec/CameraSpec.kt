/*
 * Gathers a camera's settings into one object by delegation: CameraInfo calls go to the given
 * info, and each CaptureConfig member is forwarded to the part that owns it. A setter only stores
 * the value in its part, which then reports a CameraFrame; applying it to the camera is the
 * callback's job. loadParameters must run once the camera is open, or readers see the parts'
 * defaults.
 */
package spec

import android.graphics.Rect
import android.hardware.Camera
import android.util.Size
import api.CameraInfo
import api.CaptureConfig
import cameraoptions.FlashMode
import cameraoptions.PreviewScale

/**
 * One camera and its settings, built from its parts. loadParameters fills it from the open camera;
 * changes made through it reach the camera through the parts' frame callback.
 */
class CameraSpec(
    cameraInfo: CameraInfo,
    private val parameterSet: CameraParameterSet,
    private val autoFocusSource: AutoFocusSource,
    private val flashSupport: FlashSupport,
    private val zoomSupport: ZoomSupport,
    private val imageSource: ImageSource
) : CameraInfo by cameraInfo, CaptureConfig {

    override val previewScale get() = imageSource.scale
    /**
     * Changing the scale reports PREVIEW, the same frame as a preview size change, so both restart
     * the preview.
     */
    override fun setPreviewScale(scale: PreviewScale) = imageSource.changeScale(scale)
    override fun getSupportedPreviewSizes() = imageSource.previewSizes
    override val previewSize get() = imageSource.preview
    override fun setPreviewSize(size: Size) = imageSource.changePreview(size)
    override val pictureSize get() = imageSource.picture
    override fun setPictureSize(size: Size) = imageSource.changePicture(size)
    override val flashModes get() = flashSupport.modes
    override val flashMode get() = flashSupport.mode
    override fun setFlashMode(mode: FlashMode) = flashSupport.change(mode)
    override val focusModes get() = autoFocusSource.modes
    override val focusMode get() = autoFocusSource.mode
    /**
     * These values have no setters here; they change only through loadParameters.
     */
    override val antibandingModes get() = parameterSet.antibandingModes
    override val antibanding get() = parameterSet.antibanding
    override val colorEffects get() = parameterSet.colorEffects
    override val colorEffect get() = parameterSet.colorEffect
    override val whiteBalanceModes get() = parameterSet.whiteBalanceModes
    override val whiteBalance get() = parameterSet.whiteBalance
    override val jpegQuality get() = parameterSet.jpegQuality
    override val isVideoStabilizationSupported get() = parameterSet.isVideoStabilizationSupported
    override val videoStabilization get() = parameterSet.videoStabilization
    override val zoom get() = zoomSupport.zoom

    /** Sets the zoom ratio (times 100); it must be one of the camera's zoom ratios. */
    fun setZoom(zoom: Int) = zoomSupport.change(zoom)

    /** The area (in the camera's -1000..1000 space) last asked to focus on, if any. */
    val focusArea: Rect? get() = autoFocusSource.area
    /**
     * Reports FOCUS, which PreviewController follows with an autofocus run.
     */
    fun setFocusArea(area: Rect) = autoFocusSource.changeArea(area)

    /**
     * Refreshes every part from one parameters snapshot without reporting frames. The focus area
     * is cleared and any chosen preview scale is kept.
     */
    fun loadParameters(parameters: Camera.Parameters) {
        parameterSet.load(parameters)
        autoFocusSource.load(parameters)
        flashSupport.load(parameters)
        zoomSupport.load(parameters)
        imageSource.load(parameters)
    }
}
