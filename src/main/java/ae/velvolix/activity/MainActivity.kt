/*
 * Hosts the main map screen with two bottom sheets: a trip sheet for the current reservation and a
 * reservation sheet for choosing start and end times. Clicks from both sheets go through onClick.
 * It swaps fragments, opens SingleDatePickerFragment, or sends door-lock, trip-extension,
 * extension-pricing and stopover requests. Picked and preset times are stored in the shared
 * startDate, endDate, presetEndDate and maxExtensionDate fields, and pickingStart decides which
 * sheet a picked date belongs to. The static currentReservation drives sheet visibility, button
 * labels and the options menu, so refreshReservation or updateTripControls has to run after it
 * changes for the UI to follow.
 */
package ae.velvolix.activity

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.Balance
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.datamodel.nimbus.ParkingGeofenceResponse
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.TripSessionFragment
import ae.velvolix.fragments.category.SingleDatePickerFragment
import ae.velvolix.fragments.endtrip.EndTripFragment
import ae.velvolix.fragments.payment.CVVFragment
import ae.velvolix.fragments.payment.SettlementFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.fragments.payment.ThreeDSecureFragment
import ae.velvolix.fragments.profile.AddressFragment
import ae.velvolix.fragments.profile.ForgotPassSuccessFragment
import ae.velvolix.fragments.reservation.AvailablePromoCodeFragment
import ae.velvolix.fragments.reservation.ReservationFragment
import ae.velvolix.fragments.reservation.ReservationSuccessFrag
import ae.velvolix.fragments.stopover.StopOverFragment
import ae.velvolix.usecase.ExtensionRequest
import ae.velvolix.usecase.ExtensionUseCase
import ae.velvolix.usecase.StopoverUseCase
import ae.velvolix.utils.AdjustEnum
import unnamed.ActivityMainBinding
import unnamed.Analytics
import unnamed.AppConfig
import unnamed.CountryCodeProvider
import unnamed.DialogUtils
import unnamed.DoorLockRequest
import unnamed.AppUtils
import unnamed.ExtendTripRequest
import unnamed.ExtendTripResponse
import unnamed.FeesAdapter
import unnamed.LoadingDialogHelper
import unnamed.MapIntents
import unnamed.Prefs
import unnamed.ReservationStatusRequest
import unnamed.SessionEvents
import unnamed.ThemeSetup
import unnamed.ToastUtils
import unnamed.TrackingHelper
import unnamed.UserProvider
import unnamed.dismissLoading
import unnamed.isNotNull
import unnamed.orFalse
import unnamed.setLoading
import unnamed.showErrorMessage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.koin.android.ext.android.inject

/**
 * One onClick serves every sheet control registered in onCreate and tells them apart by view id.
 */
class MainActivity : HostActivity(), View.OnClickListener, TripSheetHost {

    /**
     * Assigned in onCreate as lateinit, so updateTripControls, the sheet callbacks and every other
     * user must run after onCreate has set it.
     */
    lateinit var tripSheetBehavior: BottomSheetBehavior<View>
    /**
     * Its EXPANDED state is what isReservationSheetExpanded reports, and applyPickedDate ignores
     * start and end picks unless the sheet is expanded.
     */
    lateinit var reserveSheetBehavior: BottomSheetBehavior<View>
    /**
     * Start of the period chosen in the reservation sheet. It is set by the picker, by
     * applyQuickTimeUnit or by onDurationChanged, and both reset methods clear it.
     */
    private var startDate: Date? = null
    /**
     * Shared by two flows: the reservation sheet's end time and the trip sheet's extension end
     * time. requestExtendTrip sends it as end_at and clears it on success, and resetTripFields
     * also clears it when the trip sheet is hidden.
     */
    private var endDate: Date? = null
    /**
     * End computed by applyQuickTimeUnit. The rl_end_time picker uses it as the earliest
     * selectable end in place of the displayed start time.
     */
    private var presetEndDate: Date? = null
    /**
     * Upper bound handed to the picker. Only resetTripFields clears it, so a value set by
     * onDurationChanged or showDatePicker survives resetReservationSheet.
     */
    private var maxExtensionDate: Date? = null
    /**
     * Three-state selector read by applyPickedDate: null targets the extension end in the trip
     * sheet, true the reservation start, and false the reservation end.
     */
    private var pickingStart: Boolean? = null
    lateinit var binding: ActivityMainBinding
    /**
     * These Koin injections are resolved lazily on first use.
     */
    private val countryCodeProvider: CountryCodeProvider by inject()
    private val userSession: UserProvider by inject()
    private val profileUseCase: ProfileUseCase by inject()
    private val stopoverUseCase: StopoverUseCase by inject()
    private val extensionUseCase: ExtensionUseCase by inject()

