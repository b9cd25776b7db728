/*
 * Shows verticals as single-choice checkable cells, keeping the checked flag on the list items
 * themselves. Each bound row stores its position in the view tag. A click reads that tag back,
 * clears the old item, checks the new one, redraws both rows and then passes the new item to
 * onCheck. The width of each cell is fixed when its row is created, based on the screen width.
 */
package ae.velvolix.fragments.profile.verticals

import ae.velvolix.R
import ae.velvolix.datamodel.ProfileValidationResponse
import ae.velvolix.fragments.validation.VerificationState
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemVerticalBinding
import unnamed.setDrawableRes

class VerticalAdapter(private val verticals: List<ProfileValidationResponse.AvailableVerticals>,
                      private val onCheck: (ProfileValidationResponse.AvailableVerticals) -> Unit) :
    RecyclerView.Adapter<VerticalAdapter.VerticalViewHolder>() {

    /**
     * Index treated as the checked row; it starts at 0, so clicking row 0 first does nothing.
     */
    private var selectedPosition = 0
    /**
     * Lazy, so the metrics are read once, on first row creation; this is the full screen width,
     * not the RecyclerView's width.
     */
    private val displayWidth by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    override fun getItemCount(): Int {
        return verticals.size
    }

    inner class VerticalViewHolder(val binding: ItemVerticalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(view: View) {
            //            On this, check will changed
            val pos = view.tag as Int

            //If selected view on item is same on coming, return
            if (pos == selectedPosition) {
                // Re-clicking the selected row neither redraws nor fires onCheck.
                return
            }
            //change the checked status on saved list
            verticals[pos].isChecked = true

            // Only a negative value passed to setSelection skips clearing the previous item.
            if (selectedPosition >= 0) {
                //if previously selected is not same, make unselect saved list item state
                verticals[selectedPosition].isChecked = false
                notifyItemChanged(selectedPosition)
            }
            //Update checked item view
            notifyItemChanged(pos)

            //set current as selected item.
            selectedPosition = pos

            //call the listener
            onCheck(verticals[pos])
        }

        fun bind(item: ProfileValidationResponse.AvailableVerticals) {

            // onItemClick reads this tag, so it has to be refreshed on every bind.
            binding.root.tag = bindingAdapterPosition

            binding.checkedText.apply {
                val status = VerificationState.fromValue(item.status)
                // The icon follows verification status, while the check mark follows isChecked.
                setDrawableRes(if (status == VerificationState.VERIFIED) R.drawable.ic_circle_check else R.drawable.circle_unselected)
                isChecked = item.isChecked
                text = item.title
            }

            binding.root.setOnClickListener(::onItemClick)
        }

    }

    //Layout inflating
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalViewHolder {
        val binding =
            ItemVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        (if (verticals.size > 3) displayWidth / 3 - 50 else displayWidth / verticals.size).apply {
            binding.root.layoutParams.width = this
            binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return VerticalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VerticalViewHolder, position: Int) {
        holder.bind(verticals[position])
    }


    /**
     * Only moves the index; no isChecked flag or visible row is updated here.
     */
    fun setSelection(position: Int) {
        selectedPosition  = position
    }
}
