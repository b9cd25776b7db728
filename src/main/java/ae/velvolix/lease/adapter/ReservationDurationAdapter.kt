/*
 * Shows reservation duration tabs in a horizontal list and keeps one of them selected. Each tab's
 * width comes from the screen width, with a margin that depends on how many tabs there are. A
 * click on a row calls selectTab with that row's position. Only when the selection actually moves
 * does selectTab flip the isSelected flags on the shared tab objects and refresh both rows, and
 * only then is the new tab's type passed to typeItemListener.
 */
package ae.velvolix.lease.adapter

import ae.velvolix.R
import ae.velvolix.lease.detail.ReservationDurationTab
import ae.velvolix.lease.detail.ReservationType
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.OptionItemBinding

class ReservationDurationAdapter(
    private val tabs: List<ReservationDurationTab>,
    private val typeItemListener: (ReservationType) -> Unit,
) : RecyclerView.Adapter<ReservationDurationAdapter.ReservationDurationViewHolder>() {

    /**
     * Read from the system resources once, on first use, so every tab is sized against the full
     * screen width rather than the parent's width.
     */
    private val displayWidth by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    override fun onBindViewHolder(holder: ReservationDurationViewHolder, position: Int) {
        holder.bind(tabs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationDurationViewHolder {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val margin = parent.context.resources.getDimensionPixelSize(
            when (itemCount) {
                1 -> R.dimen._46sdp
                2 -> R.dimen._32sdp
                else -> R.dimen._26sdp
            }
        )

        // At most three tabs share the screen width
        val width = if (itemCount > 3) displayWidth / 3 else displayWidth / tabs.size
        // For example, on a 1080px screen two tabs get 540px each and five tabs get 360px each,
        // before the margin is subtracted.
        binding.root.layoutParams.width = width - margin
        binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        return ReservationDurationViewHolder(binding)
    }

    override fun getItemCount(): Int { return tabs.size }

    private fun selectTab(newSelection: Int): Boolean {
        val currentSelection = tabs.indexOfFirst { it.isSelected }

        // This also returns false when no tab is flagged selected, so one tab must start selected
        // for clicks to have any effect.
        if (currentSelection == newSelection || currentSelection < 0) return false

        // The tab objects in the list are changed in place, so the caller's list also sees the new
        // selection.
        tabs[newSelection].isSelected = true
        tabs[currentSelection].isSelected = false
        notifyItemChanged(newSelection)
        notifyItemChanged(currentSelection)

        return true
    }

    inner class ReservationDurationViewHolder(val binding: OptionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener(::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            if (selectTab(bindingAdapterPosition)) {
                typeItemListener(tabs[bindingAdapterPosition].type)
            }
        }

        fun bind(tab: ReservationDurationTab) {
            binding.optionLayout.isSelected = tab.isSelected
            binding.optionText.text = tab.title
            binding.executePendingBindings()
        }
    }
}
