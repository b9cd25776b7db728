/*
 * Shows one reservation's details, sets its button labels and section visibility from the
 * reservation's state and product type, and turns numbered action events from TripViewModel into
 * toasts, navigation, trip start or end, cancellation and invoice download. The reservation comes
 * from the fragment arguments or from MainActivity.currentReservation and is kept on the binding,
 * which every method reads through safe calls. An invoice download runs in steps: the button asks
 * the view model, event 2 checks the permission, a create-document picker returns under request
 * 110, and onActivityResult starts the DownloadInvoice service with the chosen URI. A local
 * "ae.velvolix.download" broadcast carrying "keyPath" then opens a picker under 111, and the
 * picked PDF is handed to a viewer. The cancel menu item appears only while showMenu is set and
 * the state is not "ended"; choosing it goes through a confirmation dialog to
 * CancelReservationTask.
 */
package ae.velvolix.fragments.tripview

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.activity.MainActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.fragments.MainFragment
import ae.velvolix.fragments.TripSessionFragment
import ae.velvolix.fragments.damage_qa.DamageGeneralQuestionFragment
import ae.velvolix.fragments.endtrip.EndTripFragment
import ae.velvolix.p2p.GuestCheckUseCase
import ae.velvolix.p2p.authorization.GuestAuthorizationFragment
import ae.velvolix.utils.DownloadInvoice
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.appboy.models.outgoing.AppboyProperties
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.Analytics
import unnamed.ServiceLocator
import unnamed.GuestCheckState
import unnamed.CancelReservationTask
import unnamed.AppUtils
import unnamed.DimensionUtils
import unnamed.FragmentTripDetailBinding
import unnamed.InvoiceResponse
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore
import unnamed.ReservationStore
import unnamed.ToastUtils
import unnamed.TripViewModel

/**
 * Reads its reservation and mode from the arguments set by newInstance; when no reservation is
 * passed it falls back to MainActivity.currentReservation.
 */
class TripDetailFragment(): BaseFragment() {
    /**
     * Set from the "vscAction" argument in onActivityCreated. When true, the description is
     * hidden, display mode 2 is bound, the invoice is fetched through showMenuFor, and onResume
     * keeps the menu flag taken from the invoice response.
     */
    private var isVscAction = false
    /**
     * Read by onCreateOptionsMenu. It is set from the reservation's isCancellable or from the
     * invoice data's isCancellable, and every change is followed by invalidateOptionsMenu so the
     * menu is rebuilt.
     */
    private var showMenu = false
    /**
     * Created in onCreateView and carries the reservation; while it or its reservation is null,
     * the safe calls below turn most steps into no-ops.
     */
    private var binding: FragmentTripDetailBinding? = null
    override fun getScreenName(): String {
        return "TripDetailFragment"
    }

    private val tripViewModel by viewModel<TripViewModel>()
    private val guestCheckUseCase by inject<GuestCheckUseCase>()

    override fun onBackPressed(): Boolean {
        return false
    }

