/*
 * Displays a reservation and reacts to numbered result events from its view model by showing
 * toasts, popping to root, starting the trip, opening the cancel dialog or launching an external
 * intent. The bound reservation comes from the shared MainActivity.currentReservation when set,
 * otherwise from the "model_item" argument written by newInstance. Starting a trip writes the
 * reservation back into that shared field, then chooses between a guest check, the trip session
 * and damage questions. Cancelling runs from the dialog to CancelReservationCall to
 * onCancelReservationResult, with a loading dialog shown while the call is pending.
 */
package ae.velvolix.fragments.reservation

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.activity.MainActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.TripSessionFragment
import ae.velvolix.fragments.mainNavigator
import ae.velvolix.fragments.damage_qa.DamageGeneralQuestionFragment
import ae.velvolix.p2p.GuestCheckUseCase
import ae.velvolix.p2p.authorization.GuestAuthorizationFragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.appboy.models.outgoing.AppboyProperties
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.CancelReservationCall
import androidx.databinding.DataBindingUtil
import unnamed.DimensionUtils
import unnamed.FragReservationSuccessBinding
import unnamed.GuestCheckState
import unnamed.LoadingDialogHelper
import androidx.lifecycle.Observer
import unnamed.ReservationSuccessViewModel
import unnamed.ToastUtils

/**
 * Screen shown for a reservation, with actions to start, cancel or locate the trip.
 */
class ReservationSuccessFrag : DrawerItemBaseFragment() {
    /**
     * Resolved through Koin's viewModel delegate, so it is scoped to this fragment rather than
     * created fresh on each view.
     */
    private val viewModel: ReservationSuccessViewModel by viewModel()

    /**
     * Injected lazily by Koin, and used only when a limited long-term reservation in state
     * "created" starts its trip.
     */
    private val guestCheckUseCase: GuestCheckUseCase by inject()

    /**
     * [ViewDataBinding] instance of this fragment
     */
    lateinit var binding: FragReservationSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragReservationSuccessBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        // Logged on every view creation, so returning from the back stack logs the screen again.
        Analytics.logEvent("screen_reservation")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding's hold on the view model and views, since the binding field
        // outlives the destroyed view.
        binding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Runs before the early return, so the trip sheet is collapsed even when a reservation is
        // already bound.
        mainNavigator().collapseTripSheet()
        // When a reservation is already bound, the method returns here without registering the
        // result observer or filling the fuel detail.
        if (binding.reservation != null) {
            return
        }

