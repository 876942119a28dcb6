/*
 * Fetches three OCR model files (classifier, detector, recognizer) into a models folder under the
 * app's external files directory, skipping any that is already there. For each one the file name
 * is cut from the end of its address, a request is built with Requests.get and download, and its
 * result is awaited and passed to LogUtils.
 */
package app.ocr

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import request.Requests
import transfer.download
import java.io.File

/**
 * Models download one after another, each awaited before the next starts. Failures are only
 * logged, never thrown, so returning normally does not mean all three files exist.
 */
suspend fun ocrDownload(context: Context) {
    // Every model's File and every download target path are built from this folder string.
    val modelDir = "${context.getExternalFilesDir(null)?.absolutePath}/models"
    // Each model name keeps the leading "/" of the URL's last segment
    // The system property voicetranslate.modelBase points the models' base address elsewhere.
    val modelBase = System.getProperty("voicetranslate.modelBase", "https://models.example/app/AI/ocr")
    val clsTarget = "$modelBase/ch_ppocr_mobile_v2.0_cls_opt.nb"
    // Takes from the last "/" through the final character, e.g.
    // "/ch_ppocr_mobile_v2.0_cls_opt.nb".
    val clsName = clsTarget.substring(clsTarget.lastIndexOf("/"), clsTarget.lastIndex + 1)
    val detTarget = "$modelBase/ch_ppocr_mobile_v2.0_det_opt.nb"
    val detName = detTarget.substring(detTarget.lastIndexOf("/"), detTarget.lastIndex + 1)
    val recTarget = "$modelBase/ch_ppocr_mobile_v2.0_rec_opt.nb"
    val recName = recTarget.substring(recTarget.lastIndexOf("/"), recTarget.lastIndex + 1)
    var clsModel = File(modelDir, clsName)
    // Only a missing file is fetched; any file already at this path is kept as is.
    if (!clsModel.exists()) {
        // The target joins the folder and a name that already starts with "/", giving for example
        // "<files>/models//ch_ppocr_mobile_v2.0_cls_opt.nb"; the trailing block is left empty.
        val clsDownload = Requests.get(clsTarget).download("$modelDir/$clsName") {
        }
        // runCatching keeps a failed download from stopping the remaining models.
        runCatching {
            // await suspends until this download ends, and only then does the detector model's
            // check run.
            clsDownload.await()
        }.apply {
            onSuccess {
                LogUtils.i("模型下载成功", it)
            }
            onFailure {
                LogUtils.i("模型下载异常", it)
            }
        }
    }
    // The detector model goes through the same exists, download, await and log sequence as the
    // classifier.
    var detModel = File(modelDir, detName)
    if (!detModel.exists()) {
        val detDownload = Requests.get(detTarget).download("$modelDir/$detName") {
        }
        runCatching {
            detDownload.await()
        }.apply {
            onSuccess {
                LogUtils.i("模型下载成功", it)
            }
            onFailure {
                LogUtils.i("模型下载异常", it)
            }
        }
    }
    // The recognizer model comes last; the function returns once its outcome is logged, or at once
    // when the file already exists.
    var recModel = File(modelDir, recName)
    if (!recModel.exists()) {
        val recDownload = Requests.get(recTarget).download("$modelDir/$recName") {
        }
        runCatching {
            recDownload.await()
        }.apply {
            onSuccess {
                LogUtils.i("模型下载成功", it)
            }
            onFailure {
                LogUtils.i("模型下载异常", it)
            }
        }
    }
}
