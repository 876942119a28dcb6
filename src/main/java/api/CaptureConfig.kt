/*
 * Exposes the open camera's current settings next to the choices it supports, so a screen can show
 * each mode list with its active entry. Only preview scale, preview size, picture size and flash
 * mode have setters; focus, antibanding, color effect, white balance, JPEG quality, stabilization
 * and zoom can only be read here. A screen gets an instance from StartCallback.onConfigured or
 * from CameraHelper.getConfig.
 */
package api

import android.util.Size
import cameraoptions.AntibandingMode
import cameraoptions.ColorEffectMode
import cameraoptions.FlashMode
import cameraoptions.FocusMode
import cameraoptions.PreviewScale
import cameraoptions.WhiteBalanceMode

/**
 * The settings of the open camera, as loaded from its parameters. The set functions take effect on
 * the camera at once (through the spec's frame callback).
 */
interface CaptureConfig {
    val previewScale: PreviewScale
    fun setPreviewScale(scale: PreviewScale)
    fun getSupportedPreviewSizes(): List<Size>
    val previewSize: Size
    fun setPreviewSize(size: Size)
    val pictureSize: Size
    fun setPictureSize(size: Size)
    val flashModes: List<FlashMode>
    val flashMode: FlashMode
    fun setFlashMode(mode: FlashMode)
    val focusModes: List<FocusMode>
    val focusMode: FocusMode
    val antibandingModes: List<AntibandingMode>
    val antibanding: AntibandingMode
    val colorEffects: List<ColorEffectMode>
    val colorEffect: ColorEffectMode
    val whiteBalanceModes: List<WhiteBalanceMode>
    val whiteBalance: WhiteBalanceMode
    val jpegQuality: Int
    val isVideoStabilizationSupported: Boolean
    val videoStabilization: Boolean
    /** The zoom ratio times 100, one of the camera's zoom ratios (100 when it cannot zoom). */
    val zoom: Int
}
