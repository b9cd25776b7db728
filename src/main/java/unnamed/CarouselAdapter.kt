package unnamed

import ae.velvolix.R
import ae.velvolix.lease.gateway.CarouselItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The products of the vertical carousel (car share, subscription, P2P, tag shortcuts) as cards:
 * the image downloaded beforehand (or the item's placeholder), title, description and a "new"
 * mark. A tap on a card hands its item to the click listener.
 */
class CarouselAdapter(
    private val items: List<CarouselItem>,
    private val onItemClick: (CarouselItem) -> Unit
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.carousel_image)!!
        val title: TextView = view.findViewById(R.id.carousel_title)!!
        val description: TextView = view.findViewById(R.id.carousel_description)!!
        val newLabel: View = view.findViewById(R.id.new_label)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val cached = item.imageCached
        if (cached != null) holder.image.setImageBitmap(cached)
        else if (item.placeHolder != 0) holder.image.setImageResource(item.placeHolder)
        else holder.image.setImageDrawable(null)
        holder.title.text = item.title
        holder.description.text = item.description
        holder.newLabel.visibility = if (item.isNewVertical == true) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
