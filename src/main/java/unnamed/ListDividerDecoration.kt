package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A line under every row but the last, [heightDp] thick in the given colour, inset by
 * [startMarginDp] and [endMarginDp] from the list's sides.
 */
class ListDividerDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    heightDp: Float,
    startMarginDp: Float,
    endMarginDp: Float
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val height = Math.max(1, Math.round(heightDp * density))
    private val startMargin = Math.round(startMarginDp * density)
    private val endMargin = Math.round(endMarginDp * density)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) height else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + startMargin
        val right = parent.width - parent.paddingRight - endMargin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val top = child.bottom
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
        }
    }
}
