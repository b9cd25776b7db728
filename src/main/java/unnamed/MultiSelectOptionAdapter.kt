package unnamed

import ae.velvolix.lease.filter.model.remote.FilterOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The options of one filter as a list of check boxes (the filter list screen). A tap toggles the
 * option and hands the whole list, with the new selection, to [onSelectionChanged].
 */
class MultiSelectOptionAdapter(
    private val items: List<FilterOptions>,
    private val onSelectionChanged: (List<FilterOptions>) -> Unit
) : RecyclerView.Adapter<MultiSelectOptionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemFilterOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                items[position].isSelected = !items[position].isSelected
                notifyItemChanged(position)
                onSelectionChanged(items)
            }
        }

        fun bind(option: FilterOptions) {
            binding.checkBox.text = option.value
            binding.checkBox.isChecked = option.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemFilterOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
