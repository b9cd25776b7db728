package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Whether the list's content is wider (or taller) than the list, so it can be scrolled either way.
 */
fun RecyclerView.canScroll(): Boolean =
    canScrollHorizontally(1) || canScrollHorizontally(-1) ||
        canScrollVertically(1) || canScrollVertically(-1)
