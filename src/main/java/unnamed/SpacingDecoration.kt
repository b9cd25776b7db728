package unnamed

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts `spacing` pixels between the items of a list (none before the first). In a vertical list
 * the space goes above each item; in a horizontal one on its leading side, which is the right side
 * when rtl is set and the list is laid out right-to-left.
 */
class SpacingDecoration(
    private val spacing: Int,
    private val rtl: Boolean,
    private val isVertical: Boolean = true,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = if (parent.getChildAdapterPosition(view) == 0) 0 else spacing
        if (isVertical) {
            outRect.top = space
        } else if (rtl && ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            outRect.right = space
        } else {
            outRect.left = space
        }
    }
}
