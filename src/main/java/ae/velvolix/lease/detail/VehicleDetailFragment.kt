package ae.velvolix.lease.detail

import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.lease.datamodel.CategoryVehicle
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import unnamed.FragVehicleDetailBinding

/**
 * A lease vehicle model's detail screen. It is opened with the model ("model_item", the category
 * the list fetched) or only its code ("itemId"), together with the list's filters, sort and
 * reservation type.
 */
class VehicleDetailFragment : BaseBindingFragment<FragVehicleDetailBinding>() {

    override fun getScreenName(): String = "VehicleDetailFragment"

    override fun onBackPressed(): Boolean = false

    override fun createBinding(inflater: LayoutInflater): FragVehicleDetailBinding =
        FragVehicleDetailBinding.inflate(inflater)

    private val vehicle: CategoryVehicle?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("model_item", CategoryVehicle::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("model_item")
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = vehicle
        binding.titleText.text = vehicle?.let { "${it.make} ${it.model}" } ?: arguments?.getString("itemId").orEmpty()
        binding.includedText.text = vehicle?.included.orEmpty().joinToString("\n")
    }
}
