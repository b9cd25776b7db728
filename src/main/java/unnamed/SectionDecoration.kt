package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Section headers of a list: a band of headerHeight above each row that the callback marks as a
 * section's first, with the section's title in it. With sticky set, the title of the section at
 * the top of the list stays drawn at the top while its rows scroll under it.
 */
class SectionDecoration(
    private val headerHeight: Int,
    private val sticky: Boolean,
    private val callback: SectionCallback
) : RecyclerView.ItemDecoration() {

    interface SectionCallback {
        fun isSectionHeader(position: Int): Boolean
        fun getSectionTitle(position: Int): CharSequence
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.DEFAULT_BOLD
        textSize = headerHeight / 3f
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && callback.isSectionHeader(position)) outRect.top = headerHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (callback.isSectionHeader(position)) {
                draw(canvas, parent, callback.getSectionTitle(position), child.top - headerHeight.toFloat())
            } else if (sticky && i == 0) {
                // The first row on screen is inside a section whose header has scrolled away.
                draw(canvas, parent, callback.getSectionTitle(position), 0f)
            }
        }
    }

    private fun draw(canvas: Canvas, parent: RecyclerView, title: CharSequence, top: Float) {
        val baseline = top + (headerHeight + paint.textSize) / 2f
        canvas.drawText(title.toString(), parent.paddingLeft.toFloat(), baseline, paint)
    }
}
