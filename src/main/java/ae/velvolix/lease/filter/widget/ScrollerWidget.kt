/*
 * Builds a filter row from the `filter_item_scroller` layout, with an uppercased title and a
 * horizontal, spaced list of the filter's options. Any option click passes the whole `filterData`
 * to `listener`. Unlike the option row, no option is preselected.
 */
package ae.velvolix.lease.filter.widget

import ae.velvolix.R
import ae.velvolix.lease.filter.model.remote.FilterData
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import unnamed.BaseFilterWidget
import unnamed.FilterTypeAdapter
import unnamed.SpacingDecoration
import unnamed.canScroll

class ScrollerWidget(val context: Context, override val filterData: FilterData) :
    BaseFilterWidget() {

    override val view: View

    init {

        val inflator = LayoutInflater.from(context)
        val view = inflator.inflate(R.layout.filter_item_scroller, null)

        // `!!` makes construction throw if the inflated layout lacks either id.
        val title = view.findViewById<TextView>(R.id.filter_type_name)!!
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_filter_type)!!

        title.text = filterData.label?.uppercase(Locale.getDefault())
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(false)
        // Gaps of 4sdp go between items, with the right-to-left and horizontal flags set as given.
        recyclerView.addItemDecoration(
            SpacingDecoration(
                context.resources.getDimensionPixelSize(R.dimen._4sdp),
                rtl = true,
                isVertical = false
            )
        )
        recyclerView.adapter = FilterTypeAdapter(
            filterData.optionList
                ?: emptyList(),
            {
                listener?.invoke(filterData)
            }
        )

        if (recyclerView.canScroll()) {
            recyclerView.isHorizontalFadingEdgeEnabled = false
        }
        // The local `view` shadows the property, so `this` is required to assign the inflated
        // root.
        this.view = view
    }
}
