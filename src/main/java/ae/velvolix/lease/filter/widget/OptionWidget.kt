/*
 * Builds a filter row with an uppercased title over a horizontal, divided list of the filter's
 * options. The list can start with one option already highlighted. A tap on any option hands the
 * whole `filterData` to `listener`. All wiring happens once in `init`, which ends by publishing
 * the binding's root as `view`.
 */
package ae.velvolix.lease.filter.widget

import ae.velvolix.R
import ae.velvolix.lease.filter.model.remote.FilterData
import ae.velvolix.lease.filter.ui.OptionAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.divider.MaterialDividerItemDecoration
import java.util.Locale
import unnamed.BaseFilterWidget
import unnamed.FilterItemOptionsBinding
import unnamed.FilterWidget
import unnamed.RefreshFilterView
import unnamed.canScroll

class OptionWidget(val context: Context, override val filterData: FilterData) : BaseFilterWidget(), RefreshFilterView,
    FilterWidget {

    private val binding = FilterItemOptionsBinding.inflate(LayoutInflater.from(context))
    private val dividerInset = context.resources.getDimensionPixelSize(
        R.dimen._8sdp
    )

    override val view: View

    init {
        // A null label leaves the title text null. Uppercasing follows the device's default
        // locale.
        binding.title.text = filterData.label?.uppercase(Locale.getDefault())

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.setHasFixedSize(false)
        val divider = MaterialDividerItemDecoration(context, layoutManager.orientation)
        // Dividers sit only between options, with none after the last one. They are inset by the
        // same `dividerInset` on both sides.
        divider.isLastItemDecorated = false
        divider.dividerInsetStart = dividerInset
        divider.dividerInsetEnd = dividerInset
        binding.recyclerView.addItemDecoration(divider)

        // A null option list becomes an empty adapter.
        val options = filterData.optionList ?: emptyList()
        val adapter = OptionAdapter(options) {
            //when item is clicked
            listener?.invoke(filterData)
        }

        // `indexOfFirst` returns -1 when no option is flagged, and that -1 goes to `setSelection`
        // as is. For example, options [A, B(selected), C] give 1.
        val selection = options.indexOfFirst { it.isSelected }
        adapter.setSelection(selection)
        binding.recyclerView.adapter = adapter

        if (binding.recyclerView.canScroll()) {
            binding.recyclerView.isHorizontalFadingEdgeEnabled = false
        }

        view = binding.root
    }
}
