package unnamed

import ae.velvolix.lease.filter.model.remote.Filters
import android.view.ViewGroup

/**
 * Fills a container with one FilterItem per filter, replacing what it held. With showAll false
 * only the filters currently selected (shown) are built.
 */
class FilterViewBuilder {

    fun build(container: ViewGroup, filters: Filters, showAll: Boolean): List<FilterItem> {
        container.removeAllViews()
        val items = filters.filtersList
            .filter { showAll || it.isSelected }
            .map { FilterItem(container.context, it, true) }
        items.forEach { container.addView(it.view) }
        return items
    }
}
