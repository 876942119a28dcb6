/*
 * Initialises the shared OcrEngine once, with the application context; repeated calls see isReady
 * and return.
 */
package ocr

import android.content.Context

/** Makes sure the OCR engine is set up (with the downloaded models); later calls change nothing. */
object OcrInitializer {
    fun init(context: Context) {
        val engine = OcrEngine.getInstance()
        if (!engine.isReady) engine.init(null, "", context.applicationContext)
    }
}
