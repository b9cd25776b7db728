package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The single header row above the carshare vehicle list (its title and description). The listener
 * hears onLoadingChanged(false) once the header is bound and shown.
 */
class FleetListHeaderAdapter(
    private val title: String?,
    private val description: String?,
    private val listener: FleetListener
) : RecyclerView.Adapter<FleetListHeaderAdapter.HeaderViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(FleetListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.binding.titleText.text = title
        holder.binding.descriptionText.text = description
        listener.onLoadingChanged(false)
    }

    class HeaderViewHolder(val binding: FleetListHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
