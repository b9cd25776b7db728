package unnamed

import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.lease.filter.widget.OptionWidget
import ae.velvolix.lease.filter.widget.ScrollerWidget
import android.view.ViewGroup

/**
 * Builds the lease filter screen's widgets: one per filter, by its view type, added to the
 * container in place of the ones shown before. Filters of a type without a widget are not shown.
 */
class FilterViewBinder {

    fun createFilterViews(container: ViewGroup, filters: Filters): List<BaseFilterWidget> {
        container.removeAllViews()
        return filters.filtersList.mapNotNull { filter ->
            when (filter.viewType) {
                FilterData.TYPE_OPTION -> OptionWidget(container.context, filter)
                FilterData.TYPE_SCROLLER -> ScrollerWidget(container.context, filter)
                else -> null
            }
        }.onEach { container.addView(it.view) }
    }
}
