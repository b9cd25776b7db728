/*
 * Shows the current reservation's trip summary and car image and decides where ending the trip
 * leads. The end-trip button goes straight to navigateNext unless the stored geofence flag is on.
 * With the flag on, CheckGeofenceUseCase first runs in the lifecycle coroutine scope behind a
 * loading dialog, and its result decides what follows. navigateNext is the common exit: it reads
 * MainActivity.currentReservation again and picks the trip session, fuel level or cleanliness
 * question screen. Failure results and the confirm dialog's cancel leave the user on this screen.
 */
package ae.velvolix.fragments.endtrip

import ae.velvolix.R
import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.FuelDetailData
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.TripSessionFragment
import ae.velvolix.usecase.CheckGeofenceUseCase
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.inject
import unnamed.Analytics
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope
import unnamed.CountryPreferences
import unnamed.DimensionUtils
import unnamed.FragmentEndTripBinding
import unnamed.GeofenceResult
import com.bumptech.glide.Glide
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore

class EndTripFragment : BaseFragment() {

    companion object {
        fun newInstance(): EndTripFragment {
            return EndTripFragment()
        }
    }

    private var questionAnswers: HashMap<String, String>? = null
    private lateinit var binding: FragmentEndTripBinding

    /**
     * Koin injects this lazily on first access, which happens only when the geofence flag is on.
     */
    private val geofenceUseCase: CheckGeofenceUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEndTripBinding.inflate(
            layoutInflater,
            container, false
        )
        // Pending binding values are applied at once, so the root view is complete before it is
        // returned.
        binding.executePendingBindings()
        return binding.root
    }

    override fun getScreenName(): String = "EndTripFragment"

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("screen_end_trip")
        binding.endTripButton.setOnClickListener { onEndTripClicked(it) }
        // Without a current reservation the summary and image stay unset, but the button is still
        // wired.
        val reservation = MainActivity.currentReservation
        if (reservation != null) {
            binding.tripInfo.primaryText.text = CountryPreferences.formatTripValue(
                true, reservation
            )
            binding.tripInfo.secondaryText.text =
                    CountryPreferences.formatTripValue(false, reservation)
            val loader = Glide.with(requireActivity())
            val request = loader.load(reservation.carImageUrl)
            request.into(binding.carImage)
        }

        // An empty or missing stored string leaves questionAnswers null.
        val questionByServer = PrefsStore.getString("question_list")

        if (!TextUtils.isEmpty(questionByServer)) {
            val listType =
                object : TypeToken<HashMap<String, String>>() {}.type
            questionAnswers = Gson().fromJson(questionByServer, listType)
        }
    }

    private fun onFuelDataReceived(data: FuelDetailData?) {
        navigateNext(data)
    }

    private fun onGeofenceMessage(
        message: String,
        isRestricted: Boolean,
        data: FuelDetailData?
    ) {
        showConfirmDialog(message, isRestricted, data)
    }

    private fun onEndTripClicked(view: View) {
        // With the flag off, navigateNext gets no fuel data, so it can only open the trip session
        // or question screen.
        if (PrefsStore.getBoolean("KEY_GEOFENCE_ENABLED")) {
            checkGeofenceAndEnd()
            return
        }
        navigateNext(null)
    }

    private fun showConfirmDialog(
        message: String,
        isRestricted: Boolean,
        fuelDetailData: FuelDetailData? = null
    ) {
        // OK navigates only when isRestricted is false and passes any fuel data on. Cancel or
        // dismissal does nothing further, so the user stays here.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (!isRestricted) navigateNext(fuelDetailData)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
                .setCancelable(true)
                .show()
    }

    private fun checkGeofenceAndEnd() {
        val reservation = MainActivity.currentReservation
        // With no reservation there is no id to check; navigateNext then shows the
        // invalid-reservation message.
        if (reservation == null) {
            navigateNext(null)
            return
        }
        // The callback dismisses this dialog first, whatever the result, so every branch below
        // runs with it closed.
        LoadingDialogHelper.showDialog(activity)
        geofenceUseCase.invoke(
            lifecycle.coroutineScope,
            reservation.reservationId
        ) { pk ->
            LoadingDialogHelper.dismissDialog()
            // FuelRequired navigates at once with its fuel data. Allowed and Restricted show their
            // message in the confirm dialog with isRestricted true and false respectively. Failure
            // shows the use case's message, and any other result shows a generic error.
            when (pk) {
                is GeofenceResult.FuelRequired -> {
                    onFuelDataReceived(pk.fuelDetailData)
                }
                is GeofenceResult.Allowed -> {
                    showConfirmDialog(pk.message, true)
                }
                is GeofenceResult.Restricted -> {
                    onGeofenceMessage(
                        pk.message,
                        false, pk.fuelDetailData
                    )
                }
                is GeofenceResult.Failure -> {
                    DimensionUtils.showMessage(requireContext(), pk.message)
                }
                else -> {
                    DimensionUtils.showGenericError(requireContext())
                }
            }
        }
    }

    /**
     * Example: for a reservation in any state but "offboarded", fuel data opens FuelLevelFragment
     * with that data as its arguments, and null data opens EndTripQuestionFragment. An
     * "offboarded" reservation always goes to TripSessionFragment with false, whatever the fuel
     * data.
     */
    private fun navigateNext(
        fuelDetailData: FuelDetailData?
    ) {
        val reservation = MainActivity.currentReservation
        if (reservation != null) {
            if (reservation.state == "offboarded") {
                navigator.replaceFragment(
                    TripSessionFragment.newInstance(
                        false,
                        reservation.reservationId
                    ), true
                )
            } else {
                val fragment: BaseFragment
                if (fuelDetailData != null) {
                    fragment = FuelLevelFragment()
                    fragment.arguments = FuelLevelFragmentArgs(fuelDetailData).toBundle()
                } else {
                    fragment = EndTripQuestionFragment.newInstance()
                }
                navigator.replaceFragment(fragment, true)
            }
        } else {
            // With a null reservation the user sees an error and MainFragment.needsRefresh is set
            // to true; the screen does not change.
            DimensionUtils.showMessage(
                requireActivity(),
                R.string.err_invalid_reservation
            )
            MainFragment.needsRefresh = true
        }
    }
}
