/*
 * Collects a street address and a four-character zone on a reused address layout, then sends a
 * parking update for the reservation held in MainActivity.currentReservation. onViewCreated picks
 * one of two modes from the "reservationId" argument. With the argument, the screen is the
 * end-of-trip step and the update type is "end_reservation". Without it, the update is a
 * "stop_over" and an eligibility check runs first. The save button runs validateFields, then
 * validateZone, then submitParkingUpdate, which builds the request and hands it to
 * sendUpdateRequest for the asynchronous call and result handling.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.activity.MainActivity
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.TripSessionFragment
import ae.velvolix.fragments.payment.SuccessFragment
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.Analytics
import retrofit2.Call
import retrofit2.Callback
import unnamed.ApiClient
import retrofit2.Response
import unnamed.AppUtils
import unnamed.DimensionUtils
import unnamed.FormatHelper
import unnamed.EventTracker
import unnamed.LoadingDialogHelper
import unnamed.ParkingUpdateRequest
import unnamed.ParkingUpdateResponse
import unnamed.SessionManager
import unnamed.ToastUtils
import unnamed.TrackingEvents
import unnamed.TrackingHelper

class ParkingFragment : AddressFragment(), View.OnClickListener {
    /**
     * Compiled in onViewCreated and read by validateZone; if setup failed before compiling it, the
     * !! in validateZone throws, the catch returns false and no toast is shown.
     */
    var pattern: Pattern? = null

    /**
     * Resolved lazily through Koin and invoked only inside the coroutine in
     * checkFragmentEligibility.
     */
    private val eligibilityUseCase: CheckParkingEligibilityUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent("screen_parking")

        try {
           // Both lookups use !!, so a missing view throws into the catch below and skips the rest
           // of the setup, including the click listener and the zone pattern.
           view.findViewById<View>(R.id.ll_address)!!.visibility = View.GONE
                    view.findViewById<View>(
                            R.id.ll_park)!!.visibility = View.VISIBLE

            val btnSubmit = view.findViewById<Button>(R.id.btn_save)!!
            btnSubmit.text = getString(
                    R.string.submit)
            btnSubmit.setOnClickListener(this)

            // The same "reservationId" check picks the mode again in onClick, submitParkingUpdate
            // and onResponse, so all four places must stay consistent.
            if (arguments != null && arguments!!.containsKey("reservationId")) {
                btnSubmit.text = getString(
                        R.string.next)
            } else {
                checkFragmentEligibility()
            }

            // The pattern is matched against the whole trimmed text, so "123A" passes, while
            // "12AB" and "123AB" fail.
            pattern = Pattern.compile("\\d{3}[a-zA-Z]")

            setShowEndReservationDialog(true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_previous) {
            navigator.goBack()
        } else if (v.id == R.id.btn_save) {
            Analytics.logEvent("cta_update_parking")

            try {
                // Without a reservation id every tap validates and submits. With one, the update
                // is sent only when both fields are filled. Otherwise the trip either finishes or
                // returns to its session without saving anything.
                if (arguments == null || !arguments!!.containsKey("reservationId")) {
                    validateAndSubmit()
                } else {
                    if ((etAddress.text!!.toString().trim().isNotEmpty()
                                    && zoneInput.text!!.toString().trim().isNotEmpty())) {
                        validateAndSubmit()
                    } else {
                        // The same end-of-trip sequence appears in onResponse and should be
                        // changed in both places. It clears the shared reservation before
                        // resetting the back stack.
                        if (MainActivity.currentReservation!!.state == "ended") {
                            Analytics.logEvent("cta_end_trip_success")
                            EventTracker.logEvent("user_end_trip")
                            TrackingHelper.track(
                                    TrackingEvents.instance.endTrip())
                            MainFragment.needsRefresh = false
                            MainActivity.currentReservation = null
                            navigator.clearStack()
                            navigator.openFragment(SuccessFragment.newInstance(4))
                        } else {
                            navigator
                                    .replaceFragment(TripSessionFragment.newInstance(false,
                                            requireArguments().getString("reservationId")), true)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getScreenName(): String = "ParkingFragment"

    /**
     * This method is used to validate and call submitParkingUpdate method.
     */
    private fun validateAndSubmit() {
        if (validateFields() && validateZone()) {
            submitParkingUpdate()
        }
    }

    /**
     * This method is used to prepare the request for parking update API and call the
     * sendUpdateRequest.
     */
    private fun submitParkingUpdate() {
        try {
            // Checks run in order: a valid location, a resolved address, then network. Each
            // failure shows its own toast and sends nothing. A null destinationLocation throws on
            // !! and is only logged, with no toast.
            if (FormatHelper.isValidLocation(destinationLocation!!)) {
                if (address != null) {

                    if (AppUtils
                                    .isNetworkAvailable(requireActivity())) {
                        val updateRequest = ParkingUpdateRequest()
                        updateRequest.latitude = destinationLocation!!.getLatitude()
                        updateRequest.longitude = destinationLocation!!.getLongitude()
                        updateRequest.area = address?.addressLine
                        updateRequest.city = address?.city

                        // Safe to dereference only because validateFields rejected a null
                        // reservation earlier in the same tap.
                        updateRequest.reservationId = MainActivity.currentReservation!!.reservationId
                        updateRequest.vehicleId = MainActivity.currentReservation!!.vehicleId
                        updateRequest.customerId = SessionManager.getInstance().user?.customer?.id

                        // Address "Street 5" and zone "123A" give "Street 5 (123A)".
                        val zoneTxt = etAddress.text!!.toString().trim() + " (" + zoneInput
                                .text!!
                                .toString().trim() + ")"
                        updateRequest.displayAddress = zoneTxt

                        // An area (the geocoded address line) of "Marina" and city of "Dubai" give "Street 5
                        // Marina Dubai". A null area or city is inserted as the text "null".
                        val adjustTxt =
                                etAddress.text!!.toString().trim() + " " + address?.addressLine + " " + address?.city
                        updateRequest.fullAddress = adjustTxt

                        updateRequest.zone = zoneInput.text!!.toString().trim()

                        // Chooses the update type from the argument: "end_reservation" on the
                        // end-of-trip step and "stop_over" otherwise.
                        if (arguments != null && arguments!!.containsKey("reservationId")) {
                            updateRequest.updateType = "end_reservation"
                        } else
                            updateRequest.updateType = "stop_over"

                        sendUpdateRequest(updateRequest)
                    } else {
                        Toast.makeText(activity,
                                getString(R.string.net_unavail),
                                Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(
                            activity, getString(
                            R.string.err_form_incomplete),
                            Toast.LENGTH_LONG)
                            .show()
                }

            } else {
                Toast.makeText(activity,
                        getString(R.string.err_invalid_loc),
                        Toast.LENGTH_LONG).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This method is used to send the update parking api call and receives the response.
     */
    private fun sendUpdateRequest(updateRequest: ParkingUpdateRequest) {
        // Shown before the request is queued. Each callback dismisses it first, so no outcome
        // leaves it on screen.
        LoadingDialogHelper.show(activity!!)
        ApiClient.getService().updateParking(updateRequest)
                .enqueue(object : Callback<ParkingUpdateResponse> {
                    // Called for transport failures, where no HTTP response arrived.
                    // ToastUtils.showError receives the throwable.
                    override fun onFailure(call: Call<ParkingUpdateResponse>, t: Throwable) {
                        try {
                            Analytics.logEvent("cta_update_parking_failure")
                            LoadingDialogHelper.dismiss()
                            ToastUtils.showError(t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onResponse(call: Call<ParkingUpdateResponse>,
                                            response: Response<ParkingUpdateResponse>) {
                        try {
                            LoadingDialogHelper.dismiss()
                            val res = response.body()

                            // A success needs a 2xx status and a parsed body. A 2xx with an empty
                            // body has no error body either, so it ends in "Unknown error.".
                            if (response.isSuccessful() && res != null) {
                                Analytics.logEvent("cta_update_parking_success")

                                // End-of-trip mode either finishes an ended trip or saves and
                                // returns to its session. Stop-over mode simply goes back.
                                if (arguments != null && arguments!!.containsKey("reservationId")) {
                                    if (MainActivity.currentReservation!!.state == "ended") {
                                        Analytics.logEvent("cta_end_trip_success")
                                        EventTracker.logEvent("user_end_trip")
                                        TrackingHelper.track(
                                                TrackingEvents.instance.endTrip())
                                        MainFragment.needsRefresh = false
                                        MainActivity.currentReservation = null
                                        navigator.clearStack()
                                        navigator.openFragment(SuccessFragment.newInstance(4))
                                    } else {
                                        Toast.makeText(activity,
                                                getString(R.string.parking_saved),
                                                Toast.LENGTH_LONG).show()

                                        navigator
                                                .replaceFragment(TripSessionFragment.newInstance(false,
                                                        arguments!!.getString("reservationId")), true)
                                    }
                                } else {
                                    navigator.goBack()
                                }

                            } else if (response.errorBody() != null) {
                                Analytics.logEvent("cta_update_parking_failure")
                                // The error body is read once as text and parsed with Gson. The
                                // server's error.message is shown first, then the HTTP reason
                                // phrase. If parsing throws, the exception's own message is shown.
                                val token = ResponseTypeToken()
                                try {
                                    val gson = Gson()
                                    val errorObj = gson.fromJson<ParkingUpdateResponse>(
                                            response.errorBody()!!.string(), token.getType())

                                    if (errorObj == null || errorObj.error == null) {
                                        Toast.makeText(activity, response.message(), Toast.LENGTH_LONG)
                                                .show()
                                    } else {
                                        Toast.makeText(activity, errorObj.error!!.message,
                                                Toast.LENGTH_LONG).show()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
                                }

                            } else {
                                Toast.makeText(activity, "Unknown error.", Toast.LENGTH_LONG)
                                        .show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * This method is used to validate all the fields.
     */
    private fun validateFields(): Boolean {
        try {
            // Checks run in order and the first failure toasts and returns false. The zone must be
            // exactly 4 characters after trimming, so "123A" passes this step and validateZone
            // then checks its shape. Any exception returns false with no message.
            return if (MainActivity.currentReservation == null) {
                Toast.makeText(activity,
                        getString(R.string.err_invalid_reservation),
                        Toast.LENGTH_LONG).show()
                false
            } else if (etAddress.text!!.toString().trim().isEmpty()) {
                Toast.makeText(activity,
                        getString(R.string.err_enter_address),
                        Toast.LENGTH_LONG).show()
                false
            } else if (zoneInput.text!!.toString().trim().length != 4) {
                Toast.makeText(activity, getString(R.string.err_enter_zone),
                        Toast.LENGTH_LONG).show()
                false
            } else {
                true
            }

        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Leaves the screen when the use case reports that the user is not eligible.
     */
    private fun checkFragmentEligibility() = lifecycleScope.launch {
        LoadingDialogHelper.show(requireContext())

        val isEligible = eligibilityUseCase()
        LoadingDialogHelper.dismiss()

        if (!isEligible) {
            DimensionUtils.showIneligibleMessage(requireContext())
            navigator.goBack()
        }
    }

    /**
     * This method is used to validate the zone pattern.
     */
    private fun validateZone(): Boolean {
        // Called only after validateFields has accepted a 4-character zone, so this step checks
        // just the digit-digit-digit-letter shape.
        try {
            // 3d 1a
            if (!pattern!!.matcher(zoneInput.text!!.toString().trim())
                            .matches()) {
                Toast.makeText(
                        activity,
                        getString(
                                R.string.err_no_valid_zone),
                        Toast.LENGTH_LONG).show()
                return false
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    companion object
}
