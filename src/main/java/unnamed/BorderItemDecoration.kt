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
 * A line under each row of a list, in the given colour and thickness (dp), indented by
 * startInset and endInset (dp) from the list's sides.
 */
class BorderItemDecoration(
    context: Context,
    @ColorRes color: Int,
    thickness: Float,
    startInset: Float,
    endInset: Float
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val height = Math.round(thickness * density).coerceAtLeast(1)
    private val start = startInset * density
    private val end = endInset * density
    private val paint = Paint().apply { this.color = ContextCompat.getColor(context, color) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            canvas.drawRect(parent.paddingLeft + start, top, parent.width - parent.paddingRight - end, top + height, paint)
        }
    }
}
