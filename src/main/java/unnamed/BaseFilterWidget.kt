package unnamed

import ae.velvolix.lease.filter.model.remote.FilterData
import android.view.View

/**
 * One filter shown as a view of its own (a scroller or an option row): the filter it shows, its
 * view, and the listener that a tap on one of its options reports the whole filter to.
 */
abstract class BaseFilterWidget {

    abstract val filterData: FilterData

    abstract val view: View

    var listener: ((FilterData) -> Unit)? = null
}
