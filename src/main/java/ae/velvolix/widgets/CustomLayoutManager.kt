package ae.velvolix.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Horizontal list layout whose scrolling can be locked, so the user stays on the current item
 * (for instance while its price cannot be estimated).
 */
class CustomLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    private var scrollLocked = false

    fun setScrollLocked(locked: Boolean) {
        scrollLocked = locked
    }

    fun isScrollLocked(): Boolean = scrollLocked

    override fun canScrollHorizontally(): Boolean = !scrollLocked && super.canScrollHorizontally()
}
