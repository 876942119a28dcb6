/*
 * Implements PictureSelector's ImageEngine without a caching loader. Every entry point goes
 * through load, which decodes on the calling thread. Full images are limited to the given size or
 * the screen; album covers and grid cells are limited to a 256-pixel square. One shared instance
 * serves all calls.
 */
package ocr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import java.io.File

/**
 * PictureSelector's image loader: decodes the picture (a content/file uri or a plain path) with
 * BitmapFactory, sampled down to the wanted size, and sets it on the ImageView right away.
 */
class PictureImageEngine private constructor() : ImageEngine {

    companion object {
        private const val THUMB_SIZE = 256
        private val instance = PictureImageEngine()

        fun getInstance(): PictureImageEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        val screen = context.resources.displayMetrics
        load(context, url, imageView, screen.widthPixels, screen.heightPixels)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        load(context, url, imageView, maxWidth, maxHeight)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        load(context, url, imageView, THUMB_SIZE, THUMB_SIZE)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        load(context, url, imageView, THUMB_SIZE, THUMB_SIZE)
    }

    // Loads run to the end at once, so there is never a queued request to pause or resume.
    override fun pauseRequests(context: Context) {}

    override fun resumeRequests(context: Context) {}

    private fun load(context: Context, url: String, imageView: ImageView, maxWidth: Int, maxHeight: Int) {
        val uri = if (url.contains("://")) Uri.parse(url) else Uri.fromFile(File(url))
        // The first pass reads only the dimensions and allocates no pixels. When no stream opens,
        // the sizes stay unknown and, with positive limits, the loop below leaves sample at 1.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Doubles the sample while both halved sides still reach the limits, so both sides stay at
        // or above the limits when the original does. For example, 4000x3000 for a 256 grid cell
        // goes 1, 2, 4, 8 and stops at 4000/16 = 250, decoding 500x375.
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // A fresh stream is needed, since the first one was read and closed.
        val bitmap: Bitmap? = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
        imageView.setImageBitmap(bitmap)
    }
}
