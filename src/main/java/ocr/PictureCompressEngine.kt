/*
 * Implements PictureSelector's compress hook as a pass-through: every source uri is reported back
 * with a null result, keyed the way the selector expects.
 */
package ocr

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

/**
 * PictureSelector's compress step. Text is recognised best at full quality, so every picture is
 * handed back unchanged (no compressed path), keyed by the path the selector gave.
 */
class PictureCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        // There is one callback per source, in order; an empty list produces no callback at all.
        source.forEach {
            // The selector keys content uris by their text and files by their path.
            call.onCallback(if (it.scheme == "content") it.toString() else it.path, null)
        }
    }
}
