package unnamed

import ae.velvolix.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lists the settings rows; a tap on a row hands its item to onClick. */
class SettingsMenuAdapter(
    private val items: List<SettingsMenuItem>,
    private val onClick: (SettingsMenuItem) -> Unit,
) : RecyclerView.Adapter<SettingsMenuAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)!!
        val icon: ImageView = view.findViewById(R.id.iv_icon)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_settings_menu, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.titleRes?.let { holder.itemView.context.getString(it) } ?: ""
        if (item.iconRes != null) {
            holder.icon.setImageResource(item.iconRes)
            holder.icon.visibility = View.VISIBLE
        } else {
            holder.icon.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