    // Opens the document picker once a downloaded invoice is announced
    private val reservationReceiver = object : BroadcastReceiver() {
        // Acts only on intents that carry "keyPath". On Android 8.0 and up the picker starts at
        // that path, parsed as a URI. Any exception is printed and the broadcast is dropped.
        override fun onReceive(context: Context, data: Intent) {
            try {
                if (data.hasExtra("keyPath")) {

                    val pathUrl = data.getStringExtra("keyPath")
                    val sdkVersionCode = Build.VERSION.SDK_INT
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "application/pdf"

                    if (sdkVersionCode >= Build.VERSION_CODES.O) {
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pathUrl?.let { Uri.parse(it) })
                    }
                    // The file picked here comes back to onActivityResult under 111, where it is
                    // opened in a PDF viewer.
                    startActivityForResult(intent, 111)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Needs a non-empty reservationId, otherwise it only shows an error toast. The task callback
     * receives a result code, and only "NIM-0" counts as success: the main screen is flagged for
     * refresh, the back stack is cleared and the current reservation is dropped. The loading
     * dialog is hidden after either outcome, and also when starting the task throws.
     */
    private fun cancelReservation() {
        try {
            if (binding?.reservation != null && binding?.reservation?.reservationId != null && binding?.reservation?.reservationId?.length!! > 0) {
                LoadingDialogHelper.show(requireContext())
                CancelReservationTask { code ->
                    if (code == "NIM-0") {
                        Analytics.logEvent("cta_cancel_trip_success")
                        MainFragment.needsRefresh = true
                        navigator.clearBackStack()
                        navigator.setRefresh(true)
                        MainActivity.currentReservation = null
                    } else {
                        Analytics.logEvent("cta_cancel_trip_failure")
                    }
                    LoadingDialogHelper.hide()
                }.execute(binding?.reservation?.reservationId, "")
            } else {
                Toast.makeText(activity, getString(R.string.err_invalid_reservation), Toast.LENGTH_LONG).show()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LoadingDialogHelper.hide()
        }
    }

    /**
     * Fetches the invoice for reservationID after a network check and shows a loading dialog until
     * the call ends. A successful reply sets showMenu from the invoice data and, when an invoice
     * is present, shows the invoice section and the download button. For example, amount 12.5 in
     * "SAR" with the stored language "ar" is shown as formatAmount(12.5f), a space and the
     * currency_sar string; every other pair shows the raw currency code.
     */
    fun showMenuFor(reservationID: String?) {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        LoadingDialogHelper.show(activity)
        // Both callbacks run later on the enqueued call; each hides the loading dialog, and
        // failures log the same failure event.
        ServiceLocator.getApiService().getInvoice(reservationID).enqueue(object : Callback<InvoiceResponse> {
            override fun onFailure(call: Call<InvoiceResponse>, t: Throwable) {
                Analytics.logEvent("cta_download_invoice_failure")
                try{
                LoadingDialogHelper.hide()
                ToastUtils.showError(t)}catch(e: Exception){
                    e.printStackTrace()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<InvoiceResponse>, response: Response<InvoiceResponse>) {
                // Hidden before parsing so the dialog closes even when handling the body throws.
                LoadingDialogHelper.hide()
            try {
                var invoiceResponse = response.body()
                if (response.isSuccessful && invoiceResponse != null) {
                    if (invoiceResponse.isSuccess) {
                        Analytics.logEvent("cta_download_invoice_success")
                        // In this path the invoice response, not the bound reservation, decides
                        // whether the cancel menu is offered.
                        showMenu = invoiceResponse.data.isCancellable
                        activity?.invalidateOptionsMenu()
                        val invoice = invoiceResponse.data.invoice
                        if (invoice != null) {
                            // The action area stays visible only for a bound reservation whose
                            // state is not "ended".
                            if (binding?.reservation != null) {
                                if (binding?.reservation?.state == "ended") {
                                    binding?.layoutAction?.visibility = View.GONE
                                } else {
                                    binding?.layoutAction?.visibility = View.VISIBLE
                                }
                            } else {
                                binding?.layoutAction?.visibility = View.GONE
                            }
                            binding?.layoutInvoice?.visibility = View.VISIBLE
                            binding?.btnDownloadInvoice?.visibility = View.VISIBLE
                            // The currency code is replaced only when the language is "ar" and the
                            // currency is exactly "SAR".
                            if (PrefsStore.getString("ekar_language") == "ar" && invoice.currency == "SAR") {
                                binding?.tvAmount?.text = "" + AppUtils.formatAmount(invoice.amount.toFloat()) + " " + invoice.currency.replace(
                                                                                "SAR", getString(R.string.currency_sar))
                                binding?.tvTotal?.text = "" + AppUtils.formatAmount(invoice.total.toFloat()) + " " + invoice.currency.replace(
                                                                                "SAR", getString(R.string.currency_sar))
                            } else {
                                binding?.tvAmount?.text = "" + AppUtils.formatAmount(invoice.amount.toFloat()) + " " + invoice.currency
                                binding?.tvTotal?.text = "" + AppUtils.formatAmount(invoice.total.toFloat()) + " " + invoice.currency
                            }
                        }
                    } else {
                        Analytics.logEvent("cta_download_invoice_failure")
                        if (invoiceResponse.message != null) {
                            Toast.makeText(activity, invoiceResponse.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    // Non-2xx replies: the error body is read once with string() and parsed as an
                    // InvoiceResponse. Its message is shown when present, otherwise the HTTP
                    // status message; if parsing throws, the exception message is shown instead.
                    if (response.errorBody() != null) {
                        Analytics.logEvent("cta_download_invoice_failure")
                        val type = object : TypeToken<InvoiceResponse>() {}.type
                        try {
                            invoiceResponse = Gson().fromJson<InvoiceResponse>(response.errorBody()!!.string(), type)
                            if (invoiceResponse != null && invoiceResponse.message != null) {
                                Toast.makeText(activity, invoiceResponse.message, Toast.LENGTH_LONG).show()
                            } else {
                                Toast.makeText(activity, response.message(), Toast.LENGTH_LONG).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
                        }

                    } else {
                        // Reached when the reply is not successful and has no error body.
                        Toast.makeText(activity, "Unknown error.", Toast.LENGTH_LONG).show()
                    }
                }
            }catch(e: Exception){
                e.printStackTrace()
            }
            }
        })
    }

    /**
     * Yes dismisses the dialog and then runs cancelReservation; No, back or a tap outside only
     * dismisses it.
     */
    private fun showCancelConfirmation() {
        try {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.cancel_reservation)
            builder.setMessage(getString(R.string.cancel_alert))
            builder.setCancelable(true)
            builder.setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                cancelReservation()
            }
            builder.setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            builder.create().apply {
                setCanceledOnTouchOutside(true)
                setCancelable(true)
                show()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the screen for the bound reservation and returns early when there is none. An
     * "ended" reservation gets the download button; the description is hidden in VSC mode or when
     * it is empty, and otherwise filled in.
     */
    private fun refreshActions() {
        try {
            if (binding?.reservation == null) {
                return
            }

            if (binding?.reservation?.state == "ended") {
                binding
                    ?.btnDownloadInvoice?.visibility = View.VISIBLE
            }

            if (isVscAction) {
                binding?.layoutDescription?.visibility = View.GONE
            } else if (AppUtils.nullToEmpty(binding?.reservation?.description).isEmpty()) {
                binding?.layoutDescription?.visibility = View.GONE
            } else {
                binding?.tvDescription?.text = binding?.reservation?.description
            }

            // Made visible first and then hidden again for any state outside the four listed. For
            // example, "created" gets the unlock_start_trip label, "usage_started" gets end_trip,
            // and "ended" hides the action area.
            binding?.layoutAction?.visibility = View.VISIBLE
            when (binding?.reservation?.state ?: null) {
                "onboarded", "created" ->
                    binding?.btnAction?.text = getString(R.string.unlock_start_trip)
                "offboarded", "usage_started" ->
                    binding?.btnAction?.text = getString(R.string.end_trip)
                null ->
                    binding?.layoutAction?.visibility = View.GONE
                else ->
                    binding?.layoutAction?.visibility = View.GONE
            }

            // VSC mode fetches the invoice, whose reply can override showMenu and the action area.
            // Otherwise the plan section follows the product type: shown for the limited and
            // long-term types, shown for "monthly_unlimited" only with a subscription, hidden for
            // the ppm types. Unknown codes leave it as the layout has it.
            if (isVscAction) {
                showMenuFor(binding?.reservation?.reservationId)
            } else {
                if (binding?.reservation != null) {
                    when (binding?.reservation?.productTypeCode ?: null) {
                        "long_term_limited", "daily_limited", "long_term_unlimited" ->
                            binding?.layoutPlan?.visibility = View.VISIBLE
                        "monthly_unlimited" -> {
                            if (binding?.reservation?.subscription != null) {
                                binding?.layoutPlan?.visibility = View.VISIBLE
                            } else {
                                binding?.layoutPlan?.visibility = View.GONE
                            }
                        }
                        "ppm_unlimited", "ppm_limited" ->
                            binding?.layoutPlan?.visibility = View.GONE
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skips setup when the binding already holds a reservation. Otherwise it binds display mode 2
     * for VSC and 0 for the rest, prefers the argument reservation over the current one, and sets
     * the menu and actions when a reservation was found.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (binding?.reservation != null) {
            return
        }

        isVscAction = arguments?.getBoolean("vscAction") == true
        binding?.setDisplayMode(if (isVscAction) 2 else 0)

        binding?.setReservation(arguments?.getParcelable<CurrentReservation>("reservation") ?: MainActivity.currentReservation)

        if (binding?.reservation != null) {
            showMenu = binding?.reservation?.isCancellable ?: false
            activity?.invalidateOptionsMenu()
            refreshActions()
        }
    }

    /**
     * Ignores results that are not RESULT_OK or that have no URI. 110 carries the save location
     * from requestInvoiceDownload; 111 carries the file picked after a download broadcast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data != null) {
            val uri = data.data
            if (uri != null) {
                when (requestCode) {
                    // Location chosen for saving the invoice
                    110 -> {
                        try {
                            val intent = Intent(activity, DownloadInvoice::class.java)
                            // DownloadInvoice gets the reservation id, the chosen URI as "keyPath"
                            // and the file name "Invoice_<id>.pdf".
                            intent.putExtra("reservationId", binding?.reservation?.reservationId)
                            intent.putExtra("keyPath", uri.toString())
                            intent.putExtra("keyName", "Invoice_" + binding?.reservation?.reservationId + ".pdf")
                            requireActivity().startService(intent)
                            ToastUtils.showResource(R.string.dowload_invoice)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Downloaded invoice picked for viewing
                    111 -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setDataAndType(uri, "application/pdf")
                            // The viewer app needs this grant to read the content URI returned by
                            // the picker.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                            }
                            requireActivity().startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Cleared before inflating so the trip menu replaces earlier items instead of adding to them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (showMenu && binding?.reservation?.state != "ended") {
            menu.clear()
            inflater.inflate(R.menu.menu_trip_detail, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Binding is inflated here, before onViewCreated and onActivityCreated use it; the view model
     * is set so layout bindings can reach it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTripDetailBinding.inflate(layoutInflater, container, false)
        binding?.setViewModel(tripViewModel)
        Analytics.logEvent("screen_reservation_detail")
        return binding!!.root
    }

    /**
     * The cancel item does not cancel at once; it opens the confirmation dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_cancel) {
            showCancelConfirmation()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Paired with the registration in onResume, so download broadcasts are received only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reservationReceiver)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Outside VSC mode the menu flag is recomputed from the bound reservation each time the
            // screen resumes. In VSC mode the invoice-derived flag is kept.
            if (!isVscAction) {
                showMenu = binding?.reservation?.isCancellable ?: false
            }
            requireActivity().invalidateOptionsMenu()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(reservationReceiver, IntentFilter("ae.velvolix.download"))
    }

    /**
     * setHasOptionsMenu is needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        binding?.btnDownloadInvoice?.setOnClickListener {
            Analytics.logEvent("cta_download_invoice")
            // The view model answers through actionEvent, where code 2 continues the download.
            tripViewModel.downloadInvoice(binding?.reservation?.reservationId)
        }

        // Each event is a pair: first is a code, second an optional payload. 0 shows a message, 1
        // goes back, 2 downloads the invoice, 3 ends the trip, 4 starts it, 5 starts a locate
        // intent, 6 asks to cancel, 7 confirms a booking date and 8 restarts the home screen.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        tripViewModel.actionEvent.observe(viewLifecycleOwner) { p ->
            if (p?.first == null) return@observe
          try{
            when (p.first) {
                0 -> {
                    when {
                        p.second is Int -> {
                            // Only positive string resource ids are shown, so 0 or less means no
                            // message.
                            if(p.second as Int > 0)
                                Toast.makeText(activity, getString(p.second as Int), Toast.LENGTH_LONG).show()
                        }
                        p.second is String -> {
                            Toast.makeText(activity, p.second as String, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                1 -> {
                    navigator.goBack()
                }
                2 -> {
                    // When the permission is only being requested, this event starts nothing.
                    if (hasDownloadPermission()) {
                        requestInvoiceDownload(AppUtils.nullToEmpty(binding?.reservation?.reservationId))
                    }
                }
                3 -> {
                    // Codes 3 and 4 make the bound reservation current, saved in ReservationStore
                    // and on MainActivity, only when none is current. An existing current
                    // reservation is kept and used below.
                    if(MainActivity.currentReservation == null) {
                        ReservationStore.save(binding?.reservation)
                        MainActivity.currentReservation = binding?.reservation
                    }
                    navigator.replaceFragment(EndTripFragment.newInstance(), true)
                }
                4 -> {
                    if(MainActivity.currentReservation == null) {
                        ReservationStore.save(binding?.reservation)
                        MainActivity.currentReservation = binding?.reservation
                    }
                    // A "long_term_limited" reservation in state "created" goes through the guest
                    // check first. Otherwise "onboarded" opens TripSessionFragment with the
                    // current reservation id, and any other state opens the damage questions.
                    if(MainActivity.currentReservation!!.productTypeCode == "long_term_limited"  &&
                        MainActivity.currentReservation!!.state == "created") {
                        LoadingDialogHelper.show(requireContext())
                        // The loading dialog shown above is hidden as soon as the check reports.
                        // Voided and rejected results show a message and relaunch HomeActivity
                        // with no deep link.
                        guestCheckUseCase.launchCheck(lifecycleScope) {
                            LoadingDialogHelper.hide()
                            when (it) {
                                is GuestCheckState.Approved -> {
                                    DimensionUtils.showMessage(requireContext(), it.message)
                                }
                                is GuestCheckState.Voided -> {
                                    DimensionUtils.showMessage(requireContext(), getString(R.string.err_auth_voided))
                                    HomeActivity.launchWithDeepLink(requireActivity(), null)
                                }
                                is GuestCheckState.Rejected -> {
                                    DimensionUtils.showMessage(requireContext(), getString(R.string.err_auth_rejected))
                                    HomeActivity.launchWithDeepLink(requireActivity(), null)
                                }
                                is GuestCheckState.AuthorizationRequired -> {
                                    navigator.replaceFragment(GuestAuthorizationFragment(), true)
                                }
                                is GuestCheckState.DamageQuestionsRequired -> {
                                    navigator.replaceFragment(DamageGeneralQuestionFragment.newInstance(), true)
                                }
                            }
                        }
                    }else {
                        if ((MainActivity.currentReservation?.state ?: null) == "onboarded") {
                            navigator.replaceFragment(TripSessionFragment.newInstance(true, MainActivity.currentReservation!!.reservationId), true)
                        } else {
                            navigator.replaceFragment(DamageGeneralQuestionFragment.newInstance(), true)
                        }
                    }
                }
                5 -> {
                    Analytics.logEvent("cta_locate_ekar")
                    // Code 5 expects its payload to be an Intent. An ActivityNotFoundException
                    // from this or any other handler shows the map_unavailable text.
                    startActivity(p.second as Intent)
                }
                6 -> {
                    val props = AppboyProperties()
                    val appboyProperties = props
                    // The reservation id goes with the cancel event before the confirmation dialog
                    // opens.
                    props.addProperty("reservation_id", binding?.reservation?.reservationId)
                    Analytics.logEventWithProperties("cta_cancel_trip", props)
                    showCancelConfirmation()
                }
                7 -> {
                    // The payload fills the confirmed_book_date string, and the text is passed
                    // back to the view model's showMessage.
                    tripViewModel.showMessage(getString(R.string.confirmed_book_date, p.second))
                }
                8 -> {
                    // Starts HomeActivity with the extra "value" set to true in a new task that
                    // clears the existing one, after setting App.reloadRequired.
                    App.reloadRequired = true
                    val intent = Intent(requireContext(), HomeActivity::class.java)
                    intent.putExtra("value", true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                }
            }}catch(e: ActivityNotFoundException){
                ToastUtils.showText(getString(R.string.map_unavailable))
            } catch(e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * The invoice is saved through the document picker, which needs no permission from Android
     * 10 on; below that, writing to shared storage needs WRITE_EXTERNAL_STORAGE, which is asked
     * for when missing (false until granted).
     */
    private fun hasDownloadPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // 112 is the request code for the storage permission; this call returns false straight
        // away and does not wait for the answer.
        requestPermissions(arrayOf(permission), 112)
        return false
    }

    /**
     * Lets the user choose where the invoice of [reservationId] is saved ("Invoice_<id>.pdf");
     * the chosen location comes back to onActivityResult under request code 110.
     */
    private fun requestInvoiceDownload(reservationId: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_TITLE, "Invoice_$reservationId.pdf")
        startActivityForResult(intent, 110)
    }

    companion object {
        /**
         * showOtherDetail is stored as "vscAction", which onActivityCreated reads into
         * isVscAction.
         */
        fun newInstance(currentReservation: CurrentReservation, showOtherDetail: Boolean): TripDetailFragment {
            val fragment = TripDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("reservation", currentReservation)
            bundle.putBoolean("vscAction", showOtherDetail)
            fragment.arguments = bundle
            return fragment
        }
    }

}
