/*
 * Keeps a single OcrPredictor for the process behind a private-constructor singleton. init builds
 * the predictor on the context's cache directory, and isReady reports whether that has happened.
 * detect runs the predictor on a bitmap and joins the resulting lines. Each init replaces the
 * predictor.
 */
package ocr

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap

/**
 * The one OCR engine of the app. [init]'s assets and model directory say where a predictor's
 * models are (none and "" mean the downloaded ones); the predictor here reads no models, so they
 * are not passed on.
 */
class OcrEngine private constructor() {

    companion object {
        private val instance = OcrEngine()

        fun getInstance(): OcrEngine = instance
    }

    private var predictor: OcrPredictor? = null

    val isReady: Boolean
        get() = predictor != null

    @Suppress("UNUSED_PARAMETER")
    fun init(assets: AssetManager?, modelDir: String, context: Context) {
        // Temporary pictures go to the cache dir.
        predictor = OcrPredictor(context.cacheDir)
    }

    /** Recognises [bitmap]: its text lines joined by "\n", "" when there is none. Blocks. */
    fun detect(bitmap: Bitmap): String {
        // Detecting before init fails fast with an IllegalStateException.
        val engine = predictor ?: throw IllegalStateException("OcrEngine is not initialised")
        return engine.runModel(bitmap).joinToString("\n")
    }
}
