/*
 * Lays out options as equal-width cells, sized so at most three span the screen width, and tracks
 * a single selected position. A click on a different row marks its option selected, clears the
 * previously selected option, redraws both rows and passes the clicked option to itemListener.
 * Binding reads isSelected back from each option.
 */
package ae.velvolix.lease.filter.ui

import ae.velvolix.R
import ae.velvolix.lease.filter.model.remote.FilterOptions
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.OptionItemBinding

class OptionAdapter(
    private val items: List<FilterOptions>,
    private val itemListener: (FilterOptions) -> Unit
) : RecyclerView.Adapter<OptionAdapter.ViewHolder>() {
    /**
     * Starts at 0, so a first click on row 0 is ignored as a repeat selection.
     */
    private var selectedPosition: Int = 0
    private val displayWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val itemMargin = parent.context.resources.getDimensionPixelSize(
            when (itemCount) {
                1 -> R.dimen._46sdp
                2 -> R.dimen._32sdp
                else -> R.dimen._26sdp
            }
        )
        // At most three items share the screen width
        val screenWidth = if (itemCount > 3) displayWidth / 3 else displayWidth / items.size
        binding.root.layoutParams.width = screenWidth - itemMargin
        binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Only stores the index; it neither changes any isSelected flag nor redraws rows.
     */
    fun setSelection(position: Int) {
        selectedPosition = position
    }

    inner class ViewHolder(val binding: OptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val clickedPosition = bindingAdapterPosition
                // Clicking the row that is already selected does nothing, so a second tap never
                // clears the selection.
                if (clickedPosition == selectedPosition) return@setOnClickListener
                val pos = bindingAdapterPosition
                val item = items[pos]
                items[clickedPosition].isSelected = true
                // deselecting previous
                if (selectedPosition >= 0) {
                    items[selectedPosition].isSelected = false
                    notifyItemChanged(selectedPosition)
                }
                // selecting clicked one
                notifyItemChanged(clickedPosition)
                selectedPosition = clickedPosition
                itemListener.invoke(item)
            }
        }

        fun bind(filterOptions: FilterOptions) {
            binding.layoutOption.isSelected = filterOptions.isSelected
            binding.tvOption.text = filterOptions.value
            binding.executePendingBindings()
        }
    }
}