        try {
            // The shared reservation takes precedence over the argument; the argument is read only
            // when the shared field is null.
            if (MainActivity.currentReservation != null) {
                val reservation: CurrentReservation = MainActivity.currentReservation!!
                binding.reservation = reservation
            } else if (arguments != null) {
                val reservation: CurrentReservation? = arguments?.getParcelable("model_item")
                binding.reservation = reservation
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // result codes sent by the view model
        viewModel.resultEvent.observe(viewLifecycleOwner, Observer { t ->
            try {
                if (t != null && t.first != null) {
                    when {
                        t?.first == 0 -> {
                            when {
                                t.second is Int -> {
                                    // An Int payload is treated as a string resource id and shown
                                    // only when it is above zero; zero or negative values show
                                    // nothing.
                                    if (t.second != null && t.second as Int > 0) {
                                        Toast.makeText(activity, getString((t.second as Int)), Toast.LENGTH_LONG).show()
                                    }
                                }

                                t.second is String -> {
                                    Toast.makeText(activity, t.second as String, Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                        t?.first == 1 -> {
                            navigator().popToRoot()
                        }
                        t?.first == 4 -> {
                            // Steps below read the shared field with !!, so it is filled from the
                            // bound reservation first; if both are null, the !! throws and the
                            // outer catch only prints it.
                            if (MainActivity.currentReservation == null) {
                                MainActivity.currentReservation = binding.reservation
                            }
                            appboyProperties = AppboyProperties()
                            appboyProperties.addProperty("reservation_id", binding.reservation?.reservationId)

                            Analytics.logEvent("cta_unlock_and_start", appboyProperties)

                            // limited long-term reservations need a guest check before the trip starts
                            if(MainActivity.currentReservation!!.productTypeCode == "long_term_limited" &&
                                MainActivity.currentReservation!!.state == "created"){

                                LoadingDialogHelper.show(requireContext())
                                // The callback hides the loading dialog before handling any state,
                                // so every outcome, including navigation, clears it.
                                guestCheckUseCase.launchCheck(lifecycleScope) { state ->
                                    LoadingDialogHelper.hide()
                                    when (state) {
                                        is GuestCheckState.Approved -> {
                                            DimensionUtils.showMessage(requireContext(), state.message)
                                        }
                                        is GuestCheckState.Voided -> {
                                            // Voided and Rejected both show their error and then
                                            // start HomeActivity with a null extra.
                                            DimensionUtils.showMessage(requireContext(), getString(R.string.err_auth_voided))
                                            HomeActivity.start(requireActivity(), null)
                                        }
                                        is GuestCheckState.Rejected -> {
                                            DimensionUtils.showMessage(requireContext(), getString(R.string.err_auth_rejected))
                                            HomeActivity.start(requireActivity(), null)
                                        }
                                        is GuestCheckState.AuthorizationRequired -> {
                                            navigator().replaceFragment(GuestAuthorizationFragment(), true)
                                        }
                                        is GuestCheckState.DamageQuestionsRequired -> {
                                            navigator().replaceFragment(DamageGeneralQuestionFragment.newInstance(), true)
                                        }
                                    }
                                }

                            } else {

                                // Only state "onboarded" goes straight to the trip session, keyed
                                // by the reservation id; any other state goes to the damage
                                // questions first.
                                if(MainActivity.currentReservation!!.state == "onboarded") {
                                    navigator().replaceFragment(
                                        TripSessionFragment.newInstance(true,
                                            MainActivity.currentReservation!!.reservationId), true
                                    )

                                } else {
                                    navigator().replaceFragment(
                                        DamageGeneralQuestionFragment.newInstance(),
                                        true
                                    )
                                }

                            }


                        }
                        t?.first == 6 -> {
                            // Builds a fresh property set so the reservation id is attached to the
                            // cancel event only; the dialog then decides whether anything is
                            // cancelled.
                            appboyProperties = AppboyProperties()
                            appboyProperties.addProperty("reservation_id", binding.reservation?.reservationId)
                            Analytics.logEvent("cta_cancel_trip", appboyProperties)
                            showCancelDialog()
                        }
                        t?.first == 7 -> {
                            // The payload is formatted into confirmed_book_date and handed back to
                            // the view model, not shown directly here.
                            viewModel.showMessage(getString(R.string.confirmed_book_date, t.second))
                        }
                        t?.first == 5 -> {
                            Analytics.logEvent("cta_locate_ekar")
                            // The payload is cast to an Intent; if no app can handle it, the
                            // ActivityNotFoundException branch shows the map_unavailable error.
                            startActivity(t.second as Intent)
                        }

                    }
                }
            } catch (e: ActivityNotFoundException){
                ToastUtils.showError(getString(R.string.map_unavailable))
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // The fuel layout is visible only when a label exists, and the text falls back to an empty
        // string, so a missing label leaves a hidden, empty view.
        binding.let { b ->
            binding.reservation?.let { reservation ->

                b.fuelDetailLayout.visibility = if (reservation?.fuelDetail?.label != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                b.fuelDetailText.text = reservation?.fuelDetail?.label ?: ""
            }
        }
    }

    /** Shows the shared MainActivity reservation after it was refreshed; nothing before the view exists. */
    fun bindCurrentReservation() {
        // Without this guard, touching the lateinit binding before onCreateView would throw
        // UninitializedPropertyAccessException.
        if (!::binding.isInitialized) return
        // A null shared reservation leaves the current binding unchanged instead of clearing it.
        MainActivity.currentReservation?.let { binding.reservation = it }
    }

    /**
     * Only the positive button leads to cancelReservation; the negative button, back press and
     * touches outside the dialog just dismiss it.
     */
    private fun showCancelDialog() {
        try {
            val builder = AlertDialog.Builder(this.requireActivity())
            builder.setTitle(R.string.cancel_reservation)
            builder.setMessage(getString(R.string.cancel_alert))
            builder.setCancelable(true)
            builder.setPositiveButton(
                R.string.yes
            ) { dialog, id ->
                dialog.dismiss()
                cancelReservation()
            }

            builder.setNegativeButton(
                R.string.no
            ) { dialog, id -> dialog.dismiss() }

            val alert11 = builder.create()
            alert11.setCanceledOnTouchOutside(true)
            alert11.setCancelable(true)
            alert11.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun cancelReservation() {
        try {

            // Requires a non-null reservation with a non-empty id; otherwise no call is made and
            // only an invalid-reservation toast appears.
            if (binding.reservation != null && !binding.reservation?.reservationId.isNullOrEmpty()) {

                LoadingDialogHelper.show(requireContext())
                // The result string goes to onCancelReservationResult, which hides the loading
                // dialog shown just above; the second argument is passed as an empty string.
                CancelReservationCall { result -> onCancelReservationResult(result) }.execute(
                    binding.reservation?.reservationId,
                    ""
                )
            }
            else {
                Toast.makeText(activity, getString(R.string.err_invalid_reservation), Toast.LENGTH_LONG).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Hides the loading dialog if starting the call throws, because the result handler
            // would never run in that case.
            LoadingDialogHelper.hide()
        }

    }

    private fun onCancelReservationResult(result: String) {
        // Only the exact string "NIM-0" counts as success; any other result is logged as a failure
        // and leaves the screen unchanged.
        if ("NIM-0" == result) {
            Analytics.logEvent("cta_cancel_trip_success")
            // Flags MainFragment so it reloads its data the next time it is shown after the
            // cancellation.
            MainFragment.needsRefresh = true
            mainNavigator().collapseTripSheet()
            // With an empty back stack, a new MainFragment is shown; otherwise only the header is
            // reset and the current fragment stack stays.
            if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
                navigator().showFragment(MainFragment())
            } else {
                mainNavigator().onHeaderReset(true)
            }
        } else {
            Analytics.logEvent("cta_cancel_trip_failure")
        }
        // Runs after both branches, so the loading dialog closes whether cancellation succeeded or
        // failed.
        LoadingDialogHelper.hide()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getScreenName(): String {
        return "ReservationSuccessFrag"
    }

    companion object {
        /**
         * Stores the reservation under "model_item", the same key onViewCreated reads when no
         * shared reservation is set.
         */
        fun newInstance(reservation: CurrentReservation): ReservationSuccessFrag {
            val testFragment = ReservationSuccessFrag()
            val bundle = Bundle()
            bundle.putParcelable("model_item", reservation)
            testFragment.arguments = bundle
            return testFragment
        }
    }

}
