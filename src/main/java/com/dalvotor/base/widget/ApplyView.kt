/*
 * Draws the picture fitted into the view and keeps the user's strokes as paths in view
 * coordinates. Every touch also converts a brush-sized square into picture pixels and grows
 * markBounds, which the bitmap getter uses to crop. layoutPicture is rerun both in onDraw and on
 * each touch, so the mapping follows the current view size.
 */
package com.dalvotor.base.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Shows a picture (fitted and centred) and lets the user smear marks over the text to recognise.
 * [bitmap] hands back the picture cut to the bounds of the marks (the whole picture while
 * nothing is marked); the marks themselves are not drawn into it.
 */
class ApplyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnTouchCutListener {
        /** A new mark has started; [index] counts the marks since the last clear, from 0. */
        fun onTouch(index: Int)

        fun onCutSuccess(filePath: String)

        fun onCutError(error: String)
    }

    private var activity: Activity? = null
    private var picture: Bitmap? = null
    private var listener: OnTouchCutListener? = null
    /**
     * One path per stroke, in view coordinates, drawn over the picture on every onDraw.
     */
    private val marks = mutableListOf<Path>()
    // Marked area in picture coordinates.
    private val markBounds = RectF()
    /**
     * Translucent green stroke with round ends and joins; its width is set in onDraw.
     */
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(120, 1, 211, 127)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val pictureRect = RectF()

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setOnTouchCutListener(listener: OnTouchCutListener) {
        this.listener = listener
    }

    fun setBitmap(bitmap: Bitmap) {
        picture = bitmap
        invalidate()
    }

    /** Removes the marks; the picture stays. */
    fun clear() {
        marks.clear()
        markBounds.setEmpty()
        invalidate()
    }

    /**
     * Throws if setBitmap was never called.
     */
    val bitmap: Bitmap
        get() {
            val source = picture!!
            if (markBounds.isEmpty) return source
            // Bounds are clamped into the picture, and right and bottom stay at least one pixel
            // past left and top, so the crop is never empty. Example: bounds from 10.4 to 49.2
            // give left 10 and right ceil(49.2) = 50, a crop 40 pixels wide.
            val left = markBounds.left.toInt().coerceIn(0, source.width - 1)
            val top = markBounds.top.toInt().coerceIn(0, source.height - 1)
            val right = Math.ceil(markBounds.right.toDouble()).toInt().coerceIn(left + 1, source.width)
            val bottom = Math.ceil(markBounds.bottom.toDouble()).toInt().coerceIn(top + 1, source.height)
            return Bitmap.createBitmap(source, left, top, right - left, bottom - top)
        }

    // The brush is 24 dp wide on the screen of the activity showing the view.
    private fun brushWidth(): Float =
        24 * (activity ?: context).resources.displayMetrics.density

    // Where the picture is drawn: fitted inside the view, centred. Returns the scale used.
    private fun layoutPicture(source: Bitmap): Float {
        // Example: a 1080 x 1920 view and a 2160 x 1440 picture give scale min(0.5, 1.33) = 0.5.
        // The picture is drawn at 1080 x 720 with top (1920 - 720) / 2 = 600.
        val scale = Math.min(width.toFloat() / source.width, height.toFloat() / source.height)
        val left = (width - source.width * scale) / 2
        val top = (height - source.height * scale) / 2
        pictureRect.set(left, top, left + source.width * scale, top + source.height * scale)
        return scale
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = picture ?: return
        layoutPicture(source)
        canvas.drawBitmap(source, null, pictureRect, null)
        // The width is read again at every draw, so the stroke always matches the density of the
        // current resources.
        markPaint.strokeWidth = brushWidth()
        marks.forEach { canvas.drawPath(it, markPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val source = picture ?: return false
        // Other actions, such as ACTION_UP, change nothing but still redraw and consume the event.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                marks.add(Path().apply { moveTo(event.x, event.y) })
                addToBounds(source, event.x, event.y)
                listener?.onTouch(marks.size - 1)
            }
            MotionEvent.ACTION_MOVE -> {
                // A move with no stroke begun is not consumed.
                marks.lastOrNull()?.lineTo(event.x, event.y) ?: return false
                addToBounds(source, event.x, event.y)
            }
        }
        invalidate()
        return true
    }

    // Adds the brush square around a touch point, in picture coordinates, to the marked area.
    private fun addToBounds(source: Bitmap, x: Float, y: Float) {
        // Example: a touch at (540, 900), with pictureRect left 0, top 600 and scale 0.5, maps to
        // picture point (1080, 600).
        val scale = layoutPicture(source)
        val px = (x - pictureRect.left) / scale
        val py = (y - pictureRect.top) / scale
        // Half the brush in picture pixels. At density 3 the 24 dp brush is 72 px, so at scale 0.5
        // the half width is 72.
        val half = brushWidth() / 2 / scale
        val dot = RectF(px - half, py - half, px + half, py + half)
        // The square is clipped to the picture, so a touch wholly outside the picture leaves the
        // bounds as they are.
        if (!dot.intersect(0f, 0f, source.width.toFloat(), source.height.toFloat())) return
        // The first square sets the bounds, and later squares widen them.
        if (markBounds.isEmpty) markBounds.set(dot) else markBounds.union(dot)
    }
}
