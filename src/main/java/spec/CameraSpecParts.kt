/*
 * Holds the state behind CameraSpec, one part per concern. Every value has a private setter, so it
 * changes only in load or in a part's change method. A change stores the new value first and then
 * calls the part's callback, so a listener reading through the spec already sees it. Only
 * ImageSource catches a failing callback; in the other parts the exception reaches the caller
 * after the value is stored.
 */
package spec

import android.graphics.Rect
import android.hardware.Camera
import android.util.Size
import api.CameraInfo
import camera.ErrorListener
import cameraoptions.AntibandingMode
import cameraoptions.ColorEffectMode
import cameraoptions.FlashMode
import cameraoptions.FocusMode
import cameraoptions.PreviewScale
import cameraoptions.WhiteBalanceMode
import cameraoptions.current
import cameraoptions.supported
import model.CameraFrame

// The parts of a CameraSpec. Each loads its settings from the camera's parameters (without
// reporting them) and reports a change made through the spec as a CameraFrame to the frame callback.

/**
 * The camera's id and the settings only read from it: JPEG quality, stabilisation, antibanding,
 * colour effect, white balance. None is changed through the spec, so it reports no frame.
 */
class CameraParameterSet(val id: String, onFrame: (CameraFrame) -> Unit) {
    /**
     * These defaults hold until load runs.
     */
    var jpegQuality = 100; private set
    var isVideoStabilizationSupported = false; private set
    var videoStabilization = false; private set
    var antibandingModes = emptyList<AntibandingMode>(); private set
    var antibanding = AntibandingMode.AUTO; private set
    var colorEffects = emptyList<ColorEffectMode>(); private set
    var colorEffect = ColorEffectMode.NONE; private set
    var whiteBalanceModes = emptyList<WhiteBalanceMode>(); private set
    var whiteBalance = WhiteBalanceMode.AUTO; private set

    fun load(p: Camera.Parameters) {
        // Read as text: getJpegQuality throws when the camera reports none; then the JPEG default 100 is kept.
        jpegQuality = p.get("jpeg-quality")?.toIntOrNull() ?: 100
        isVideoStabilizationSupported = p.isVideoStabilizationSupported
        videoStabilization = p.videoStabilization
        // The supported and current helpers from cameraoptions turn the camera's string values
        // into enum entries.
        antibandingModes = AntibandingMode.entries.supported(p.supportedAntibanding)
        antibanding = AntibandingMode.entries.current(p.antibanding)
        colorEffects = ColorEffectMode.entries.supported(p.supportedColorEffects)
        colorEffect = ColorEffectMode.entries.current(p.colorEffect)
        whiteBalanceModes = WhiteBalanceMode.entries.supported(p.supportedWhiteBalance)
        whiteBalance = WhiteBalanceMode.entries.current(p.whiteBalance)
    }
}

/** The focus mode, and the area a tap on the preview asks to focus on. */
class AutoFocusSource(private val onFrame: (CameraFrame) -> Unit) {
    var modes = emptyList<FocusMode>(); private set
    var mode = FocusMode.AUTO; private set
    /**
     * Null until a tap sets one; load clears it, so an area never outlives a reload.
     */
    var area: Rect? = null; private set

    fun load(p: Camera.Parameters) {
        modes = FocusMode.entries.supported(p.supportedFocusModes)
        mode = FocusMode.entries.current(p.focusMode)
        area = null
    }

    fun changeArea(area: Rect) {
        this.area = area
        onFrame(CameraFrame.FOCUS)
    }
}

/** The flash mode; with the flash disabled the camera lists no flash modes, so none is ever set. */
class FlashSupport(private val enabled: Boolean, private val onFrame: (CameraFrame) -> Unit) {
    var modes = emptyList<FlashMode>(); private set
    var mode = FlashMode.OFF; private set

    fun load(p: Camera.Parameters) {
        // With the flash disabled the list is empty, yet mode still follows the camera's current
        // flash mode.
        modes = if (enabled) FlashMode.entries.supported(p.supportedFlashModes) else emptyList()
        mode = FlashMode.entries.current(p.flashMode)
    }

    fun change(mode: FlashMode) {
        this.mode = mode
        onFrame(CameraFrame.FLASH)
    }
}

/** The zoom, as one of the camera's zoom ratios (times 100); it needs nothing of the camera info or parameter set. */
class ZoomSupport(cameraInfo: CameraInfo, parameterSet: CameraParameterSet, private val onFrame: (CameraFrame) -> Unit) {
    var zoom = 100; private set

    fun load(p: Camera.Parameters) {
        // getZoom is an index into getZoomRatios, so the ratio itself is stored; for example, zoom
        // index 2 of [100, 110, 120] gives 120. Without zoom support the value stays 100, that is
        // 1x.
        zoom = if (p.isZoomSupported) p.zoomRatios[p.zoom] else 100
    }

    fun change(zoom: Int) {
        // Stored as given; PreviewController later looks up its index among the camera's ratios.
        this.zoom = zoom
        onFrame(CameraFrame.ZOOM)
    }
}

/**
 * The preview and picture sizes and how the preview is scaled. A change the camera refuses goes to
 * the ErrorListener.
 */
class ImageSource(private val onFrame: (CameraFrame) -> Unit, private val errorListener: ErrorListener?) {
    var previewSizes = emptyList<Size>(); private set
    var preview = Size(0, 0); private set
    var picture = Size(0, 0); private set
    /**
     * load never touches the scale, so a chosen scale survives reloads.
     */
    var scale = PreviewScale.MANUAL; private set

    fun load(p: Camera.Parameters) {
        // A null list from the camera becomes an empty one.
        previewSizes = p.supportedPreviewSizes.orEmpty().map { Size(it.width, it.height) }
        preview = Size(p.previewSize.width, p.previewSize.height)
        picture = Size(p.pictureSize.width, p.pictureSize.height)
    }

    fun changePreview(size: Size) {
        preview = size
        report(CameraFrame.PREVIEW)
    }

    fun changePicture(size: Size) {
        picture = size
        report(CameraFrame.PICTURE)
    }

    fun changeScale(scale: PreviewScale) {
        this.scale = scale
        report(CameraFrame.PREVIEW)
    }

    /**
     * A RuntimeException from the callback, such as the camera refusing new parameters, goes to
     * the error listener, or is dropped when there is none. The new value stays stored either way.
     */
    private fun report(frame: CameraFrame) {
        try {
            onFrame(frame)
        } catch (t: RuntimeException) {
            errorListener?.onError(t)
        }
    }
}
