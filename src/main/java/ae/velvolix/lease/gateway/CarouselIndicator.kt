/*
 * Draws a centered row of dots, one per adapter item counted at attach time. Every dot is dimmed
 * except the current page's. A scroll listener updates the highlight whenever scrolling stops,
 * taking the page from the snap helper's snapped view.
 */
package ae.velvolix.lease.gateway

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class CarouselIndicator : LinearLayout {

    /**
     * Runs after the superclass constructor for the only constructor, the XML attribute one.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    /**
     * One dot per page of the paged list; the dot of the page that the snap helper settles on is
     * the full one.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView, snapHelper: SnapHelper) {
        // Clearing first keeps repeated attaches from stacking dots.
        removeAllViews()
        val count = recyclerView.adapter?.itemCount ?: 0
        // A 6dp dot in pixels, for example 12px at density 2.0, with a 6px end margin.
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                layoutParams = LayoutParams(size, size).apply { marginEnd = size / 2 }
                setBackgroundResource(android.R.drawable.presence_invisible)
            })
        }
        select(0)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Only idle states count, so the dot moves once the list has settled.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // A missing layout manager or snap view gives null. An unresolved child gives -1.
                // Both are skipped below.
                val page = rv.layoutManager?.let { snapHelper.findSnapView(it) }?.let(rv::getChildAdapterPosition)
                if (page != null && page >= 0) select(page)
            }
        })
    }

    private fun select(page: Int) {
        // A page at or past `childCount` leaves every dot dimmed.
        for (i in 0 until childCount) getChildAt(i).alpha = if (i == page) 1f else 0.4f
    }
}
