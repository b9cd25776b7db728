package unnamed

import ae.velvolix.R
import ae.velvolix.lease.filter.model.remote.FilterOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The options of a scroller filter as a row of checkable chips: a tap selects that option alone
 * and reports it.
 */
class FilterTypeAdapter(
    private val options: List<FilterOptions>,
    private val onOptionClick: (FilterOptions) -> Unit
) : RecyclerView.Adapter<FilterTypeAdapter.ViewHolder>() {

    class ViewHolder(val chip: CheckedTextView, root: ViewGroup) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false) as ViewGroup
        return ViewHolder(root.getChildAt(0) as CheckedTextView, root)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.chip.text = option.value
        holder.chip.isChecked = option.isSelected
        holder.itemView.setOnClickListener {
            options.forEach { it.isSelected = it === option }
            notifyDataSetChanged()
            onOptionClick(option)
        }
    }
}
