// Stand-in for the PaddleOCR (Paddle-Lite) predictor that the app's OcrEngine runs with the models
// app.ocr.ocrDownload fetches. That engine cannot be had here, so this one hands the picture to
// Debian's tesseract (languages chi_sim+eng) and returns its text lines; the models are not read.
package ocr

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class OcrPredictor(private val workDir: File) {

    /** The non-blank lines recognised in [bitmap], top to bottom; empty when there is no text. */
    fun runModel(bitmap: Bitmap): List<String> {
        workDir.mkdirs()
        val image = File.createTempFile("ocr", ".png", workDir)
        try {
            FileOutputStream(image).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder("tesseract", image.path, "stdout", "-l", "chi_sim+eng").start()
            val text = process.inputStream.bufferedReader().readText()
            val log = process.errorStream.bufferedReader().readText()
            if (process.waitFor() != 0) throw IOException("tesseract failed: $log")
            return text.replace("\u000c", "").lines().map { it.trimEnd() }.filter { it.isNotBlank() }
        } finally {
            image.delete()
        }
    }
}
