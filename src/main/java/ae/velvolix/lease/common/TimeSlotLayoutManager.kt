package ae.velvolix.lease.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid for time slots whose last item widens to fill a part-filled final row.
 */
class TimeSlotLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRef: Int) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRef) {
    init {
        // A negative span count from the XML attributes falls back to two columns.
        if (spanCount < 0) spanCount = 2

        spanSizeLookup = object : SpanSizeLookup() {
            // With 3 spans and 7 items, item 6 spans 1 + (3 - 1) = 3 cells; with 8 items, item 7
            // spans 2.
            override fun getSpanSize(position: Int): Int {
                // if it's the last item and the last row isn't full...
                return if (position == itemCount - 1 && itemCount % spanCount != 0) {
                    // ...stretch it over the empty cells of that row.
                    1 + (spanCount - (itemCount % spanCount))
                } else 1
            }
        }
    }
}
