/*
 * Builds a horizontally scrolling list of the options in one FilterData and exposes it as this
 * widget's view. All the wiring happens once in init. The adapter's callback passes the whole
 * filterData to listener, if one is set, rather than the option that was tapped.
 */
package ae.velvolix.fragments.home.filter.widgets

import ae.velvolix.R
import ae.velvolix.lease.filter.model.SelectionMode
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.utils.isRtl
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.BaseFilterWidget
import unnamed.FilterOptionAdapter
import unnamed.SpacingDecoration
import unnamed.WidgetSharingScrollerBinding
import unnamed.orFalse

class SharingScrollerWidget(
    val context: Context,
    override val filterData: FilterData,
    val filterSheet: Boolean?
) : BaseFilterWidget() {

    /**
     * Assigned exactly once in init; view returns this same instance on every read.
     */
    private val root: View

    init {
        root = WidgetSharingScrollerBinding.inflate(LayoutInflater.from(context)).apply {
            // The title shows only when filterSheet is true; false or null hides it.
            tvWidgetTitle.visibility = if (filterSheet.orFalse()) View.VISIBLE else View.GONE
            tvWidgetTitle.text = filterData.label
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvSharing.layoutManager = layoutManager
            rvSharing.setHasFixedSize(false)
            val margin: Int = context.resources.getDimensionPixelSize(R.dimen._4sdp)
            val decoration = SpacingDecoration(margin, true, false)
            rvSharing.addItemDecoration(decoration)
            // A missing option list gives an empty adapter instead of failing.
            val options = filterData.optionList.orEmpty()
            val adapter = FilterOptionAdapter(
                SelectionMode.Companion.fromRawValue(filterData.select),
                options,
                { listener?.invoke(filterData) }

            )
            rvSharing.adapter = adapter
            if (rvSharing.isRtl) {
                rvSharing.isHorizontalFadingEdgeEnabled = false
            }
        }.root
    }

    override val view: View
        get() = root
}
