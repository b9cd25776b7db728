/*
 * Shows the fuel details handed to the end-of-trip flow and lets the user act on them. On view
 * creation it logs a screen event, fills the text views once from the view model's detail data,
 * wires three buttons and starts observing the view model. The buttons open a maps search for
 * fuel, open the dialer with the support contact, or move on to the end-trip question screen. Each
 * tap logs its own analytics event first. Progress and error events from the view model show a
 * progress indicator or a toast.
 */
package ae.velvolix.fragments.endtrip

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.utils.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.FuelLevelBinding
import unnamed.FuelLevelViewModel
import unnamed.buildMapsIntent
import unnamed.formatAmount
import ae.velvolix.utils.genericToast
import ae.velvolix.utils.toggleProgress

class FuelLevelFragment : BaseBindingFragment<FuelLevelBinding>() {

    private val appboy by inject<Appboy>()

    val args by navArgs<FuelLevelFragmentArgs>()

    /**
     * The view model is created with the navigation args as its parameter, so first access to
     * viewModel resolves args, and a missing or null "data" argument throws at that point.
     */
    val viewModel by viewModel<FuelLevelViewModel> { parametersOf(args) }

    override fun createBinding(inflater: LayoutInflater): FuelLevelBinding {
        return FuelLevelBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(appboy, "screen_fuel_level")
        populateViews()
        observeViewModel()
    }

    fun populateViews() {
        val data = viewModel.detail
        binding.headerText.text = data.header
        binding.titleText.text = data.title
        binding.descriptionText.text = data.description
        binding.labelText.text = data.label
        binding.titleText.text = data.title

        val amount = data.amount
        val currency = data.currency
        // The amount text is set only when both amount and currency are present; otherwise the
        // layout's own text stays. For example, amount 12 is passed to formatAmount as 12f, and
        // the result and the currency fill the R.string.value template.
        if (amount != null && currency != null) {
            val formattedAmount = formatAmount(amount.toFloat())
            binding.amountText.text = getString(R.string.value, formattedAmount, currency)
        }

        // Listeners
        binding.findFuelButton.setOnClickListener { onFindFuelStationClick(it) }
        binding.contactButton.setOnClickListener { onContactSupportClick(it) }
        binding.proceedButton.setOnClickListener { onProceedLowFuelClick(it) }
    }

    private fun onFindFuelStationClick(view: View) {
        Analytics.logEvent(appboy, "cta_find_fuel_station")
        // With no location the tap does nothing beyond the analytics event, and no toast is shown.
        viewModel.location?.let { location ->
            try {
                // A null intent from buildMapsIntent is silently skipped, while any exception from
                // building the intent or starting it, such as no app handling it, is printed and
                // shown as a data-unavailable toast.
                val intent = buildMapsIntent(viewModel.detail.searchKey, location)
                if (intent != null) {
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                requireContext().genericToast(R.string.data_unavail)
            }
        }
    }

    private fun onContactSupportClick(view: View) {
        Analytics.logEvent(appboy, "cta_contact_support")
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // The contact is placed after "tel:", and ACTION_DIAL only opens the dialer with the
            // number filled in, without placing the call.
            data = Uri.parse(String.format("tel:%s", viewModel.detail.contact))
        }
        startActivity(intent)
    }

    private fun onProceedLowFuelClick(view: View) {
        Analytics.logEvent(appboy, "cta_proceed_low_fuel")
        navigator().navigate(EndTripQuestionFragment.newInstance(), true)
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not duplicated on view recreation.
        viewModel.progress.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
    }

    override fun onBackPressed(): Boolean = false

}
