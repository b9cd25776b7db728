package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.VehicleCategory
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The vehicle categories of the category filter sheet, each with a check box that shows the
 * category's isSelected. Toggling a box updates the category and tells onChecked the row's
 * position and the new state. updateItems shows another list (or order).
 */
class VehicleCategoryAdapter(
    private val context: Context,
    items: List<VehicleCategory>?,
    private val onChecked: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<VehicleCategoryAdapter.ViewHolder>() {

    private var items: List<VehicleCategory> = items.orEmpty()

    fun updateItems(newItems: List<VehicleCategory>?) {
        items = newItems.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vehicle_category, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = items[position]
        holder.name.text = CountryPreferences.getLabel(category.name)
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = category.isSelected
        Glide.with(context).load(category.imageUrl).into(holder.image)
        holder.check.setOnCheckedChangeListener { _, checked ->
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            items[at].isSelected = checked
            onChecked(at, checked)
        }
        holder.itemView.setOnClickListener { holder.check.toggle() }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.category_image)!!
        val name: TextView = itemView.findViewById(R.id.category_name)!!
        val check: CheckBox = itemView.findViewById(R.id.category_check)!!
    }
}
