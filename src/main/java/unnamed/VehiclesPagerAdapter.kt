package unnamed

import ae.velvolix.R
import ae.velvolix.p2p.model.HostVehicle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter

/**
 * The host's vehicles, one card per page: photo, make and model, plate, state text and a button
 * with the vehicle's call to action (hidden when the vehicle has none). A tap on the card goes to
 * onCardClick, a tap on the button to onButtonClick.
 */
class VehiclesPagerAdapter(
    private val vehicles: List<HostVehicle>,
    private val onCardClick: (HostVehicle) -> Unit,
    private val onButtonClick: (HostVehicle) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = vehicles.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val vehicle = vehicles[position]
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_host_vehicle_card, container, false)
        view.findViewById<ImageView>(R.id.host_vehicle_image)!!.loadImage(vehicle.imageUrl, null, null)
        view.findViewById<TextView>(R.id.host_vehicle_name)!!.text =
            listOfNotNull(vehicle.make, vehicle.model).joinToString(" ")
        view.findViewById<TextView>(R.id.host_vehicle_plate)!!.text = vehicle.plateNumber
        view.findViewById<TextView>(R.id.host_vehicle_state)!!.text = vehicle.stateDescription ?: vehicle.stateTitle
        view.findViewById<Button>(R.id.host_vehicle_button)!!.apply {
            text = vehicle.ctaDescription
            visibility = if (vehicle.cta == HostVehicle.Cta.NONE) View.GONE else View.VISIBLE
            setOnClickListener { onButtonClick(vehicle) }
        }
        view.setOnClickListener { onCardClick(vehicle) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
