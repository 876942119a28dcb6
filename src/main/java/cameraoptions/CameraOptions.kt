/*
 * Maps the legacy Camera.Parameters mode strings to typed enums. It also adds two list helpers
 * that turn the camera's string values into those enums. supported keeps the enum's declared
 * order, not the camera's, and treats a null list as empty. For example,
 * FlashMode.values().toList().supported(listOf("off", "torch")) gives [OFF, TORCH]. current falls
 * back to the first entry, so each enum starts with its neutral mode.
 */
package cameraoptions

import android.hardware.Camera.Parameters

/** A camera mode; [value] is its string in Camera.Parameters. */
interface CameraOption {
    /**
     * Compared by exact string equality against the camera's reported values.
     */
    val value: String
}

/** The modes among these that the camera lists as supported. */
fun <T : CameraOption> List<T>.supported(values: List<String>?): List<T> = filter { values.orEmpty().contains(it.value) }

/** The mode the camera reports, or the first (neutral) one when it reports none of these. */
fun <T : CameraOption> List<T>.current(value: String?): T = firstOrNull { it.value == value } ?: first()

/**
 * OFF comes first, so a missing or unknown flash value reads as OFF.
 */
enum class FlashMode(override val value: String) : CameraOption {
    OFF(Parameters.FLASH_MODE_OFF), AUTO(Parameters.FLASH_MODE_AUTO), ON(Parameters.FLASH_MODE_ON),
    RED_EYE(Parameters.FLASH_MODE_RED_EYE), TORCH(Parameters.FLASH_MODE_TORCH)
}

/**
 * AUTO comes first and is the fallback for a missing or unknown focus value.
 */
enum class FocusMode(override val value: String) : CameraOption {
    AUTO(Parameters.FOCUS_MODE_AUTO), INFINITY(Parameters.FOCUS_MODE_INFINITY), MACRO(Parameters.FOCUS_MODE_MACRO),
    FIXED(Parameters.FOCUS_MODE_FIXED), EDOF(Parameters.FOCUS_MODE_EDOF),
    CONTINUOUS_VIDEO(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO), CONTINUOUS_PICTURE(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
}

/**
 * AUTO comes first, so an unknown antibanding value reads as AUTO.
 */
enum class AntibandingMode(override val value: String) : CameraOption {
    AUTO(Parameters.ANTIBANDING_AUTO), HZ_50(Parameters.ANTIBANDING_50HZ), HZ_60(Parameters.ANTIBANDING_60HZ),
    OFF(Parameters.ANTIBANDING_OFF)
}

/**
 * NONE comes first, so an unknown effect value reads as no effect.
 */
enum class ColorEffectMode(override val value: String) : CameraOption {
    NONE(Parameters.EFFECT_NONE), MONO(Parameters.EFFECT_MONO), NEGATIVE(Parameters.EFFECT_NEGATIVE),
    SOLARIZE(Parameters.EFFECT_SOLARIZE), SEPIA(Parameters.EFFECT_SEPIA), POSTERIZE(Parameters.EFFECT_POSTERIZE),
    WHITEBOARD(Parameters.EFFECT_WHITEBOARD), BLACKBOARD(Parameters.EFFECT_BLACKBOARD), AQUA(Parameters.EFFECT_AQUA)
}

/**
 * AUTO comes first and is the fallback for white balance.
 */
enum class WhiteBalanceMode(override val value: String) : CameraOption {
    AUTO(Parameters.WHITE_BALANCE_AUTO), INCANDESCENT(Parameters.WHITE_BALANCE_INCANDESCENT),
    FLUORESCENT(Parameters.WHITE_BALANCE_FLUORESCENT), WARM_FLUORESCENT(Parameters.WHITE_BALANCE_WARM_FLUORESCENT),
    DAYLIGHT(Parameters.WHITE_BALANCE_DAYLIGHT), CLOUDY_DAYLIGHT(Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT),
    TWILIGHT(Parameters.WHITE_BALANCE_TWILIGHT), SHADE(Parameters.WHITE_BALANCE_SHADE)
}

/** How the preview fits the TextureView: MANUAL stretches it over the view, AUTO_FIT shows it whole, AUTO_FILL crops it. */
enum class PreviewScale { MANUAL, AUTO_FIT, AUTO_FILL }
