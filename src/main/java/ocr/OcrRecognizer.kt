/*
 * Lets screens run OCR without blocking. init ensures the shared engine exists, and recognize
 * queues detection, catching every failure, including an engine that is not ready, for onError.
 */
package ocr

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Recognises a picture off the main thread and hands the text (lines joined by "\n", "" when none)
 * or the failure back on the main thread.
 */
class OcrRecognizer {

    companion object {
        /**
         * One thread serves all instances, so recognitions run one at a time in the order they
         * were submitted.
         */
        private val worker = Executors.newSingleThreadExecutor { Thread(it, "ocr").apply { isDaemon = true } }
    }

    fun init(context: Context): OcrRecognizer {
        OcrInitializer.init(context)
        return this
    }

    fun recognize(bitmap: Bitmap, onText: (String) -> Unit, onError: (Throwable) -> Unit) {
        worker.execute {
            val result = runCatching { OcrEngine.getInstance().detect(bitmap) }
            Handler(Looper.getMainLooper()).post { result.fold(onText, onError) }
        }
    }
}
