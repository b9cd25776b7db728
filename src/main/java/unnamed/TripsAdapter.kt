package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.CurrentReservation
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the older trip list: each trip's vehicle, plate and dates, or, for the leading row
 * whose state is "none", the invitation to book. A tap hands the trip and its position to the
 * listener.
 */
class TripsAdapter(
    private val context: Context,
    private val reservations: List<CurrentReservation>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<TripsAdapter.TripViewHolder>() {

    class TripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_trip_title)!!
        val detail: TextView = view.findViewById(R.id.tv_trip_detail)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder =
        TripViewHolder(LayoutInflater.from(context).inflate(R.layout.item_trip_row, parent, false))

    override fun getItemCount(): Int = reservations.size

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip = reservations[position]
        if (trip.state == "none") {
            holder.title.text = context.getString(R.string.screens10_book_a_car)
            holder.detail.text = ""
        } else {
            holder.title.text = listOfNotNull(trip.name, trip.plateNumber).joinToString(" · ")
            holder.detail.text = listOfNotNull(trip.formattedStartDate, trip.formattedEndDate).joinToString(" - ")
        }
        holder.itemView.setOnClickListener { listener.onItemClick(it, trip, holder.bindingAdapterPosition) }
    }
}
