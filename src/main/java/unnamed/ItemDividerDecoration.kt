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
 * A line under every row but the last, in the given color, heightDp thick and inset by
 * marginStartDp / marginEndDp (all sizes in dp).
 */
class ItemDividerDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    heightDp: Float,
    marginStartDp: Float,
    marginEndDp: Float,
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val height = heightDp * density
    private val marginStart = marginStartDp * density
    private val marginEnd = marginEndDp * density
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(0, 0, 0, if (position in 0 until count - 1) height.toInt().coerceAtLeast(1) else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = parent.paddingLeft + if (rtl) marginEnd else marginStart
        val right = parent.width - parent.paddingRight - if (rtl) marginStart else marginEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= count - 1) continue
            val top = child.bottom.toFloat()
            canvas.drawRect(left, top, right, top + height.coerceAtLeast(1f), paint)
        }
    }
}
