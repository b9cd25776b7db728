package unnamed

import ae.velvolix.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The sides of a vehicle to photograph at a P2P hand-over. Each tile shows the side's picture and
 * name, and a tick once its photo was uploaded (a non-blank imageName). A tap goes to the listener
 * with the tile's image and position. The list is read live, so the caller changes an item and
 * notifies its position.
 */
class BoardingAdapter(
    private val items: List<VehicleImage>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<BoardingAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.boarding_side_image)!!
        val title: TextView = view.findViewById(R.id.boarding_side_title)!!
        val done: View = view.findViewById(R.id.boarding_side_done)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_boarding_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        if (item.placeholder > 0) {
            holder.image.setImageResource(item.placeholder)
        } else {
            holder.image.setImageDrawable(null)
        }
        holder.done.visibility = if (item.imageName.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { view ->
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, items[current], current)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
