package unnamed

import ae.velvolix.R
import ae.velvolix.fragments.validation.domain.PCCheckUIModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The checks of the profile checklist, one row each: title, description and the status label the
 * server gives. A tap hands the check to onClick.
 */
class CheckListAdapter(
    private val onClick: (PCCheckUIModel) -> Unit,
) : ListAdapter<PCCheckUIModel, CheckListAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_check_title)!!
        val description: TextView = view.findViewById(R.id.tv_check_description)!!
        val label: TextView = view.findViewById(R.id.tv_check_label)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_check, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val check = getItem(position)
        holder.title.text = check.title
        holder.description.text = check.description
        holder.description.visibility = if (check.description.isEmpty()) View.GONE else View.VISIBLE
        holder.label.text = check.label
        holder.label.visibility = if (check.label.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onClick(check) }
    }

    private object Diff : DiffUtil.ItemCallback<PCCheckUIModel>() {
        override fun areItemsTheSame(oldItem: PCCheckUIModel, newItem: PCCheckUIModel) = oldItem.code == newItem.code
        override fun areContentsTheSame(oldItem: PCCheckUIModel, newItem: PCCheckUIModel) = oldItem == newItem
    }
}
