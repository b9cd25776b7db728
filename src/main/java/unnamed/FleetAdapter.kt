package unnamed

import ae.velvolix.datamodel.nimbus.Fleet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * The vehicles of one listing tab, as cards in the given order. A tap passes the row's position,
 * its vehicle and the tapped view to onItemClick.
 */
class FleetAdapter(
    private val items: List<Fleet>,
    private val onItemClick: (Int, Fleet, View) -> Unit
) : RecyclerView.Adapter<FleetAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(FleetCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fleet = items[position]
        val binding = holder.binding
        binding.nameText.text = fleet.name
        binding.plateText.text = fleet.plateNumber
        binding.fuelText.text = fleet.fuelLevel?.let { "$it%" } ?: ""
        binding.distanceText.text = fleet.proximity ?: ""
        val price = fleet.price
        binding.priceText.text = if (price != null) {
            "${formatPrice(price.amount)} ${fleet.currency ?: ""}/${price.unitName}"
        } else ""
        Glide.with(binding.carImage).load(fleet.imageUrl).into(binding.carImage)
        binding.root.setOnClickListener { view ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick(at, items[at], view)
        }
    }

    class ViewHolder(val binding: FleetCardBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** 12.0 shows as "12", 12.5 as "12.50". */
        fun formatPrice(amount: Float): String =
            if (amount % 1f == 0f) amount.toInt().toString() else String.format(Locale.US, "%.2f", amount)
    }
}
