package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal card carousel: [spacing] pixels between cards and at both ends. Each
 * card is as wide as the list less room for [peekCount] neighbouring card edges on each side, so
 * the next card shows at the edge.
 */
class CarouselItemDecoration(private val spacing: Int, private val peekCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        val width = parent.width
        if (width > 0 && count > 1) {
            view.layoutParams.width = width - 2 * spacing * (peekCount + 1) - 2 * spacing * peekCount
        }
        outRect.left = if (position == 0) spacing * (peekCount + 1) else spacing / 2
        outRect.right = if (position == count - 1) spacing * (peekCount + 1) else spacing / 2
        outRect.top = spacing / 2
        outRect.bottom = spacing / 2
    }
}
