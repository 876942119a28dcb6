/*
 * Answers PictureSelector's uri-to-file request synchronously. It reports the sandbox copy's path,
 * returned by SandboxTransformUtils, under the original source path as its key.
 */
package ocr

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * PictureSelector's sandbox step: copies the picked picture into the app's own storage, so it can
 * be read as a file path.
 */
class PictureSandboxEngine : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(context: Context, srcPath: String, mineType: String, call: OnKeyValueResultCallbackListener) {
        call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}
