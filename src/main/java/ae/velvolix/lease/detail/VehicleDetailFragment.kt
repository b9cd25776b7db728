package ae.velvolix.lease.detail

import ae.velvolix.R
import ae.velvolix.activity.BaseSubscriptionActivity
import ae.velvolix.activity.SubscriptionSwitchActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.lease.adapter.ReservationDurationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragVehicleDetailBinding
import unnamed.OptionItemBinding
import unnamed.formatPrice

/**
 * A lease vehicle model's detail screen. It is opened with the model ("model_item", the category
 * the list fetched) or only its code ("itemId"), together with the list's filters, sort and
 * reservation type; its view model fetches the model by code and prices the selected duration.
 * The user picks the reservation type and duration, then one of the model's variants for it, which
 * opens the activity's next screen (the checkout). A car switch (the switch activity) looks at the
 * model in switch mode: the duration is the months added to the running lease, and the variant
 * opens the switch's address screen.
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
        val reservation = viewModel.flowMode == FlowMode.RESERVATION
        binding.titleText.text = arguments?.getString("itemId").orEmpty()
        viewModel.getVehicleData().observe(viewLifecycleOwner) { vehicle ->
            binding.titleText.text = "${vehicle.make} ${vehicle.model}"
            binding.includedText.text = vehicle.included.joinToString("\n")
            // The type's setter sends the durations that the loaded model offers for it.
            if (reservation) viewModel.reservationType = viewModel.reservationType
        }
        viewModel.getCostLiveData().observe(viewLifecycleOwner) { cost ->
            binding.priceText.text = getString(
                R.string.price_per_unit, viewModel.getVehicleData().value?.currency.orEmpty(), cost, unitName(1)
            )
        }
        if (reservation) {
            binding.typeList.adapter = ReservationDurationAdapter(
                listOf(ReservationType.DAILY to R.string.daily, ReservationType.WEEKLY to R.string.weekly, ReservationType.MONTHLY to R.string.monthly)
                    .map { (type, title) -> ReservationDurationTab(getString(title), type, viewModel.isReservationType(type)) }
            ) { viewModel.reservationType = it }
            viewModel.getDurationOptionsEvent().observe(viewLifecycleOwner) { durations ->
                binding.variantList.removeAllViews()
                showOptions(binding.durationList, durations.orEmpty(), { "$it ${unitName(it)}" }) {
                    viewModel.setSliderProgress(it)
                    viewModel.fetchVariants()
                }
            }
        } else {
            binding.typeList.visibility = View.GONE
            viewModel.extendedDurations.observe(viewLifecycleOwner) { months ->
                showOptions(binding.durationList, months, { "+$it ${unitName(it)}" }) {
                    viewModel.selectDuration(it)
                    viewModel.fetchVariants()
                }
            }
        }
        viewModel.getVariantsList().observe(viewLifecycleOwner) { variants ->
            showOptions(binding.variantList, variants.orEmpty(), {
                "${it.year} · " + getString(R.string.price_per_unit, it.currency, formatPrice(it.price), unitName(1))
            }, viewModel::onVariantSelected)
        }
        viewModel.getVariantSelectedEvent().observe(viewLifecycleOwner) { (variant, model) ->
            navigator.navigateTo((requireActivity() as BaseSubscriptionActivity).createFragment().apply {
                arguments = if (reservation) bundleOf(
                    "model_item" to model, "code" to variant.vehicleCategoryCode, "year" to variant.year,
                    "duration" to viewModel.getDurationMonths().value, "reservationType" to viewModel.reservationType
                ) else bundleOf(
                    "reservation" to viewModel.getCurrentLeaseReservation(),
                    "additionalDuration" to viewModel.getSelectedMonths().value, "model_item" to model
                )
            }, true)
        }
        binding.specsButton.setOnClickListener {
            val vehicle = viewModel.getVehicleData().value ?: return@setOnClickListener
            navigator.openFragment(
                VehicleSpecsFragment().apply { arguments = VehicleSpecsFragmentArgs(vehicle).toBundle() }, true
            )
        }
    }

    /** The unit of the reservation type ("week", "weeks"); a switch adds months. */
    private fun unitName(count: Int): String = resources.getQuantityString(
        when (viewModel.reservationType.takeIf { viewModel.flowMode == FlowMode.RESERVATION }) {
            ReservationType.DAILY -> R.plurals.day
            ReservationType.WEEKLY -> R.plurals.week
            else -> R.plurals.month
        }, count
    )

    /** Lists the options as tappable items in the container, in place of what it showed. */
    private fun <T> showOptions(container: LinearLayout, options: List<T>, label: (T) -> String, onPick: (T) -> Unit) {
        container.removeAllViews()
        options.forEach { option ->
            OptionItemBinding.inflate(layoutInflater, container, true).apply {
                optionText.text = label(option)
                optionLayout.setOnClickListener { onPick(option) }
            }
        }
    }
}
