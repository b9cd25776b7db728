/*
 * Lets a logged-in user submit a promo code and reports the outcome. A click on the apply button
 * trims the typed code and hands it to applyPromoCode. That method checks connectivity and login,
 * builds a PromoCodeRequest from the session's customer, and enqueues it with Retrofit while a
 * loading dialog is shown. The callback shows the server's message and sends a success or failure
 * analytics event carrying the code. On success it runs the parking eligibility use case before
 * dismissing the dialog and going back.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.profile.CheckParkingEligibilityUseCase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.appboy.models.outgoing.AppboyProperties
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.AppUtils
import unnamed.DimensionUtils
import unnamed.FragmentPromoCodeBinding
import unnamed.LoadingDialogHelper
import unnamed.PromoCodeRequest
import unnamed.PromoCodeResponse
import unnamed.SessionManager
import unnamed.ToastUtils
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import androidx.databinding.DataBindingUtil

class MenuPromoCodeFragment : BaseFragment() {


    /**
     * Set in onCreateView; onActivityCreated can read it because the fragment lifecycle calls
     * onCreateView first.
     */
    private lateinit var binding: FragmentPromoCodeBinding

    /**
     * Resolved from Koin when the fragment object is constructed, before any view exists.
     */
    private val parkingEligibilityUseCase: CheckParkingEligibilityUseCase =
        KoinJavaComponent.get(CheckParkingEligibilityUseCase::class.java)

    /**
     * Returns with no feedback when the user isn't logged in, but shows a toast when the network
     * is down or the session has no customer login. The login serves as the customer code, and the
     * request is tagged with source PROMO_SCREEN.
     */
    fun applyPromoCode(promo: String?) {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        if (!SessionManager.getInstance().isLoggedIn()) {
            return
        }
        val customerCode = SessionManager.getInstance().user?.customer?.login
        if (customerCode != null) {
            val promoRequest = PromoCodeRequest()
            promoRequest.setPromoCode(promo)
            promoRequest.setCustomerName(SessionManager.getInstance().user?.customer?.formattedFirstName + " " + SessionManager.getInstance().user?.customer?.formattedLastName)
            promoRequest.setCustomerCode(customerCode)
            promoRequest.setSource("PROMO_SCREEN")
            // Every callback path dismisses this dialog; the success path does so only after
            // fetchProfile's use case call returns.
            LoadingDialogHelper.show(activity)
            ApiClient.getApi().applyPromoCode(promoRequest).enqueue(object : Callback<PromoCodeResponse?> {
                // Transport failures that produce no HTTP response land here; exceptions from the
                // dialog or toast are caught so the callback never throws.
                override fun onFailure(call: Call<PromoCodeResponse?>, t: Throwable) {
                    try {
                        LoadingDialogHelper.dismiss()
                        ToastUtils.showError(t)
                        sendPromoEvent("cta_apply_promo_code_failure", promo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(call: Call<PromoCodeResponse?>, response: Response<PromoCodeResponse?>) {
                    try {
                        var resp = response.body()
                        if (resp != null) {
                            // Success needs both code NIM-0 and a non-null result; a NIM-0 body
                            // without a result counts as failure, and its top-level message is
                            // shown.
                            if (resp.code != "NIM-0") {
                                ToastUtils.showMessage(resp.message)
                                sendPromoEvent("cta_apply_promo_code_failure", promo)
                            } else {
                                if (resp.result != null) {
                                    ToastUtils.showMessage(resp.result.message)
                                    sendPromoEvent("cta_apply_promo_code_success", promo)
                                    // The loading dialog is dismissed once the profile has been refreshed
                                    fetchProfile()
                                    // Returning here skips the dismiss at the end of onResponse,
                                    // leaving fetchProfile in charge of the dialog and of leaving
                                    // the screen.
                                    return
                                } else {
                                    ToastUtils.showMessage(resp.message)
                                    sendPromoEvent("cta_apply_promo_code_failure", promo)
                                }
                            }
                        } else {
                            // A null body comes from a non-2xx status or an empty body. The error
                            // body, if any, is parsed as a PromoCodeResponse so the server's
                            // message can still be shown; otherwise the generic data_unavail text
                            // appears.
                            sendPromoEvent("cta_apply_promo_code_failure", promo)
                            if (response.errorBody() != null) {
                                val type: Type = object : TypeToken<PromoCodeResponse>() {}.type
                                try {
                                    val pe: PromoCodeResponse? = Gson().fromJson(response.errorBody()!!.string(), type)
                                    resp = pe
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            if (resp != null) {
                                ToastUtils.showMessage(resp.message)
                            } else {
                                ToastUtils.showMessageRes(R.string.data_unavail)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showMessageRes(R.string.data_unavail)
                        sendPromoEvent("cta_apply_promo_code_failure", promo)
                    }
                    LoadingDialogHelper.dismiss()
                }
            })
        } else {
            DimensionUtils.showToast(requireContext(), R.string.data_unavail)
        }
    }

    /**
     * The steps run in order within the fragment's lifecycle scope, so the dialog is dismissed and
     * the screen left only after the use case call returns.
     */
    private fun fetchProfile() = lifecycleScope.launch {
        parkingEligibilityUseCase()
        LoadingDialogHelper.dismiss()
        getNavigator().goBack()
    }

    /**
     * Replaces eventProperties with a fresh object holding only promo_code_value, so each result
     * event carries just that property; any logging error is printed and swallowed.
     */
    private fun sendPromoEvent(event: String, promo: String?) {
        try {
            eventProperties = AppboyProperties()
            eventProperties.addProperty("promo_code_value", promo)
            Analytics.logEvent(event, eventProperties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cta_apply_promo_code event is logged right after applyPromoCode returns, even when
        // it returned early for lack of network or login. Input that is empty after trimming only
        // shows err_no_promo.
        binding.applyButton.setOnClickListener {
            if (binding.promoCodeInput.editText == null) {
                return@setOnClickListener
            }
            val promo = binding.promoCodeInput.editText!!.text.toString().trim()
            if (promo.length > 0) {
                applyPromoCode(promo)
                eventProperties.addProperty("promo_code_value", promo)
                Analytics.logEvent("cta_apply_promo_code", eventProperties)
            } else {
                Toast.makeText(activity, getString(R.string.err_no_promo), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    override fun getScreenName(): String {
        return "MenuPromoCodeFragment"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_promo_code, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each view creation of this screen.
        Analytics.logEvent("screen_apply_promo_code")
    }

}
