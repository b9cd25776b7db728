/*
 * Runs one stepper step in which a host picks make, model, year and body type from four chained
 * spinners. Property lists come from the view model, which is shared with the parent fragment.
 * Each emission builds and caches an adapter for the spinner that matches its operation type, then
 * hides every spinner after it. Each selection sends the spinner index and option value back to
 * the view model. Next checks VIN availability when the vehicle is valid, and a true result moves
 * the parent to its next step.
 */
package ae.velvolix.p2p.registration

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.lease.filter.model.remote.FilterOptions
import ae.velvolix.p2p.model.OperationType
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.appboy.Appboy
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.HostVehicleDetailBinding
import unnamed.PropertiesAdapter
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.genericToast
import unnamed.toggleProgress

class HostVehicleRegistrationDetailFragment : BaseBindingFragment<HostVehicleDetailBinding>(),
    BlockingStep, AdapterView.OnItemSelectedListener {

    /**
     * The order here is the index used everywhere else: the adapter cache, the OperationType
     * ordinal and the index passed to onSpinnerItemSelected. So body type is index 3.
     */
    private val spinnerIds = listOf(R.id.sv_make, R.id.sv_model, R.id.sv_year, R.id.sv_body_type)

    /**
     * Holds one adapter per spinner, indexed like spinnerIds, so that onSelected can rebuild all
     * spinners when the step is shown again.
     */
    private val adapters = arrayOfNulls<PropertiesAdapter?>(spinnerIds.size)

    private val appboy: Appboy by inject()

    // Shared with the parent registration fragment
    val viewModel: HostVehicleRegistrationVM by lazy {
        requireParentFragment().getViewModel<HostVehicleRegistrationVM>()
    }

    private fun observeData() {
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)
        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)
        viewModel.vehicleProperties.observe(viewLifecycleOwner, {
            it?.let { vehicleProperties ->
                val operationType = OperationType.fromState(vehicleProperties.type)
                // The enum ordinal picks the spinner, so OperationType's declaration order has to
                // match spinnerIds.
                val index = operationType?.ordinal ?: -1
                val spinner = view?.findViewById<Spinner>(spinnerIds[index])
                adapters[index] = PropertiesAdapter(
                    requireContext(),
                    getString(R.string.select_filter, vehicleProperties.value),
                    vehicleProperties.options.toMutableList()
                )
                spinner?.setupSpinner(adapters[index])
                // For example, a fresh list at index 1 (model) hides the year and body type
                // spinners until their own lists arrive.
                spinnerIds.drop(index + 1).forEach { id ->
                    view?.findViewById<Spinner>(id)?.isVisible = false
                }
            }
        })
        // Only true advances the stepper; false leaves the step as it is.
        viewModel.vinAvailable.observe(viewLifecycleOwner, {
            if (it) {
                val parent = parentFragment
                if (parent is HostVehicleRegistrationBaseFragment) {
                    parent.goToNextStep()
                }
            }
        })
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {
        callback?.goToPrevStep()
    }

    override fun onError(error: VerificationError) {
        // Do nothing
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
        Analytics.logEvent(appboy, "cta_p2p_registration_vehicle_detail_next")
        TrackingHelper.track(TrackingEvents.vehicleDetailNext())
        if (viewModel.isVehicleValid()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isVinAvailable()
            }
        } else {
            // If the details list already has entries, the form is incomplete and an error is
            // shown; with no adapter or an empty list, the properties are fetched instead.
            if ((binding.detailsList.adapter != null) && (!binding.detailsList.adapter.isEmpty)) {
                viewModel.showError(getString(R.string.err_fill_vehicle_detail))
            } else {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.fetchVehicleProperties()
                }
            }
        }
    }

    private fun Spinner.setupSpinner(propertiesAdapter: PropertiesAdapter?) {
        adapter = propertiesAdapter
        // Restores the position the adapter remembers, or 0 when there is no adapter.
        setSelection((adapter as PropertiesAdapter?)?.selectedPosition ?: 0, false)
        prompt = propertiesAdapter?.prompt
        onItemSelectedListener = this@HostVehicleRegistrationDetailFragment
        isVisible = true
    }

    override fun verifyStep(): VerificationError? {
        return null
    }

    override fun getScreenName(): String {
        return "HostVehicleDetailFragment"
    }

    override fun onBackPressed(): Boolean {
        val fragment = parentFragment
        if (fragment != null && fragment is HostVehicleRegistrationBaseFragment) {
            return fragment.onBackPressed()
        }
        return false
    }

    override fun onSelected() {
        Analytics.logEvent(appboy, "screen_p2p_registration_vehicle_detail")
        TrackingHelper.track(TrackingEvents.vehicleDetailScreen())
        if (viewModel.hasMake()) {
            // Rebinds every spinner from the cache. setupSpinner makes each one visible, even when
            // its cached adapter is still null.
            spinnerIds.forEachIndexed { index, id ->
                view?.findViewById<Spinner>(id)?.setupSpinner(adapters[index])
            }
            // In this branch hasMake is true, so the details container is shown.
            binding.detailsContainer.isGone = !viewModel.hasMake()
        } else {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.fetchVehicleProperties() }
        }
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
        // Do nothing
    }

    override fun createBinding(inflater: LayoutInflater): HostVehicleDetailBinding {
        return HostVehicleDetailBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            viewModel = this@HostVehicleRegistrationDetailFragment.viewModel
        }
        observeData()
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 never reaches the view model, so it acts as the unselected entry.
        if (position == 0) return
        val propertiesAdapter = parent.adapter as PropertiesAdapter
        // Picking the position the adapter already remembers does nothing, so a restored selection
        // is not sent to the view model again.
        if (propertiesAdapter.selectedPosition != position) {
            val selectedItem = propertiesAdapter.getItem(position) as FilterOptions?
            val optionValue = checkNotNull(selectedItem?.value) { "key must be not null" }
            // Converts the spinner's view id back to its level through spinnerIds.
            val index = spinnerIds.indexOf(parent.id)
            viewModel.onSpinnerItemSelected(index, optionValue)
            // The details container shows only after a body type pick at index 3; a pick at any
            // earlier level hides it.
            binding.detailsContainer.isVisible = index == 3
            // The new position is recorded only after the view model has been told, and later
            // calls compare against it.
            propertiesAdapter.selectPosition(position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //Do nothing
    }
}
