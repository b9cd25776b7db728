package unnamed

import ae.velvolix.datamodel.nimbus.Fleet
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * Carshare vehicles of the home screen, as cards (the vertical list of the sheet and the carousel
 * over the map). setItems replaces the whole list; the text filter narrows it to vehicles whose
 * name, make or plate contains the query, and an empty query shows them all again. The listener
 * hears onLoadingChanged(true) while a new list is being applied and false once it is shown.
 */
class FleetListAdapter(
    private val context: Context,
    private val prefsRepo: SessionCache,
    private val listener: FleetListener
) : ListAdapter<Fleet, FleetListAdapter.FleetViewHolder>(DIFF_CALLBACK), Filterable {

    private var allItems: List<Fleet> = emptyList()

    fun setItems(items: List<Fleet>) {
        allItems = items
        submit(items)
    }

    fun hasFilterableItems(): Boolean = allItems.isNotEmpty()

    private fun submit(items: List<Fleet>) {
        listener.onLoadingChanged(true)
        submitList(items.toList()) { listener.onLoadingChanged(false) }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim()?.lowercase(Locale.getDefault()).orEmpty()
            val found = if (query.isEmpty()) allItems else allItems.filter { fleet ->
                listOfNotNull(fleet.name, fleet.make, fleet.plateNumber)
                    .any { it.lowercase(Locale.getDefault()).contains(query) }
            }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            submit((results?.values as? List<Fleet>) ?: allItems)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetViewHolder =
        FleetViewHolder(FleetCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FleetViewHolder, position: Int) = holder.bind(getItem(position))

    inner class FleetViewHolder(private val binding: FleetCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(fleet: Fleet) {
            binding.nameText.text = fleet.name
            binding.plateText.text = fleet.plateNumber
            binding.fuelText.text = fleet.fuelLevel?.let { "$it%" } ?: ""
            binding.distanceText.text = fleet.proximity ?: ""
            val price = fleet.price
            val currency = fleet.currency ?: prefsRepo.getString("key_content_currency")
            binding.priceText.text = if (price != null) {
                "${formatPrice(price.amount)} $currency/${price.unitName}"
            } else ""
            Glide.with(context).load(fleet.imageUrl).into(binding.carImage)
            binding.root.setOnClickListener { listener.onFleetSelected(fleet) }
        }
    }

    companion object {
        /** 12.0 shows as "12", 12.5 as "12.50". */
        fun formatPrice(amount: Float): String =
            if (amount % 1f == 0f) amount.toInt().toString() else String.format(Locale.US, "%.2f", amount)

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Fleet>() {
            override fun areItemsTheSame(oldItem: Fleet, newItem: Fleet): Boolean = oldItem.vin == newItem.vin
            override fun areContentsTheSame(oldItem: Fleet, newItem: Fleet): Boolean = oldItem == newItem
        }
    }
}
