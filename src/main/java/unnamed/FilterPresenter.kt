package unnamed

import ae.velvolix.lease.filter.model.remote.Filters
import android.view.ViewGroup

/**
 * Shows one filter (the one with the given key) in a filter sheet's container and returns its
 * controller, or null (and an empty container) when the response has no filter with that key. In
 * trip history the filter's title is part of the sheet header, so the item shows none.
 */
class FilterPresenter {

    fun bind(key: String, container: ViewGroup, response: Filters, fromTripHistory: Boolean): FilterController? {
        container.removeAllViews()
        val filter = response.filtersList.firstOrNull { it.key == key } ?: return null
        val item = FilterItem(container.context, filter, !fromTripHistory)
        container.addView(item.view)
        return object : FilterController {
            override fun currentFilter() = filter

            override fun setOnFilterSelected(listener: (ae.velvolix.lease.filter.model.remote.FilterData) -> Unit) {
                item.setOnFilterSelected(listener)
            }
        }
    }
}
