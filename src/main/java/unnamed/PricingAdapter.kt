package unnamed

import ae.velvolix.R
import ae.velvolix.p2p.details.P2PPricingItem
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The prices of a listed P2P vehicle, one row each: the title and "CURRENCY price". The prices
 * of a time unit (isBigPrice) are shown larger than the other costs.
 */
class PricingAdapter(private val items: List<P2PPricingItem>) :
    RecyclerView.Adapter<PricingAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.pricing_title)!!
        val price: TextView = view.findViewById(R.id.pricing_price)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_p2p_pricing, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.price.text = "${item.currency} ${item.price}"
        holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.isBigPrice) 20f else 14f)
    }

    override fun getItemCount(): Int = items.size
}
