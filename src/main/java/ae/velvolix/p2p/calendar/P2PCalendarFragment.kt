/*
 * Shows a screen where the user picks an end date from a constrained date picker and, for the LIST
 * action, chooses between station-based and free-floating listing types. Both choices go to
 * P2PCalendarVM, and its state LiveData sets the action button's enabled flag and the date label.
 * onViewCreated logs the screen, then attaches observers and listeners. The action button logs the
 * commitment type to two analytics sinks and, for LIST, opens the offboarding info screen built
 * from the view model's request.
 */
package ae.velvolix.p2p.calendar

import ae.velvolix.R
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.lease.reservation.DatesRangeDateValidator
import ae.velvolix.p2p.boarding.VehicleBoardingInfoFragment
import ae.velvolix.utils.logEvent
import ae.velvolix.utils.logScreen
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.appboy.Appboy
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.LocalDate
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import unnamed.P2PCalendarBinding
import unnamed.TrackingEvents
import unnamed.TrackingHelper
import unnamed.genericToast
import unnamed.toLocalDate
import unnamed.toMillis
import unnamed.toggleProgress

@SuppressLint("SetTextI18n")
class P2PCalendarFragment : BaseBindingFragment<P2PCalendarBinding>() {

    private val appboy by inject<Appboy>()
    /**
     * View model state is seeded from the fragment arguments, so requireArguments throws if the
     * fragment was created without them.
     */
    private val viewModel by stateViewModel<P2PCalendarVM>(state = { requireArguments() })

    override fun createBinding(inflater: LayoutInflater): P2PCalendarBinding =
        P2PCalendarBinding.inflate(inflater)

    override fun onBackPressed(): Boolean = false

    private fun setupListeners() {
        val isListing = viewModel.action == P2PCalendarVM.Action.LIST
        // The radio group is hidden for any action other than LIST, but its default check below
        // still fires.
        binding.flow.isVisible = isListing

        binding.dateOption.setOnClickListener {
            onCalendarClick()
        }

        binding.actionButton.setOnClickListener {
            onNextClick()
        }

        // Any checked id other than the two buttons' ids throws IllegalStateException through
        // error().
        binding.flow.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectListingType(
                when (checkedId) {
                    binding.stationBased.id -> P2PCalendarVM.ViewState.ListingType.STATION_BASED
                    binding.freeFloating.id -> P2PCalendarVM.ViewState.ListingType.FREE_FLOATING
                    else -> error("not implemented")
                }
            )
        }
        // Set after the listener is attached, so the default STATION_BASED type is sent to the
        // view model each time the view is created.
        binding.stationBased.isChecked = true
    }

    private fun observeData() {
        viewModel.isLoading.observe(viewLifecycleOwner, requireContext()::toggleProgress)

        viewModel.errorEvent.observe(viewLifecycleOwner, requireContext()::genericToast)

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.actionButton.isEnabled = state.hasSelectedDate()

            val date = state.selectedDate
            // With a date, it is formatted into the end_date_ string; otherwise the select prompt
            // is shown.
            binding.dateOption.text = when {
                date != null -> getString(R.string.end_date_, date)
                else -> getString(R.string.select_end_date)
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope. If the picker is dismissed without confirming, the
     * coroutine stays suspended until that scope is cancelled, and selectDate is not called.
     */
    private fun onCalendarClick() = lifecycleScope.launch {
        val (min, max) = viewModel.getDateRange()
        val date = showCalendar(min, max)
        viewModel.selectDate(date)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appboy.logScreen("screen_p2p_listing_type")
        TrackingHelper.trackScreen(TrackingEvents.screenName())

        observeData()
        setupListeners()
    }

    /**
     * The commitment type depends only on stationBased: checked gives "daily plan", otherwise "1
     * month plan". Because the default check is forced, non-LIST actions report "daily plan".
     */
    private fun onNextClick() = viewLifecycleOwner.lifecycleScope.launch {
        appboy.logEvent(
            "cta_p2p_list_vehicle_next",
            "commitment_type" to when {
                binding.stationBased.isChecked -> "daily plan"
                else -> "1 month plan"
            }
        )

        TrackingHelper.trackEvent(
            TrackingEvents.eventName(),
            "commitment_type" to when {
                binding.stationBased.isChecked -> "daily plan"
                else -> "1 month plan"
            }
        )

        // EXTEND throws IllegalStateException after the events are logged. Other actions do
        // nothing further.
        when (viewModel.action) {
            P2PCalendarVM.Action.LIST -> openBoardingInfo()
            P2PCalendarVM.Action.EXTEND -> error("not implemented")
            else -> Unit
        }
    }

    private fun openBoardingInfo() {
        val request = viewModel.buildOffBoardRequest()
        val fragment = VehicleBoardingInfoFragment.newInstanceForOffboard(request)
        navigator.openFragment(fragment, true)
    }

    /**
     * Resumes only from the positive-button listener. The picker opens preselected at min, and
     * DatesRangeDateValidator limits selectable days to the min..max range.
     */
    private suspend fun showCalendar(min: LocalDate, max: LocalDate): LocalDate = suspendCancellableCoroutine { continuation ->
        val constraints = CalendarConstraints.Builder()
            .setValidator(DatesRangeDateValidator(min, max))
            .build()

        val calendarPicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(toMillis(min))
            .setCalendarConstraints(constraints)
            .build()

        calendarPicker.addOnPositiveButtonClickListener { date ->
            continuation.resume(toLocalDate(Date(date)))
        }

        // Each calendar tap builds and shows a new picker under the tag "calendar".
        calendarPicker.show(parentFragmentManager, "calendar")
    }
}
