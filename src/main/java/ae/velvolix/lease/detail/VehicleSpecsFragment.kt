package ae.velvolix.lease.detail

import ae.velvolix.base.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragVehicleSpecsBinding

/** A lease model's specifications: its details, one line each, and its tags. */
class VehicleSpecsFragment : BaseBindingFragment<FragVehicleSpecsBinding>() {

    private val args by lazy { VehicleSpecsFragmentArgs.fromBundle(requireArguments()) }
    private val viewModel: VehicleSpecsVM by viewModel { parametersOf(args) }

    override fun getScreenName(): String = "VehicleSpecsFragment"

    override fun onBackPressed(): Boolean = false

    override fun createBinding(inflater: LayoutInflater): FragVehicleSpecsBinding =
        FragVehicleSpecsBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = args.vehicle
        binding.titleText.text = "${vehicle.make} ${vehicle.model}"
        binding.detailsText.text = vehicle.details.orEmpty().entries.joinToString("\n") { "${it.key}: ${it.value}" }
        viewModel.tags.observe(viewLifecycleOwner) { binding.tagsText.text = it.joinToString(" · ") }
    }
}
