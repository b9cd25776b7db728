/*
 * Shows a vertical list of fleet vehicles passed in through the fragment arguments, ordered by
 * distance from the tracker's current location, and hands a tapped vehicle to the parent
 * ListingBaseFragment. newInstance stores the list under the "model_item" key with BundleFactory.
 * onCreateView inflates the binding before onViewCreated calls bindData. bindData then reads that
 * key, sorts the list, toggles the empty-state text and attaches the adapter and divider.
 */
package ae.velvolix.fragments.category

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.Fleet
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import unnamed.Analytics
import unnamed.BundleFactory
import unnamed.FleetAdapter
import unnamed.FragmentCatSpecificCarListBinding
import unnamed.Tracker
import androidx.databinding.DataBindingUtil

class VehicleListFragment : BaseFragment() {

    private val tracker: Tracker by inject()
    private lateinit var binding: FragmentCatSpecificCarListBinding

    companion object {

        fun newInstance(models: List<Fleet>) =
            VehicleListFragment().apply {
                arguments = BundleFactory.create("model_item" to models)
            }
    }

    fun bindData() {
        // A missing key gives an empty list, so the no-models text is shown and the adapter has no
        // rows.
        val models = requireArguments().getParcelableArrayList<Fleet>("model_item") ?: listOf()
        // Nearest vehicles first; order is kept when the current location is unknown
        val sortedModels = models.sortedWith { fleet1, fleet2 ->
            val currentLocation = tracker.currentLocation
            if (currentLocation != null) {
                val vehicleLocation = Location("destination_1")
                vehicleLocation.latitude = fleet1.gpsLatitude.toDouble()
                vehicleLocation.longitude = fleet1.gpsLongitude.toDouble()
                val otherVehicleLocation = Location("destination_2")
                otherVehicleLocation.latitude = fleet2.gpsLatitude.toDouble()
                otherVehicleLocation.longitude = fleet2.gpsLongitude.toDouble()
                // distanceTo returns metres, so the sort is ascending. For example, 300 m against
                // 1200 m gives a negative result and fleet1 comes first.
                currentLocation.distanceTo(vehicleLocation).compareTo(currentLocation.distanceTo(otherVehicleLocation))
            } else {
                0
            }
        }

        // Checking the sorted list is the same as checking the input, because sorting keeps the
        // size.
        binding.textViewNoModels.visibility = if (sortedModels.isEmpty()) View.VISIBLE else View.GONE

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvModels.layoutManager = layoutManager
        // A click is forwarded only when the parent is a ListingBaseFragment, and is dropped
        // otherwise.
        val adapter = FleetAdapter(sortedModels) { _, item, _ ->
            (parentFragment as? ListingBaseFragment)?.returnSelectedModel(item)
        }
        binding.rvModels.adapter = adapter
        // A new divider decoration is added on every call, so running bindData again on the same
        // view adds another.
        binding.rvModels.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                RecyclerView.VERTICAL
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // bindData reads binding, so it can only run after this assignment.
        binding = FragmentCatSpecificCarListBinding.inflate(
            layoutInflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("screen_vehicle_list")
        bindData()
    }

    override fun getScreenName(): String {
        return "VehicleListFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