    /**
     * Brings the trip sheet buttons in line with Companion.currentReservation, then collapses the
     * sheet on MainFragment and hides it elsewhere. If a stored "reservation" pref exists, it
     * clears both the reservation and the pref and returns at once, which also skips the
     * sheet-state step at the end.
     */
    private fun updateTripControls() {
        try {
            if (Prefs.has("reservation")) {
                Companion.currentReservation = null
                Prefs.remove("reservation")
                return
            }

            if (Companion.currentReservation.isNotNull()) {
                // Created and onboarded reservations get the unlock label. onClick compares this
                // button's text with end_trip to choose between the start flow and the end flow,
                // so the label also selects the click behaviour.
                if (Companion.currentReservation!!.state == "created" ||
                    Companion.currentReservation!!.state == "onboarded"
                ) {
                    binding.tripSheet.btnEndTrip.text = getString(R.string.unlock_trip)
                } else {
                    val b = binding.tripSheet
                    val r = Companion.currentReservation
                    if (r != null) {
                        // The extend button shows when any of these flags is true. Example: a PPM
                        // reservation with no extension permission and no stopover gives [false,
                        // true, false, false]; firstOrNull finds the true, so the button is
                        // visible with the extend_trip label.
                        val row = listOf(
                            r.productTypeCode == "long_term_unlimited",
                            r.isPpm,
                            r.extensionInfo?.isAllowed == true,
                            r.isStopoverAvailable or r.isOnStopover
                        )

                        b.clParkingBanner.visibility = View.GONE
                        b.btnExtendTrip.visibility = if (row.firstOrNull { it }.orFalse()) View.VISIBLE else View.GONE
                        b.llTesla.visibility =
                            if (r.name.lowercase(Locale.getDefault()).contains("tesla")) View.VISIBLE else View.GONE
                        // Stopover flags take over the same button: on stopover it reads
                        // end_stopover, and when a stopover is available it reads start_stopover.
                        // The btn_extend_trip branch in onClick checks these cases before the PPM
                        // and extend cases.
                        b.btnExtendTrip.text = if (r.isStopoverAvailable or r.isOnStopover)
                            getString(if (r.isOnStopover) R.string.end_stopover else R.string.start_stopover)
                        else
                            getString(R.string.extend_trip)
                        b.btnEndTrip.text = getString(R.string.end_trip)
                    }
                }
            }
        } catch (ex: Exception) {
            // A failure while binding labels is only logged, and the sheet-state step below still
            // runs.
            ex.printStackTrace()
        }

        // Only MainFragment shows the sheet in its collapsed peek; any other fragment hides it.
        if (currentFragment is MainFragment) {
            tripSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            tripSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Sends an extension for the current reservation, adding end_at only when endDate is set. The
     * PPM dialog path can arrive with endDate null, and then the request has no end_at. The
     * response code chooses the follow-up: apply and refresh, a card-verification screen,
     * settlement, or an error toast.
     */
    private fun requestExtendTrip() {
        try {
            // This check runs before the loading dialog is shown, so the early return has nothing
            // to hide.
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(
                    this,
                    getString(R.string.net_unavail),
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            val requestRaw = HashMap<String, Any?>()
            requestRaw["login"] = userSession.login
            requestRaw["country_code"] = countryCodeProvider().toString()

            val res = HashMap<String, Any?>()
            val date = endDate

            if (date != null) {
                res["end_at"] = AppUtils.toApi(date.time)
            }

            // Throws if Companion.currentReservation is null. The outer catch then logs the error
            // and calls hide even though the dialog was not shown yet.
            res["id"] = Companion.currentReservation!!.reservationId
            requestRaw["reservation"] = res
            // Shown just before sending. The callback hides it for every response code except
            // NIM-83.
            LoadingDialogHelper.show(this)

            ExtendTripRequest { zy: ExtendTripResponse? ->
                try {
                    if (zy != null) {
                        // NIM-0 is the branch tracked as success. It folds the extension UI back,
                        // clears endDate, replaces Companion.currentReservation with the
                        // reservation from the response, and relabels the buttons through
                        // updateTripControls before the toast.
                        if (zy.code == "NIM-0") {
                            Analytics.track("cta_extend_trip_success")
                            this.tripSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            binding.tripSheet.rlXtndEndTime.visibility = View.GONE
                            binding.tripSheet.llTripDetails.visibility = View.VISIBLE
                            binding.tripSheet.llXtndTrip.visibility = View.GONE
                            binding.tripSheet.tvXtndEndTime.text=""
                            binding.tripSheet.tvSheetTitle.text = getString(R.string.ur_current_trip)
                            binding.tripSheet.rvFees.adapter = null
                            binding.tripSheet.rvFees.visibility = View.GONE
                            this.endDate = null
                            Companion.currentReservation = zy.data.reservation
                            updateTripControls()

                            // Chooses the toast by product type: both PPM codes get the PPM
                            // extension message and every other product gets the booking message.
                            if (Companion.currentReservation!!.productTypeCode != "ppm_limited" && Companion.currentReservation!!.productTypeCode != "ppm_unlimited")
                                ToastUtils.show(R.string.booking_xtnd_success)
                            else
                                ToastUtils.show(R.string.ppm_extension_success_message)

                            // Refreshes the profile in a coroutine tied to the activity lifecycle,
                            // with its own loading indicator separate from LoadingDialogHelper.
                            lifecycleScope.launch {
                                setLoading(true)
                                profileUseCase.refresh()
                                setLoading(false)
                            }
                        } else if (zy.code == "NIM-12") {
                            val dsModel = zy.data.cvvThreeDSModel!!
                            replaceFragment(CVVFragment.create(dsModel, 9), true, "")
                        } else if (zy.code == "NIM-10") {
                            val dsModel = zy.data.threeDSModel!!
                            dsModel.setActionType(9)
                            replaceFragment(ThreeDSecureFragment.newInstance(dsModel), true, "")
                        } else if (zy.code == "NIM-8") {
                            val yy = zy.data
                            val am = yy.amount
                            // Settlement opens only for a positive amount; a null or zero amount
                            // leaves nothing to show beyond hiding the loader. needsRefresh marks
                            // MainFragment for a reload.
                            if (am != null && am > 0) {
                                MainFragment.needsRefresh = true
                                val bal = Balance(am, yy.currency)
                                replaceFragment(SettlementFragment.companion.newInstance(bal), true, "")
                            }
                        } else {
                            // Any other code is tracked as failure. NIM-83 is the only code that
                            // gets no error toast.
                            if (zy.code != "NIM-83")
                                ToastUtils.showError(zy.message)
                            Analytics.track("cta_extend_trip_failure")
                        }
                    } else {
                        ToastUtils.show(R.string.data_unavail)
                        Analytics.track("cta_extend_trip_failure")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                // Placed after the inner try, so the dialog is hidden even when handling above
                // threw. NIM-83 is the one code for which it stays visible.
                if (zy?.code != "NIM-83") {
                    LoadingDialogHelper.hide()
                }
            }.send(true, requestRaw)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LoadingDialogHelper.hide()
        }
    }

    /**
     * MainFragment may handle ending the trip itself when canHandleEndTrip allows it. Every other
     * case opens EndTripFragment.
     */
    private fun onEndTripClick() {
        val fragment = currentFragment

        if (fragment is MainFragment) {
            if (fragment.canHandleEndTrip()) {
                fragment.handleEndTrip()
            } else {
                openEndTripFragment()
            }
        } else {
            openEndTripFragment()
        }
    }

    fun openEndTripFragment() {
        replaceFragment(EndTripFragment.newInstance(), true, "")
    }

    /**
     * Ends an active stopover through stopoverUseCase. When it completes, it refreshes the
     * profile, clears the loading flag and calls refreshReservation so the sheet labels follow the
     * new state.
     */
    private fun endStopOver() {
        val customer = userSession()?.customer
        val reservation = userSession()?.currentReservation

        // Needs both the customer and the session's reservation; without them no call is made and
        // job stays null.
        val job = if (customer != null && reservation != null) {
            setLoading(true)
            stopoverUseCase.invoke(
                lifecycleScope,
                customer,
                reservation
            ) {
                lifecycleScope.launch {
                    profileUseCase.refresh()
                    setLoading(false)
                    refreshReservation()
                }
            }
        } else {
            null
        }

        // Covers the no-call case by making sure no loading indicator is left on.
        if (job == null) {
            dismissLoading()
        }
    }

    /**
     * Dispatches on the clicked view's id. Any Exception thrown inside a branch reaches the outer
     * catch and is only logged.
     */
    override fun onClick(v: View) {
        try {
            if (v.id == R.id.ib_lock || v.id == R.id.ib_unlock) {
                if (Companion.currentReservation == null) return

                LoadingDialogHelper.show(this)

                // The first argument is true for the lock button and false for unlock. The
                // callback only hides the dialog and ignores the result.
                DoorLockRequest { succeeded: Boolean ->
                    LoadingDialogHelper.hide()
                }.send(v.id == R.id.ib_lock, Companion.currentReservation!!.reservationId)

                if (v.id == R.id.ib_lock)
                    Analytics.track("cta_door_lock")
                else
                    Analytics.track("cta_door_unlock")

            } else if (v.id == R.id.btn_end_trip) {
                if (Companion.currentReservation != null) {
                    // The button text set in updateTripControls decides the mode: the end_trip
                    // label runs the end flow, and any other label (the unlock label) runs the
                    // start flow.
                    if (binding.tripSheet.btnEndTrip.text == getString(R.string.end_trip)) {
                        Analytics.track("cta_during_trip_end")
                        // Any state other than offboarded goes to onEndTripClick. The return skips
                        // hiding the sheet at the end of this branch. An offboarded reservation
                        // opens TripSessionFragment with false.
                        if (Companion.currentReservation?.state != "offboarded") {
                            onEndTripClick()
                            return
                        }
                        replaceFragment(TripSessionFragment.newInstance(false, Companion.currentReservation!!.reservationId), true, "")
                    } else {
                        Analytics.track("cta_during_trip_start")
                        // An onboarded reservation opens TripSessionFragment with true. Any other
                        // state, for example created, shows ReservationSuccessFrag.
                        if (Companion.currentReservation?.state == "onboarded")
                            replaceFragment(
                                TripSessionFragment.newInstance(
                                    true,
                                    Companion.currentReservation!!.reservationId
                                ), true, ""
                            )
                        else
                            replaceFragment(ReservationSuccessFrag(), true, "")
                    }
                    tripSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }

            } else if (v.id == R.id.btn_extend_trip) {
                // This branch reads the reservation from userSession rather than
                // Companion.currentReservation.
                val reservation = userSession()?.currentReservation

                if (reservation != null) {
                    val b = binding.tripSheet

                    // The checks run in order: start stopover, then end stopover with a
                    // confirmation dialog, then the PPM extension dialog, and finally the
                    // date-based extension. When both stopover flags are true, neither stopover
                    // case matches and the PPM or extension case applies.
                    if (reservation.isStopoverAvailable && !reservation.isOnStopover) {
                        collapseTripSheet()
                        replaceFragment(StopOverFragment(), true, "")
                    } else if (!reservation.isStopoverAvailable && reservation.isOnStopover) {
                        Analytics.track("cta_end_stopover")
                        val trackEvent =
                            AdjustEnum.findByToken("cta_end_stopover")?.token
                        if (trackEvent != null)
                            TrackingHelper.trackAdjust(trackEvent)

                        DialogUtils.showDialog(
                            this,
                            getString(R.string.stopover_end_alert),
                            "",
                            true
                        ) { _, _ -> endStopOver() }
                    } else if (reservation.isPpm) {
                        collapseTripSheet()
                        showExtendReservationDialog(reservation)
                    } else {
                        // Shows the extension row before calling applyPickedDate, which only
                        // stores the date and loads pricing while rlXtndEndTime is visible.
                        // Example: an endTime of 10:00 on the 5th proposes 10:00 on the 6th and
                        // fetches its fees.
                        Analytics.track("cta_extend_trip")
                        b.llTripDetails.visibility = View.GONE
                        b.rlXtndEndTime.visibility = View.VISIBLE
                        b.llXtndTrip.visibility = View.VISIBLE
                        b.tvSheetTitle.text = getString(R.string.xtnd_your_trip)
                        pickingStart = null
                        val inputDate = AppUtils.parseApi(reservation.endTime)
                        val dateTime = DateTime(inputDate).plusDays(1)
                        applyPickedDate(dateTime.toDate())
                    }
                }

            } else if (v.id == R.id.btn_xtnd_trip) {
                if (Companion.currentReservation != null) {
                    val end = endDate
                    // Acts only while the extension row is open and an end date has been picked.
                    if (binding.tripSheet.rlXtndEndTime.visibility == View.VISIBLE && end != null) {
                        val endTime = Companion.currentReservation!!.endTime

                        // The new end must be strictly after the current end, so an equal time
                        // shows err_end_time. A reservation without an endTime skips the
                        // comparison.
                        if (endTime == null || end.after(AppUtils.parseApi(endTime))) {
                            Analytics.track("cta_during_trip_extend")
                            requestExtendTrip()
                        } else {
                            Toast.makeText(
                                this,
                                R.string.err_end_time,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

            } else if (v.id == R.id.rl_xtnd_end_time) {
                pickingStart = null
                // The earliest extension end is minExtensionTime when the server supplies it,
                // otherwise the reservation's current end. If parsing fails, it falls back to the
                // current time.
                val min = Companion.currentReservation?.extensionInfo?.minExtensionTime

                val startXtnd = try {
                    if (min != null) Date.from(min) else AppUtils.parseApi(Companion.currentReservation!!.endTime)
                } catch (ex: Exception) {
                    Date()
                }

                showDatePicker(
                    isExtension = true,
                    label = getString(R.string.end_date_time_label),
                    minDate = startXtnd,
                    selectedDate = endDate ?: startXtnd
                )

            } else if (v.id == R.id.rl_start_time) {
                // A start can be any time from now. A previously picked start is preselected.
                pickingStart = true
                val now = Date()
                showDatePicker(
                    isExtension = false,
                    label = getString(R.string.start_date_time_label),
                    minDate = now,
                    selectedDate = startDate ?: now
                )

            } else if (v.id == R.id.rl_end_time) {
                try {
                    // Reads the displayed start text rather than startDate, so an empty label
                    // blocks end picking even if startDate holds a value.
                    val s = binding.reserveSheet.tvStartTime.text.toString().trim()
                    if (s.isEmpty()) {
                        Toast.makeText(
                            this,
                            getString(R.string.err_no_start_date),
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }

                    pickingStart = false

                    // A quick-unit preset end takes priority as the minimum; otherwise the minimum
                    // is the displayed start parsed back into a Date.
                    val min = presetEndDate ?: AppUtils.parseDisplay(s)

                    showDatePicker(
                        isExtension = false,
                        label = getString(R.string.end_date_time_label),
                        minDate = min,
                        selectedDate = endDate
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (v.id == R.id.btn_cancel) {
                resetReservationSheet()

            } else if (v.id == R.id.btn_reserve) {
                Analytics.track("cta_reserve_booking")

                try {
                    val s = startDate
                    val e = endDate

                    // The period must have both ends with end strictly after start. Example: start
                    // 10:00 and end 10:00 fails and shows err_no_valid_date.
                    if (s != null && e != null && e.after(s)) {
                        val fragment = currentFragment

                        if (fragment != null) {
                            // Valid dates go to MainFragment to open vehicle info or to
                            // ReservationFragment to change its period. For any other non-null
                            // fragment the sheet is still reset and the method returns without a
                            // toast.
                            if (fragment is MainFragment) {
                                fragment.openVehicleInfoForDates(s, e)
                            } else if (fragment is ReservationFragment)
                                fragment.onPeriodChanged(s, e)

                            resetReservationSheet()
                            return
                        }
                    }

                    // Reached when the dates are missing or out of order, or when there is no
                    // current fragment.
                    Toast.makeText(
                        this,
                        getString(R.string.err_no_valid_date),
                        Toast.LENGTH_LONG
                    ).show()

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (v.id == R.id.trip_sheet) {
                // A tap expands the sheet only from the collapsed state; taps in other states
                // change nothing.
                if (tripSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
                    tripSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            } else if (v.id == R.id.tv_distance) {
                if (Companion.currentReservation != null) {
                    try {
                        // Builds a navigation intent to the reservation's coordinates. A failure
                        // while building or starting it is logged and shown as a toast.
                        val i = MapIntents.navigation(this, Companion.currentReservation!!.latitude!!, Companion.currentReservation!!.longitude!!)
                        startActivity(i)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Toast.makeText(
                            this,
                            "Google " + "map " + "app " + "not " + "available",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Inflates the binding, wires the click listeners and both sheet behaviours, sets the toolbar
     * navigation rules, then shows MainFragment after a short delay and logs a session start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the try block because every later step reads binding.
        binding = ActivityMainBinding.inflate(layoutInflater, null, false).also { setContentView(it.root) }

        try {
            ThemeSetup(this).setup()
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setTitle(null)
            // Each control registered here reaches onClick, which matches it by view id.
            binding.tripSheet.ibLock.setOnClickListener(this)
            binding.reserveSheet.btnReserve.setOnClickListener(this)
            binding.tripSheet.ibUnlock.setOnClickListener(this)
            binding.reserveSheet.rlStartTime.setOnClickListener(this)
            binding.reserveSheet.rlEndTime.setOnClickListener(this)
            binding.tripSheet.btnXtndTrip.setOnClickListener(this)
            binding.tripSheet.rlXtndEndTime.setOnClickListener(this)
            binding.tripSheet.btnEndTrip.setOnClickListener(this)
            binding.tripSheet.btnExtendTrip.setOnClickListener(this)
            binding.reserveSheet.btnCancel.setOnClickListener(this)
            binding.tripSheet.layoutReservationInfo.tvDistance.setOnClickListener(this)
            binding.tripSheet.llTripSheet.setOnClickListener(this)
            binding.tripSheet.ivDirections.setOnClickListener(this)

            // The trip sheet starts hidden; updateTripControls and showFragment reveal it later
            // when a reservation exists.
            this.tripSheetBehavior = BottomSheetBehavior.from(binding.tripSheet.root)
            this.tripSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

            reserveSheetBehavior = BottomSheetBehavior.from(binding.reserveSheet.root)
            // The reservation sheet starts collapsed, and its collapse callback clears the
            // displayed times.
            reserveSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            tripSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    try {
                        if (Companion.currentReservation != null) {
                            val fragment = currentFragment

                            if (fragment is MainFragment) {
                                // BottomSheetBehavior reports offsets from -1 (hidden) to 1
                                // (expanded), so the else branch runs only at exactly -1. There it
                                // shows the fragment button and drops the parking banner.
                                if (slideOffset > -1.0f && slideOffset <= 1.0f) {
                                    fragment.setButtonVisible(false)
                                } else {
                                    Analytics.track("cta_show_current_reservation")
                                    fragment.setButtonVisible(true)
                                    binding.tripSheet.clParkingBanner.visibility = View.GONE
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                @SuppressLint("SwitchIntDef")
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Collapsing resets the fields only when the extension row is open. Hiding
                        // always resets them, and that also clears startDate and endDate used by
                        // the reservation sheet.
                        BottomSheetBehavior.STATE_COLLAPSED -> if (binding.tripSheet.rlXtndEndTime.visibility == View.VISIBLE) resetTripFields()

                        BottomSheetBehavior.STATE_HIDDEN -> resetTripFields()
                    }
                }
            })

            reserveSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Collapsing clears only the displayed texts; the stored dates stay until
                    // resetReservationSheet.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        binding.reserveSheet.tvStartTime.text = ""
                        binding.reserveSheet.tvEndTime.text = ""
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            // The toolbar icon's action depends on the fragment: MainFragment opens the profile
            // menu, the success screens fall back to HomeActivity, the reservation-success and
            // promo-code screens pop or reopen MainFragment, and any other fragment first gets its
            // own onBackPressed.
            binding.toolbar.setNavigationOnClickListener { v ->
                try {
                    val fragment = currentFragment

                    if (fragment != null) {
                        if (fragment is MainFragment) {
                            replaceFragment(ProfileMenuFragment(), true, "")
                            resetReservationSheet()

                        } else if (fragment is ForgotPassSuccessFragment || fragment is SuccessFragment) {
                            // HomeActivity starts only when the fragment does not consume the back
                            // press itself.
                            if (!fragment.onBackPressed())
                                HomeActivity.start(this, null)
                        } else if (fragment is ReservationSuccessFrag || fragment is AvailablePromoCodeFragment) {
                            // Pops through closeDrawer when there is a back stack; otherwise it
                            // shows a fresh MainFragment.
                            if (supportFragmentManager.backStackEntryCount > 0)
                                closeDrawer()
                            else
                                showFragment(MainFragment(), true)

                        } else if (!fragment.onBackPressed())
                            closeDrawer()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // Requests a garbage collection and shows MainFragment 50 ms after onCreate. An
            // IllegalStateException from the transaction is only logged.
            Handler().postDelayed({
                try {
                    if (baseContext != null) {
                        Runtime.getRuntime().gc()
                        showFragment(MainFragment(), true)
                    }
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                }
            }, 50)

            SessionEvents.log("sessions_start")
            // Passes the token found for sessions_start, which can be null when no enum entry
            // matches.
            TrackingHelper.trackAdjust(AdjustEnum.findByToken("sessions_start")?.token)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Moves the trip sheet to STATE_HIDDEN, writing the state only when it differs, and always
     * hides the parking banner.
     */
    override fun collapseTripSheet() {
        if (tripSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            tripSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding.tripSheet.clParkingBanner.visibility = View.GONE
    }

    /**
     * After the base update, it collapses the sheet for MainFragment and hides it otherwise, but
     * only when both a fragment and a reservation exist.
     */
    override fun updateSheetForFragment() {
        super.updateSheetForFragment()

        if (currentFragment != null && Companion.currentReservation != null) {
            if (currentFragment is MainFragment) {
                tripSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else tripSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Returns the trip sheet to the trip-details view and clears all picker state, including
     * maxExtensionDate and the reservation sheet's dates, because the two sheets share these
     * fields.
     */
    fun resetTripFields() {
        val b = binding.tripSheet
        b.rlXtndEndTime.visibility = View.GONE
        b.llTripDetails.visibility = View.VISIBLE
        b.llXtndTrip.visibility = View.GONE
        b.clParkingBanner.visibility = View.GONE
        b.tvSheetTitle.text = getString(R.string.ur_current_trip)
        b.rvFees.adapter = null
        b.rvFees.visibility = View.GONE
        startDate = null
        endDate = null
        presetEndDate = null
        maxExtensionDate = null
        pickingStart = null
        binding.tripSheet.tvXtndEndTime.setText("")
    }

    /**
     * Collapses the reservation sheet only from EXPANDED and clears its dates and texts.
     * maxExtensionDate is kept.
     */
    override fun resetReservationSheet() {
        if (reserveSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
            reserveSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        startDate = null
        endDate = null
        presetEndDate = null
        pickingStart = null
        binding.reserveSheet.tvStartTime.text = ""
        binding.reserveSheet.tvEndTime.text = ""
    }

    override fun showFragment(fragment: BaseFragment, animate: Boolean) {
        super.showFragment(fragment, animate)

        // Here MainFragment collapses the trip sheet and other fragments hide it, only while a
        // reservation exists.
        if (Companion.currentReservation != null) {
            if (fragment is MainFragment) {
                tripSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else tripSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Refreshes the toolbar after every fragment switch, whether or not a reservation exists.
        updateToolbar(false)
    }

    /**
     * applyPickedDate and onBackPressed use this to decide whether start and end picks belong to
     * the reservation sheet.
     */
    override fun isReservationSheetExpanded(): Boolean = reserveSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * Routes a date from the picker according to pickingStart. Extension picks apply only while
     * the extension row is visible and also trigger a fee lookup. Start and end picks apply only
     * while the reservation sheet is expanded.
     */
    private fun applyPickedDate(date: Date) {
        val dateString = AppUtils.formatDisplay(date)

        if (pickingStart == null) {
            if (binding.tripSheet.rlXtndEndTime.visibility == View.VISIBLE) {
                endDate = date
                binding.tripSheet.tvXtndEndTime.text = dateString
                loadExtensionPricing(AppUtils.toApi(date.time))
            }
            return
        }

        // A start or end pick that arrives after the reservation sheet has collapsed is dropped.
        if (!isReservationSheetExpanded()) return

        if (pickingStart == true) {
            startDate = date
            binding.reserveSheet.tvStartTime.text = dateString
            // A new start clears the end, so the end must be picked again against the new start.
            endDate = null
            binding.reserveSheet.tvEndTime.text = ""
        } else {
            endDate = date
            binding.reserveSheet.tvEndTime.text = dateString
        }
    }

    /**
     * Sets a preset period from a quick unit. startDate comes from AppUtils.offset(0), and the end
     * is that start plus the unit. Example: "6h" with a 10:00 start gives a 16:00 end; "w" adds 7
     * days and "m" adds 30 days.
     */
    fun applyQuickTimeUnit(timeUnit: String) {
        try {
            val cal = Calendar.getInstance()
            startDate = Date(AppUtils.offset(0))
            cal.time = startDate!!

            if (listOf("h", "6h", "12h", "18h").contains(timeUnit)) {
                when (timeUnit) {
                    "h" -> cal.add(Calendar.HOUR, 1)
                    "6h" -> cal.add(Calendar.HOUR, 6)
                    "12h" -> cal.add(Calendar.HOUR, 12)
                    "18h" -> cal.add(Calendar.HOUR, 18)
                }
            } else if (timeUnit == "d") {
                cal.add(Calendar.DAY_OF_MONTH, 1)
            } else if (timeUnit == "w") {
                cal.add(Calendar.DAY_OF_MONTH, 7)
            } else if (timeUnit == "m") {
                cal.add(Calendar.DAY_OF_MONTH, 30)
            }

            presetEndDate = cal.time
            // "full" uses maxExtensionDate when one is known. Without one, "full" and any
            // unrecognised unit leave cal unchanged, so the end equals the start.
            this.endDate = if (maxExtensionDate != null && timeUnit == "full") {
                maxExtensionDate
            } else {
                cal.time
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Configures and shows the date picker. The maximum comes from the reservation's
     * maxExtensionTime or from a stored maxExtensionDate. Extension picks get card- and
     * product-dependent limits; reservation picks get a flag taken from the current fragment.
     */
    private fun showDatePicker(isExtension: Boolean, label: String, minDate: Date, selectedDate: Date?) {
        try {
            val f = SingleDatePickerFragment.newInstance()
            val reservation = currentReservation
            val maxTime = reservation?.extensionInfo?.maxExtensionTime

            // Only overwritten when the reservation supplies a maximum, so an earlier value from
            // onDurationChanged stays in effect otherwise.
            if (maxTime != null) {
                maxExtensionDate = Date.from(maxTime)
            }

            f.setMaxDate2(maxExtensionDate)

            var min = minDate
            var init: Date? = selectedDate

            if (isExtension) {
                val user = userSession.invoke()
                // The shift applies only for users whose card reports isMada, and never for
                // long_term_limited products.
                val mayAdd = user?.card?.isMada == true && currentReservation?.productTypeCode != "long_term_limited"

                if (mayAdd) {
                    // The shift is 0 hours when extensionInfo exists and 1 hour otherwise. The
                    // shifted minimum also becomes the preselected date, replacing selectedDate.
                    min = f.addHours(min, if (currentReservation!!.extensionInfo != null) 0 else 1)
                    init = min
                }

                // The picker allows 6 days when a server minimum extension time exists and 7 days
                // otherwise.
                if (currentReservation!!.extensionInfo != null && currentReservation!!.extensionInfo!!.minExtensionTime != null) {
                    f.setMaxDays(6)
                } else {
                    f.setMaxDays(7)
                }

                // The first setup argument is true when the reservation's country starts with
                // "sa:", ignoring case.
                val isSaudiVehicle = currentReservation!!.country.lowercase(Locale.getDefault()).startsWith("sa:")

                f.setup(
                    isSaudiVehicle,
                    label,
                    min,
                    init
                )
            } else {
                // For reservation picks, the first setup argument comes from MainFragment's active
                // reservation, from ReservationFragment's flag, or from a stored countryCode of
                // "SA".
                f.setMaxDays(6)
                val frag = currentFragment

                if (frag is MainFragment) {
                    f.setup(
                        frag.hasActiveReservation(),
                        label,
                        min,
                        init
                    )
                } else if (frag is ReservationFragment) {
                    f.setup(frag.isFlagSet(), label, min, init)
                } else {
                    f.setup(Prefs.get("countryCode") == "SA", label, min, init)
                }
            }

            // Every selection goes through applyPickedDate, which uses pickingStart as set by the
            // caller before opening the picker.
            f.setOnDateSelected { selectedDateValue -> applyPickedDate(selectedDateValue) }
            f.show(supportFragmentManager, SingleDatePickerFragment.getTag())

        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any failure while building the picker ends in a generic data-unavailable error
            // toast.
            ToastUtils.showError(getString(R.string.data_unavail))
        }
    }

    /**
     * Fetches the fee breakdown for extending to endDate, an API-formatted time, and lists it in
     * rvFees. The old adapter is dropped first so earlier fees never show while loading.
     */
    private fun loadExtensionPricing(endDate: String) {
        val binding = binding.tripSheet
        binding.rvFees.visibility = View.VISIBLE
        binding.rvFees.adapter = null

        // Without a session reservation it returns before loading, leaving rvFees visible and
        // empty.
        val reservation = userSession()?.currentReservation ?: return
        val request = ExtensionRequest(
            reservation.reservationId,
            endDate
        )

        setLoading(true)

        extensionUseCase.invoke(
            lifecycleScope,
            getString(R.string.total),
            request
        ) { result ->
            setLoading(false)
            // Null fees mean failure, and result.message is shown instead of a list.
            val fees = result.fees

            if (fees != null) {
                binding.rvFees.visibility = View.VISIBLE
                binding.rvFees.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.rvFees.adapter = FeesAdapter(fees)
            } else {
                showErrorMessage(result.message)
            }
        }
    }

    /**
     * Location fixes are passed on only to MainFragment, to enable its my-location layer.
     */
    override fun onLocationReceived(location: Location) {
        val fragment = currentFragment

        if (fragment is MainFragment) {
            fragment.enableMyLocation()
        }
    }

    /**
     * Refreshes the UI after the reservation may have changed. It hides the loading dialog except
     * on MainFragment, rebinds ReservationSuccessFrag, binds or hides the trip sheet, and rebuilds
     * the options menu.
     */
    fun refreshReservation() {
        try {
            val fragment = currentFragment

            if (fragment != null && fragment !is MainFragment)
                LoadingDialogHelper.hide()

            val current = currentFragment

            if (current is ReservationSuccessFrag)
                current.bindCurrentReservation()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // With no reservation, the trip sheet is hidden and MainFragment's button is turned off.
        // Otherwise the binding and button labels are refreshed.
        if (Companion.currentReservation == null) {
            collapseTripSheet()

            val fragment = currentFragment

            if (fragment is MainFragment)
                fragment.setButtonVisible(false)
        } else {
            binding.setReservation(Companion.currentReservation)
            updateTripControls()
        }

        // Makes onCreateOptionsMenu run again so the snap or info item matches the reservation
        // state.
        invalidateOptionsMenu()
    }

    /**
     * Applies a duration from the fragment: it decides whether the end time is editable, fills the
     * dates from a quick unit or explicit epochs, shows them, and expands the reservation sheet.
     */
    override fun onDurationChanged(
        isKSAVehicle: Boolean,
        timeUnit: String,
        startEpoch: Long?,
        endEpoch: Long?,
        maxExtensionEpoch: Long?
    ) {
        // Non-KSA vehicles with week or month units get a fixed end. Example: isKSAVehicle false
        // with "m" hides the edit icon and disables the end row.
        if (!isKSAVehicle && listOf("w", "m").contains(timeUnit)) {
            binding.reserveSheet.ivEndTimeEdit.visibility = View.INVISIBLE
            binding.reserveSheet.rlEndTime.isClickable = false
        } else {
            binding.reserveSheet.ivEndTimeEdit.visibility = View.VISIBLE
            binding.reserveSheet.rlEndTime.isClickable = true
        }

        if (maxExtensionEpoch != null) {
            maxExtensionDate = Date(maxExtensionEpoch)
            // With a maximum supplied, hour presets and "full" also lock the end time, even for
            // KSA vehicles.
            if (listOf("h", "6h", "12h", "18h", "full").contains(timeUnit)) {
                binding.reserveSheet.ivEndTimeEdit.visibility = View.INVISIBLE
                binding.reserveSheet.rlEndTime.isClickable = false
            }
        }

        // An empty unit means explicit epochs; a null epoch throws and is logged, leaving the
        // remaining dates unchanged.
        if (timeUnit.isEmpty()) {
            try {
                startDate = Date(startEpoch!!)
                endDate = Date(endEpoch!!)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            applyQuickTimeUnit(timeUnit)
        }

        startDate?.let { binding.reserveSheet.tvStartTime.text = AppUtils.formatDisplay(it) }
        endDate?.let { binding.reserveSheet.tvEndTime.text = AppUtils.formatDisplay(it) }

        // Expands only from the collapsed state, so an already expanded sheet keeps its position.
        if (reserveSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            reserveSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Asks for confirmation before a PPM extension; the reservation parameter is not read, and
     * requestExtendTrip uses Companion.currentReservation.
     */
    private fun showExtendReservationDialog(reservation: CurrentReservation) {
        DialogUtils.showDialog(
            this,
            getString(R.string.ppm_extend_reservation_message),
            getString(R.string.app_name),
            true
        ) { _, _ ->
            requestExtendTrip()
        }
    }

    override fun onStart() {
        super.onStart()
        // Marks the app as in the foreground each time this activity starts.
        App.isBackground = false
    }

    /**
     * Requests the reservation status. NIM-0 leads to refreshReservation; any other status only
     * hides the loading dialog.
     */
    override fun fetchReservationStatus(showLoader: Boolean) {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(
                this,
                getString(R.string.net_unavail),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // The dialog is shown only on request, but every response path calls hide.
        if (showLoader) {
            LoadingDialogHelper.show(this)
        }

        ReservationStatusRequest { status: String? ->
            if (status == "NIM-0") {
                refreshReservation()
            } else {
                LoadingDialogHelper.hide()
            }
        }.send()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen flags MainFragment for a reload on return.
        MainFragment.needsRefresh = true
    }

    /**
     * Builds the menu for the current fragment: MainFragment with a logged-in user gets menu_main
     * with either snap (no reservation) or info, AddressFragment gets menu_delivery, and anything
     * else returns false.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val f = currentFragment
            return if (f != null) {
                if (f is MainFragment) {
                    if (userSession.isLoggedIn()) {
                        menuInflater.inflate(R.menu.menu_main, menu)

                        if (Companion.currentReservation == null) {
                            menu.findItem(R.id.action_snap).isVisible = true
                        } else menu.findItem(R.id.action_info).isVisible = true

                        return true
                    }
                } else if (f is AddressFragment) {
                    menuInflater.inflate(R.menu.menu_delivery, menu)
                    return true
                }
                false
            } else false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Shows or hides the parking banner for a geofence and expands the trip sheet when data is
     * present. Null data hides the banner and returns.
     */
    fun showParkingGeofence(parkingData: ParkingGeofenceResponse.ParkingGeofence?) {
        this.binding.tripSheet.clParkingBanner.visibility = if (parkingData != null) View.VISIBLE else View.GONE
        if (parkingData == null) return

        val tripSheet = binding.tripSheet

        // Color.parseColor throws IllegalArgumentException for a malformed color string, and
        // nothing in this method catches it.
        tripSheet.clParkingBanner.backgroundTintList = ColorStateList.valueOf(Color.parseColor(parkingData.bgColor))
        tripSheet.tvParkingTitle.setTextColor(Color.parseColor(parkingData.textColor))
        tripSheet.tvParkingDescription.setTextColor(Color.parseColor(parkingData.textColor))
        tripSheet.ivCloseParking.imageTintList = ColorStateList.valueOf(Color.parseColor(parkingData.textColor))
        // Paid and expensive zones share one icon, and unknown codes fall back to the no-parking
        // icon.
        tripSheet.ivParkingIcon.setImageResource(
            when (parkingData.zoneIconCode) {
                "free_parking" -> R.drawable.ic_free_parking
                "paid_parking", "expensive_parking" -> R.drawable.ic_expensive_parking
                "no_parking" -> R.drawable.ic_no_parking
                else -> R.drawable.ic_no_parking
            }
        )

        tripSheet.tvParkingTitle.text = parkingData.zoneIconTitle.trim()
        tripSheet.tvParkingDescription.text = parkingData.zoneIconDescription.trim()
        // Closing the banner only hides it; the sheet keeps its state.
        tripSheet.ivCloseParking.setOnClickListener {
            tripSheet.clParkingBanner.visibility = View.GONE
        }
        this.expandBottomSheet()
    }

    /**
     * Writes EXPANDED only when the sheet is in a different state.
     */
    override fun expandBottomSheet() {
        if (this.tripSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            this.tripSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * After the base reset, logged-in users on MainFragment have its button hidden.
     */
    override fun onHeaderReset(resetHeader: Boolean) {
        super.onHeaderReset(resetHeader)

        if (userSession.isLoggedIn()) {
            val fragment = currentFragment

            if (fragment is MainFragment) {
                fragment.setButtonVisible(false)
            }
        }
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    /**
     * Back is tried in layers: the fragment's own handler, then the expanded reservation sheet,
     * then the expanded trip sheet (closing the extension row first), then the back stack, and
     * finally the default behaviour.
     */
    override fun onBackPressed() {
        try {
            val fragment = currentFragment

            // A fragment that consumes the back press, or having no fragment at all, stops here.
            if (fragment != null && !fragment.onBackPressed()) {
                if (isReservationSheetExpanded()) {
                    resetReservationSheet()
                } else {
                    if (tripSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        if (binding.tripSheet.rlXtndEndTime.visibility == View.VISIBLE) {
                            resetTripFields()
                        } else {
                            tripSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    } else {
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            closeDrawer()
                        } else
                            super.onBackPressed()
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            // An IllegalStateException, for example from a fragment transaction, falls back to
            // closeDrawer.
            ex.printStackTrace()
            closeDrawer()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Clears MainFragment's reload flag and removes the stored vin on destroy.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            MainFragment.needsRefresh = false
            Prefs.remove("vin")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getLogoView(): ImageView = binding.ivLogo

    companion object {

        /**
         * Static reservation shared by this activity, its fragments and requestExtendTrip. It
         * outlives the activity, and updateTripControls clears it when the reservation pref is
         * present.
         */
        @JvmField
        var currentReservation: CurrentReservation? = null

        /**
         * Starts this activity. With clearBackStack, the new-task and clear-task flags replace any
         * existing task with this screen.
         */
        fun start(context: Context, clearBackStack: Boolean) {
            val i = Intent(context, MainActivity::class.java)
            if (clearBackStack)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(i)
        }
    }
}
