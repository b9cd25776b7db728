package unnamed

import ae.velvolix.lease.filter.model.remote.FilterData

/** The filter a filter sheet edits, and who hears when one of its options is picked. */
interface FilterController {

    fun currentFilter(): FilterData?

    fun setOnFilterSelected(listener: (FilterData) -> Unit)
}
