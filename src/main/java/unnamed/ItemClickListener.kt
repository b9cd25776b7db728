package unnamed

import android.view.View

/** Told when an item of a list is tapped: its view, its data and its position. */
interface ItemClickListener {
    fun onItemClick(view: View, data: Any?, position: Int)
}
