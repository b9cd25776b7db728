/*
 * Drives the home screen's vehicle list as a ListAdapter. Each row shows the plate, fuel, name,
 * make, daily price, an optional tag ribbon and a car image loaded with Glide. setFleets stores
 * the full list and submits it. The Filterable filter searches that stored list and submits only
 * the matches, so the visible rows can shrink while the stored list stays whole. Row taps and
 * touch state go to the optional FleetListener, and FleetDiffCallback lets DiffUtil match rows by
 * vin and compare them by equality.
 */
package ae.velvolix.adapter

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.VehicleTag
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import unnamed.FleetListener
import unnamed.FontLoader
import com.bumptech.glide.Glide
import unnamed.ItemFleetBinding
import unnamed.SessionCache
import unnamed.formatPrice

class HomeVehicleListAdapter(
    private val context: Context,
    private val prefRepo: SessionCache,
    private val listener: FleetListener?
) : ListAdapter<Fleet, HomeVehicleListAdapter.VehicleViewHolder>(DIFF_CALLBACK), Filterable {

    /**
     * Read from the leasing config on first use and then kept, so tag titles reflect the config as
     * it was at that moment.
     */
    private val vehicleTags: List<VehicleTag>? by lazy { prefRepo.leasingConfig.vehicleTags }
    /**
     * Width of the whole display taken from system resources, not the RecyclerView's width; it is
     * used to size horizontal cards.
     */
    private val displayWidth by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }
    private val jakartaBoldFont by lazy {
        FontLoader.getFont(context, R.font.plus_jakarta_sans_bold)
    }
    private val jakartaLightFont by lazy {
        FontLoader.getFont(context, R.font.plus_jakarta_sans_light)
    }

    /**
     * Set from the layout manager when the adapter is attached. onCreateViewHolder reads it to
     * size cards, and null means no resizing.
     */
    var orientation: Int? = null
    var colorPrimary: Int = 0
    var colorBlack: Int = 0
    /**
     * The 2sdp dimension in pixels, used as the badge's start margin only when a fleet has a tag.
     */
    private val marginPx: Int by lazy { context.resources.getDimension(R.dimen._2sdp).toInt() }

    /**
     * Unfiltered list from setFleets. The filter always searches this list, never the rows
     * currently shown.
     */
    private var fleets: List<Fleet> = emptyList()

    private val filter = object : Filter() {
        // Runs off the main thread, as Filter does. A null or blank query returns every stored
        // fleet. Otherwise it keeps fleets whose plate, vin, name or make contains the query,
        // ignoring case and treating null fields as empty, so the query "Ab" matches the plate
        // "XAB 12".
        override fun performFiltering(query: CharSequence?): FilterResults {
            val filterList = ArrayList<Fleet>()
            when {
                query != null && !query.isBlank() -> {
                    val lowerQuery = query.toString().lowercase()
                    val filters = fleets.filter {
                        it.plateNumber.orEmpty().lowercase().contains(lowerQuery) ||
                                it.vin.orEmpty().lowercase().contains(lowerQuery) ||
                                it.name.orEmpty().lowercase().contains(lowerQuery) ||
                                it.make.orEmpty().lowercase().contains(lowerQuery)
                    }
                    filterList.addAll(filters)
                }
                else -> {
                    filterList.addAll(fleets)
                }
            }
            // A new list is built each time, so ListAdapter sees a different instance and diffs it
            // against the shown one.
            return FilterResults().apply {
                values = filterList
            }
        }

        // Called back on the main thread. The cast holds because performFiltering always stores an
        // ArrayList of Fleet, and a null result submits null, which clears the rows.
        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, result: FilterResults?) {
            val filterList = result?.values as MutableList<Fleet>?
            submitList(filterList)
        }
    }

    override fun getFilter(): Filter = filter

    /**
     * Checks the stored list, so it stays true even when the current filter shows no rows.
     */
    fun hasFleets() = fleets.isNotEmpty()

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val layoutBinding = ItemFleetBinding.inflate(LayoutInflater.from(context), parent, false)
        if (orientation == RecyclerView.HORIZONTAL) {
            // Horizontal cards take about 86 percent of the display width, computed in whole
            // numbers: 1080 pixels gives 1080 / 100 = 10, and 10 × 86 = 860.
            layoutBinding.root.layoutParams.width = displayWidth / 100 * 86
        }
        return VehicleViewHolder(layoutBinding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Assumes a LinearLayoutManager is set before the adapter is attached. Orientation is read
        // here, before any view holder is created.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        orientation = layoutManager.orientation
        colorBlack = ContextCompat.getColor(context, R.color.black)
        colorPrimary = ContextCompat.getColor(context, R.color.color_primary_1)
    }

    fun setFleets(fleets: List<Fleet>) {
        this.fleets = fleets
        submitList(this.fleets)
    }

    inner class VehicleViewHolder(val binding: ItemFleetBinding) :
        RecyclerView.ViewHolder(binding.root) {


        init {
            // Tells the listener whether the item is currently being pressed (onLoadingChanged
            // carries the pressed state; the home screen keeps the sheet from taking the gesture
            // meanwhile)
            itemView.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        listener?.onLoadingChanged(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        listener?.onLoadingChanged(false)
                    }
                    else -> {
                        listener?.onLoadingChanged(false)
                    }
                }
                return@setOnTouchListener false
            }

            // Passes the fleet at the holder's current adapter position, which follows later
            // inserts and removals rather than the position at bind time.
            itemView.setOnClickListener {
                listener?.onFleetSelected(
                    getItem(
                        bindingAdapterPosition
                    )
                )
            }
        }

        fun bind(fleet: Fleet) {
            binding.run {
                tvLicenseNumber.text = fleet.plateNumber
                // The fuel level is cut to a whole number, so 45.7 shows as 45. The text is set
                // only when a level exists.
                fleet.fuelLevel?.let {
                    tvFuelType.text = context.getString(R.string.fuel_percent, it.toInt().toString())
                }
                tvCarName.text = fleet.name
                tvCarModel.text = fleet.make
                tvPrice.text = context.getString(
                    R.string.price_format, fleet.currency, fleet.price.amount.formatPrice()
                )
                tvPriceType.text = context.getString(R.string.per_day_text, fleet.price.unitName)
                val params = badge.layoutParams as ViewGroup.MarginLayoutParams

                // The ribbon shows only when the tag exists and its value has text. A tag with a
                // blank value still sets the background, text and margin, but the ribbon stays
                // hidden.
                markerView.isVisible = !(fleet.tag?.value.isNullOrBlank() == true || fleet.tag == null)

                fleet.tag?.let {
                    markerView.apply {
                        setBackgroundResource(
                            when (it.type) {
                                "discount" -> R.drawable.ic_car_ribbon_discount
                                "distance" -> R.drawable.ic_car_ribbon_distance
                                else -> R.drawable.ic_car_ribbon_custom
                            }
                        )
                        // Uses the title of the configured vehicle tag whose type matches. It
                        // falls back to the fleet tag's own value when no type matches or that
                        // title is null.
                        val text = vehicleTags?.find { tag ->
                            tag.type == it.type
                        }?.let { vehicleTag ->
                            vehicleTag.title ?: it.value
                        } ?: it.value
                        markerView.text =text
                    }
                    params.marginStart = marginPx
                } ?: let {
                    markerView.apply {
                        setBackgroundResource(0)
                        text = null
                    }
                    params.marginStart = 0
                }

                Glide.with(ivCar.context)
                    .load(fleet.imageUrl)
                    .into(ivCar)
            }
        }
    }

    companion object {
        /**
         * One callback instance is shared by every adapter of this class.
         */
        val DIFF_CALLBACK = FleetDiffCallback()
    }

    class FleetDiffCallback : DiffUtil.ItemCallback<Fleet>() {
        override fun areItemsTheSame(oldFleet: Fleet, newFleet: Fleet): Boolean {
            // Rows keep their identity by vin, so an updated fleet animates as a change
            // rather than a remove and insert.
            return oldFleet.vin == newFleet.vin
        }

        /**
         * Compares with Fleet's equals, so any difference it detects causes the row to be bound
         * again.
         */
        override fun areContentsTheSame(oldFleet: Fleet, newFleet: Fleet): Boolean {
            return oldFleet == newFleet
        }
    }
}
