package ae.velvolix.lease.detail

import ae.velvolix.R
import ae.velvolix.activity.SubscriptionSwitchActivity
import ae.velvolix.base.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragVehicleDetailBinding

/**
 * A lease vehicle model's detail screen. It is opened with the model ("model_item", the category
 * the list fetched) or only its code ("itemId"), together with the list's filters, sort and
 * reservation type; its view model fetches the model by code and prices the selected duration.
 * A car switch (the switch activity) looks at the model in switch mode.
 */
class VehicleDetailFragment : BaseBindingFragment<FragVehicleDetailBinding>() {

    private val viewModel: VehicleDetailVM by stateViewModel(state = { arguments ?: Bundle() }) {
        parametersOf(if (activity is SubscriptionSwitchActivity) FlowMode.SWITCH else FlowMode.RESERVATION)
    }

    override fun getScreenName(): String = "VehicleDetailFragment"

    override fun onBackPressed(): Boolean = false

    override fun createBinding(inflater: LayoutInflater): FragVehicleDetailBinding =
        FragVehicleDetailBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = arguments?.getString("itemId").orEmpty()
        viewModel.getVehicleData().observe(viewLifecycleOwner) { vehicle ->
            binding.titleText.text = "${vehicle.make} ${vehicle.model}"
            binding.includedText.text = vehicle.included.joinToString("\n")
        }
        viewModel.getCostLiveData().observe(viewLifecycleOwner) { cost ->
            binding.priceText.text = getString(R.string.price_per_month, viewModel.getVehicleData().value?.currency.orEmpty(), cost)
        }
        binding.specsButton.setOnClickListener {
            val vehicle = viewModel.getVehicleData().value ?: return@setOnClickListener
            navigator.openFragment(
                VehicleSpecsFragment().apply { arguments = VehicleSpecsFragmentArgs(vehicle).toBundle() }, true
            )
        }
    }
}
