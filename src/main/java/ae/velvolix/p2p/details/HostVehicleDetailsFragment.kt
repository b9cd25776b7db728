/*
 * Shows one hosted vehicle's details and its listing, and starts the on-boarding flow from the
 * call-to-action button. Koin creates the view model with the vehicle from the navigation
 * arguments. onViewCreated records the screen with two analytics calls, binds the vehicle's fields
 * at once, then subscribes to errors, loading and listing data. Each listing emission fills in the
 * period, the call-to-action, the pricing list, and binds the vehicle again.
 */
package ae.velvolix.p2p.details

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.datamodel.nimbus.UsageTimeUnit
import ae.velvolix.p2p.boarding.HostVehicleBoardingFragment
import ae.velvolix.utils.Analytics
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.appboy.Appboy
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragmentHostVehicleDetailsBinding
import unnamed.PricingAdapter
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.asDate
import unnamed.formatAmount
import unnamed.genericToast
import unnamed.loadImage
import unnamed.toggleProgress

class HostVehicleDetailsFragment : BaseBindingFragment<FragmentHostVehicleDetailsBinding>() {
    private val args: HostVehicleDetailsFragmentArgs by navArgs()
    private val viewModel: HostVehicleDetailsVM by viewModel(parameters = {
        parametersOf(args.vehicle)
    })

    private val appboy by inject<Appboy>()

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater): FragmentHostVehicleDetailsBinding {
        return FragmentHostVehicleDetailsBinding.inflate(inflater)
    }

    private fun bindVehicle() {
        val binding = this.binding
        val vehicle = viewModel.vehicle
        // vehicle image
        binding.vehicleImage.loadImage(vehicle.imageUrl, null, null)
        // make in bold, followed by the model
        binding.makeModel.text = SpannedString(SpannableStringBuilder().apply {
            // INCLUSIVE_EXCLUSIVE keeps the bold span from growing over text appended at its end,
            // so the space and the model stay in regular weight.
            append(vehicle.make, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(vehicle.model)
        })

        binding.year.text = getString(R.string.year_, vehicle.year)
        binding.plateNumber.text = vehicle.plateNumber
        binding.reservationsCount.text = vehicle.totalReservations.toString()

        binding.vehicleHeader.imageUrl = vehicle.imageUrl
        binding.vehicleHeader.make = vehicle.make
        binding.vehicleHeader.model = vehicle.model
        binding.vehicleHeader.subtitle = vehicle.bodyType
    }

    @SuppressLint("SetTextI18n")
    private fun observeData() {
        val binding = this.binding
        // Errors and loading changes go straight to context extensions, tied to the view lifecycle
        // so they stop once the view is destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.listingData.observe(viewLifecycleOwner) {
            // Both ends use the device locale's long date style; joining them with a literal
            // separator is why SetTextI18n is suppressed.
            val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
            val from = it.startAt.asDate().format(formatter)
            val to = it.endAt.asDate().format(formatter)
            // listing period
            binding.listingPeriod.text = "$from - $to"
            // show the call-to-action button
            if (it.cta != null) {
                binding.ctaButton.text = it.ctaDescription
                binding.ctaContainer.visibility = View.VISIBLE
            }
            // pricing
            val items = it.usageCosts.map { cost ->
                P2PPricingItem(
                    cost.name,
                    it.currency,
                    cost.amount.formatAmount(),
                    cost.timeUnit != UsageTimeUnit.OTHER
                )
            }
            binding.pricingList.adapter = PricingAdapter(items)
            binding.pricingContainer.visibility = View.VISIBLE
            // Rebinding reads viewModel.vehicle again after each listing arrives.
            bindVehicle()
        }
    }

    private fun onBoardClicked(v: View) {
        val fragment = HostVehicleBoardingFragment()
        // The request is built at click time, so it reflects the view model's state when the
        // button is pressed, and it is passed to the boarding fragment under the ONBOARD_REQUEST
        // key.
        fragment.arguments = bundleOf("ONBOARD_REQUEST" to viewModel.buildOnBoardRequest())
        navigator.navigate(fragment, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.trackScreen(
            appboy,
            "screen_p2p_dashboard"
        )
        TrackingHelper.track(TrackingEvents.p2pDashboardScreen())
        // bind boarding button
        binding.ctaButton.setOnClickListener(::onBoardClicked)
        bindVehicle()
        observeData()
    }
}
