/*
 * DividerBuilder collects divider settings through setters that return the builder for chaining,
 * and build() fixes them into a DividerDecoration. The decoration reserves space after each item
 * in getItemOffsets and paints into that space in onDraw. Both steps use the same hasDivider test,
 * so the gaps and the lines always match.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/** Settings for a list divider; build() makes the decoration that draws it. */
class DividerBuilder(private val context: Context) {
    /**
     * Defaults: light grey, 1 pixel, last divider shown, vertical list.
     */
    private var color = Color.LTGRAY
    private var size = 1f
    private var hideLast = false
    private var direction = DividerDirection.VERTICAL

    fun setDivider(color: Int) = apply { this.color = color }

    /** [size] in dp when [isDp], otherwise in pixels. */
    fun setDividerSize(size: Float, isDp: Boolean) = apply {
        this.size = if (isDp) {
            // Example: 1 dp at density 3 becomes 3 px.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.resources.displayMetrics)
        } else size
    }

    fun setHideLastDivider(hide: Boolean) = apply { hideLast = hide }

    fun setOrientation(direction: DividerDirection) = apply { this.direction = direction }

    /**
     * The values are copied at this call, so later setter calls do not change a decoration that is
     * already built.
     */
    fun build(): RecyclerView.ItemDecoration = DividerDecoration(color, size, hideLast, direction)
}

class DividerDecoration(
    color: Int,
    private val size: Float,
    private val hideLast: Boolean,
    private val direction: DividerDirection
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun hasDivider(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // No divider for a view without an adapter position, or for the last item when hideLast is
        // set; state.itemCount - 1 is the last index.
        return position != RecyclerView.NO_POSITION && !(hideLast && position == state.itemCount - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent, state)) return
        // Rounded up, so a fractional size such as 0.5 px still reserves 1 px.
        if (direction == DividerDirection.VERTICAL) outRect.bottom = ceil(size).toInt()
        else outRect.right = ceil(size).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent, state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (direction == DividerDirection.VERTICAL) {
                // Adding the translation keeps the line attached to its item while the item is
                // animated.
                val top = child.bottom + params.bottomMargin + child.translationY
                // The line spans the list's width inside its padding. It is drawn in onDraw, so it
                // sits beneath the items.
                c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + size, paint)
            } else {
                val left = child.right + params.rightMargin + child.translationX
                c.drawRect(left, parent.paddingTop.toFloat(), left + size, (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
